/*
 * Connects the views of the register screen to the fields of a RegisterActivity and clears them
 * again. bind first lets the BaseActivity binder do its part. It then looks up each view by its id
 * in source, casts it to the field's type and stores it on target. Two of the buttons also get
 * click listeners that forward to target.onClick. unbind reverses this by nulling every field it
 * set, after the superclass has done the same for its own fields.
 */
package com.zenvatra.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when the id is missing from the
   * layout. Binding stops at that view, and the fields already assigned keep their values.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd'");
    target.tvPwd = finder.castView(view, R.id.tv_pwd, "field 'tvPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tv_pwd_again, "field 'tvPwdAgain'");
    target.tvPwdAgain = finder.castView(view, R.id.tv_pwd_again, "field 'tvPwdAgain'");
    view = finder.findRequiredView(source, R.id.et_pwd_again, "field 'etPwdAgain'");
    target.etPwdAgain = finder.castView(view, R.id.et_pwd_again, "field 'etPwdAgain'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_security_code, "field 'tvSecurityCode'");
    target.tvSecurityCode = finder.castView(view, R.id.tv_security_code, "field 'tvSecurityCode'");
    view = finder.findRequiredView(source, R.id.et_security_code, "field 'etSecurityCode'");
    target.etSecurityCode = finder.castView(view, R.id.et_security_code, "field 'etSecurityCode'");
    view = finder.findRequiredView(source, R.id.btn_security_code, "field 'btnSecurityCode' and method 'onClick'");
    target.btnSecurityCode = finder.castView(view, R.id.btn_security_code, "field 'btnSecurityCode'");
    // The security-code button and btn_login both call the same target.onClick, and the activity
    // tells them apart by view id. DebouncingOnClickListener filters out rapid repeat taps before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The btn_login view is stored in the field named btnRegister.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_login, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulls the same twelve fields that bind assigned, so the activity no longer refers to these
    // views. The superclass clears its own fields first.
    super.unbind(target);

    target.tvUserName = null;
    target.etUsername = null;
    target.tvPwd = null;
    target.etPwd = null;
    target.tvPwdAgain = null;
    target.etPwdAgain = null;
    target.tvPhoneNumber = null;
    target.etPhoneNumber = null;
    target.tvSecurityCode = null;
    target.etSecurityCode = null;
    target.btnSecurityCode = null;
    target.btnRegister = null;
  }
}
