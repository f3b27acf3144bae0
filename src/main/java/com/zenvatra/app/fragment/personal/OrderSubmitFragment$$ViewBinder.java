/*
 * Generated ButterKnife binder for the order-number form. It binds the account label, the
 * order-number input and the submit button. It also attaches a debouncing click listener to the
 * button that calls the fragment's no-argument onClick. unbind nulls the three fields but leaves
 * the listener on the button view.
 */
package com.zenvatra.app.fragment.personal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;
import com.zenvatra.app.widget.CheckEditText;

public class OrderSubmitFragment$$ViewBinder<T extends OrderSubmitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tb_account, "field 'tvTbAccount'");
    target.tvTbAccount = finder.castView(view, R.id.tv_tb_account, "field 'tvTbAccount'");
    view = finder.findRequiredView(source, R.id.et_tb_account, "field 'etTbAccount'");
    target.etTbAccount = finder.castView(view, R.id.et_tb_account, "field 'etTbAccount'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // DebouncingOnClickListener ignores a click that comes in before the previous one has been
    // re-enabled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTbAccount = null;
    target.etTbAccount = null;
    target.btnSubmit = null;
  }
}
