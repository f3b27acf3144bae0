/*
 * Lets a logged-in user change the stored TB account. init reads the current value from the login
 * user, initViews puts it in the edit field, and a button click opens a confirm dialog whose
 * positive button sends the field's text to the server. On an "ok" status the value is saved under
 * user.tb_account and a success dialog appears; its button marks user info as changed and closes
 * the activity. Any other status shows the server's message as a toast. The click handler, the
 * network callback and onDestroy all share the promptDialog field.
 */
package com.zenvatra.app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.AppManager;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseActivity;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.widget.CheckEditText;
import com.zenvatra.app.widget.PromptDialog;

public class ChangeTBAccountActivity extends BaseActivity {

    @Bind(R.id.tv_tb_account)
    TextView tvTbAccount;
    @Bind(R.id.et_tb_account)
    CheckEditText etTbAccount;
    @Bind(R.id.btn_bind)
    Button btnBind;

    /**
     * Taken from the login user in init and used only to prefill the edit field.
     */
    private String mTbAccount;
    /**
     * Held so the network callback can dismiss it; onDestroy sets it to null, and the callback
     * checks for that before touching the screen.
     */
    PromptDialog promptDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_tb;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTbAccount = AppContext.getInstance().getLoginUser().getTb_account();
    }

    @Override
    protected void initViews() {
        setToolbarTitle(R.string.str_change_tb);
        etTbAccount.setText(mTbAccount);
        btnBind.setText("提交");
    }

    @OnClick(R.id.btn_bind)
    public void onClick(View v) {
        // The request starts only from the dialog's positive button, and the message shows the
        // field's content at the moment of the click.
        promptDialog = DialogHelp.getPromptDialog(ChangeTBAccountActivity.this, R.mipmap.ok_img,
                R.string.str_dialog_title_prompt, "您确定要把淘宝账号修改为\n" + etTbAccount.getText().toString(),
                R.string.str_dialog_confirmation, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doChangeTb();
                    }
                });
        promptDialog.show();
    }

    private void doChangeTb() {
        // The token is read from the app's stored "token" property, which the login screen sets,
        // and the account sent is the field's text at the time the request starts.
        HttpApi.doTBAccountBinding(AppContext.getInstance().getProperty("token"), etTbAccount.getText().toString(), new HttpListener<ResponseMsgEntity>() {
            @Override
            public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                super.onSuccess(responseMsgEntity, response);
                if (promptDialog == null) return; // onDestroy dropped it: the screen is gone
                promptDialog.dismiss();
                // The status is compared ignoring case, and anything other than "ok" falls to the
                // toast with the server's message, leaving the stored account unchanged.
                if (responseMsgEntity.getStatus().equalsIgnoreCase("ok")) {
                    AppContext.getInstance().setProperty("user.tb_account", etTbAccount.getText().toString());
                    DialogHelp.getPromptDialog(ChangeTBAccountActivity.this, R.mipmap.ok_img,
                            R.string.str_dialog_title_prompt, "您成功修改淘宝帐号：\n" + etTbAccount.getText().toString(),
                            R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppContext.getInstance().setProperty("user.tb_account", etTbAccount.getText().toString());
                                    AppContext.getInstance().setUserInfChanged(true);
                                    AppManager.getAppManager().finishActivity();
                                }
                            }).show();
                } else {
                    showToast(responseMsgEntity.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (promptDialog != null)
            promptDialog = null;
    }
}
