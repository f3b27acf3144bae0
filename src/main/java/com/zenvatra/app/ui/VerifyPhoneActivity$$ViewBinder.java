/*
 * Binds the views of VerifyPhoneActivity's layout to its fields and wires its two buttons to its
 * onClick method, then clears those fields again on unbind. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. Both button listeners forward
 * to the same target.onClick, which tells them apart by view id. The parent binder runs first in
 * both directions, so base-class views are handled before these.
 */
package com.zenvatra.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity$$ViewBinder;
import com.zenvatra.app.widget.CheckEditText;

public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity> extends
        BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Calling the parent first binds the base activity's views before this screen's own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so each of these ids must exist in activity_verify_phone.
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
        target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_security_code, "field 'tvSecurityCode'");
        target.tvSecurityCode = finder.castView(view, R.id.tv_security_code, "field " +
                "'tvSecurityCode'");
        view = finder.findRequiredView(source, R.id.et_security_code, "field 'etSecurityCode'");
        target.etSecurityCode = finder.castView(view, R.id.et_security_code, "field " +
                "'etSecurityCode'");
        view = finder.findRequiredView(source, R.id.btn_security_code, "field 'btnSecurityCode' " +
                "and method 'onClick'");
        target.btnSecurityCode = finder.castView(view, R.id.btn_security_code, "field " +
                "'btnSecurityCode'");
        // The listener goes on the view just looked up for btn_security_code; the debouncing
        // wrapper ignores extra clicks that arrive in quick succession.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnSubmit' and method " +
                "'onClick'");
        // The btn_bind id is stored in the btnSubmit field, and onClick's switch still matches on
        // R.id.btn_bind.
        target.btnSubmit = finder.castView(view, R.id.btn_bind, "field 'btnSubmit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling each field drops the activity's hold on its views once the parent has unbound
        // its own.
        target.tvPhoneNumber = null;
        target.etPhoneNumber = null;
        target.tvSecurityCode = null;
        target.etSecurityCode = null;
        target.btnSecurityCode = null;
        target.btnSubmit = null;
    }
}
