/*
 * Extends the BaseActivity binder with the realtabcontent frame.
 */
package com.zenvatra.app.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class BaseTabActivity$$ViewBinder<T extends BaseTabActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base fields are set before realtabcontent; unbind
    // likewise clears the parent's fields first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.realtabcontent, "field 'realtabcontent'");
    target.realtabcontent = finder.castView(view, R.id.realtabcontent, "field 'realtabcontent'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.realtabcontent = null;
  }
}
