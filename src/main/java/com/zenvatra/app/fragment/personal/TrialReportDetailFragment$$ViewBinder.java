/*
 * Binds TrialReportDetailFragment's thirteen views: bind finds each required id in the source,
 * casts the view to the field's declared type and stores it on the fragment, and unbind sets all
 * thirteen back to null. No listeners are installed, so the fragment only writes to these views.
 * initViews writes tvApprovalStatus directly, so bind has to have run first, and the nulls from
 * unbind are how the fragment notices replies that come too late.
 */
package com.zenvatra.app.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class TrialReportDetailFragment$$ViewBinder<T extends TrialReportDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in fragment_trial_report_detail, because findRequiredView fails on a
   * missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; since no listener is set, it only carries the view
    // from findRequiredView to castView.
    View view;
    view = finder.findRequiredView(source, R.id.tv_approval_status, "field 'tvApprovalStatus'");
    target.tvApprovalStatus = finder.castView(view, R.id.tv_approval_status, "field 'tvApprovalStatus'");
    // castView checks the found view against the field type, so an id that points at something
    // other than an ImageView fails here with the 'field ivTryItem' text in the message.
    view = finder.findRequiredView(source, R.id.iv_try_item, "field 'ivTryItem'");
    target.ivTryItem = finder.castView(view, R.id.iv_try_item, "field 'ivTryItem'");
    view = finder.findRequiredView(source, R.id.tv_try_item_name, "field 'tvTryItemName'");
    target.tvTryItemName = finder.castView(view, R.id.tv_try_item_name, "field 'tvTryItemName'");
    view = finder.findRequiredView(source, R.id.tv_try_item_price, "field 'tvTryItemPrice'");
    target.tvTryItemPrice = finder.castView(view, R.id.tv_try_item_price, "field 'tvTryItemPrice'");
    view = finder.findRequiredView(source, R.id.tv_try_item_return_price, "field 'tvTryItemReturnPrice'");
    target.tvTryItemReturnPrice = finder.castView(view, R.id.tv_try_item_return_price, "field 'tvTryItemReturnPrice'");
    view = finder.findRequiredView(source, R.id.iv_author_avatar, "field 'ivAuthorAvatar'");
    target.ivAuthorAvatar = finder.castView(view, R.id.iv_author_avatar, "field 'ivAuthorAvatar'");
    view = finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'");
    target.tvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'tvAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_report_title, "field 'tvReportTitle'");
    target.tvReportTitle = finder.castView(view, R.id.tv_report_title, "field 'tvReportTitle'");
    view = finder.findRequiredView(source, R.id.tv_report_date, "field 'tvReportDate'");
    target.tvReportDate = finder.castView(view, R.id.tv_report_date, "field 'tvReportDate'");
    view = finder.findRequiredView(source, R.id.tv_report_content, "field 'tvReportContent'");
    target.tvReportContent = finder.castView(view, R.id.tv_report_content, "field 'tvReportContent'");
    // The field type makes castView require a LinearLayout, which bindImages depends on because it
    // adds children with LinearLayout.LayoutParams.
    view = finder.findRequiredView(source, R.id.layout_report_images, "field 'layoutReportImages'");
    target.layoutReportImages = finder.castView(view, R.id.layout_report_images, "field 'layoutReportImages'");
    view = finder.findRequiredView(source, R.id.tv_report_suggest, "field 'tvReportSuggest'");
    target.tvReportSuggest = finder.castView(view, R.id.tv_report_suggest, "field 'tvReportSuggest'");
    view = finder.findRequiredView(source, R.id.tv_report_sharelink, "field 'tvReportSharelink'");
    target.tvReportSharelink = finder.castView(view, R.id.tv_report_sharelink, "field 'tvReportSharelink'");
  }

  /**
   * Clearing the fields is what the late-reply null check relies on.
   */
  @Override public void unbind(T target) {
    // The success callback tests tvReportTitle before calling bindData; the other fields are
    // cleared along with it, so none of them outlives the view.
    target.tvApprovalStatus = null;
    target.ivTryItem = null;
    target.tvTryItemName = null;
    target.tvTryItemPrice = null;
    target.tvTryItemReturnPrice = null;
    target.ivAuthorAvatar = null;
    target.tvAuthorName = null;
    target.tvReportTitle = null;
    target.tvReportDate = null;
    target.tvReportContent = null;
    target.layoutReportImages = null;
    target.tvReportSuggest = null;
    target.tvReportSharelink = null;
  }
}
