package com.zenvatra.app.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class TrialReportListFragment$$ViewBinder<T extends TrialReportListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must exist in fragment_trial_report_list, because findRequiredView fails on a missing
   * view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Clearing ptrFrame here is why the callbacks check it for null before refreshComplete.
   */
  @Override public void unbind(T target) {
    target.ptrFrame = null;
    target.listView = null;
  }
}
