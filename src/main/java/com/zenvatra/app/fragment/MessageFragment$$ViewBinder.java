/*
 * ButterKnife view binder for MessageFragment: bind looks up the tab group, the two tab buttons
 * and the pager in the inflated view and casts each into the fragment's matching field, and unbind
 * clears those fields so the fragment holds no views once they are gone.
 */
package com.zenvatra.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * All four ids must exist in fragment_message, because findRequiredView fails on a missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_message_tabs, "field 'rgMessageTabs'");
    // castView casts to the field's declared type, so the view with this id in the layout must be
    // a RadioGroup.
    target.rgMessageTabs = finder.castView(view, R.id.rg_message_tabs, "field 'rgMessageTabs'");
    view = finder.findRequiredView(source, R.id.rb_message_notice, "field 'rbMessageNotice'");
    target.rbMessageNotice = finder.castView(view, R.id.rb_message_notice, "field 'rbMessageNotice'");
    view = finder.findRequiredView(source, R.id.rb_message_private, "field 'rbMessagePrivate'");
    target.rbMessagePrivate = finder.castView(view, R.id.rb_message_private, "field 'rbMessagePrivate'");
    view = finder.findRequiredView(source, R.id.vp_message, "field 'vpMessage'");
    target.vpMessage = finder.castView(view, R.id.vp_message, "field 'vpMessage'");
  }

  @Override public void unbind(T target) {
    target.rgMessageTabs = null;
    target.rbMessageNotice = null;
    target.rbMessagePrivate = null;
    target.vpMessage = null;
  }
}
