/*
 * Binds the account-binding screen's label, input field and bind button into the activity's fields
 * after the base binder runs, and clears them on unbind. Clicks on the bind button pass through a
 * debouncing listener into the activity's onClick. unbind releases base fields first, then the
 * three fields here.
 */
package com.zenvatra.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class BindTBAccountActivity$$ViewBinder<T extends BindTBAccountActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_tb_account, "field 'tvTbAccount'");
    target.tvTbAccount = finder.castView(view, R.id.tv_tb_account, "field 'tvTbAccount'");
    view = finder.findRequiredView(source, R.id.et_tb_account, "field 'etTbAccount'");
    target.etTbAccount = finder.castView(view, R.id.et_tb_account, "field 'etTbAccount'");
    // One lookup fills btnBind and also receives the click listener, so a missing id is reported
    // against both.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    // Quick repeated taps are dropped, so one tap sends at most one binding request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTbAccount = null;
    target.etTbAccount = null;
    target.btnBind = null;
  }
}
