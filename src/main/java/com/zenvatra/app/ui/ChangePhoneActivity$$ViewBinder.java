/*
 * Binds the change-phone screen's number label, code field, code button and submit button into the
 * activity's fields after the base binder runs, and clears them on unbind. Both buttons pass
 * clicks through a debouncing listener into the activity's single onClick, which chooses the
 * action by view id. Each lookup fails with an error naming the field when its id is missing from
 * the layout.
 */
package com.zenvatra.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_security_code, "field 'etSecurityCode'");
    target.etSecurityCode = finder.castView(view, R.id.et_security_code, "field 'etSecurityCode'");
    // The code button is both stored and given the click listener from the same lookup.
    view = finder.findRequiredView(source, R.id.btn_security_code, "field 'btnSecurityCode' and method 'onClick'");
    target.btnSecurityCode = finder.castView(view, R.id.btn_security_code, "field 'btnSecurityCode'");
    // Debouncing drops fast repeat taps, so a double tap does not request two SMS codes.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The submit button gets a listener of its own that forwards to the same onClick as the code
    // button.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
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
    // Base fields go first; the four fields here are then nulled, so any later use of them by the
    // activity fails.
    super.unbind(target);

    target.tvPhoneNumber = null;
    target.etSecurityCode = null;
    target.btnSecurityCode = null;
    target.btnSubmit = null;
  }
}
