/*
 * Connects the three view fields of MessageNoticeItemFragment to views in an inflated layout and
 * later releases them. bind looks up each id in the given source, casts the view to the field's
 * type and assigns it. unbind sets every field back to null so the fragment keeps no reference to
 * views it no longer shows.
 */
package com.zenvatra.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.widget.loadmore.LoadMoreListViewContainer;
import com.zenvatra.app.widget.ptr.PtrCustomFrameLayout;

public class MessageNoticeItemFragment$$ViewBinder<T extends MessageNoticeItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its message, when the id is absent from
    // the source, so a layout without any of these three ids cannot be bound.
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
