/*
 * Starts the app's screens and its download service; each method builds an explicit Intent for one
 * component and starts it from the given context. Many account and settings pages are not
 * activities of their own: their wrappers all go through showSimpleBack, which passes the page's
 * getValue() and an optional argument Bundle to SimpleBackActivity. Only
 * showLoginActivityForResult starts from a Fragment, so the login result comes back to that
 * fragment. No FLAG_ACTIVITY_NEW_TASK is added anywhere, so callers are expected to pass an
 * Activity as the context.
 */
package com.zenvatra.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvatra.app.bean.SimpleBackPage;
import com.zenvatra.app.fragment.PersonalCenterFragment;
import com.zenvatra.app.service.DownloadService;
import com.zenvatra.app.ui.BindNewPhoneActivity;
import com.zenvatra.app.ui.BindPhoneActivity;
import com.zenvatra.app.ui.BindTBAccountActivity;
import com.zenvatra.app.ui.ChangePhoneActivity;
import com.zenvatra.app.ui.ChangeTBAccountActivity;
import com.zenvatra.app.ui.DetailActivity;
import com.zenvatra.app.ui.LoginActivity;
import com.zenvatra.app.ui.RegisterActivity;
import com.zenvatra.app.ui.ResetPwdActivity;
import com.zenvatra.app.ui.SimpleBackActivity;
import com.zenvatra.app.ui.VerifyPhoneActivity;
import com.zenvatra.app.ui.WebViewActivity;

/**
 * 界面帮助类: starts the app's screens and the download service.
 */
public class UIHelper {

    /**
     * 登录界面
     */
    public static void showLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 登录界面, with the result (200 on success) handed back to the fragment under
     * PersonalCenterFragment.REQUEST_LOGIN.
     */
    public static void showLoginActivityForResult(Fragment fragment) {
        // getActivity() is null when the fragment is not attached, so this must be called while
        // the fragment is added to an activity.
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        // Starting through the fragment rather than its activity routes onActivityResult back to
        // this fragment, with REQUEST_LOGIN as the request code.
        fragment.startActivityForResult(intent, PersonalCenterFragment.REQUEST_LOGIN);
    }

    /**
     * 注册界面
     */
    public static void showRegisterActivity(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * 找回密码: 验证手机号
     */
    public static void showVerifyPhoneActivity(Context context) {
        context.startActivity(new Intent(context, VerifyPhoneActivity.class));
    }

    /**
     * 找回密码: 重置密码
     */
    public static void showResetPwdActivity(Context context) {
        context.startActivity(new Intent(context, ResetPwdActivity.class));
    }

    /**
     * 绑定手机号
     */
    public static void showBindPhoneActivity(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    /**
     * 更换手机号: 验证原手机号
     */
    public static void showChangePhoneActivity(Context context) {
        context.startActivity(new Intent(context, ChangePhoneActivity.class));
    }

    /**
     * 更换手机号: 绑定新手机号
     */
    public static void showBindNewPhoneActivity(Context context) {
        context.startActivity(new Intent(context, BindNewPhoneActivity.class));
    }

    /**
     * 绑定淘宝账号
     */
    public static void showBindTBAccountActivity(Context context) {
        context.startActivity(new Intent(context, BindTBAccountActivity.class));
    }

    /**
     * 修改淘宝账号
     */
    public static void showChangeTBAccountActivity(Context context) {
        context.startActivity(new Intent(context, ChangeTBAccountActivity.class));
    }

    /**
     * 网页界面
     */
    public static void showWebViewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The url and title are stored under WebViewActivity's own key constants, so the key names
        // are defined in one place; either value may be null.
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * 详情界面: type 2 = 试用详情, 3 = 问答详情; id is the trial's or question's id.
     */
    public static void showContainer(Context context, int type, String id) {
        Intent intent = new Intent(context, DetailActivity.class);
        // type chooses the detail kind (2 or 3, as listed above). id is always passed as a String,
        // whatever the type.
        intent.putExtra(DetailActivity.BUNDLE_KEY_TYPE, type);
        intent.putExtra(DetailActivity.BUNDLE_KEY_ID, id);
        context.startActivity(intent);
    }

    /**
     * 显示一个SimpleBackPage, with args as its fragment's arguments (may be null).
     */
    public static void showSimpleBack(Context context, SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        // The page is sent as its getValue() rather than as the enum object itself.
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue());
        // When args is null the key is still put, with a null Bundle as its value.
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
        context.startActivity(intent);
    }

    /**
     * Private overload for pages that take no arguments; outside callers use the three-argument
     * form.
     */
    private static void showSimpleBack(Context context, SimpleBackPage page) {
        showSimpleBack(context, page, null);
    }

    /**
     * 个人信息
     */
    public static void showPersonalInformation(Context context) {
        // Like the other argument-free pages below, this opens with args null.
        showSimpleBack(context, SimpleBackPage.PERSONAL_INFORMATION);
    }

    /**
     * 修改密码
     */
    public static void showChangePwd(Context context) {
        showSimpleBack(context, SimpleBackPage.CHANGE_PASSWORD);
    }

    /**
     * 站内消息
     */
    public static void showStationMessage(Context context) {
        showSimpleBack(context, SimpleBackPage.STATION_MESSAGE);
    }

    /**
     * 我的试用
     */
    public static void showMyTryout(Context context) {
        showSimpleBack(context, SimpleBackPage.MY_TRYOUT);
    }

    /**
     * 试用报告
     */
    public static void showTrialReport(Context context) {
        showSimpleBack(context, SimpleBackPage.TRIAL_REPORT);
    }

    /**
     * 我的余额
     */
    public static void showMyBanlance(Context context) {
        // The name is kept exactly as it is spelled in SimpleBackPage.MY_BANLANCE.
        showSimpleBack(context, SimpleBackPage.MY_BANLANCE);
    }

    /**
     * 提现申请
     */
    public static void showWithdrawApply(Context context) {
        showSimpleBack(context, SimpleBackPage.WITHDRAW_APPLY);
    }

    /**
     * 设置
     */
    public static void showSetting(Context context) {
        showSimpleBack(context, SimpleBackPage.SETTING);
    }

    /**
     * 意见反馈
     */
    public static void showFeedBack(Context context) {
        showSimpleBack(context, SimpleBackPage.FEEDBACK);
    }

    /**
     * 使用帮助
     */
    public static void showUsingHelp(Context context) {
        showSimpleBack(context, SimpleBackPage.USER_HELP);
    }

    /**
     * 提交订单号
     */
    public static void showOrderSubmit(Context context, Bundle args) {
        // The caller's args become the page's arguments unchanged, as in the two methods below.
        showSimpleBack(context, SimpleBackPage.SUBMIT_REPORT_ORDER, args);
    }

    /**
     * 修改订单号
     */
    public static void showOrderModify(Context context, Bundle args) {
        showSimpleBack(context, SimpleBackPage.MODIFY_REPORT_ORDER, args);
    }

    /**
     * 提交试用报告
     */
    public static void showTrialReportSubmit(Context context, Bundle args) {
        showSimpleBack(context, SimpleBackPage.TRIAL_REPORT_SUBMIT, args);
    }

    /**
     * 开启下载服务: downloads the version's installer from downUrl and offers it for install.
     */
    public static void openDownLoadService(Context context, String downUrl, String version) {
        // A service is started rather than an activity, so the download is not tied to the
        // caller's screen.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.EXTRA_DOWN_URL, downUrl);
        intent.putExtra(DownloadService.EXTRA_VERSION, version);
        // Each call delivers a new Intent to the service, so two calls hand it two download
        // requests.
        context.startService(intent);
    }
}
