/*
 * Wires VerticalQuestionCompletedFragment's recyclerView and tips fields to the views with those
 * ids in the given source, and sets both fields back to null in unbind.
 */
package com.zenvatra.app.verticalslide;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class VerticalQuestionCompletedFragment$$ViewBinder<T extends com.zenvatra.app.verticalslide.VerticalQuestionCompletedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, so after bind both fields
    // hold views.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tips = null;
  }
}
