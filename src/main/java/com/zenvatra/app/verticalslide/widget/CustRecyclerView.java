/*
 * A RecyclerView that hands a downward drag to its parent when the list was at its very top at
 * touch-down, and keeps the gesture otherwise. ACTION_DOWN records the raw Y and resets
 * needConsumeTouch. It also samples isAtTop into allowDragTop. On ACTION_MOVE, once the list was
 * at the top and the finger has moved down past the threshold, needConsumeTouch is cleared and the
 * parent may intercept. Every later move then returns false until the next ACTION_DOWN. Other
 * events ask the parent not to intercept and go to the normal RecyclerView dispatch.
 */
package com.zenvatra.app.verticalslide.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustRecyclerView extends RecyclerView {

    boolean allowDragTop = true;
    /**
     * Raw screen Y of the last ACTION_DOWN, so the drag distance ignores this view's own
     * scrolling.
     */
    float downY = 0;
    boolean needConsumeTouch = true;

    public CustRecyclerView(Context context) {
        this(context, null);
    }

    public CustRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        //本方法默认消费，只有在特定情况下返回false
        boolean result = true;

        if(ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            downY = ev.getRawY();
            needConsumeTouch = true;
            // Sampled once per gesture, so scrolling back to the top during a drag does not start
            // a hand-off.
            allowDragTop = isAtTop();
        }
        else if(ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            //如果当前业已不消费，我就不消费按键了，缓存viewPager可以消费
            if (needConsumeTouch == false)
            {
                getParent().requestDisallowInterceptTouchEvent(false);
                // needConsumeTouch is only reset on ACTION_DOWN, so after a hand-off the rest of
                // the gesture skips this view.
                return false;
            }
            //如果允许拖动
            if(allowDragTop )
            {
                //如果拖动了一段距离
                if (ev.getRawY() - downY > 2 )
                {
                    //那么就不消费事件
                    needConsumeTouch = false;
                    // Triggers only when raw Y grew by more than 2 pixels: down at 500, move at
                    // 503 gives 3 and hands off, while 502 gives 2 and does not.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
        }

        // Passing needConsumeTouch here also re-sends the disallow request on ACTION_UP and other
        // actions.
        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        result =  super.dispatchTouchEvent(ev);
        return result;
    }

    /**
     * True for an empty list, or when adapter position 0 is the first visible item and its top
     * edge is exactly 0. Requires a LinearLayoutManager, because of the cast.
     */
    private boolean isAtTop()
    {
        //这里要检查所有的控件，这里只检查第一个仅为demo
        boolean resultValue = false;
        int childNum = getChildCount();
        if (childNum == 0)
        {
            resultValue = true;
        }
        else
        {
            LinearLayoutManager lm = (LinearLayoutManager)getLayoutManager();
            int pos =  lm.findFirstVisibleItemPosition();
            if (pos == 0)
            {
                //如果这是第一个 我就看看他是不是在最顶端
                if (lm.findViewByPosition(pos).getTop() == 0)
                {
                    //只有在最顶端时，ScrollView才允许滑动
                    resultValue = true;
                }
            }
        }

        return resultValue;
    }
}
