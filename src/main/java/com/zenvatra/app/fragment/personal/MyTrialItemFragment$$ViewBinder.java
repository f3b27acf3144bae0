/*
 * Generated ButterKnife binder for the trial-status page. It finds the list view, its load-more
 * container and the pull-to-refresh frame by id, and casts each one to its field's type. Each
 * lookup is required, so a layout missing any of the three ids fails when binding. unbind clears
 * all three fields.
 */
package com.zenvatra.app.fragment.personal;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.widget.loadmore.LoadMoreListViewContainer;
import com.zenvatra.app.widget.ptr.PtrCustomFrameLayout;

public class MyTrialItemFragment$$ViewBinder<T extends MyTrialItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.load_more_list_container, "field 'loadMoreListContainer'");
    target.loadMoreListContainer = finder.castView(view, R.id.load_more_list_container, "field 'loadMoreListContainer'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.loadMoreListContainer = null;
    target.ptrFrame = null;
  }
}
