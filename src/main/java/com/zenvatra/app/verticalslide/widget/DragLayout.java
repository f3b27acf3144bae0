package com.zenvatra.app.verticalslide.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as this layout: the first child (@id/first) on top
 * and the second (@id/second) right below it. Dragging the first page up past its bottom edge
 * (the scrolling view inside hands the drag over once it cannot scroll further, see
 * CustScrollView) slides the second page in and tells the ShowNextPageNotifier; dragging the
 * second page down at its top (CustRecyclerView, CustWebView) slides the first page back.
 */
public class DragLayout extends ViewGroup {

    /**
     * Told when the user has dragged up to the second page, so it can fill its content.
     */
    public interface ShowNextPageNotifier {
        void onDragNext();
    }

    /** A fling faster than this (dp per second) turns the page whatever the distance. */
    private static final int VEL_THRESHOLD_DP = 400;
    /** A drag longer than this (dp) turns the page when released. */
    private static final int DISTANCE_THRESHOLD_DP = 80;

    private final ViewDragHelper mDragHelper;
    private final int mVelThreshold;
    private final int mDistanceThreshold;

    private View frameView1;
    private View frameView2;
    private int viewHeight;
    /** Page shown when no drag is going on; layout passes keep it. */
    private boolean mOnSecondPage = false;
    private float mDownX;
    private float mDownY;
    private ShowNextPageNotifier nextPageListener;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback());
        float density = context.getResources().getDisplayMetrics().density;
        mVelThreshold = (int) (VEL_THRESHOLD_DP * density);
        mDistanceThreshold = (int) (DISTANCE_THRESHOLD_DP * density);
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frameView1 = getChildAt(0);
        frameView2 = getChildAt(1);
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == frameView1 || child == frameView2;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // Non-zero, or ViewDragHelper never takes a vertical drag away from a child.
            return viewHeight;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The first page moves between fully shown (0) and fully above (-height), the second
            // between fully below (height) and fully shown (0). A drag that cannot move the
            // page (down on the first, up on the second) is therefore not captured.
            if (child == frameView1) {
                return Math.max(-viewHeight, Math.min(top, 0));
            }
            return Math.max(0, Math.min(top, viewHeight));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The other page follows, so the two stay stacked edge to edge.
            if (changedView == frameView1) {
                frameView2.offsetTopAndBottom(dy);
            } else {
                frameView1.offsetTopAndBottom(dy);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int finalTop;
            if (releasedChild == frameView1) {
                // Flung or dragged far enough upward: show the second page.
                if (yvel < -mVelThreshold || releasedChild.getTop() < -mDistanceThreshold) {
                    finalTop = -viewHeight;
                    if (nextPageListener != null) {
                        nextPageListener.onDragNext();
                    }
                } else {
                    finalTop = 0;
                }
            } else {
                // Flung or dragged far enough downward: back to the first page.
                if (yvel > mVelThreshold || releasedChild.getTop() > mDistanceThreshold) {
                    finalTop = viewHeight;
                } else {
                    finalTop = 0;
                }
            }
            if (mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), finalTop)) {
                ViewCompat.postOnAnimation(DragLayout.this, mSettleRunnable);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                mOnSecondPage = frameView2.getTop() <= 0;
            }
        }
    }

    /**
     * Moves the settling page one step per animation frame until it arrives. Driven by frame
     * callbacks rather than computeScroll, so it does not depend on the layout being redrawn.
     */
    private final Runnable mSettleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(DragLayout.this, this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - mDownY) <= Math.abs(ev.getX() - mDownX)) {
            // Mostly horizontal moves (the pager on the second page) stay with the children.
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Also reached when no child takes the gesture, so a page without a scrolling view can be
        // dragged directly.
        mDragHelper.processTouchEvent(e);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Each page is exactly as large as this layout.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (frameView1 == null || frameView2 == null) {
            return;
        }
        viewHeight = getMeasuredHeight();
        int width = getMeasuredWidth();
        int top1;
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            top1 = mOnSecondPage ? -viewHeight : 0;
        } else {
            // A layout pass during a drag or a settle keeps the pages where they are.
            top1 = frameView1.getTop();
        }
        frameView1.layout(0, top1, width, top1 + viewHeight);
        frameView2.layout(0, top1 + viewHeight, width, top1 + 2 * viewHeight);
    }
}
