/*
 * Sends the typed feedback with the stored token and a fixed platform string. An ok status shows
 * the server message plus a thank-you line in a prompt whose button closes the activity, and
 * anything else is shown as a toast.
 */
package com.zenvatra.app.fragment.personal;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.AppManager;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.StringUtils;

public class FeedBackFragment extends BaseFragment {
    @Bind(R.id.et_feedback_content)
    EditText etFeedbackContent;

    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private String mToken;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void init() {
        // Read once when the fragment is set up, so a token stored later is not seen by this
        // screen.
        mToken = AppContext.getInstance().getProperty("token");
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        String feedbackContent = etFeedbackContent.getText().toString();
        // The request goes out only when StringUtils.checkIfIsEmpty returns true for the text;
        // this if guards just the call below.
        if (StringUtils.checkIfIsEmpty(feedbackContent))
            HttpApi.submitFeedback(mToken, feedbackContent, "android", "", new HttpListener<ResponseMsgEntity>() {
                @Override
                public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                    super.onSuccess(responseMsgEntity, response);
                    // Unlike the password screen, this status test is case-sensitive.
                    if (responseMsgEntity.getStatus().equals("ok")) {
                        DialogHelp.getPromptDialog(getActivity(), R.mipmap.ok_img, R.string.str_dialog_title_prompt,
                                responseMsgEntity.getMsg() + "\n感谢您的建议", R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The activity is closed through AppManager instead of
                                        // through getActivity().
                                        AppManager.getAppManager().finishActivity();
                                    }
                                }).show();
                    } else {
                        showToast(responseMsgEntity.getMsg());
                    }
                }
            });
    }
}
