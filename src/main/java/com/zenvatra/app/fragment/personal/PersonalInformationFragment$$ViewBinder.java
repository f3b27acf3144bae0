/*
 * Connects PersonalInformationFragment to the views of its inflated layout. bind looks up each id
 * in the source, casts the view to the field's declared type and stores it on the fragment. For
 * the mobile row, the Taobao-account row and the save button it also installs a click listener
 * that forwards to the fragment's onClick. unbind later sets every field back to null, so the
 * fields are only usable between the two calls.
 */
package com.zenvatra.app.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;

/**
 * Butter Knife binding.
 */
public class PersonalInformationFragment$$ViewBinder<T extends PersonalInformationFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required in fragment_personal_information. The two rows and the save button share
   * the onClick method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // This one local is reused for every lookup, so after castView it still holds the view just
    // stored in the field, and the listener set next goes on that same view.
    View view;
    // The last argument is only text for the exception thrown when the id is absent or the view
    // has the wrong type; it plays no part in the lookup itself.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.et_avatar, "field 'etAvatar'");
    target.etAvatar = finder.castView(view, R.id.et_avatar, "field 'etAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.et_birthday, "field 'etBirthday'");
    target.etBirthday = finder.castView(view, R.id.et_birthday, "field 'etBirthday'");
    view = finder.findRequiredView(source, R.id.et_sex, "field 'etSex'");
    target.etSex = finder.castView(view, R.id.et_sex, "field 'etSex'");
    view = finder.findRequiredView(source, R.id.et_qq, "field 'etQq'");
    target.etQq = finder.castView(view, R.id.et_qq, "field 'etQq'");
    view = finder.findRequiredView(source, R.id.layout_mobile, "field 'layoutMobile' and method 'onClick'");
    target.layoutMobile = finder.castView(view, R.id.layout_mobile, "field 'layoutMobile'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts has run,
    // and Butter Knife shares that flag across all of its debounced listeners, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        // target is final so the listener can capture it; onClick gets the clicked view and
        // switches on its id, which is how one method serves all three views.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.layout_tb_account, "field 'layoutTbAccount' and method 'onClick'");
    target.layoutTbAccount = finder.castView(view, R.id.layout_tb_account, "field 'layoutTbAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tb_account, "field 'tvTbAccount'");
    target.tvTbAccount = finder.castView(view, R.id.tv_tb_account, "field 'tvTbAccount'");
    view = finder.findRequiredView(source, R.id.tv_uid, "field 'tvUid'");
    target.tvUid = finder.castView(view, R.id.tv_uid, "field 'tvUid'");
    // The debounce matters most here, because a second tap landing before the posted re-enable is
    // dropped instead of starting another modifyProfile request.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    // Once tvNick is null, bindData in the fragment returns early, so a profile reply that arrives
    // after unbind is ignored.
    target.ivAvatar = null;
    target.etAvatar = null;
    target.tvNick = null;
    target.etBirthday = null;
    target.etSex = null;
    target.etQq = null;
    target.layoutMobile = null;
    target.tvMobile = null;
    target.layoutTbAccount = null;
    target.tvTbAccount = null;
    target.tvUid = null;
    target.btnSave = null;
  }
}
