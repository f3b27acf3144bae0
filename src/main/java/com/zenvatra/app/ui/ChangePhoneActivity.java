/*
 * First step of changing the user's phone: it shows the current mobile of the logged-in user, asks
 * the server to text an unbinding code, and submits that code. A successful submit opens the
 * screen for binding a new number. In init, an SMS content observer receives the handler and the
 * code field. A CountTimerUtil started after the code is sent ticks into the same handler, which
 * disables the code button and updates its text until the countdown ends. No phone check is made
 * here, because both requests identify the user by the stored token alone. onDestroy cancels the
 * timer, unregisters the observer and clears the handler's queue.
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
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseActivity;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.oberver.GetSmsContent;
import com.zenvatra.app.utils.CountTimerUtil;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.utils.UIHelper;

import java.lang.ref.WeakReference;

/**
 * 功能：更换手机号码页面
 */
public class ChangePhoneActivity extends BaseActivity {

    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.et_security_code)
    EditText etSecurityCode;
    @Bind(R.id.btn_security_code)
    Button btnSecurityCode;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Read once in initViews and used only for display.
     */
    private String mPhoneNumber;
    /**
     * Read once in initViews; both requests send this value, so a token changed later is not
     * picked up.
     */
    private String mToken;
    private GetSmsContent mGetSmsContent;
    private UpdateViewHandler mUpdateViewHandler;
    private CountTimerUtil mCountTimer;// cancelled in onDestroy

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The handler copies btnSecurityCode in its constructor, so the button must be bound
        // before this line.
        mUpdateViewHandler = new UpdateViewHandler(this);
        mGetSmsContent = new GetSmsContent(this, mUpdateViewHandler, etSecurityCode);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mGetSmsContent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle(R.string.str_change_phone);
        // The number shown comes from the cached login user, not from a request.
        mPhoneNumber = AppContext.getInstance().getLoginUser().getMobile();
        tvPhoneNumber.setText(mPhoneNumber);
        mToken = AppContext.getInstance().getProperty("token");
    }

    public Button getSecurityBtn() {
        return btnSecurityCode;
    }


    @OnClick({R.id.btn_submit, R.id.btn_security_code})
    public void onClick(View v) {
        switch (v.getId()) {
            // 提交
            case R.id.btn_submit:
                doSubmit();
                break;
            // 获取验证码
            case R.id.btn_security_code:
                doSendMsm();
                break;
        }
    }

    // 提交验证码
    private void doSubmit() {
        String mobileValidCode = etSecurityCode.getText().toString();
        // An empty code is rejected locally, so the server is called only when something was
        // typed.
        if (!StringUtils.isEmpty(mobileValidCode)) {
            HttpApi.submitChangePhone(mToken, mobileValidCode,
                    new HttpListener<ResponseMsgEntity>() {
                        @Override
                        public void onSuccess(ResponseMsgEntity o, Response<ResponseMsgEntity> r) {
                            super.onSuccess(o, r);
                            // Any status other than "ok" shows a fixed message rather than the
                            // server's text, and the screen stays open.
                            if (o.getStatus().equalsIgnoreCase("ok")) {
                                // 打开绑定新手机号码的页面
                                UIHelper.showBindNewPhoneActivity(ChangePhoneActivity.this);
                            } else {
                                showToast("验证码错误");
                            }
                        }
                    }
            );
        } else {
            showToast("请输入验证码");
        }
    }

    /*
        获取验证码
     */
    private void doSendMsm() {
        // 给用户发送短信
        HttpApi.getMsmToUnbindPhone(mToken, new HttpListener<ResponseMsgEntity>() {
            @Override
            public void onSuccess(ResponseMsgEntity o, Response<ResponseMsgEntity> r) {
                super.onSuccess(o, r);
                // A null response ends silently, with no toast and no countdown.
                if (o != null) {
                    if (o.getStatus().equalsIgnoreCase("ok")) {
                        // The countdown runs 120000 ms in 1000 ms steps (two minutes, one tick per
                        // second), and is kept so onDestroy can cancel it.
                        if (mUpdateViewHandler != null) {
                            (mCountTimer = new CountTimerUtil(120000L, 1000L, mUpdateViewHandler)).start();
                        }
                    } else {
                        showToast(o.getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent successfully; cancelling stops ticks after destroy.
        if (mCountTimer != null) mCountTimer.cancel();
        getContentResolver().unregisterContentObserver(mGetSmsContent);
        // A null token removes every pending callback and message, so no tick is handled after the
        // screen is gone.
        mUpdateViewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reaches the activity only through a weak reference, and only once, to take the code button.
     */
    static class UpdateViewHandler extends Handler {
        private final WeakReference<ChangePhoneActivity> mOuterInstance;
        private Button btnSecurityCode;

        public UpdateViewHandler(ChangePhoneActivity outer) {
            mOuterInstance = new WeakReference<ChangePhoneActivity>(outer);
            btnSecurityCode = mOuterInstance.get().getSecurityBtn();
        }

        @Override
        public void handleMessage(Message msg) {
            // Running ticks keep the button disabled and the end message enables it; every message
            // must carry a non-null obj for the text update below.
            if (msg.what == CountTimerUtil.IN_RUNNING) {
                btnSecurityCode.setEnabled(false);
            } else if (msg.what == CountTimerUtil.END_RUNNING) {
                btnSecurityCode.setEnabled(true);
            }
            btnSecurityCode.setText(msg.obj.toString());

        }
    }

}
