/*
 * Activity whose fragments share the realtabcontent frame. switchFragment hides the current one
 * and adds or shows the next with a fade, so added fragments stay alive and receive
 * onHiddenChanged instead of being recreated.
 */
package com.zenvatra.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.zenvatra.app.R;

public class BaseTabActivity extends BaseActivity {
    @Bind(R.id.realtabcontent)
    FrameLayout realtabcontent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_tab;
    }

    protected void initFragment(Fragment to) {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // For an already added fragment nothing is committed here, so the transaction goes unused.
        if (!to.isAdded()) {
            mFragmentTransaction.add(R.id.realtabcontent, to).commit();
        }
    }

    protected void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // A null from, as on the first tab, falls back to initFragment, which only adds.
        if (from != null) {
            if (!to.isAdded()) { // 先判断是否被add过
                mFragmentTransaction.hide(from).add(R.id.realtabcontent, to).commit();
            } else {
                mFragmentTransaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        } else {
            initFragment(to);
        }
    }
}
