/*
 * Reset-password screen that checks whether two password entries form a valid pair and sends the
 * new password. etPwdAgain reports focus changes to onFocusChanged, which stores the result in
 * pwdIsOk and shows it as a drawable on that field. onClick recomputes the flag before doResetPwd
 * reads it. A success status opens a prompt dialog whose button closes the screen through
 * AppManager, and any other status shows the server's message.
 */
package com.zenvatra.app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppManager;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseActivity;
import com.zenvatra.app.bean.CommonEntity;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.widget.CheckEditText;

/**
 * 重设密码界面
 */
public class ResetPwdActivity extends BaseActivity implements CheckEditText.OnFocusChangedListener {

    @Bind(R.id.tv_pwd)
    TextView tvPwd;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.tv_pwd_again)
    TextView tvPwdAgain;
    @Bind(R.id.et_pwd_again)
    CheckEditText etPwdAgain;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Set by onFocusChanged, which runs when etPwdAgain loses focus and again on the confirm click.
     */
    private boolean pwdIsOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle(R.string.str_reset_pwd);
        etPwdAgain.setOnFocusChangedListener(this);
    }


    /**
     * Only etPwdAgain registers this listener, so the view id is not checked. onClick runs it
     * again before the flag is read.
     */
    @Override
    public void onFocusChanged(CheckEditText v) {
        // The first entry is passed before the confirmation, and the same order is used in
        // RegisterActivity.
        pwdIsOk = StringUtils.checkCouplePwd(etPwd.getText().toString(), etPwdAgain.getText().toString());
        etPwdAgain.setOkDrawable(pwdIsOk);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View v) {
        onFocusChanged(etPwdAgain);// the pair is judged again, as etPwdAgain may still hold the focus
        doResetPwd();
    }


    private void doResetPwd() {
        // Only the first entry, etPwd, is sent. The confirmation serves only for the check.
        if (pwdIsOk) {//密码符合要求
            HttpApi.doResetPwd(etPwd.getText().toString(), new HttpListener<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity commonEntity, Response<CommonEntity> response) {
                    super.onSuccess(commonEntity, response);
                    // The status is compared with equalsIgnoreCase, so "OK" also counts as
                    // success.
                    if (commonEntity.getStatus().equalsIgnoreCase("ok")) {
                        DialogHelp.getPromptDialog(ResetPwdActivity.this, R.mipmap.ok_img, R.string.str_dialog_title_prompt, commonEntity.getMsg().toString(), R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppManager.getAppManager().finishActivity();//重设密码成功后，回退上一层
                            }
                        }).show();

                    } else {
                        showToast(commonEntity.getMsg());
                    }
                }
            });
        } else {
            showToast("密码输入有误");
        }

    }


}
