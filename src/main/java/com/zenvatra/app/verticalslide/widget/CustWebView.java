package com.zenvatra.app.verticalslide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView for a page of the second half of a DragLayout. It keeps the parents from intercepting
 * while it scrolls, and hands a downward drag to its parent when the gesture begins with the page
 * at its top, so DragLayout can bring the first page back.
 */
public class CustWebView extends WebView {

    boolean allowDragTop = true;
    float downY = 0;
    boolean needConsumeTouch = true;

    public CustWebView(Context context) {
        super(context);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new gesture resets the state, and allowDragTop is sampled only here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            needConsumeTouch = true;
            allowDragTop = getScrollY() == 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Once handed over, every later MOVE of this gesture is left to the parent.
            if (!needConsumeTouch) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            // At the top, a drag downward goes to the parent.
            if (allowDragTop && ev.getRawY() - downY > 2) {
                needConsumeTouch = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }

        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        return super.dispatchTouchEvent(ev);
    }
}
