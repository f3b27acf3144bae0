/*
 * Attaches the recycler view and the empty-state tips text from the inflated layout to a
 * VerticalTryProposerRecyclerViewFragment, and sets both back to null on unbind. The fragment's
 * network callback relies on recyclerView being null after unbind to skip updating a destroyed
 * view.
 */
package com.zenvatra.app.verticalslide;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.verticalslide.widget.CustRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class VerticalTryProposerRecyclerViewFragment$$ViewBinder<T extends VerticalTryProposerRecyclerViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tips = null;
  }
}
