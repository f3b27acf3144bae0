package com.zenvatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

/**
 * Base of MyFragmentTabHost: a TabHost built from XML.
 */
public class TabFragmentHost extends TabHost {

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
