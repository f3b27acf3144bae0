/*
 * Hosts the two vertically stacked pages of a question's detail screen inside a DragLayout.
 * initViews reads the question id, then initFragments puts a content fragment in R.id.first and a
 * view-pager fragment in R.id.second. The pager's pages are built only when the DragLayout reports
 * a drag to the next page. At that point the listener passes the id and the content fragment's
 * current rule URL to the pager fragment.
 */
package com.zenvatra.app.verticalslide;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.Bind;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.verticalslide.widget.DragLayout;

/**
 * 简述: 竖滑答题详情主页面
 */
public class VerticalQuestionDetailMainFragment extends BaseFragment {

    public static final String ARG_ITEM_ID = "BUNDLE_KEY_ID";
    @Bind(R.id.draglayout)
    DragLayout draglayout;

    public static final String ARG_RULE_URL = "RULE_URL";


    /**
     * Stays 0 when the arguments lack ARG_ITEM_ID.
     */
    int itemId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_detail_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_ITEM_ID)) {
            String ID = args.getString(ARG_ITEM_ID);
            // An empty string yields 1; otherwise the text is parsed, so "42" gives 42 and a
            // non-numeric string throws NumberFormatException.
            itemId = TextUtils.isEmpty(ID) ? 1 : Integer.valueOf(ID);
        }

        initFragments();
    }

    private void initFragments() {
        // Final so the drag listener can copy it; each copy keeps ARG_ITEM_ID and adds the rule
        // URL without changing b.
        final Bundle b = new Bundle();
        b.putInt(ARG_ITEM_ID, itemId);

        final VerticalQuestionDetailContentFragment contentFragment = new VerticalQuestionDetailContentFragment();
        contentFragment.setArguments(b);
        final VerticalQuestionDetailViewPagerFragment viewPagerFragment = new VerticalQuestionDetailViewPagerFragment();

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The children are this fragment's own, in R.id.first and R.id.second; replace drops the
        // ones restored with a recreated view.
        fragmentTransaction.replace(R.id.first, contentFragment).replace(R.id.second, viewPagerFragment).commit();
        DragLayout.ShowNextPageNotifier nextIntf = new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {

                /**
                 * 滑动后传递当前ruleUrl进下一个页面
                 */
                Bundle bundle = new Bundle(b);
                bundle.putString(ARG_RULE_URL, contentFragment.getRuleUrl());
                // The pager fragment ignores every call after the first per view, so later drags
                // do not rebuild its pages.
                viewPagerFragment.initFragments(bundle);
            }
        };
        draglayout.setNextPageListener(nextIntf);
    }

}
