/*
 * Lets the logged-in user bind an account name typed into a single field. A focus listener on the
 * field sets tbAccountIsOk to whether the text is non-empty. A tap on the bind button first pulls
 * focus onto the button to refresh that flag, then sends the name with the stored token through
 * HttpApi. On an "ok" reply, a dialog shows the server's message; pressing its button stores the
 * name in app properties, marks user info as changed and finishes the screen.
 */
package com.zenvatra.app.ui;

import android.content.DialogInterface;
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
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.widget.CheckEditText;

/**
 * 功能：绑定淘宝账号
 */
public class BindTBAccountActivity extends BaseActivity implements CheckEditText.OnFocusChangedListener {

    @Bind(R.id.tv_tb_account)
    TextView tvTbAccount;
    @Bind(R.id.et_tb_account)
    CheckEditText etTbAccount;

    @Bind(R.id.btn_bind)
    Button btnBind;
    /**
     * Written only by onFocusChanged and read by doBindtbAccount; it starts false, so a tap before
     * the field ever loses focus is rejected.
     */
    private boolean tbAccountIsOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_tb;
    }


    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle(R.string.str_bind_tb);
        // 淘宝账号焦点改变
        etTbAccount.setOnFocusChangedListener(this);
    }

    @Override
    public void onFocusChanged(CheckEditText v) {
        // Only emptiness is checked here; any other rule on the name is left to the server.
        tbAccountIsOk = !StringUtils.isEmpty(etTbAccount.getText().toString());
        etTbAccount.setOkDrawable(tbAccountIsOk);
    }

    @OnClick({R.id.btn_bind})
    public void onClick(View v) {
        switch (v.getId()) {
            // 绑定
            case R.id.btn_bind:
                // The button is made focusable in touch mode and given focus, which takes focus
                // off the account field and reruns onFocusChanged before the flag is read.
                btnBind.setFocusable(true);
                btnBind.setFocusableInTouchMode(true);
                btnBind.requestFocus();
                // Not focusable in touch mode again, so the next tap clicks instead of focusing.
                btnBind.setFocusableInTouchMode(false);
                // Runs after the focus change, so tbAccountIsOk already reflects the field's
                // current text.
                doBindtbAccount();
                break;
        }
    }

    /**
     * 验证淘宝账号并绑定
     */
    private void doBindtbAccount() {
        if (tbAccountIsOk) {
            // The name is sent as typed, together with the token from the stored app properties.
            HttpApi.doTBAccountBinding(AppContext.getInstance().getProperty("token"), etTbAccount.getText().toString(),
                    new HttpListener<ResponseMsgEntity>() {
                        @Override
                        public void onSuccess(ResponseMsgEntity o, Response<ResponseMsgEntity> res) {
                            super.onSuccess(o, res);
                            // Compared ignoring case; any other status shows the server's message
                            // instead of the dialog.
                            if (o.getStatus().equalsIgnoreCase("ok")) {
                                DialogHelp.getPromptDialog(BindTBAccountActivity.this, R.mipmap.ok_img, R.string.str_dialog_title_prompt,
                                        o.getMsg().toString(), R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Read from the field when the dialog button is
                                                // pressed, so the saved value is whatever the field
                                                // holds at that moment.
                                                AppContext.getInstance().setProperty("user.tb_account", etTbAccount.getText().toString());
                                                AppContext.getInstance().setUserInfChanged(true);
                                                AppManager.getAppManager().finishActivity();
                                            }
                                        }).show();
                            } else {
                                showToast(o.getMsg());
                            }
                        }
                    }
            );
        } else {
            // No request is made while the field was empty when last checked.
            showToast("请输入您的淘宝帐号");
        }
    }

}
