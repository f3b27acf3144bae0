/*
 * Binds HelpFragment's list and pull-to-refresh frame by id, failing with the quoted field name if
 * either is missing. It nulls both on unbind so the fragment drops its views after teardown.
 */
package com.zenvatra.app.fragment.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.widget.ptr.PtrCustomFrameLayout;

/**
 * Butter Knife binding.
 */
public class HelpFragment$$ViewBinder<T extends HelpFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ptrFrame = null;
  }
}
