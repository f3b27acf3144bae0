/*
 * Connects the detail fragment's fields to the views in its inflated layout, and releases them
 * again when the view is torn down. `bind` looks up each id in `source` and stores the view, cast
 * to the field's type, into the matching field of `target`. `unbind` clears the same 13 fields.
 */
package com.zenvatra.app.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

/**
 * `T` is bounded by `TryDetailFragment` so that each assignment writes straight into that
 * fragment's package-visible fields.
 */
public class TryDetailFragment$$ViewBinder<T extends com.zenvatra.app.fragment.TryDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each found view is assigned to its field
    // before the next lookup overwrites it.
    View view;
    // `findRequiredView` fails with an exception naming the quoted field when the id is absent
    // from `source`, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_try_details_tips, "field 'tvTryDetailsTips'");
    target.tvTryDetailsTips = finder.castView(view, R.id.tv_try_details_tips, "field 'tvTryDetailsTips'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_try_details_quantity, "field 'tvTryDetailsQuantity'");
    target.tvTryDetailsQuantity = finder.castView(view, R.id.tv_try_details_quantity, "field 'tvTryDetailsQuantity'");
    view = finder.findRequiredView(source, R.id.tv_try_details_price, "field 'tvTryDetailsPrice'");
    target.tvTryDetailsPrice = finder.castView(view, R.id.tv_try_details_price, "field 'tvTryDetailsPrice'");
    view = finder.findRequiredView(source, R.id.tv_try_details_return_price, "field 'tvTryDetailsReturnPrice'");
    target.tvTryDetailsReturnPrice = finder.castView(view, R.id.tv_try_details_return_price, "field 'tvTryDetailsReturnPrice'");
    view = finder.findRequiredView(source, R.id.tv_try_details_info, "field 'tvTryDetailsInfo'");
    target.tvTryDetailsInfo = finder.castView(view, R.id.tv_try_details_info, "field 'tvTryDetailsInfo'");
    view = finder.findRequiredView(source, R.id.tv_try_details_title, "field 'tvTryDetailsTitle'");
    target.tvTryDetailsTitle = finder.castView(view, R.id.tv_try_details_title, "field 'tvTryDetailsTitle'");
    view = finder.findRequiredView(source, R.id.tv_try_details_lefttime, "field 'tvTryDetailsLefttime'");
    target.tvTryDetailsLefttime = finder.castView(view, R.id.tv_try_details_lefttime, "field 'tvTryDetailsLefttime'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tab_title1, "field 'tabTitle1'");
    target.tabTitle1 = finder.castView(view, R.id.tab_title1, "field 'tabTitle1'");
    view = finder.findRequiredView(source, R.id.tab_title2, "field 'tabTitle2'");
    target.tabTitle2 = finder.castView(view, R.id.tab_title2, "field 'tabTitle2'");
    view = finder.findRequiredView(source, R.id.tab_title3, "field 'tabTitle3'");
    target.tabTitle3 = finder.castView(view, R.id.tab_title3, "field 'tabTitle3'");
    // The field name differs from the id here (`btn_apply` is bound to `btnTryDetailsApply`).
    // Renaming either one means changing this quoted text as well.
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnTryDetailsApply'");
    target.btnTryDetailsApply = finder.castView(view, R.id.btn_apply, "field 'btnTryDetailsApply'");
  }

  /**
   * Called once the view is destroyed. Afterwards the fragment's null checks on these fields are
   * what stop late network replies from touching views that no longer exist.
   */
  @Override
  public void unbind(T target) {
    // All fields bound in `bind` are reset in the same order, so adding a binding above needs a
    // matching line here.
    target.tvTryDetailsTips = null;
    target.viewpager = null;
    target.tvTryDetailsQuantity = null;
    target.tvTryDetailsPrice = null;
    target.tvTryDetailsReturnPrice = null;
    target.tvTryDetailsInfo = null;
    target.tvTryDetailsTitle = null;
    target.tvTryDetailsLefttime = null;
    target.ivImage = null;
    target.tabTitle1 = null;
    target.tabTitle2 = null;
    target.tabTitle3 = null;
    target.btnTryDetailsApply = null;
  }
}
