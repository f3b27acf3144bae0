/*
 * Binds the bind-phone screen's six views to its fields after the base activity binder has bound
 * its own. Taps on the security-code button and the bind button both go to one onClick, which
 * tells them apart by id. unbind clears the base bindings first and then these six fields. Any id
 * missing from the layout makes findRequiredView fail during bind.
 */
package com.zenvatra.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity$$ViewBinder;

public class BindNewPhoneActivity$$ViewBinder<T extends com.zenvatra.app.ui.BindNewPhoneActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings go first, so inherited fields are set before this screen's own fields.
    super.bind(finder, target, source);

    View view;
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
    // Debounced, so two taps in one frame request only one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    // The clicked view is passed through unchanged, which lets onClick branch on btn_bind versus
    // btn_security_code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears the base fields first, in the same order as bind, and then this screen's six fields.
    super.unbind(target);

    target.tvPhoneNumber = null;
    target.etPhoneNumber = null;
    target.tvSecurityCode = null;
    target.etSecurityCode = null;
    target.btnSecurityCode = null;
    target.btnBind = null;
  }
}
