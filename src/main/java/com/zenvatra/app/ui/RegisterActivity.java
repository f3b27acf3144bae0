/*
 * Register screen that checks a user name, a password pair and a phone number, requests an SMS
 * code and sends the registration. Three CheckEditText fields report focus changes to
 * onFocusChanged, which keeps one pass or fail flag per field and shows it as a drawable. A
 * successful code request starts a countdown timer whose messages go to UpdateViewHandler. That
 * handler disables and relabels the code button while the count runs. init registers an SMS
 * content observer that shares the handler and the code field, and onDestroy undoes the timer, the
 * observer and the handler queue.
 */
package com.zenvatra.app.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zenvatra.app.oberver.GetSmsContent;
import com.zenvatra.app.utils.CountTimerUtil;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.widget.CheckEditText;

import java.lang.ref.WeakReference;

/**
 * 注册界面
 *
 */

public class RegisterActivity extends BaseActivity implements CheckEditText.OnFocusChangedListener {


    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.et_username)
    CheckEditText etUsername;
    @Bind(R.id.tv_pwd)
    TextView tvPwd;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.tv_pwd_again)
    TextView tvPwdAgain;
    @Bind(R.id.et_pwd_again)
    CheckEditText etPwdAgain;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.et_phone_number)
    CheckEditText etPhoneNumber;
    @Bind(R.id.tv_security_code)
    TextView tvSecurityCode;
    @Bind(R.id.et_security_code)
    EditText etSecurityCode;
    @Bind(R.id.btn_security_code)
    Button btnSecurityCode;
    @Bind(R.id.btn_login)
    Button btnRegister;

    /**
     * These flags change when the matching CheckEditText reports a focus change; doRegister
     * checks all three again before reading them.
     */
    private boolean phoneNumberIsOk;
    private boolean pwdIsOk;
    private boolean userNameIsOk;

    /**
     * Registered as an observer in init and unregistered in onDestroy. It receives the handler and
     * the code input field.
     */
    private GetSmsContent mGetSmsContent;
    private UpdateViewHandler mUpdateViewHandler;//更新计时器界面，捕获短信，更新验证码输入框
    private CountTimerUtil mCountTimer;// cancelled in onDestroy


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The handler's constructor reads btnSecurityCode once and keeps it, so the button field
        // must already be set when this line runs.
        mUpdateViewHandler = new UpdateViewHandler(this);
        mGetSmsContent = new GetSmsContent(this, mUpdateViewHandler, etSecurityCode);

        //注册监听短信的改变
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mGetSmsContent);

    }

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle(R.string.str_register);

        etUsername.setOnFocusChangedListener(this);
        etPwdAgain.setOnFocusChangedListener(this);
        etPhoneNumber.setOnFocusChangedListener(this);
    }

    @Override
    public void onFocusChanged(CheckEditText v) {
        // Each registered field sets only its own flag and icon. Any other view id falls through
        // the switch and changes nothing.
        int id = v.getId();
        switch (id) {
            case R.id.et_phone_number:
                phoneNumberIsOk = StringUtils.checkPhoneNumber(etPhoneNumber.getText().toString());
                etPhoneNumber.setOkDrawable(phoneNumberIsOk);
                break;
            case R.id.et_username:
                userNameIsOk = StringUtils.checkUserName(etUsername.getText().toString());
                etUsername.setOkDrawable(userNameIsOk);
                break;
            case R.id.et_pwd_again:
                // Rechecked when the confirmation field reports a focus change and on register.
                pwdIsOk = StringUtils.checkCouplePwd(etPwd.getText().toString(), etPwdAgain.getText().toString());
                etPwdAgain.setOkDrawable(pwdIsOk);
                break;
        }
    }


    /**
     * Used by UpdateViewHandler's constructor to reach the button.
     */
    public Button getSecurityBtn() {
        return btnSecurityCode;
    }

    @OnClick({R.id.btn_security_code, R.id.btn_login})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_security_code:
                doSendMsm();
                break;
            case R.id.btn_login:
                doRegister();
                break;
        }
    }


    private void doSendMsm() {
        // Focus moves to the code field before phoneNumberIsOk is read. Only onFocusChanged sets
        // that flag, so it reflects the phone text from the last time onFocusChanged ran.
        etSecurityCode.requestFocus();
        if (phoneNumberIsOk) {
            HttpApi.sendMsm(etPhoneNumber.getText().toString(), new HttpListener<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity commonEntity, Response<CommonEntity> response) {
                    super.onSuccess(commonEntity, response);
                    // equalsIgnoreCase lets "OK" or "Ok" count as success. Any other status shows
                    // the server message instead.
                    if (commonEntity.getStatus().equalsIgnoreCase("ok")) {
                        // The timer receives 120 * 1000 = 120000 and 1000 as its span and step,
                        // which is two minutes in one-second steps if both are milliseconds. Its
                        // messages go to mUpdateViewHandler.
                        if (mUpdateViewHandler != null) {
                            (mCountTimer = new CountTimerUtil(120 * 1000, 1000, mUpdateViewHandler)).start();
                        }
                    } else {
                        showToast(commonEntity.getMsg());
                    }
                }
            });
        } else {
            showToast("您输入的号码有误");
        }

    }

    private void doRegister() {


        // The fields are judged again, as one of them may still hold the focus.
        onFocusChanged(etUsername);
        onFocusChanged(etPwdAgain);
        onFocusChanged(etPhoneNumber);
        // All three flags must hold. The code in etSecurityCode is not validated here and is sent
        // as typed.
        if (userNameIsOk && pwdIsOk && phoneNumberIsOk) {//验证用户名、 密码、 电话号码是否符合要求
            HttpApi.doRegister(etUsername.getText().toString(), etPwd.getText().toString(),
                    etPhoneNumber.getText().toString(), etSecurityCode.getText().toString(), new HttpListener<CommonEntity>() {
                        @Override
                        public void onSuccess(CommonEntity commonEntity, Response<CommonEntity> response) {
                            super.onSuccess(commonEntity, response);
                            if (isFinishing()) return; // the screen was left: no dialog on it
                            if (commonEntity.getStatus().equalsIgnoreCase("ok")) {
                                //注册成功，退回上一层
                                DialogHelp.getPromptDialog(RegisterActivity.this, R.mipmap.ok_img, R.string.str_dialog_title_prompt, commonEntity.getMsg().toString(), R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppManager.getAppManager().finishActivity();
                                    }
                                }).show();

                            } else {
                                showToast(commonEntity.getMsg());
                            }
                        }
                    });
        } else {
            showToast("您输入的信息有误");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the queue is cleared. removeCallbacksAndMessages(null)
        // then drops every pending message and callback of this handler, so handleMessage no
        // longer changes the button.
        if (mCountTimer != null) mCountTimer.cancel();
        getContentResolver().unregisterContentObserver(mGetSmsContent);
        mUpdateViewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, and it holds the activity only through a WeakReference, which is read just in the
     * constructor. The button is kept directly, and it is the only thing handleMessage changes.
     */
    static class UpdateViewHandler extends Handler {
        private final WeakReference<RegisterActivity> mOuterInstance;
        private Button btnSecurityCode;

        public UpdateViewHandler(RegisterActivity outer) {
            mOuterInstance = new WeakReference<>(outer);
            btnSecurityCode = mOuterInstance.get().getSecurityBtn();
        }

        @Override
        public void handleMessage(Message msg) {
            // IN_RUNNING disables the button and END_RUNNING enables it, while any other what
            // leaves it as it is. In every case obj becomes the button's label, so each message
            // sent here needs a non-null obj.
            if (msg.what == CountTimerUtil.IN_RUNNING) {//计时进行中
                btnSecurityCode.setEnabled(false);
            } else if (msg.what == CountTimerUtil.END_RUNNING) {
                btnSecurityCode.setEnabled(true);
            }
            btnSecurityCode.setText(msg.obj.toString());
        }


    }
}
