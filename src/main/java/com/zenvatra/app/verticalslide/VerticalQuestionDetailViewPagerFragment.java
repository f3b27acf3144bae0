/*
 * Shows the second page of the detail screen: a ViewPager with a rules web page and an
 * answered-members grid, switched by two radio-button tabs. initViews only sets up the tabs. The
 * pages are created when the parent calls initFragments, once per view, with arguments holding the
 * id and rule URL. Tab clicks move the pager and page changes check the matching tab, so tabs and
 * pager stay in step both ways. onDestroyView clears hasInited so a recreated view can be filled
 * again.
 */
package com.zenvatra.app.verticalslide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseFragment;

import java.util.ArrayList;

/**
 * 简述: 竖滑答题详情页第二页面
 * 其中包含两个子页面（webView和recyclerView）
 */
public class VerticalQuestionDetailViewPagerFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.pager)
    ViewPager mPager;

    @Bind(R.id.tab_title1)
    RadioButton tabTitle1;
    @Bind(R.id.tab_title2)
    RadioButton tabTitle2;

    /**
     * Tabs in page order, so radioButtons[i] matches pager page i; set in initViews.
     */
    private RadioButton[] radioButtons = null;

    /**
     * True once the adapter has been set for the current view.
     */
    private boolean hasInited = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_viewpager2;
    }

    @Override
    protected void initViews() {
        super.initViews();

        radioButtons = new RadioButton[]{tabTitle1, tabTitle2};

        tabTitle1.setOnClickListener(this);
        tabTitle2.setOnClickListener(this);
        tabTitle1.setChecked(true);
    }

    /**
     * 初始化各个子Fragment
     */

    public void initFragments(Bundle arguments) {

        // A call before the view is bound, or any later call, does nothing; the parent calls this
        // on every drag to this page.
        if (mPager != null && !hasInited) {
            hasInited = true;
            /**
             * 添加Fragment到List集合中
             */
            ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
            // Both pages are given the same arguments.
            VerticalWebViewFragment rulesFragment = VerticalWebViewFragment.newInstance(arguments);
            VerticalQuestionCompletedFragment membersFragment = VerticalQuestionCompletedFragment.newInstance(arguments);
            fragmentList.add(rulesFragment);
            fragmentList.add(membersFragment);
            // The pages are this fragment's own children, as the main fragment's pages are its own.
            mPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragmentList));
            mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    //表示正在滑动，滑动结束后定格在某一页
                }

                @Override
                public void onPageSelected(int index) {
                    setCurrentItemSelected(index);
                    //表示定格在某一页，当前处于这个页面
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        hasInited = false;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

        // Any id other than tab_title1 selects page 1, which covers tab_title2, the only other
        // view this listener is set on.
        switch (v.getId()) {
            case R.id.tab_title1:
                mPager.setCurrentItem(0);
                break;
            default:
                mPager.setCurrentItem(1);
                break;
        }

    }

    /**
     * Called from onPageSelected and returns early once the view is unbound. num is a page index,
     * 0 or 1 with this adapter's two pages.
     */
    private void setCurrentItemSelected(int num) {
        if (tabTitle1 == null || tabTitle2 == null || radioButtons == null) {
            return;
        }
        radioButtons[num].setChecked(true);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are read when the adapter is built, which needs the fragment attached; their
         * count also fixes the number of pages.
         */
        private final String[] TITLES = {getString(R.string.str_question_details_rules),
                getString(R.string.str_question_details_answered_members)};
        ArrayList<Fragment> list;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> arrayList) {
            super(fm);
            list = arrayList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // The count comes from TITLES rather than list, so it is two whatever the list holds.
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for positions that have no existing fragment,
            // and it returns the instance stored in the list.
            return list.get(position);
        }
    }
}
