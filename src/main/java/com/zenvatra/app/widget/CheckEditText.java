package com.zenvatra.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zenvatra.app.R;

/**
 * An input field whose content is checked by its owner when the field loses focus. The owner
 * shows the result with setOkDrawable (a mark at the right end of the field).
 */
public class CheckEditText extends EditText {

    public interface OnFocusChangedListener {
        void onFocusChanged(CheckEditText v);
    }

    private OnFocusChangedListener mOnFocusChangedListener;

    public CheckEditText(Context context) {
        super(context);
    }

    public CheckEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFocusChangedListener(OnFocusChangedListener listener) {
        this.mOnFocusChangedListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only when focus leaves: the input is complete then, and an empty field that has just
        // been entered is not judged.
        if (!focused && mOnFocusChangedListener != null) {
            mOnFocusChangedListener.onFocusChanged(this);
        }
    }

    /**
     * Shows the ok mark (ok) or the wrong-input mark (!ok) at the right end; other compound
     * drawables stay.
     */
    public void setOkDrawable(boolean ok) {
        Drawable right = getResources().getDrawable(ok ? R.mipmap.ok_img : R.drawable.ic_input_wrong);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], right, drawables[3]);
    }
}
