/*
 * Binds LoginActivity's nine view fields by id after the base binder runs. It attaches a
 * debouncing click listener to six of them: the security-code image, the login button, the sign-up
 * and forgot-password texts, and the QQ and Weibo icons. Each listener forwards to the activity's
 * single onClick, which branches on the view id. The three edit texts get no listener, and unbind
 * sets all nine fields to null after the base unbind.
 */
package com.zenvatra.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView call fails when its id is absent from the source, so a layout lacking
    // any of these nine views stops binding at the first missing one.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_security_code, "field 'etSecurityCode'");
    target.etSecurityCode = finder.castView(view, R.id.et_security_code, "field 'etSecurityCode'");
    // The reused local view is what receives the listener, so each setOnClickListener must follow
    // its own lookup before view is reassigned.
    view = finder.findRequiredView(source, R.id.iv_security_code, "field 'ivSecurityCode' and method 'onClick'");
    target.ivSecurityCode = finder.castView(view, R.id.iv_security_code, "field 'ivSecurityCode'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Debouncing matters on this button because each click that passes the checks in handleLogin
    // starts a wait dialog and a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_up_now, "field 'tvSignUpNow' and method 'onClick'");
    target.tvSignUpNow = finder.castView(view, R.id.tv_sign_up_now, "field 'tvSignUpNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onClick'");
    target.ivQqLogin = finder.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sina_login, "field 'ivSinaLogin' and method 'onClick'");
    target.ivSinaLogin = finder.castView(view, R.id.iv_sina_login, "field 'ivSinaLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etUsername = null;
    target.etPwd = null;
    target.etSecurityCode = null;
    target.ivSecurityCode = null;
    target.btnLogin = null;
    target.tvSignUpNow = null;
    target.tvForgetPwd = null;
    target.ivQqLogin = null;
    target.ivSinaLogin = null;
  }
}
