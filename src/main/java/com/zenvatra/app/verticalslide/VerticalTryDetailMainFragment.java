/*
 * Hosts the trial detail screen as two stacked child fragments inside a drag layout: the content
 * fragment in the first frame and a view pager fragment in the second. It turns the string item id
 * from its arguments into an int and passes it to both children through one shared bundle. On a
 * drag to the next page, it adds the content fragment's rule URL to that bundle before handing it
 * to the pager.
 */
package com.zenvatra.app.verticalslide;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.verticalslide.widget.DragLayout;

public class VerticalTryDetailMainFragment extends BaseFragment {
    @Bind(R.id.first)
    FrameLayout first;
    @Bind(R.id.second)
    FrameLayout second;
    @Bind(R.id.draglayout)
    DragLayout draglayout;
    public static final String ARG_ITEM_ID = "BUNDLE_KEY_ID";
    public static final String ARG_RULE_URL = "RULE_URL";

    private VerticalTryDetailContentFragment verticalTryDetailContentFragment;
    private VerticalTryDetailViewPagerFragment viewPagerFragment;
    int itemId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_detail_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle data = getArguments();
        if(data != null && data.containsKey(VerticalTryDetailMainFragment.ARG_ITEM_ID)){
            // The id arrives as a string. An empty value becomes 1, and a non-numeric one makes
            // Integer.valueOf throw. Without the key the id stays 0.
            String ID = data.getString(VerticalTryDetailMainFragment.ARG_ITEM_ID);
            itemId = (TextUtils.isEmpty(ID) ? 1 : Integer.valueOf(ID));
        }
        initFragments();
    }

    private void initFragments() {

        Bundle b = new Bundle();
        b.putInt(ARG_ITEM_ID, itemId);

        verticalTryDetailContentFragment = new VerticalTryDetailContentFragment();
        verticalTryDetailContentFragment.setArguments(b);
        viewPagerFragment = new VerticalTryDetailViewPagerFragment();

        // Children of this fragment; replace drops the ones restored with a recreated view.
        getChildFragmentManager().beginTransaction().replace(R.id.first, verticalTryDetailContentFragment).replace(R.id.second, viewPagerFragment)
                .commit();


        DragLayout.ShowNextPageNotifier nextIntf = new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                // The URL is read at drag time, so it is still null if the details have not loaded
                // yet.
                b.putString(VerticalTryDetailMainFragment.ARG_RULE_URL, verticalTryDetailContentFragment.getRuleUrl());
                viewPagerFragment.initFragments(b);
            }
        };
        draglayout.setNextPageListener(nextIntf);
    }
}
