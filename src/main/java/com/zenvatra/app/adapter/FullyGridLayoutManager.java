package com.zenvatra.app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid counterpart of FullyLinearLayoutManager: when its height is not fixed by the parent, the
 * RecyclerView is measured as tall as all of its rows (each row as tall as its tallest cell), so
 * a grid nested in a scrolling parent shows every cell.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private final Rect mDecorInsets = new Rect();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
        int spanCount = getSpanCount();
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / spanCount;
        int itemCount = state.getItemCount();
        int height = getPaddingTop() + getPaddingBottom();
        for (int rowStart = 0; rowStart < itemCount; rowStart += spanCount) {
            int rowHeight = 0;
            for (int i = rowStart; i < Math.min(itemCount, rowStart + spanCount); i++) {
                rowHeight = Math.max(rowHeight,
                        FullyLinearLayoutManager.measureItemHeight(this, recycler, i, cellWidth, mDecorInsets));
            }
            height += rowHeight;
        }
        // AT_MOST still caps the height; the grid then scrolls within it.
        setMeasuredDimension(width, chooseSize(heightSpec, height, getMinimumHeight()));
    }
}
