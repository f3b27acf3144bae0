/*
 * Binds the eight view fields of VerticalQuestionDetailContentFragment by id from the given
 * source: image, title, price, quantity, info text, answer input, apply button and scroll view.
 * unbind sets all of them to null. The fragment's refreshUI checks tvTitle for null to skip
 * replies that arrive after unbinding.
 */
package com.zenvatra.app.verticalslide;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class VerticalQuestionDetailContentFragment$$ViewBinder<T extends com.zenvatra.app.verticalslide.VerticalQuestionDetailContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.et_answer, "field 'etAnswer'");
    target.etAnswer = finder.castView(view, R.id.et_answer, "field 'etAnswer'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view = finder.findRequiredView(source, R.id.custScrollView, "field 'custScrollView'");
    target.custScrollView = finder.castView(view, R.id.custScrollView, "field 'custScrollView'");
  }

  /**
   * Each field set in bind is cleared here, so late network callbacks in the fragment can see that
   * the view is gone.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.tvInfo = null;
    target.etAnswer = null;
    target.btnApply = null;
    target.custScrollView = null;
  }
}
