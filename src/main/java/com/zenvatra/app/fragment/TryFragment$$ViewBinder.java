/*
 * Binds TryFragment's views on top of the base binder. bind runs the base bind first, then finds
 * each required view by id in the source and casts it into its field. unbind clears the base
 * fields first, then nulls both of these.
 */
package com.zenvatra.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseIndexFragment$$ViewBinder;
import com.zenvatra.app.widget.PullToRefreshLayout;

/**
 * Butter Knife binding.
 */
public class TryFragment$$ViewBinder<T extends TryFragment>
    extends BaseIndexFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.refresh_view, "field 'pullToRefreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView2 = null;
    target.pullToRefreshLayout = null;
  }
}
