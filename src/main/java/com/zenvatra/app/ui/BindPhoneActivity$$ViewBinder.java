/*
 * Binds the phone-binding screen's views into the activity's annotated fields after the base
 * binder has run, and clears them again on unbind. bind looks up each view by id and casts it into
 * the matching field. It routes clicks on the code button and the bind button through a debouncing
 * listener into the activity's single onClick, which tells them apart by view id. unbind calls the
 * base first and then nulls the six fields, so the activity must not touch these fields after
 * unbind.
 */
package com.zenvatra.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lets the base binder fill its own fields before this screen's views are looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_security_code, "field 'tvSecurityCode'");
    target.tvSecurityCode = finder.castView(view, R.id.tv_security_code, "field 'tvSecurityCode'");
    view = finder.findRequiredView(source, R.id.et_security_code, "field 'etSecurityCode'");
    target.etSecurityCode = finder.castView(view, R.id.et_security_code, "field 'etSecurityCode'");
    // A single lookup both fills the field and receives the click listener, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_security_code, "field 'btnSecurityCode' and method 'onClick'");
    target.btnSecurityCode = finder.castView(view, R.id.btn_security_code, "field 'btnSecurityCode'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap sends one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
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
    // Base fields are released first, then this screen's, mirroring the order in bind.
    super.unbind(target);

    target.tvPhoneNumber = null;
    target.etPhoneNumber = null;
    target.tvSecurityCode = null;
    target.etSecurityCode = null;
    target.btnSecurityCode = null;
    target.btnBind = null;
  }
}
