/*
 * Connects the main fragment's two container frames and its drag layout to their layout views, and
 * nulls all three on unbind. Each id is required, so the lookup fails with the quoted field name
 * if the layout lacks one or holds the wrong type.
 */
package com.zenvatra.app.verticalslide;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class VerticalTryDetailMainFragment$$ViewBinder<T extends com.zenvatra.app.verticalslide.VerticalTryDetailMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first, "field 'first'");
    target.first = finder.castView(view, R.id.first, "field 'first'");
    view = finder.findRequiredView(source, R.id.second, "field 'second'");
    target.second = finder.castView(view, R.id.second, "field 'second'");
    view = finder.findRequiredView(source, R.id.draglayout, "field 'draglayout'");
    target.draglayout = finder.castView(view, R.id.draglayout, "field 'draglayout'");
  }

  @Override public void unbind(T target) {
    target.first = null;
    target.second = null;
    target.draglayout = null;
  }
}
