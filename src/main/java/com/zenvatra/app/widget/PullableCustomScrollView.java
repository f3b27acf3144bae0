/*
 * A ScrollView that takes a gesture from its children once the vertical distance from touch-down
 * passes the system touch slop. It also answers the Pullable queries from its scroll position:
 * pull-down at the very top, pull-up at the bottom of its first child. ACTION_DOWN must reach
 * onInterceptTouchEvent before moves, since each move compares against the stored down position.
 */
package com.zenvatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that intercepts vertical drags beyond the touch slop and reports pull state.
 */
public class PullableCustomScrollView extends ScrollView implements Pullable {

    private int downY;
    private int downX;
    private int mTouchSlop;
    private boolean canScroll;

    public PullableCustomScrollView(Context context) {
        super(context);
        init(context);
    }

    public PullableCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullableCustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // The slop is scaled for screen density, so the same threshold in pixels feels alike
        // across devices.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        canScroll = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();

                //将按下时的位置存下来
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();

                // Only vertical distance counts. For example, slop 8, down at Y 300 and move at
                // 309 gives 9 and intercepts, while move at 306 goes to the default ScrollView
                // check.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    Log.v("CustomScrollView","action_move Math.abs(moveY - downY) > mTouchSlop");
                    return true;
                }
                Log.v("CustomScrollView","action_move <");
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean canPullDown() {
        // Exactly zero scroll means the top is showing.
        if (getScrollY() == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {
        // Needs a first child. With a child 2000 pixels tall and this view 800, scrollY of 1200 or
        // more counts as the bottom. Content shorter than the view gives a negative limit, so
        // pull-up is then always allowed.
        if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
            return true;
        else
            return false;
    }
}
