package com.zenvatra.app.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class MyTrialFragment$$ViewBinder<T extends MyTrialFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must exist in fragment_my_trial, because findRequiredView fails on a missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_trial_status, "field 'rgTrialStatus'");
    target.rgTrialStatus = finder.castView(view, R.id.rg_trial_status, "field 'rgTrialStatus'");
    view = finder.findRequiredView(source, R.id.vp_my_trial, "field 'vpMyTrial'");
    target.vpMyTrial = finder.castView(view, R.id.vp_my_trial, "field 'vpMyTrial'");
  }

  /**
   * Clearing the fields is what the late-reply null checks rely on.
   */
  @Override public void unbind(T target) {
    target.rgTrialStatus = null;
    target.vpMyTrial = null;
  }
}
