/*
 * Fills ChangeTBAccountActivity's three view fields with the views found by id in the bound
 * source, after the base binder's own bindings. It routes btn_bind clicks to the activity's
 * onClick through a debouncing listener, and unbind clears the same three fields after the base
 * unbind.
 */
package com.zenvatra.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity$$ViewBinder;

public class ChangeTBAccountActivity$$ViewBinder<T extends ChangeTBAccountActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_tb_account, "field 'tvTbAccount'");
    target.tvTbAccount = finder.castView(view, R.id.tv_tb_account, "field 'tvTbAccount'");
    view = finder.findRequiredView(source, R.id.et_tb_account, "field 'etTbAccount'");
    target.etTbAccount = finder.castView(view, R.id.et_tb_account, "field 'etTbAccount'");
    // findRequiredView fails when the id is absent, and the text passed here names both uses of
    // this view in that failure message.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
