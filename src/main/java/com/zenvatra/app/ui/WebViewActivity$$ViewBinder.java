/*
 * Binds the WebView into WebViewActivity after the base activity's bindings, and nulls it in
 * unbind after the base class has cleared its own fields. A missing webview id makes the bind
 * fail.
 */
package com.zenvatra.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity$$ViewBinder;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webview = null;
  }
}
