/*
 * Changes the signed-in user's password. On submit it reads the stored token and the three fields,
 * checks them locally, then sends the old and new passwords Base64-encoded. An ok status shows a
 * prompt whose button closes the host activity, and any other status shows the server message as a
 * toast.
 */
package com.zenvatra.app.fragment.personal;

import android.content.DialogInterface;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.StringUtils;

public class ChangePasswordFragment extends BaseFragment {
    @Bind(R.id.et_original_pwd)
    EditText etOriginalPwd;

    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;

    @Bind(R.id.et_ensure_pwd)
    EditText etEnsurePwd;

    @Bind(R.id.btn_submit)
    Button btnSave;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        // The token is read on each click, unlike the feedback screen, which reads it once.
        String token = AppContext.getInstance().getProperty("token");
        String strOriginalPwd = etOriginalPwd.getText().toString();
        // Base64.DEFAULT ends the output with a newline, which trim removes before the value is
        // sent.
        String strEncodeOldPwd = Base64.encodeToString(strOriginalPwd.getBytes(), Base64.DEFAULT).trim();
        String strNewPwd = etNewPwd.getText().toString();
        String strEncodeNewPwd = Base64.encodeToString(strNewPwd.getBytes(), Base64.DEFAULT).trim();
        String strEnsurePwd = etEnsurePwd.getText().toString();
        // The confirmation is only compared locally and never sent; no request goes out if either
        // check fails.
        if (StringUtils.checkSinglePwd(strOriginalPwd) && StringUtils.checkCouplePwd(strNewPwd, strEnsurePwd)) {
            HttpApi.resetPassword(token, strEncodeOldPwd, strEncodeNewPwd, new HttpListener<ResponseMsgEntity>() {
                @Override
                public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                    super.onSuccess(responseMsgEntity, response);
                    // Status is matched ignoring case.
                    if (responseMsgEntity.getStatus().equalsIgnoreCase("ok")) {
                        DialogHelp.getPromptDialog(getActivity(), R.mipmap.ok_img, R.string.str_dialog_title_prompt,
                                responseMsgEntity.getMsg(), R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Closes the whole host activity, not just this fragment.
                                        getActivity().finish();
                                    }
                                }).show();
                    } else {
                        showToast(responseMsgEntity.getMsg());
                    }
                }
            });
        }

    }
}
