/*
 * Connects the reset-password screen's views to a ResetPwdActivity's fields and clears them on
 * unbind. In both steps the BaseActivity binder runs first. The confirm button also gets a
 * listener that forwards clicks to target.onClick.
 */
package com.zenvatra.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity$$ViewBinder;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Looked up first, so a layout without btn_confirm fails before any password field is bound.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd'");
    target.tvPwd = finder.castView(view, R.id.tv_pwd, "field 'tvPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tv_pwd_again, "field 'tvPwdAgain'");
    target.tvPwdAgain = finder.castView(view, R.id.tv_pwd_again, "field 'tvPwdAgain'");
    view = finder.findRequiredView(source, R.id.et_pwd_again, "field 'etPwdAgain'");
    target.etPwdAgain = finder.castView(view, R.id.et_pwd_again, "field 'etPwdAgain'");
  }

  @Override public void unbind(T target) {
    // Nulls the five fields that bind assigned, after the superclass clears its own.
    super.unbind(target);

    target.btnConfirm = null;
    target.tvPwd = null;
    target.etPwd = null;
    target.tvPwdAgain = null;
    target.etPwdAgain = null;
  }
}
