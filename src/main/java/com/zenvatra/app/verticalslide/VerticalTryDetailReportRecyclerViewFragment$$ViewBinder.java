/*
 * Connects the report fragment's recycler view and its empty-list tips text to their layout views,
 * and nulls both on unbind. The lookup fails with the quoted field name if either view is missing
 * or of the wrong type.
 */
package com.zenvatra.app.verticalslide;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class VerticalTryDetailReportRecyclerViewFragment$$ViewBinder<T extends com.zenvatra.app.verticalslide.VerticalTryDetailReportRecyclerViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
