/*
 * Handles the settings screen's six taps: the binder routes each one to onClick, which branches on
 * the view id to open a screen, run an update check, clear the cache or log out. No state is kept
 * between taps, and nothing is loaded when the screen opens.
 */
package com.zenvatra.app.fragment.personal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.utils.UIHelper;
import com.zenvatra.app.utils.UpdateManager;

/**
 * 个人中心－设置Fragment: feedback, help, update check, cache clearing, about page and logout.
 */
public class SettingsFragment extends BaseFragment {

    @Bind(R.id.tv_settings_feedback)
    TextView tvSettingsFeedback;
    @Bind(R.id.tv_settings_help)
    TextView tvSettingsHelp;
    @Bind(R.id.tv_settings_check_update)
    TextView tvSettingsCheckUpdate;
    @Bind(R.id.tv_settings_clear_cache)
    TextView tvSettingsClearCache;
    @Bind(R.id.tv_settings_about)
    TextView tvSettingsAbout;
    @Bind(R.id.btn_logout)
    Button btnLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @OnClick({R.id.tv_settings_feedback, R.id.tv_settings_help, R.id.tv_settings_check_update,
            R.id.tv_settings_clear_cache, R.id.tv_settings_about, R.id.btn_logout})
    public void onClick(View v) {
        // Views are matched by id, so the case labels must use the same ids as the @OnClick list
        // and the binder; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.tv_settings_feedback:
                UIHelper.showFeedBack(getActivity());
                break;
            case R.id.tv_settings_help:
                UIHelper.showUsingHelp(getActivity());
                break;
            case R.id.tv_settings_check_update:
                // isShow true: the user asked, so the wait dialog and "already newest" are shown.
                new UpdateManager(getActivity(), true).checkUpdate();
                break;
            case R.id.tv_settings_clear_cache:
                // The toast is shown as soon as clearAppCache returns, with no result from it to
                // check.
                AppContext.getInstance().clearAppCache();
                showToast(R.string.str_settings_clear_cache_done);
                break;
            case R.id.tv_settings_about:
                // The ABOUT_US path is turned into a full URL by getAbsoluteApiUrl and opened in
                // the web view screen together with the about label string.
                UIHelper.showWebViewActivity(getActivity(), HttpApi.getAbsoluteApiUrl(HttpApi.ABOUT_US),
                        getString(R.string.str_settings_about));
                break;
            case R.id.btn_logout:
                // Logout clears the token and user.* and broadcasts LOGOUT, on which the personal
                // tab asks for login again.
                AppContext.getInstance().logout();
                // finish runs straight after logout and closes the activity that hosts these
                // settings.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
