/*
 * Binds FeedBackFragment's content field and submit button by id, sends the button's clicks
 * through a debouncing listener to target.onClick, and nulls both fields on unbind.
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
public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedbackContent'");
    target.etFeedbackContent = finder.castView(view, R.id.et_feedback_content, "field 'etFeedbackContent'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // Further clicks are ignored until the main thread runs its next posted task, so a double tap
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etFeedbackContent = null;
    target.btnSubmit = null;
  }
}
