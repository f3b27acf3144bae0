package com.zenvatra.app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list manager for a RecyclerView nested in a ScrollView (or a pull-to-refresh content):
 * when its height is not fixed by the parent, the RecyclerView is measured as tall as all of its
 * rows, so every row is laid out and the outer view does the scrolling. With a fixed height
 * (match_parent, a ViewPager page) it is an ordinary scrolling list.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private final Rect mDecorInsets = new Rect();

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Off, so onMeasure below decides the size: auto-measure would lay out only one screenful,
     * because since API 23 a ScrollView passes its own height as a hint with UNSPECIFIED.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getOrientation() != VERTICAL
                || View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY
                || View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < state.getItemCount(); i++) {
            height += measureItemHeight(this, recycler, i, contentWidth, mDecorInsets);
        }
        // AT_MOST still caps the height; the list then scrolls within it.
        setMeasuredDimension(width, chooseSize(heightSpec, height, getMinimumHeight()));
    }

    /**
     * Height the row (or grid cell) at position takes in width, margins and item decorations
     * included. The view is handed back to the recycler afterwards, so layout reuses it.
     */
    static int measureItemHeight(RecyclerView.LayoutManager lm, RecyclerView.Recycler recycler, int position,
                                 int width, Rect insets) {
        View view = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lm.calculateItemDecorationsForChild(view, insets);
        int horizontal = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
        int childWidthSpec = getChildMeasureSpec(width, View.MeasureSpec.EXACTLY, horizontal, lp.width, false);
        int childHeightSpec = getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, lp.height, true);
        view.measure(childWidthSpec, childHeightSpec);
        int height = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                + insets.top + insets.bottom;
        recycler.recycleView(view);
        return height;
    }
}
