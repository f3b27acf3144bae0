/*
 * Lets a logged-in user move their account to a new phone number. The number is checked when its
 * field loses focus and again before binding. Only a valid number can ask the server for an SMS
 * code, and an "ok" reply starts a 120-second countdown that drives the security-code button
 * through UpdateViewHandler. A content observer built with the same handler and code field is
 * registered on the SMS URI in init. Binding sends the token, number and code; on success the
 * number is saved to the properties and the activity closes when OK is pressed. onDestroy cancels
 * the timer, unregisters the observer and clears pending handler messages.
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
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.oberver.GetSmsContent;
import com.zenvatra.app.utils.CountTimerUtil;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.widget.CheckEditText;

import java.lang.ref.WeakReference;

public class BindNewPhoneActivity extends BaseActivity implements CheckEditText.OnFocusChangedListener{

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
    private String mToken;//用户校验密钥
    private UpdateViewHandler mUpdateViewHandler;//短信验证码时间刷新Handler
    private CountTimerUtil mCountTimer;// cancelled in onDestroy
    private GetSmsContent mGetSmsContent;//短信窃听器
    /**
     * Set on focus loss and at the start of doBindPhoneNumber; while it is false, its starting
     * value, both network actions are skipped.
     */
    private boolean phoneNumberIsOk;//手机号是否正确

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mToken = AppContext.getInstance().getProperty("token");
        // The handler's constructor reads btnSecurityCode through getSecurityBtn, so it keeps
        // whatever that field holds at this moment.
        mUpdateViewHandler = new UpdateViewHandler(this);
        mGetSmsContent = new GetSmsContent(this, mUpdateViewHandler, etSecurityCode);//短信窃听器
        // Passing true also reports changes under child URIs of the SMS URI; the same instance
        // must be unregistered in onDestroy.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mGetSmsContent);


    }

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle(R.string.str_bind_phone);
        etPhoneNumber.setOnFocusChangedListener(this);

    }

    /**
     * 文本框失去焦点回调
     *
     * @param v
     */
    @Override
    public void onFocusChanged(CheckEditText v) {
        // Validity is stored for the buttons to use later, and the field shows a matching
        // indicator drawable.
        phoneNumberIsOk = StringUtils.checkPhoneNumber(etPhoneNumber.getText().toString());
        etPhoneNumber.setOkDrawable(phoneNumberIsOk);
    }


    public Button getSecurityBtn() {
        return btnSecurityCode;
    }


    @OnClick({R.id.btn_security_code, R.id.btn_bind})
    public void onClick(View view) {
        // Both buttons share this method; any other id matches neither case and does nothing.
        switch (view.getId()) {
            case R.id.btn_security_code://获取短信验证码
                doSendMsm();
                break;
            case R.id.btn_bind://绑定手机号码
                doBindPhoneNumber();
                break;
        }
    }

    /**
     * 发送短信开始倒计时
     */
    private void doSendMsm() {
        // Focus moves to the code field before the number check, even when the number is then
        // rejected.
        etSecurityCode.requestFocus();
        if (phoneNumberIsOk) {
            HttpApi.getMsmToBindNewPhone(mToken, etPhoneNumber.getText().toString(), new HttpListener<ResponseMsgEntity>() {
                @Override
                public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                    super.onSuccess(responseMsgEntity, response);

                    // The countdown starts only on an "ok" status; with 120000 ms total and 1000
                    // ms steps, it ticks about once a second for two minutes.
                    if (responseMsgEntity.getStatus().equalsIgnoreCase("ok")) {
                        if (mUpdateViewHandler != null) {
                            (mCountTimer = new CountTimerUtil(120000, 1000, mUpdateViewHandler)).start();//开始倒计时
                        }
                    } else {
                        showToast(responseMsgEntity.getMsg());
                    }
                }
            });
        } else {
            showToast("您输入的号码有误");
        }
    }

    /**
     * 提交更新手机号
     */
    private void doBindPhoneNumber() {
        onFocusChanged(etPhoneNumber);// judged again, as the field may still hold the focus
        if (phoneNumberIsOk) {
            // Here the token is read fresh from the properties, unlike doSendMsm, which uses
            // mToken cached in init.
            HttpApi.submitBindNewPhone(AppContext.getInstance().getProperty("token"), etPhoneNumber.getText().toString(), etSecurityCode.getText().toString(), new HttpListener<ResponseMsgEntity>() {
                @Override
                public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                    super.onSuccess(responseMsgEntity, response);
                    if (responseMsgEntity.getStatus().equalsIgnoreCase("ok")) {
                        DialogHelp.getPromptDialog(BindNewPhoneActivity.this, R.mipmap.ok_img, R.string.str_dialog_title_prompt, responseMsgEntity.getMsg().toString(), R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The new number is stored and the change flag is set only inside
                                // the OK handler, just before the activity finishes.
                                AppContext.getInstance().setProperty("user.mobile", etPhoneNumber.getText().toString());
                                AppContext.getInstance().setUserInfChanged(true);
                                AppManager.getAppManager().finishActivity();
                            }
                        }).show();
                    } else {
                        showToast(responseMsgEntity.getMsg());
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
        if (mCountTimer != null) mCountTimer.cancel();
        // Must use the same observer instance that was registered in init.
        getContentResolver().unregisterContentObserver(mGetSmsContent);//释放窃听器
        // Passing null removes every pending message and callback, so a late timer tick cannot
        // reach the handler after the activity is gone.
        mUpdateViewHandler.removeCallbacksAndMessages(null);//释放Handler

    }

    /**
     * 短信验证码倒计时
     */
    static class UpdateViewHandler extends Handler {
        //创建弱引用
        private final WeakReference<BindNewPhoneActivity> mOuterInstance;
        /**
         * Holds the button captured in the constructor; handleMessage uses it directly and never
         * reads mOuterInstance.
         */
        private Button btnSecurityCode;

        public UpdateViewHandler(BindNewPhoneActivity outer) {
            //创建弱引用
            mOuterInstance = new WeakReference<>(outer);
            // The activity was just passed in and is still strongly held by the caller, so get()
            // returns it here.
            btnSecurityCode = mOuterInstance.get().getSecurityBtn();

        }

        @Override
        public void handleMessage(Message msg) {
            // IN_RUNNING disables the button so no second code request starts during the
            // countdown, and END_RUNNING enables it again; any other code leaves the enabled state
            // unchanged.
            if (msg.what == CountTimerUtil.IN_RUNNING) {
                btnSecurityCode.setEnabled(false);
            } else if (msg.what == CountTimerUtil.END_RUNNING) {

                btnSecurityCode.setEnabled(true);
            }
            // Every message must carry a non-null obj, because its text becomes the button label
            // whatever the message code.
            btnSecurityCode.setText(msg.obj.toString());

        }
    }
}
