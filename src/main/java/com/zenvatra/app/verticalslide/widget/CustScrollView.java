package com.zenvatra.app.verticalslide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView for the first page of a DragLayout. It keeps the parents from intercepting while it
 * can scroll, and hands an upward drag to its parent when the gesture begins with the content
 * already scrolled to its bottom, so DragLayout can pull up the second page.
 */
public class CustScrollView extends ScrollView {

    boolean allowDragBottom = true;
    float downY = 0;
    boolean needConsumeTouch = true;

    public CustScrollView(Context context) {
        this(context, null);
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new gesture resets the state, and allowDragBottom is sampled only here, so
        // scrolling to the bottom during the gesture does not hand it over.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            needConsumeTouch = true;
            allowDragBottom = isAtBottom();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Once handed over, every later MOVE of this gesture is left to the parent.
            if (!needConsumeTouch) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            // At the bottom, a drag upward (the finger moves up) goes to the parent.
            if (allowDragBottom && downY - ev.getRawY() > 2) {
                needConsumeTouch = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }

        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when the content cannot scroll further down: it is shorter than the view, or it is
     * scrolled to its end.
     */
    private boolean isAtBottom() {
        return !canScrollVertically(1);
    }
}
