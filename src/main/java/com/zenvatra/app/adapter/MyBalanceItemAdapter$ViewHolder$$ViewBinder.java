/*
 * Generated binder that fills the four text views of a balance list row into
 * MyBalanceItemAdapter.ViewHolder by id, and nulls them again on unbind.
 */
package com.zenvatra.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

// Generated code from Butter Knife. Do not modify!
public class MyBalanceItemAdapter$ViewHolder$$ViewBinder<T extends MyBalanceItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the row layout, and the quoted field name
    // appears in that error; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.txt_remark, "field 'txtRemark'");
    target.txtRemark = finder.castView(view, R.id.txt_remark, "field 'txtRemark'");
    view = finder.findRequiredView(source, R.id.txt_detail, "field 'txtDetail'");
    target.txtDetail = finder.castView(view, R.id.txt_detail, "field 'txtDetail'");
  }

  /**
   * Nulls each field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.txtDate = null;
    target.txtMoney = null;
    target.txtRemark = null;
    target.txtDetail = null;
  }
}
