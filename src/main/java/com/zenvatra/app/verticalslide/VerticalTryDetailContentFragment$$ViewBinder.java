/*
 * Connects the detail fragment's nine view fields to the views in its inflated layout, and clears
 * them again. bind looks up each id under source and casts the view to the field's type. unbind
 * sets every field to null, and the fragment's null checks on its views rely on that clearing once
 * the view is gone.
 */
package com.zenvatra.app.verticalslide;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class VerticalTryDetailContentFragment$$ViewBinder<T extends com.zenvatra.app.verticalslide.VerticalTryDetailContentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the layout or its view has the wrong type,
   * ButterKnife fails with an error naming the field in the quoted string. A layout change must
   * therefore keep all nine ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_try_details_title, "field 'tvTryDetailsTitle'");
    target.tvTryDetailsTitle = finder.castView(view, R.id.tv_try_details_title, "field 'tvTryDetailsTitle'");
    view = finder.findRequiredView(source, R.id.tv_try_details_tips, "field 'tvTryDetailsTips'");
    target.tvTryDetailsTips = finder.castView(view, R.id.tv_try_details_tips, "field 'tvTryDetailsTips'");
    view = finder.findRequiredView(source, R.id.tv_try_details_quantity, "field 'tvTryDetailsQuantity'");
    target.tvTryDetailsQuantity = finder.castView(view, R.id.tv_try_details_quantity, "field 'tvTryDetailsQuantity'");
    view = finder.findRequiredView(source, R.id.tv_try_details_price, "field 'tvTryDetailsPrice'");
    target.tvTryDetailsPrice = finder.castView(view, R.id.tv_try_details_price, "field 'tvTryDetailsPrice'");
    view = finder.findRequiredView(source, R.id.tv_try_details_return_price, "field 'tvTryDetailsReturnPrice'");
    target.tvTryDetailsReturnPrice = finder.castView(view, R.id.tv_try_details_return_price, "field 'tvTryDetailsReturnPrice'");
    view = finder.findRequiredView(source, R.id.tv_try_details_info, "field 'tvTryDetailsInfo'");
    target.tvTryDetailsInfo = finder.castView(view, R.id.tv_try_details_info, "field 'tvTryDetailsInfo'");
    view = finder.findRequiredView(source, R.id.tv_try_details_lefttime, "field 'tvTryDetailsLefttime'");
    target.tvTryDetailsLefttime = finder.castView(view, R.id.tv_try_details_lefttime, "field 'tvTryDetailsLefttime'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
  }

  /**
   * Runs when the fragment's view is destroyed. After it, a late network callback finds these
   * fields null, which is what refreshUI checks before touching any view.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvTryDetailsTitle = null;
    target.tvTryDetailsTips = null;
    target.tvTryDetailsQuantity = null;
    target.tvTryDetailsPrice = null;
    target.tvTryDetailsReturnPrice = null;
    target.tvTryDetailsInfo = null;
    target.tvTryDetailsLefttime = null;
    target.btnApply = null;
  }
}
