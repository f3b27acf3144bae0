/*
 * Lets the user confirm a phone number with an SMS code before moving on to the reset-password
 * screen. The phone field is validated whenever its focus changes, and that cached result gates
 * both buttons. The code button asks the server to send an SMS and, on an "ok" status, starts a
 * two-minute countdown whose ticks reach UpdateViewHandler, which disables the button and shows
 * each message's text until the end message re-enables it. A content observer on the SMS provider,
 * set up in init, gets the same handler and the code field. onDestroy cancels the timer,
 * unregisters the observer and clears pending handler messages.
 */
package com.zenvatra.app.ui;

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
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseActivity;
import com.zenvatra.app.bean.CommonEntity;
import com.zenvatra.app.oberver.GetSmsContent;
import com.zenvatra.app.utils.CountTimerUtil;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.utils.UIHelper;
import com.zenvatra.app.widget.CheckEditText;

import java.lang.ref.WeakReference;

/**
 * @Description :验证手机号码
 */
public class VerifyPhoneActivity extends BaseActivity implements CheckEditText.OnFocusChangedListener {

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
    Button btnSubmit;

    private GetSmsContent mGetSmsContent;
    private UpdateViewHandler mUpdateViewHandler;
    private CountTimerUtil mCountTimer;// cancelled in onDestroy
    /**
     * Set only by onFocusChanged, so it stays false until that callback has run at least once.
     */
    private boolean phoneNumberIsOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Built before the observer because both the SMS observer and later countdown timers post
        // to it; its constructor reads btnSecurityCode through getSecurityBtn.
        mUpdateViewHandler = new UpdateViewHandler(this);

        //注册短信变化监听
        mGetSmsContent = new GetSmsContent(this, mUpdateViewHandler, etSecurityCode);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,
                mGetSmsContent);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setToolbarTitle(R.string.str_verify_phone);

        etPhoneNumber.setOnFocusChangedListener(this);
    }

    @Override
    public void onFocusChanged(CheckEditText v) {
        // checkPhoneNumber both returns the verdict and shows a toast on failure, so each focus
        // change with a bad number shows a message.
        phoneNumberIsOk = StringUtils.checkPhoneNumber(etPhoneNumber.getText().toString());
        etPhoneNumber.setOkDrawable(phoneNumberIsOk);
    }

    /**
     * Called by UpdateViewHandler's constructor, which keeps the returned button and updates it on
     * each tick.
     */
    public Button getSecurityBtn() {
        return this.btnSecurityCode;
    }

    @OnClick(
            {
                    R.id.btn_security_code,
                    R.id.btn_bind
            })
    public void onClick(View v) {
        // Both bound buttons arrive here; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.btn_security_code:
                doSendMsm();
                break;
            case R.id.btn_bind:
                doSubmit();
                break;
            default:
                break;
        }
    }

    private void doSendMsm() {

        // Focus moves to the code field before the request so the user can type the code.
        this.etSecurityCode.requestFocus();

        // Uses the flag cached at the last focus change, not a fresh check of the current text.
        if (phoneNumberIsOk) {
            HttpApi.regetSms(etPhoneNumber.getText().toString(), new HttpListener<CommonEntity>
                    () {
                @Override
                public void onSuccess(CommonEntity commonEntity,
                                      Response<CommonEntity> response) {
                    super.onSuccess(commonEntity, response);

                    if (commonEntity.getStatus().equalsIgnoreCase("ok")) {
                        if (mUpdateViewHandler != null) {
                            // 2 * 60 * 1000 = 120000 ms in total with a tick every 1000 ms, every
                            // message going to mUpdateViewHandler; the null check skips the
                            // countdown if no handler exists.
                            CountTimerUtil timerUtil = new CountTimerUtil(2 * 60 * 1000l, 1000l,
                                    mUpdateViewHandler);
                            timerUtil.start();
                            // Kept so onDestroy can cancel it; a later successful request replaces
                            // the reference with the new timer.
                            mCountTimer = timerUtil;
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

    private void doSubmit() {

        // Same cached check as doSendMsm; the code is sent as typed, even when empty.
        if (phoneNumberIsOk) {
            HttpApi.matchSecurityCode(etPhoneNumber.getText().toString(), etSecurityCode.getText
                    ().toString(), new HttpListener<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity commonEntity,
                                      Response<CommonEntity> response) {
                    super.onSuccess(commonEntity, response);

                    if (commonEntity.getStatus().equalsIgnoreCase("ok")) {
                        // finish removes this screen, so going back from the reset screen does not
                        // return here.
                        UIHelper.showResetPwdActivity(VerifyPhoneActivity.this);
                        finish();
                    } else {
                        showToast(commonEntity.getMsg());
                    }
                }
            });
        } else {
            showToast("您输入的号码有误");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code request ever succeeded.
        if (mCountTimer != null) mCountTimer.cancel();

        getContentResolver().unregisterContentObserver(mGetSmsContent);

        // A null token removes every pending callback and message, so queued countdown ticks are
        // dropped.
        mUpdateViewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static with a WeakReference to the activity, so queued messages do not hold the activity
     * through this handler.
     */
    static class UpdateViewHandler extends Handler {

        private final WeakReference<VerifyPhoneActivity> mOuterInstance;

        private Button btnSecurityCode;

        public UpdateViewHandler(VerifyPhoneActivity outer) {
            mOuterInstance = new WeakReference<>(outer);
            btnSecurityCode = mOuterInstance.get().getSecurityBtn();
        }

        @Override
        public void handleMessage(Message msg) {

            // IN_RUNNING ticks disable the button and END_RUNNING re-enables it; any other what
            // value only changes the text.
            if (msg.what == CountTimerUtil.IN_RUNNING) {
                btnSecurityCode.setEnabled(false);
            } else if (msg.what == CountTimerUtil
                    .END_RUNNING) {
                btnSecurityCode.setEnabled(true);
            }

            // Every message must carry a non-null obj, since its text is set for all what values.
            btnSecurityCode.setText(msg.obj
                    .toString());
        }
    }
}
