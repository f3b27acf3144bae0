/*
 * Generated binder that fills the six views of a trial-status row into
 * MyTryoutItemStatusAdapter.ViewHolder, and nulls them on unbind. Each lookup uses
 * findRequiredView, which fails with the quoted field name when an id is missing from the layout.
 * castView then casts the view to the field's declared type, ImageView, TextView or Button.
 */
package com.zenvatra.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

// Generated code from Butter Knife. Do not modify!
public class MyTryoutItemStatusAdapter$ViewHolder$$ViewBinder<T extends MyTryoutItemStatusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_my_tryout_item, "field 'ivMyTryoutItem'");
    target.ivMyTryoutItem = finder.castView(view, R.id.iv_my_tryout_item, "field 'ivMyTryoutItem'");
    view = finder.findRequiredView(source, R.id.txt_item_name, "field 'txtItemName'");
    target.txtItemName = finder.castView(view, R.id.txt_item_name, "field 'txtItemName'");
    view = finder.findRequiredView(source, R.id.txt_item_price, "field 'txtItemPrice'");
    target.txtItemPrice = finder.castView(view, R.id.txt_item_price, "field 'txtItemPrice'");
    view = finder.findRequiredView(source, R.id.txt_item_cash_back, "field 'txtItemCashBack'");
    target.txtItemCashBack = finder.castView(view, R.id.txt_item_cash_back, "field 'txtItemCashBack'");
    view = finder.findRequiredView(source, R.id.tv_try_out_status, "field 'tvTryOutStatus'");
    target.tvTryOutStatus = finder.castView(view, R.id.tv_try_out_status, "field 'tvTryOutStatus'");
    // The field btnSubmit is bound to the id btn_bind; the field name and the id differ, as in the
    // holder's @Bind annotation.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_bind, "field 'btnSubmit'");
  }

  /**
   * Nulling each field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivMyTryoutItem = null;
    target.txtItemName = null;
    target.txtItemPrice = null;
    target.txtItemCashBack = null;
    target.tvTryOutStatus = null;
    target.btnSubmit = null;
  }
}
