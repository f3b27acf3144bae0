/*
 * Generated ButterKnife binder that finds the available-balance text view and the balance list
 * view in the inflated layout and casts each one into the fragment's field. Both lookups are
 * required, so a layout missing either id fails at bind time instead of leaving a field null.
 * unbind clears the same two fields.
 */
package com.zenvatra.app.fragment.personal;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class MyBalanceFragment$$ViewBinder<T extends MyBalanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_available_banlance, "field 'txtAvailableBanlance'");
    target.txtAvailableBanlance = finder.castView(view, R.id.txt_available_banlance, "field 'txtAvailableBanlance'");
    view = finder.findRequiredView(source, R.id.lv_my_balance, "field 'lvMyBalance'");
    target.lvMyBalance = finder.castView(view, R.id.lv_my_balance, "field 'lvMyBalance'");
  }

  @Override public void unbind(T target) {
    target.txtAvailableBanlance = null;
    target.lvMyBalance = null;
  }
}
