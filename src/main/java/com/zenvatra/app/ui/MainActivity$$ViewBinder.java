/*
 * Binds the tab bar's radio group into MainActivity after the base tab activity's own bindings,
 * and clears it in unbind after the base class clears its fields.
 */
package com.zenvatra.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseTabActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseTabActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rg_tabs, "field 'rgTabs'");
    target.rgTabs = finder.castView(view, R.id.rg_tabs, "field 'rgTabs'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rgTabs = null;
  }
}
