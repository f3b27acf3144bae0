/*
 * Reads the divider drawable once in the constructor; getItemOffsets then reserves a gap after
 * each item, and onDraw paints the divider into that gap, both choosing the axis from
 * mOrientation. When the theme supplies no divider, both steps do nothing: offsets stay zero and
 * nothing is drawn. The orientation can be changed later through setOrientation, which refuses any
 * value other than the two list constants.
 */
package com.zenvatra.app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider (android.R.attr.listDivider) after every item of a linear list:
 * below each row for LinearLayoutManager.VERTICAL, right of each column for HORIZONTAL.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The only attribute requested, so index 0 in the TypedArray read below refers to it.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Aliases of LinearLayoutManager's own constants, so the value given here can be the same one
     * passed to the layout manager.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // A TypedArray must be handed back once read; the drawable itself stays usable after this.
        a.recycle();
        // Goes through setOrientation so a bad value is rejected at construction as well.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // The line spans the list's width inside its padding, not just the child's width.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the line attached to a row while it animates: a row
            // shifted 20px down by an item animation draws its divider 20px lower too.
            final int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            final int bottom = top + dividerHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same idea along the x axis: the line starts at the child's right edge plus margin
            // and translation.
            final int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            final int right = left + dividerWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Room for the divider after each item, so it never overlaps the next one.
        if (mDivider == null) {
            // Zero offsets match onDraw, which draws nothing without a divider.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL_LIST) {
            // Reserve space only below (or, in the next branch, only to the right), exactly as
            // thick as the line drawn there, so the line sits in the gap; a drawable with
            // intrinsic height 2 gets a 2px gap.
            outRect.set(0, 0, 0, dividerHeight());
        } else {
            outRect.set(0, 0, dividerWidth(), 0);
        }
    }

    /**
     * Intrinsic size of the divider; a drawable without one (a plain colour) counts as 1px thick.
     */
    private int dividerHeight() {
        return mDivider.getIntrinsicHeight() > 0 ? mDivider.getIntrinsicHeight() : 1;
    }

    private int dividerWidth() {
        return mDivider.getIntrinsicWidth() > 0 ? mDivider.getIntrinsicWidth() : 1;
    }
}
