/*
 * Runs the login screen, where each successful path stores a token, saves login info, sets
 * RESULT_OK and finishes the activity. Password login checks the network, the non-empty fields and
 * the drawn security code, then posts the username and the Base64-encoded password. QQ login uses
 * the Tencent SDK with this activity as IUiListener, and onComplete keeps the openid and token and
 * asks LoginPresenter for the profile. Weibo login authorizes through SsoHandler and fetches the
 * user on a new thread. The ILoginView callbacks doCompleteAuthQQ and doCompleteAuthSina store the
 * profile fields and call handleLoginBean, which posts everything to the server.
 */
package com.zenvatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.AppManager;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseActivity;
import com.zenvatra.app.bean.CommonEntity;
import com.zenvatra.app.bean.LoginEntity;
import com.zenvatra.app.fragment.PersonalCenterFragment;
import com.zenvatra.app.interf.UsersAPI;
import com.zenvatra.app.presenter.LoginPresenter;
import com.zenvatra.app.utils.SecurityCodeUtil;
import com.zenvatra.app.utils.TDevice;
import com.zenvatra.app.utils.UIHelper;
import com.zenvatra.app.vinterface.ILoginView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements ILoginView, IUiListener {

    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_security_code)
    EditText etSecurityCode;
    @Bind(R.id.iv_security_code)
    ImageView ivSecurityCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_sign_up_now)
    TextView tvSignUpNow;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @Bind(R.id.iv_sina_login)
    ImageView ivSinaLogin;

    /**
     * Filled from the edit fields in handleLogin just before doLogin reads them.
     */
    private String mUserName = "";
    private String mPassword = "";
    private String mSecurityCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The presenter is built with this activity as its view, and both the QQ onComplete and
        // the Weibo request thread call into it.
        mLoginPresenter = new LoginPresenter(this);
        setToolbarTitle(R.string.str_login);
        // Draws the first code image at startup.
        createSecurityCode();
    }

    @OnClick({R.id.iv_security_code, R.id.btn_login, R.id.tv_sign_up_now, R.id.tv_forget_pwd, R.id.iv_qq_login, R.id.iv_sina_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_security_code: {
                createSecurityCode();
                break;
            }
            case R.id.btn_login: {
                handleLogin();
                break;
            }
            case R.id.tv_sign_up_now: {
                UIHelper.showRegisterActivity(this);
                break;
            }
            case R.id.tv_forget_pwd: {
                UIHelper.showVerifyPhoneActivity(this);
                break;
            }
            case R.id.iv_qq_login:{
                qqLogin();
                break;
            }
            case R.id.iv_sina_login: {
                sinaLogin();
                break;
            }
        }
    }

    /**
     * Runs at startup and on each tap of the code image; prepareForLogin checks input against
     * SecurityCodeUtil's getCode, not against this view.
     */
    private void createSecurityCode() {
        ivSecurityCode.setImageBitmap(SecurityCodeUtil.getInstance().createCodeBitmap());
    }

    private void handleLogin() {
        // prepareForLogin returns true when a check fails, so the negation lets login proceed only
        // after every check passes.
        if (!prepareForLogin()) {
            mUserName = etUsername.getText().toString();
            mPassword = etPwd.getText().toString();
            showWaitDialog("正在加载个人信息，请稍后");
            doLogin();
        }
    }

    private void doLogin() {
        // Base64.DEFAULT ends its output with a line break, which trim removes: "abc" encodes to
        // "YWJj" plus a newline and is sent as "YWJj".
        String pwd = Base64.encodeToString(mPassword.getBytes(), Base64.DEFAULT).trim();

        HttpApi.doLogin(mUserName, pwd, new HttpListener<LoginEntity>() {

            @Override
            public void onSuccess(LoginEntity loginEntity, Response<LoginEntity> response) {
                super.onSuccess(loginEntity, response);
                showToast(loginEntity.getMsg());
                hideWaitDialog();
                // The status is compared ignoring case; only "ok" stores the returned token and
                // closes the screen, and any other status removes the stored "token" property.
                if (loginEntity.getStatus().equalsIgnoreCase("ok")) {
                    AppContext.getInstance().setProperty("token", loginEntity.getToken());
                    AppContext.getInstance().saveLoginInfo();
                    // The result is set before finishing so the caller receives RESULT_OK.
                    setResult(PersonalCenterFragment.RESULT_OK);
                    AppManager.getAppManager().finishActivity(LoginActivity.this);
                } else {
                    AppContext.getInstance().removeProperty("token");
                    showToast(loginEntity.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<LoginEntity> response) {
                super.onFailure(e, response);
                // A transport failure only hides the dialog and shows a toast, leaving the stored
                // token as it was.
                hideWaitDialog();
                showToast("登陆请求出错");
            }
        });
    }

    /**
     * Checks in order and stops at the first failure: no network, empty username, empty password,
     * then a case-insensitive match of the typed code against the trimmed current code. A wrong
     * code also clears the code field. The method returns false only when all four checks pass;
     * for example, user "a", password "b" and typed "X7k9" against a stored "x7K9 " gives false.
     */
    private boolean prepareForLogin() {
        boolean result = true;
        if (!TDevice.hasInternet()) {
            AppContext.showToast("当前没有可用的网络链接");
        } else if (etUsername.length() == 0) {
            etUsername.setError("请输入用户名");
            etUsername.requestFocus();
        } else if (etPwd.length() == 0) {
            etPwd.setError("请输入密码");
            etPwd.requestFocus();
        } else {
            String securityCode = etSecurityCode.getText().toString();
            if (!securityCode.equalsIgnoreCase(SecurityCodeUtil.getInstance().getCode().trim())) {
                showToast("验证码输入错误，请重新输入");
                etSecurityCode.setText("");
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected View.OnClickListener getLeftButtonListener() {
        // The returned listener maps the left button to onBackPressed.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
    }

    private void qqLogin(){

        // A new Tencent instance is made on each tap and replaces the field that onComplete later
        // hands to the presenter.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // With no valid session the tap starts login with scope "all" and this activity as
        // listener; with a valid session it only logs out, showing no dialog and calling no
        // server.
        if (!mTencent.isSessionValid())
        {
            mTencent.login(this, "all", this);
            showWaitDialog("正在加载个人信息，请稍后");
        }
        else
        {
            mTencent.logout(this);
        }

    }


    // 用于展示验证登陆的Presenter
    private LoginPresenter mLoginPresenter;

    @Override
    public void doCompleteAuthQQ(String avatar, String nickName, String gender){
        // Fills the shared third-party fields that handleLoginBean reads; for QQ, openid and token
        // were already set in onComplete.
        this.avatar = avatar;
        this.username = nickName;
        this.gender = gender;
        handleLoginBean("qq");
    }

    @Override
    public void doCompleteAuthSina(String avatar, String nickName, String gender, String uid){
        this.avatar = avatar;
        this.username = nickName;
        this.gender = gender;
        // Unlike the QQ path, the Weibo openid arrives here as uid, and the token was set on the
        // request thread in AuthListener.
        this.openid = uid;
        handleLoginBean("weibo");
    }

    /**
     * 第三方登陆所需参数
     */
    private String avatar = "";
    /**
     * Both third-party paths share these fields, and handleLoginBean reads them together; qmail
     * and year are sent as they stand, empty by default.
     */
    private String gender = "";
    private String openid = "";
    private String qmail = "";
    private String register_way = "";
    private String token = "";
    private String username = "";
    private String year = "";


    private Tencent mTencent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Weibo path sets mSsoHandler, and its SSO result must be forwarded here for
        // AuthListener to be called.
        if(mSsoHandler != null){
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    @Override
    public void onComplete(Object o) {
        try {
            // A missing openid or access_token key throws JSONException, which is only printed, so
            // the presenter is not called and the wait dialog stays up.
            openid =((JSONObject)o).getString("openid").toString();
            token =((JSONObject)o).getString("access_token").toString();
            mLoginPresenter.getQQUserInfo(mTencent, getApplicationContext());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;
    private AuthInfo mAuthInfo;



    private void sinaLogin(){
        showWaitDialog("正在加载个人信息，请稍后");
        // 创建微博实例
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mSsoHandler = new SsoHandler(this, mAuthInfo);
        mSsoHandler.authorize(new AuthListener());
    }


    /**
     * Only onComplete continues the login; cancel and exception just show a toast.
     */
    class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            mAccessToken.getPhoneNum();

            // The profile request below starts whether or not the session is valid; an invalid
            // session shows the failed-auth text, plus the returned code when there is one.
            if (mAccessToken.isSessionValid())
            {
                updateTokenView(false);
                Toast.makeText(LoginActivity.this,
                        R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
            }
            else
            {
                String code = values.getString("code");
                String message = getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
            }
            // The user lookup runs on a new thread that stores the token in the shared field, and
            // the presenter's Sina listener receives the user data.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    token = mAccessToken.getToken();
                    // Long.valueOf throws NumberFormatException on this thread if the uid is not
                    // numeric.
                    new UsersAPI(LoginActivity.this, "YOUR_WEIBO_APP_KEY", mAccessToken).show(Long.valueOf(mAccessToken.getUid()), mLoginPresenter.getSinaRequestListener());
                }
            }).start();
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this,
                    R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(LoginActivity.this,
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Formats the expiry as yyyy/MM/dd HH:mm:ss and puts it with the token into a resource string;
     * it is called here with false, so the has-existed prefix is not added.
     */
    private void updateTokenView(boolean hasExisted) {
        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date = sdf.format(new Date(mAccessToken.getExpiresTime()));
        String format = getString(R.string.weibosdk_demo_token_to_string_format_1);
        showToast(String.format(format, mAccessToken.getToken(), date));
        String message = String.format(format, mAccessToken.getToken(), date);
        if (hasExisted) {
            message = getString(R.string.weibosdk_demo_token_has_existed) + "\n" + message;
        }
        showToast(message);
    }

    private void handleLoginBean(String way){
        // The provider's token is sent to the server, and on "ok" that same token becomes the
        // app's stored "token", which later requests such as the TB account change send.
        HttpApi.loginByOtherWays(avatar, gender, openid, qmail, way, token, username, year, new HttpListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity, Response<CommonEntity> response) {
                super.onSuccess(commonEntity, response);
                // Unlike doLogin, the status is compared case-sensitively here, so "OK" takes the
                // error branch.
                if(commonEntity.getStatus().equals("ok")) {
                    AppContext.getInstance().setProperty("token", token);
                    AppContext.getInstance().saveLoginInfo();
                    setResult(PersonalCenterFragment.RESULT_OK);
                    hideWaitDialog();
                    AppManager.getAppManager().finishActivity(LoginActivity.this);
                }else{
                    hideWaitDialog();
                    showToast("登陆请求出错");
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CommonEntity> response) {
                super.onFailure(e, response);
                hideWaitDialog();
                showToast("登陆请求出错");
            }
        });
    }
}
