/*
 * Binds VerticalQuestionDetailMainFragment's draglayout field to the view with id draglayout and
 * clears it in unbind. initFragments uses this field to register its drag listener.
 */
package com.zenvatra.app.verticalslide;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class VerticalQuestionDetailMainFragment$$ViewBinder<T extends com.zenvatra.app.verticalslide.VerticalQuestionDetailMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.draglayout, "field 'draglayout'");
    target.draglayout = finder.castView(view, R.id.draglayout, "field 'draglayout'");
  }

  @Override public void unbind(T target) {
    target.draglayout = null;
  }
}
