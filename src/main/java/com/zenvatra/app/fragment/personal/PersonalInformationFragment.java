package com.zenvatra.app.fragment.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.CommonEntity;
import com.zenvatra.app.bean.ProfileEntity;
import com.zenvatra.app.bean.UserInfoEntity;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.utils.UIHelper;

/**
 * 个人中心－个人信息Fragment: shows the profile from profile/baseinfo, sends edits of avatar (its
 * URL), birthday, sex and qq back to it, and opens the phone and Taobao-account screens.
 */
public class PersonalInformationFragment extends BaseFragment {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.et_avatar)
    EditText etAvatar;
    @Bind(R.id.tv_nick)
    TextView tvNick;
    @Bind(R.id.et_birthday)
    EditText etBirthday;
    @Bind(R.id.et_sex)
    EditText etSex;
    @Bind(R.id.et_qq)
    EditText etQq;
    @Bind(R.id.layout_mobile)
    LinearLayout layoutMobile;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.layout_tb_account)
    LinearLayout layoutTbAccount;
    @Bind(R.id.tv_tb_account)
    TextView tvTbAccount;
    @Bind(R.id.tv_uid)
    TextView tvUid;
    @Bind(R.id.btn_save)
    Button btnSave;

    /**
     * False until the first load has been started, so the first onResume loads the profile.
     */
    private boolean mLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_information;
    }

    /**
     * Loads on the first resume, and again whenever the user info was flagged as changed (by the
     * phone and Taobao screens, or by a save here). The flag is left set: PersonalCenterFragment
     * clears it in its own onResume after reloading, and clearing it here would keep the personal
     * tab, resumed later, from seeing the change.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded || AppContext.getInstance().isUserInfChanged()) {
            requestData();
        }
    }

    private void requestData() {
        mLoaded = true;
        showProgressDialog();
        HttpApi.getProfile(AppContext.getInstance().getProperty("token"), new HttpListener<ProfileEntity>() {
            @Override
            public void onSuccess(ProfileEntity profileEntity, Response<ProfileEntity> response) {
                super.onSuccess(profileEntity, response);
                hideProgressDialog();
                if (profileEntity.getStatus().equalsIgnoreCase("ok")) {
                    UserInfoEntity userInfoEntity = profileEntity.getUserInfo();
                    if (userInfoEntity != null) {
                        AppContext.getInstance().saveUserInfo(userInfoEntity);
                        bindData(userInfoEntity);
                    }
                } else {
                    showToast(profileEntity.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ProfileEntity> response) {
                super.onFailure(e, response);
                hideProgressDialog();
            }
        });
    }

    private void bindData(UserInfoEntity userInfoEntity) {
        // The reply can arrive after the views are unbound.
        if (tvNick == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(userInfoEntity.getAvatar(), ivAvatar);
        etAvatar.setText(userInfoEntity.getAvatar());
        tvNick.setText(userInfoEntity.getNick());
        etBirthday.setText(userInfoEntity.getBirthday());
        etSex.setText(userInfoEntity.getSex());
        etQq.setText(userInfoEntity.getQq());
        if (StringUtils.isEmpty(userInfoEntity.getMobile())) {
            tvMobile.setText(R.string.str_personal_info_unbound);
        } else {
            tvMobile.setText(userInfoEntity.getMobile());
        }
        if (StringUtils.isEmpty(userInfoEntity.getTb_account())) {
            tvTbAccount.setText(R.string.str_personal_info_unbound);
        } else {
            tvTbAccount.setText(userInfoEntity.getTb_account());
        }
        tvUid.setText(userInfoEntity.getUid());
    }

    @OnClick({R.id.layout_mobile, R.id.layout_tb_account, R.id.btn_save})
    public void onClick(View v) {
        // The phone and Taobao screens read the saved user.* copies, so the choice is made on
        // those too.
        UserInfoEntity loginUser = AppContext.getInstance().getLoginUser();
        switch (v.getId()) {
            case R.id.layout_mobile:
                if (StringUtils.isEmpty(loginUser.getMobile())) {
                    UIHelper.showBindPhoneActivity(getActivity());
                } else {
                    UIHelper.showChangePhoneActivity(getActivity());
                }
                break;
            case R.id.layout_tb_account:
                if (StringUtils.isEmpty(loginUser.getTb_account())) {
                    UIHelper.showBindTBAccountActivity(getActivity());
                } else {
                    UIHelper.showChangeTBAccountActivity(getActivity());
                }
                break;
            case R.id.btn_save:
                modifyProfile();
                break;
            default:
                break;
        }
    }

    private void modifyProfile() {
        String avatar = etAvatar.getText().toString().trim();
        String birthday = etBirthday.getText().toString().trim();
        String qq = etQq.getText().toString().trim();
        String sex = etSex.getText().toString().trim();
        showProgressDialog("正在保存");
        HttpApi.modifyProfile(AppContext.getInstance().getProperty("token"), avatar, birthday, qq, sex,
                new HttpListener<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity commonEntity, Response<CommonEntity> response) {
                        super.onSuccess(commonEntity, response);
                        hideProgressDialog();
                        if (commonEntity.getStatus().equalsIgnoreCase("ok")) {
                            // Tells the personal tab to reload the profile when it is shown again.
                            AppContext.getInstance().setUserInfChanged(true);
                            showToast(R.string.str_personal_info_save_done);
                            requestData();
                        } else {
                            showToast(commonEntity.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<CommonEntity> response) {
                        super.onFailure(e, response);
                        hideProgressDialog();
                    }
                });
    }
}
