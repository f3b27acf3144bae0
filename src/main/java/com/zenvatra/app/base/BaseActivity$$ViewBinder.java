package com.zenvatra.app.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

/**
 * Binds the toolbar that every activity layout includes. The activity binders extend this one and
 * call super first.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
