package com.zenvatra.app.fragment.personal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.TryStatusEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心－我的试用Fragment: one tab per application status from try/allstatus, each holding a
 * MyTrialItemFragment. Tab 0 is 全部 and the server's statuses follow, each at the index equal to
 * its code, since a tab's index is the status code that MyTrialItemFragment filters by.
 */
public class MyTrialFragment extends BaseFragment {

    @Bind(R.id.rg_trial_status)
    RadioGroup rgTrialStatus;
    @Bind(R.id.vp_my_trial)
    ViewPager vpMyTrial;

    private String mToken;
    private final List<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_trial;
    }

    @Override
    protected void init() {
        mToken = AppContext.getInstance().getProperty("token");
    }

    @Override
    protected void initViews() {
        vpMyTrial.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (rgTrialStatus != null) {
                    ((RadioButton) rgTrialStatus.getChildAt(position)).setChecked(true);
                }
            }
        });
        rgTrialStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The buttons are added in tab order, so a button's index in the group is its page.
                int index = group.indexOfChild(group.findViewById(checkedId));
                if (index >= 0 && vpMyTrial != null) {
                    vpMyTrial.setCurrentItem(index);
                }
            }
        });
        showProgressDialog();
        requestStatus();
    }

    private void requestStatus() {
        HttpApi.getTryAllStatus(mToken, new HttpListener<TryStatusEntity>() {
            @Override
            public void onSuccess(TryStatusEntity tryStatusEntity, Response<TryStatusEntity> response) {
                super.onSuccess(tryStatusEntity, response);
                hideProgressDialog();
                if (tryStatusEntity.getStatus().equalsIgnoreCase("ok")) {
                    setupTabs(tryStatusEntity.getData());
                } else {
                    showToast(tryStatusEntity.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TryStatusEntity> response) {
                super.onFailure(e, response);
                hideProgressDialog();
            }
        });
    }

    /**
     * Builds one radio button per status and the pager pages: 全部 first, then each status at the
     * index equal to its code (the server lists them as "1", "2", ... in order). The page at
     * position i is MyTrialItemFragment.newInstance(i), which shows the applications whose status
     * is "i" (all of them for 0).
     */
    private void setupTabs(List<TryStatusEntity.DataEntity> statusList) {
        // The reply can arrive after the view is gone.
        if (rgTrialStatus == null) {
            return;
        }
        mTitles.clear();
        mTitles.add(getString(R.string.str_my_trial_tab_all));
        if (statusList != null) {
            for (TryStatusEntity.DataEntity status : statusList) {
                int code;
                try {
                    code = Integer.parseInt(status.getStatus());
                } catch (NumberFormatException e) {
                    // MyTrialItemFragment can only filter on a tab index, so such a status has no tab.
                    continue;
                }
                // Tab 0 is always 全部 (a row for status 0 names the same thing).
                if (code <= 0) {
                    continue;
                }
                // Each status sits at the index equal to its code.
                while (mTitles.size() <= code) {
                    mTitles.add("");
                }
                mTitles.set(code, status.getName());
            }
        }
        rgTrialStatus.removeAllViews();
        for (int i = 0; i < mTitles.size(); i++) {
            // RadioGroup gives each added button a generated id.
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setText(mTitles.get(i));
            rgTrialStatus.addView(radioButton);
        }
        vpMyTrial.setAdapter(new MyTrialPagerAdapter(getChildFragmentManager(), mTitles.size()));
        ((RadioButton) rgTrialStatus.getChildAt(0)).setChecked(true);
    }

    private static class MyTrialPagerAdapter extends FragmentPagerAdapter {
        private final int count;

        MyTrialPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            return MyTrialItemFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
