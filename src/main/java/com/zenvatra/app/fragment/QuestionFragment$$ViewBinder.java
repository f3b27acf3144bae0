/*
 * Binds QuestionFragment's hot-list view and pull-to-refresh layout on top of the fields its base
 * binder handles, and clears them in the same layered way.
 */
package com.zenvatra.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseIndexFragment$$ViewBinder;
import com.zenvatra.app.widget.PullToRefreshLayout;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> extends BaseIndexFragment$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class's fields are bound first, so a missing base view fails before these two are
    // looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_questions, "field 'rvQuestions'");
    target.rvQuestions = finder.castView(view, R.id.rv_questions, "field 'rvQuestions'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.refresh_view, "field 'pullToRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are cleared as well, before these two.
    super.unbind(target);

    target.rvQuestions = null;
    target.pullToRefreshLayout = null;
  }
}
