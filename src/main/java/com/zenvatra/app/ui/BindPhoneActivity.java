/*
 * Lets the logged-in user bind a phone number by typing it, requesting an SMS code, entering the
 * code and submitting. A focus listener on the phone field keeps phoneNumberIsOk current, and both
 * the send-code path and the bind path read that flag before calling HttpApi. In init, an observer
 * on the SMS provider is given the handler and the code field. After a successful send, a
 * CountTimerUtil posts its ticks to the same handler, which disables the code button during the
 * countdown, shows the tick text and re-enables the button at the end. onDestroy cancels the
 * timer, unregisters the observer and drops pending handler messages.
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
import com.zenvatra.app.AppContext;
import com.zenvatra.app.AppManager;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseActivity;
import com.zenvatra.app.bean.CommonEntity;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.oberver.GetSmsContent;
import com.zenvatra.app.utils.CountTimerUtil;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.widget.CheckEditText;

import java.lang.ref.WeakReference;

/**
 * 功能：绑定手机
 */
public class BindPhoneActivity extends BaseActivity implements CheckEditText.OnFocusChangedListener {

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
    @Bind(R.id.btn_bind)
    Button btnBind;

    /* 手机号码是否合法 */
    private boolean phoneNumberIsOk;

    /**
     * Registered in init and unregistered in onDestroy; it holds the code field and the handler.
     */
    private GetSmsContent mGetSmsContent;
    /**
     * Shared by the SMS observer and every countdown timer; it is non-null from init onward.
     */
    private UpdateViewHandler mUpdateViewHandler;
    private CountTimerUtil mCountTimer;// cancelled in onDestroy

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The handler copies btnSecurityCode once in its constructor, so the button must already
        // be bound when this line runs, or every later tick fails.
        mUpdateViewHandler = new UpdateViewHandler(this);
        mGetSmsContent = new GetSmsContent(this, mUpdateViewHandler, etSecurityCode);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mGetSmsContent);
    }


    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle(R.string.str_bind_phone);
        // 手机号码焦点改变
        etPhoneNumber.setOnFocusChangedListener(this);
    }

    /**
     * Runs when the phone field gains or loses focus, and again before binding; this is the only
     * place phoneNumberIsOk changes.
     */
    @Override
    public void onFocusChanged(CheckEditText v) {
        // Only StringUtils.checkPhoneNumber decides validity; the drawable on the field then shows
        // the same result the send and bind paths will read.
        phoneNumberIsOk = StringUtils.checkPhoneNumber(etPhoneNumber.getText().toString());
        etPhoneNumber.setOkDrawable(phoneNumberIsOk);
    }

    /**
     * Used only by UpdateViewHandler's constructor to reach the code button.
     */
    public Button getSecurityBtn() {
        return btnSecurityCode;
    }

    @OnClick({R.id.btn_security_code, R.id.btn_bind})
    public void onClick(View v) {
        // Both buttons share this method, and the view id chooses the action; ids outside the two
        // cases do nothing.
        switch (v.getId()) {
            // 获取验证码
            case R.id.btn_security_code:
                doSendMsm();
                break;
            // 完成
            case R.id.btn_bind:
                doBindPhoneNumber();
                break;
        }
    }

    /**
     * 功能：获取验证码
     */
    private void doSendMsm() {
        // 切换焦点
        etSecurityCode.requestFocus();
        // 发送验证码
        if (phoneNumberIsOk) {
            // Moving focus to the code field just above takes focus off the phone field, which
            // reruns onFocusChanged, so the flag matches the current text here.
            HttpApi.sendMsm(etPhoneNumber.getText().toString(), new HttpListener<CommonEntity>() {
                        @Override
                        public void onSuccess(CommonEntity o, Response<CommonEntity> r) {
                            super.onSuccess(o, r);
                            // On an "ok" status, compared ignoring case, a CountTimerUtil of
                            // 120000 ms with 1000 ms steps (two minutes, one tick per second)
                            // starts on the handler and is kept so onDestroy can cancel it.
                            if (o.getStatus().equalsIgnoreCase("ok")) {
                                // 控制验证码按钮的状态
                                if (mUpdateViewHandler != null) {
                                    (mCountTimer = new CountTimerUtil(120000L, 1000L, mUpdateViewHandler)).start();
                                }
                            } else {
                                // Any other status shows the server's own message, and the button
                                // stays enabled for another try.
                                showToast(o.getMsg());
                            }
                        }
                    }
            );
        } else {
            // No request is sent while the number fails the check.
            showToast("您输入的号码有误");
        }
    }


    /**
     * 功能：绑定手机
     */
    private void doBindPhoneNumber() {
        onFocusChanged(etPhoneNumber);// judged again, as the field may still hold the focus
        if (phoneNumberIsOk) {
            // The token comes from the stored app properties, and the code is sent as typed; the
            // server alone decides whether it matches.
            HttpApi.doMobileBinding(AppContext.getInstance().getProperty("token"), etPhoneNumber.getText().toString(), etSecurityCode.getText().toString(),
                    new HttpListener<ResponseMsgEntity>() {
                        @Override
                        public void onSuccess(ResponseMsgEntity o, Response<ResponseMsgEntity> r) {
                            super.onSuccess(o, r);
                            if (o.getStatus().equalsIgnoreCase("ok")) {
                                // The dialog shows the server's message; nothing is saved until
                                // the user presses its button.
                                DialogHelp.getPromptDialog(BindPhoneActivity.this, R.mipmap.ok_img, R.string.str_dialog_title_prompt,
                                        o.getMsg().toString(), R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The number is read from the field when the button
                                                // is pressed, not when the request was sent, so
                                                // edits made while the dialog is open would be
                                                // saved.
                                                AppContext.getInstance().setProperty("user.mobile", etPhoneNumber.getText().toString());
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
            showToast("您输入的号码有误");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may never have been created if no code was sent, hence the null check;
        // cancelling it stops ticks arriving after the screen is gone.
        if (mCountTimer != null) mCountTimer.cancel();
        getContentResolver().unregisterContentObserver(mGetSmsContent);
        // Passing null removes every pending callback and message, so queued ticks are not handled
        // after destroy.
        mUpdateViewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, so it holds the activity only through a weak reference and reads it just once, to
     * take the button.
     */
    static class UpdateViewHandler extends Handler {
        private final WeakReference<BindPhoneActivity> mOuterInstance;
        private Button btnSecurityCode;

        public UpdateViewHandler(BindPhoneActivity outer) {
            mOuterInstance = new WeakReference<BindPhoneActivity>(outer);
            btnSecurityCode = mOuterInstance.get().getSecurityBtn();
        }

        @Override
        public void handleMessage(Message msg) {
            // IN_RUNNING keeps the button disabled during the countdown, and END_RUNNING enables
            // it again; other codes leave its state unchanged.
            if (msg.what == CountTimerUtil.IN_RUNNING) {
                btnSecurityCode.setEnabled(false);
            } else if (msg.what == CountTimerUtil.END_RUNNING) {
                btnSecurityCode.setEnabled(true);
            }
            // Runs for every message, so each one posted here must carry a non-null obj, or this
            // line throws.
            btnSecurityCode.setText(msg.obj.toString());

        }
    }

}
