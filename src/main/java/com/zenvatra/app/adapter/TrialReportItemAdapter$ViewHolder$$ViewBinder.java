/*
 * Connects the five fields of TrialReportItemAdapter.ViewHolder to the views in a row, for use
 * when ButterKnife.bind is called on that holder. bind looks up each id with findRequiredView and
 * then casts the view to the field's type. The description string passed with each lookup names
 * the field in the error raised when that view is missing. unbind sets every field back to null so
 * the holder no longer references the row's views.
 */
package com.zenvatra.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class TrialReportItemAdapter$ViewHolder$$ViewBinder<T extends TrialReportItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and the single view variable is reused for
   * each of the five lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_trial_report_item, "field 'ivTrialReportItem'");
    target.ivTrialReportItem = finder.castView(view, R.id.iv_trial_report_item, "field 'ivTrialReportItem'");
    view = finder.findRequiredView(source, R.id.txt_report_item_name, "field 'txtReportItemName'");
    target.txtReportItemName = finder.castView(view, R.id.txt_report_item_name, "field 'txtReportItemName'");
    view = finder.findRequiredView(source, R.id.txt_report_item_date, "field 'txtReportItemDate'");
    target.txtReportItemDate = finder.castView(view, R.id.txt_report_item_date, "field 'txtReportItemDate'");
    view = finder.findRequiredView(source, R.id.txt_item_check_status, "field 'txtItemCheckStatus'");
    target.txtItemCheckStatus = finder.castView(view, R.id.txt_item_check_status, "field 'txtItemCheckStatus'");
    view = finder.findRequiredView(source, R.id.btn_item_report, "field 'btnItemReport'");
    target.btnItemReport = finder.castView(view, R.id.btn_item_report, "field 'btnItemReport'");
  }

  /**
   * The fields are cleared in the same set that bind assigns, so after this call the holder must
   * be bound again before it is used.
   */
  @Override public void unbind(T target) {
    target.ivTrialReportItem = null;
    target.txtReportItemName = null;
    target.txtReportItemDate = null;
    target.txtItemCheckStatus = null;
    target.btnItemReport = null;
  }
}
