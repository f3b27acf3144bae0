/*
 * Wires the personal-center fragment's fifteen view fields to the views in its inflated layout,
 * and clears them again. bind must run before the fragment touches any of these fields. unbind
 * returns them all to null, which is what the fragment's late network callbacks check for.
 */
package com.zenvatra.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.widget.ClickableHeadlineItem;

public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in two steps. findRequiredView locates the view by id in source, and
   * castView converts it to the field's declared type. The quoted string only names the field in
   * the error raised when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.btn_registration, "field 'btnRegistration'");
    target.btnRegistration = finder.castView(view, R.id.btn_registration, "field 'btnRegistration'");
    view = finder.findRequiredView(source, R.id.item_personal_information, "field 'itemPersonalInformation'");
    target.itemPersonalInformation = finder.castView(view, R.id.item_personal_information, "field 'itemPersonalInformation'");
    view = finder.findRequiredView(source, R.id.item_change_pwd, "field 'itemChangePwd'");
    target.itemChangePwd = finder.castView(view, R.id.item_change_pwd, "field 'itemChangePwd'");
    view = finder.findRequiredView(source, R.id.item_station_message, "field 'itemStationMessage'");
    target.itemStationMessage = finder.castView(view, R.id.item_station_message, "field 'itemStationMessage'");
    view = finder.findRequiredView(source, R.id.item_my_trial, "field 'itemMyTrial'");
    target.itemMyTrial = finder.castView(view, R.id.item_my_trial, "field 'itemMyTrial'");
    view = finder.findRequiredView(source, R.id.item_trial_report, "field 'itemTrialReport'");
    target.itemTrialReport = finder.castView(view, R.id.item_trial_report, "field 'itemTrialReport'");
    view = finder.findRequiredView(source, R.id.item_my_balance, "field 'itemMyBalance'");
    target.itemMyBalance = finder.castView(view, R.id.item_my_balance, "field 'itemMyBalance'");
    view = finder.findRequiredView(source, R.id.item_withdraw_apply, "field 'itemWithdrawApply'");
    target.itemWithdrawApply = finder.castView(view, R.id.item_withdraw_apply, "field 'itemWithdrawApply'");
    view = finder.findRequiredView(source, R.id.btn_settings, "field 'btnSettings'");
    target.btnSettings = finder.castView(view, R.id.btn_settings, "field 'btnSettings'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.tv_user_money, "field 'tvUserMoney'");
    target.tvUserMoney = finder.castView(view, R.id.tv_user_money, "field 'tvUserMoney'");
    view = finder.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore'");
    target.tvUserScore = finder.castView(view, R.id.tv_user_score, "field 'tvUserScore'");
    // This header layout is shown or hidden by the fragment's login check, so it has to be bound
    // before that check runs.
    view = finder.findRequiredView(source, R.id.lay_personal_center_head, "field 'layPersonalCenterHead'");
    target.layPersonalCenterHead = finder.castView(view, R.id.lay_personal_center_head, "field 'layPersonalCenterHead'");
  }

  /**
   * All fifteen bound fields are set to null, so the views are not kept alive after unbinding. The
   * fragment treats a null ivUserAvatar or btnRegistration as a sign that a reply arrived too late
   * to display.
   */
  @Override public void unbind(T target) {
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.btnRegistration = null;
    target.itemPersonalInformation = null;
    target.itemChangePwd = null;
    target.itemStationMessage = null;
    target.itemMyTrial = null;
    target.itemTrialReport = null;
    target.itemMyBalance = null;
    target.itemWithdrawApply = null;
    target.btnSettings = null;
    target.rootview = null;
    target.tvUserMoney = null;
    target.tvUserScore = null;
    target.layPersonalCenterHead = null;
  }
}
