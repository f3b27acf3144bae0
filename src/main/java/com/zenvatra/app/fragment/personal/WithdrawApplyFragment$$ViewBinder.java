/*
 * Wires the withdraw fragment's four views to its fields and sends taps on the withdraw button to
 * the fragment's onClick, while unbind clears those fields again. Every lookup is required, so a
 * layout lacking any of these ids fails as soon as bind runs.
 */
package com.zenvatra.app.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;

public class WithdrawApplyFragment$$ViewBinder<T extends com.zenvatra.app.fragment.personal.WithdrawApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_available_banlance, "field 'txtAvailableBanlance'");
    target.txtAvailableBanlance = finder.castView(view, R.id.txt_available_banlance, "field 'txtAvailableBanlance'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.et_ensure_pwd, "field 'etEnsurePwd'");
    target.etEnsurePwd = finder.castView(view, R.id.et_ensure_pwd, "field 'etEnsurePwd'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so two taps in the same frame call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields after teardown keeps the fragment from holding views that are no longer
    // shown.
    target.txtAvailableBanlance = null;
    target.etMoney = null;
    target.etEnsurePwd = null;
    target.btnWithdraw = null;
  }
}
