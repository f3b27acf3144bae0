/*
 * Builds a horizontally scrolling row of text tabs from a ViewPager's adapter and keeps it in step
 * with the pager both ways. setViewPager needs an adapter already set on the pager. It rebuilds
 * one tab per page, makes each tab's click call setCurrentItem, and registers a page-change
 * listener that calls selectTab. selectTab recolours the tabs and smooth-scrolls so the chosen one
 * sits centred.
 */
package com.zenvatra.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs for a ViewPager: one tab per page titled with the adapter's getPageTitle. Tapping
 * a tab shows its page; the selected page's tab is highlighted and scrolled into view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.rgb(0xE5, 0x39, 0x35);
    private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);

    /**
     * The scroll view's only child; tabs are added in page order, so child index equals page
     * position, which selectTab relies on.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the row stretch to the strip's full width so the tabs' weights share out that
        // width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // 12dp in pixels for this display, e.g. 24px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        // Drops tabs from an earlier call so the row is rebuilt, not appended to.
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Final copy for the click listener, so each tab keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives every tab an equal share, e.g. 3 tabs in 720px get
            // 240px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Fires for swipes and for setCurrentItem from a tab click alike.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Highlights the starting page at once, since no selection event is sent for it.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // Null when position is outside the tabs, e.g. with an empty adapter, so no scroll
        // happens.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: strip 720px, tab 240px at left 960 gives 960 − (720 − 240) / 2 =
            // 720.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
