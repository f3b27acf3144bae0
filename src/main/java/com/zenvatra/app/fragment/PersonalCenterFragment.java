/*
 * Shows the logged-in user's profile and routes taps on its menu items to other screens. When no
 * user is logged in, it sends the user to login instead. requestData is the hub: it runs at first
 * view setup, after a login result, after a logout broadcast, and on resume when the app marks
 * user info as changed. It either loads the profile over HTTP or flags mIsWatingLogin and opens
 * the login screen. That flag and mToken are shared by requestData, the logout receiver, both HTTP
 * callbacks and onClick. onClick refuses every action while the flag is set.
 */
package com.zenvatra.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.DoSignedEntity;
import com.zenvatra.app.bean.ProfileEntity;
import com.zenvatra.app.bean.UserInfoEntity;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.UIHelper;
import com.zenvatra.app.widget.ClickableHeadlineItem;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * requestData is re-run only for requestCode 100 together with resultCode 200. Note that 200
     * differs from Activity.RESULT_OK (-1).
     */
    public static final int REQUEST_LOGIN = 100;
    public static final int RESULT_OK = 200;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * The profile's signed value is compared to "0" to tell whether today's check-in is still
     * open.
     */
    private static final String NOT_CHECKED_IN = "0";

    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.btn_registration)
    Button btnRegistration;
    @Bind(R.id.item_personal_information)
    ClickableHeadlineItem itemPersonalInformation;
    @Bind(R.id.item_change_pwd)
    ClickableHeadlineItem itemChangePwd;
    @Bind(R.id.item_station_message)
    ClickableHeadlineItem itemStationMessage;
    @Bind(R.id.item_my_trial)
    ClickableHeadlineItem itemMyTrial;
    @Bind(R.id.item_trial_report)
    ClickableHeadlineItem itemTrialReport;
    @Bind(R.id.item_my_balance)
    ClickableHeadlineItem itemMyBalance;
    @Bind(R.id.item_withdraw_apply)
    ClickableHeadlineItem itemWithdrawApply;
    @Bind(R.id.btn_settings)
    Button btnSettings;
    @Bind(R.id.rootview)
    LinearLayout rootview;
    @Bind(R.id.tv_user_money)
    TextView tvUserMoney;
    @Bind(R.id.tv_user_score)
    TextView tvUserScore;
    @Bind(R.id.lay_personal_center_head)
    LinearLayout layPersonalCenterHead;

    /**
     * While this is true, every tap in onClick redirects to login instead of acting.
     */
    private boolean mIsWatingLogin;
    /**
     * Read from the "token" property in init and cleared by the logout broadcast. The profile
     * request sends this value.
     */
    private String mToken;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    private void requestData() {
        // Either an app-level login or a token held from init is enough to load. After a logout,
        // mToken is null, so only isLogin decides.
        if(AppContext.getInstance().isLogin()||mToken!=null) {
            // The flag is set only when an earlier attempt needed a login, so the stored token is
            // read again before it is used.
            if(mIsWatingLogin){
                mToken = AppContext.getInstance().getProperty("token");
            }
            // requestData can run from the logout receiver after the views were unbound, so the
            // header is touched only when still bound.
            if(layPersonalCenterHead!=null) {
                layPersonalCenterHead.setVisibility(View.VISIBLE);
            }
            // The flag is cleared before the request starts, so taps work while the profile loads.
            // A non-ok reply sets it again.
            mIsWatingLogin = false;
            showProgressDialog();
            getUserProfile(mToken);
        }else{
            if(layPersonalCenterHead!=null) {
                layPersonalCenterHead.setVisibility(View.GONE);
            }
            // Blocks onClick until a successful login result runs requestData again.
            mIsWatingLogin = true;
            showToast("未登录，请先登录");
            UIHelper.showLoginActivityForResult(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only after the reload is started, so later resumes do not reload
        // until something marks the info changed again.
        if(AppContext.getInstance().isUserInfChanged()){
            requestData();
            AppContext.getInstance().setUserInfChanged(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the receiver is live for the
        // fragment's whole lifetime, even while its views are gone.
        IntentFilter filter = new IntentFilter("com.zenvatra.app.bean.action.LOGOUT");
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zenvatra.app.bean.action.LOGOUT")) {
                // The flag is set and the token dropped before requestData, so requestData takes
                // the not-logged-in branch unless isLogin still reports true.
                mIsWatingLogin = true;
                mToken = null;
                requestData();
            }
        }
    };

    @Override
    protected void init() {
        // The transaction is opened here once per init.
        mFragmentManager = getFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mToken = AppContext.getInstance().getProperty("token");
    }

    @Override
    protected void initViews() {
        btnRegistration.setOnClickListener(this);
        itemPersonalInformation.setOnClickListener(this);
        itemChangePwd.setOnClickListener(this);
        itemStationMessage.setOnClickListener(this);
        itemMyTrial.setOnClickListener(this);
        itemTrialReport.setOnClickListener(this);
        itemMyBalance.setOnClickListener(this);
        itemWithdrawApply.setOnClickListener(this);
        btnSettings.setOnClickListener(this);
        // Runs after the listeners are set, so a tap made during loading is already handled.
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            requestData();
        }
    }

    /**
     * 获取个人信息
     *
     * @param token
     */
    private void getUserProfile(String token) {
        HttpApi.getProfile(token, new HttpListener<ProfileEntity>() {
            @Override
            public void onSuccess(ProfileEntity mProfileEntity, Response<ProfileEntity> response) {
                super.onSuccess(mProfileEntity, response);
                hideProgressDialog();
                // The status is compared without regard to case, so "OK" also counts. Any other
                // status is treated as a lost login: its message is shown and the login screen
                // opens.
                if (mProfileEntity.getStatus().equalsIgnoreCase("ok")) {
                    setupUserView(mProfileEntity);
                } else {
                    mIsWatingLogin = true;
                    showToast(mProfileEntity.getMsg());
                    UIHelper.showLoginActivityForResult(PersonalCenterFragment.this);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ProfileEntity> response) {
                super.onFailure(e, response);
                // A failed request only dismisses the progress dialog, so the views keep whatever
                // they showed before.
                hideProgressDialog();
            }
        });
    }

    /**
     * 配置用户信息
     *
     * @param profileEntity api返回的用户信息bean
     */
    private void setupUserView(ProfileEntity profileEntity) {
        UserInfoEntity userInfoEntity = profileEntity.getUserInfo();
        // A reply with no user info changes neither the saved user nor the views.
        if (userInfoEntity != null) {
            AppContext.getInstance().saveUserInfo(userInfoEntity);
            // A reply that comes after the views were unbound fills nothing; a new view loads again.
            if (ivUserAvatar == null) return;
            ImageLoader.getInstance().displayImage(userInfoEntity.getAvatar(), ivUserAvatar); // 显示用户头像
            // For example, if signed is "0", notSigned is true: the button is enabled and shows
            // str_regist. Any other value, such as "1", disables it and shows str_registered.
            boolean notSigned = userInfoEntity.getSigned().equals(NOT_CHECKED_IN); // 是否签到
            itemStationMessage.setMessageNum(userInfoEntity.getUnReadMsgNum()); // 消息条数
            btnRegistration.setEnabled(notSigned);
            btnRegistration.setText(notSigned ? R.string.str_regist : R.string.str_registered);
            tvUserName.setText(userInfoEntity.getNick()); // 用户昵称
            setSpannableText(tvUserMoney, R.string.str_personal_center_my_money, userInfoEntity.getMoney()); // 设置我的余额
            setSpannableText(tvUserScore, R.string.str_personal_center_my_score, userInfoEntity.getScore()); // 设置我的积分
        }
    }

    @Override
    public void onClick(View v) {
        // The switch is reached only when no login is pending. The ids in it match the listeners
        // set in initViews.
        if(mIsWatingLogin){
            showToast("未登录，请先登录");
            UIHelper.showLoginActivityForResult(this);
        }else {
            switch (v.getId()) {
                case R.id.item_personal_information:
                    UIHelper.showPersonalInformation(getActivity());
                    break;
                case R.id.item_change_pwd:
                    UIHelper.showChangePwd(getActivity());
                    break;
                case R.id.item_station_message:
                    UIHelper.showStationMessage(getActivity());
                    break;
                case R.id.item_my_trial:
                    UIHelper.showMyTryout(getActivity());
                    break;
                case R.id.item_trial_report:
                    UIHelper.showTrialReport(getActivity());
                    break;
                case R.id.item_my_balance:
                    UIHelper.showMyBanlance(getActivity());
                    break;
                case R.id.item_withdraw_apply:
                    UIHelper.showWithdrawApply(getActivity());
                    break;
                case R.id.btn_settings:
                    UIHelper.showSetting(getActivity());
                    break;
                case R.id.btn_registration:
                    // The token is read fresh from the stored property here, not taken from
                    // mToken.
                    doSigned(AppContext.getInstance().getProperty("token"));
                    break;
                default:
                    break;
            }
        }
    }

    private void doSigned(String token) {
        HttpApi.doSigned(token, new HttpListener<DoSignedEntity>() {
            @Override
            public void onSuccess(DoSignedEntity doSignedEntity, Response<DoSignedEntity> response) {
                super.onSuccess(doSignedEntity, response);
                if (btnRegistration == null) return; // the views were unbound meanwhile
                // On success the button is disabled at once, before the profile reloads. This
                // stops a second check-in tap.
                if (doSignedEntity.getStatus().equalsIgnoreCase("ok")) {
                    btnRegistration.setEnabled(false);
                    btnRegistration.setText(R.string.str_registered);
                    DialogHelp.getPromptDialog(getActivity(), R.mipmap.ok_img,
                            R.string.str_dialog_title_prompt,
                            R.string.str_dialog_msg_register_success,
                            R.string.str_dialog_btn_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Pressing OK reloads the profile so the displayed values
                                    // match the server after check-in.
                                    requestData();
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<DoSignedEntity> response) {
                // A failed check-in leaves the button enabled and its text unchanged.
                super.onFailure(e, response);
            }
        });
    }
}
