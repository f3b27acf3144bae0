/*
 * Binds ChangePasswordFragment's three text fields and its submit button by id, and routes the
 * button's clicks to target.onClick through a debouncing listener. unbind only nulls the four
 * fields.
 */
package com.zenvatra.app.fragment.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;

/**
 * Butter Knife binding.
 */
public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.et_original_pwd, "field 'etOriginalPwd'");
    target.etOriginalPwd = finder.castView(view, R.id.et_original_pwd, "field 'etOriginalPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_ensure_pwd, "field 'etEnsurePwd'");
    target.etEnsurePwd = finder.castView(view, R.id.et_ensure_pwd, "field 'etEnsurePwd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_submit, "field 'btnSave'");
    // The debouncing listener drops further clicks until the main thread has run its next posted
    // task, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listener stays on the button after unbind.
   */
  @Override public void unbind(T target) {
    target.etOriginalPwd = null;
    target.etNewPwd = null;
    target.etEnsurePwd = null;
    target.btnSave = null;
  }
}
