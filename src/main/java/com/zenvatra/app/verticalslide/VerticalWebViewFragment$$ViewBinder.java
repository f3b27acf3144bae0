/*
 * Attaches the web view and progress bar from the inflated layout to a VerticalWebViewFragment and
 * clears them on unbind. findRequiredView throws if either id is missing, and the fragment's
 * doInit treats a null webview as not yet bound.
 */
package com.zenvatra.app.verticalslide;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.verticalslide.widget.CustWebView;

// Generated code from Butter Knife. Do not modify!
public class VerticalWebViewFragment$$ViewBinder<T extends VerticalWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.progressBar = null;
  }
}
