/*
 * Hosts a three-page ViewPager whose pages, a rules web page, a report list and a proposer grid,
 * are built from one shared argument Bundle, and keeps three radio buttons in step with the
 * visible page. Tapping a button moves the pager through onClick, and swiping fires
 * onPageSelected, which checks the matching button. Pages are created only by initFragments, which
 * a caller must invoke after the view is bound. hasInited stops a second build on the same view,
 * and onDestroyView clears it so a recreated view can build its pages again.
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
import com.zenvatra.app.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 我要试用详情分页
 * 
 */

public class VerticalTryDetailViewPagerFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.tab_title1)
    RadioButton tabTitle1;
    @Bind(R.id.tab_title2)
    RadioButton tabTitle2;
    @Bind(R.id.tab_title3)
    RadioButton tabTitle3;

    @Bind(R.id.pager)
    ViewPager mPager;

    /**
     * Indexed by page position, so entry i must be the button for pager item i; it is filled in
     * initViews.
     */
    private RadioButton[] radioButtons = null;
    private boolean hasInited;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_viewpager;
    }

    @Override
    protected void initViews() {
        super.initViews();
        radioButtons = new RadioButton[] {tabTitle1, tabTitle2, tabTitle3};
        tabTitle1.setOnClickListener(this);
        tabTitle2.setOnClickListener(this);
        tabTitle3.setOnClickListener(this);
        // Page 0 is the pager's starting item, so its button starts checked.
        tabTitle1.setChecked(true);
    }

    Bundle args;

    public void initFragments(Bundle bundle) {
        // The bundle is kept even when the pages are not built, either because the view is not
        // bound yet or because the pages already exist.
        args = bundle;
        if (mPager != null && !hasInited) {
            hasInited = true;
            ArrayList<Fragment> list = new ArrayList<Fragment>();
            Fragment fragment1 = VerticalWebViewFragment.newInstance(args);
            Fragment fragment2 = VerticalTryDetailReportRecyclerViewFragment.newInstance(args);
            Fragment fragment3 = VerticalTryProposerRecyclerViewFragment.newInstance(args);

            list.add(fragment1);
            list.add(fragment2);
            list.add(fragment3);

            // The child fragment manager ties the page fragments to this fragment's lifecycle
            // rather than to the activity's.
            mPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), list));

            mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageScrolled(int i, float v, int i2) {
                }

                //监听切换监听
                @Override
                public void onPageSelected(int position) {

                    // Checking a RadioButton in code does not call its OnClickListener, so this
                    // does not loop back into onClick.
                    setCurrentItemSelected(position);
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
        switch (v.getId()) {
            case R.id.tab_title1:
                mPager.setCurrentItem(0);
                break;
            case R.id.tab_title2:
                mPager.setCurrentItem(1);

                break;
            case R.id.tab_title3:
                mPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 设置RadioButton的选择项
     *
     */
    private void setCurrentItemSelected(int num) {

        if (tabTitle1 == null || tabTitle2 == null || tabTitle3 == null || radioButtons == null) {
            return;
        }
        // num comes from the adapter, whose count is 3, so it stays within 0..2.
        radioButtons[num].setChecked(true);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * getString needs the fragment to be attached, so the adapter can only be constructed
         * while it is attached; these three titles also fix the page count.
         */
        private final String[] TITLES = {getString(R.string.str_try_details_rules),
                getString(R.string.str_try_details_reports),
                getString(R.string.str_try_details_proposers)};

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
            // The count comes from TITLES, not from list, so list must hold at least three
            // fragments or getItem throws for the missing positions.
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

}
