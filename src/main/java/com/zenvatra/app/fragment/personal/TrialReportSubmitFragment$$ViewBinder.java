/*
 * Connects the report form's five text fields and its submit button to the fragment's fields, and
 * sends button taps to the fragment's onClick. bind looks up each view by id, casts it to the
 * field's type and stores it. unbind drops those references, so the fragment's fields are null
 * once the views are released.
 */
package com.zenvatra.app.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;

/**
 * Butter Knife binding.
 */
public class TrialReportSubmitFragment$$ViewBinder<T extends TrialReportSubmitFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so the layout must contain all six views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.et_report_content, "field 'etReportContent'");
    target.etReportContent = finder.castView(view, R.id.et_report_content, "field 'etReportContent'");
    view = finder.findRequiredView(source, R.id.et_report_images, "field 'etReportImages'");
    target.etReportImages = finder.castView(view, R.id.et_report_images, "field 'etReportImages'");
    view = finder.findRequiredView(source, R.id.et_reporter_name, "field 'etReporterName'");
    target.etReporterName = finder.castView(view, R.id.et_reporter_name, "field 'etReporterName'");
    view = finder.findRequiredView(source, R.id.et_report_sharelink, "field 'etReportSharelink'");
    target.etReportSharelink = finder.castView(view, R.id.et_report_sharelink, "field 'etReportSharelink'");
    view = finder.findRequiredView(source, R.id.et_report_suggest, "field 'etReportSuggest'");
    target.etReportSuggest = finder.castView(view, R.id.et_report_suggest, "field 'etReportSuggest'");
    // The description names both the field and the method because this same view also gets the
    // click listener below; at that point view still holds the button.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // Debouncing collapses rapid repeated taps into a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        // The tapped view is passed on unchanged, so the fragment's onClick receives the button
        // itself.
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.etReportContent = null;
    target.etReportImages = null;
    target.etReporterName = null;
    target.etReportSharelink = null;
    target.etReportSuggest = null;
    target.btnSubmit = null;
  }
}
