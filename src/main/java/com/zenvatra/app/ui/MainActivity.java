package com.zenvatra.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseTabActivity;
import com.zenvatra.app.fragment.HomeFragment;
import com.zenvatra.app.fragment.PersonalCenterFragment;
import com.zenvatra.app.fragment.QuestionFragment;
import com.zenvatra.app.fragment.TryFragment;
import com.zenvatra.app.utils.UpdateManager;

/**
 * 主界面: four tabs (首页 / 试用 / 问答 / 我的) chosen by the bottom radio buttons and switched by
 * hide and show in realtabcontent. The home tab is shown first.
 */
public class MainActivity extends BaseTabActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg_tabs)
    RadioGroup rgTabs;

    private HomeFragment mHomeFragment;
    private TryFragment mTryFragment;
    private QuestionFragment mQuestionFragment;
    private PersonalCenterFragment mPersonalCenterFragment;

    /**
     * The fragment shown now; null before the first tab is shown.
     */
    private Fragment mCurrentFragment;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null) {
            // 静默检查更新: a dialog appears only when a newer version exists.
            new UpdateManager(this, false).checkUpdate();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHomeFragment = new HomeFragment();
        mTryFragment = new TryFragment();
        mQuestionFragment = new QuestionFragment();
        mPersonalCenterFragment = new PersonalCenterFragment();

        rgTabs.setOnCheckedChangeListener(this);
        rgTabs.check(R.id.rb_tab_home);
    }

    /**
     * The launcher has no left button.
     */
    @Override
    protected View.OnClickListener getLeftButtonListener() {
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tab_home:
                showTab(mHomeFragment, R.string.str_tab_home);
                break;
            case R.id.rb_tab_try:
                showTab(mTryFragment, R.string.str_tab_try);
                break;
            case R.id.rb_tab_question:
                showTab(mQuestionFragment, R.string.str_tab_question);
                break;
            case R.id.rb_tab_personal:
                showTab(mPersonalCenterFragment, R.string.str_tab_personal);
                break;
        }
    }

    private void showTab(Fragment to, int titleResId) {
        if (to == mCurrentFragment) {
            return;
        }
        switchFragment(mCurrentFragment, to);
        mCurrentFragment = to;
        setToolbarTitle(titleResId);
    }
}
