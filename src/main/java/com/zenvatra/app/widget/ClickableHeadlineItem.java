/*
 * A FrameLayout row that inflates item_headline_clickable into itself and binds its header, hint,
 * message and count text views. The constructor reads the headline text and three visibility flags
 * from XML attributes. It then sets the header text and shows or hides each of the other three
 * views. The setters change the hint, message and count afterwards. setMessageNum also updates the
 * count's visibility.
 */
package com.zenvatra.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvatra.app.R;

/**
 * A clickable list header item.
 */
public class ClickableHeadlineItem extends FrameLayout {

    private String headerTextStr;
    private Context mContext;
    /**
     * Read only in the constructor, to set each view's initial visibility.
     */
    private  boolean isHintTextVisible,isMessageVisible,isMessageNumVisible;

    @Bind(R.id.item_header) TextView headerText;
    @Bind(R.id.item_hint) TextView hintText;
    @Bind(R.id.item_message) TextView messageText;
    @Bind(R.id.message_num) TextView messageNum;

    public ClickableHeadlineItem(Context context) {
        this(context, null);
    }

    public ClickableHeadlineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_headline_clickable, this);
        // Binding must come after inflate, since the annotated views only exist once the layout is
        // attached.
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickableHeadlineItem);
        try {
            // attribute indices within R.styleable.ClickableHeadlineItem
            headerTextStr = a.getString(R.styleable.ClickableHeadlineItem_headline);
            // Absent flags default to false, so the hint, message and message count start hidden.
            isHintTextVisible = a.getBoolean(R.styleable.ClickableHeadlineItem_hintVisible,false);
            isMessageVisible = a.getBoolean(R.styleable.ClickableHeadlineItem_msgVisible,false);
            isMessageNumVisible = a.getBoolean(R.styleable.ClickableHeadlineItem_numVisible,false);
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            a.recycle();
        }
        headerText.setText(headerTextStr);
        hintText.setVisibility(isHintTextVisible?VISIBLE:GONE);
        messageText.setVisibility(isMessageVisible?VISIBLE:GONE);
        messageNum.setVisibility(isMessageNumVisible?VISIBLE:GONE);
    }

    public void setHintText(int hintTextResId) {
        hintText.setText(hintTextResId);
    }

    public void setHintText(String hintTextStr) {
        hintText.setText(hintTextStr);
    }

    public void setMessageText(int messageTextResId){
        messageText.setText(messageTextResId);
    }

    public void setMessageNum(String messagenum){
        messageNum.setText(messagenum);
        // The count hides for null or the exact string "0": "3" shows it, while "00" or "" still
        // show.
        messageNum.setVisibility((messagenum==null || "0".equals(messagenum))?GONE:VISIBLE);
    }
}
