/*
 * Adds only a context-and-attributes constructor forwarding to TabFragmentHost.
 */
package com.zenvatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MyFragmentTabHost extends TabFragmentHost {

	public MyFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
