/*
 * Wires SettingsFragment to its layout. Each of the six views is looked up, cast and stored in its
 * field, then given a debounced click listener that calls the fragment's single onClick, where the
 * view id picks the action. unbind nulls the six fields afterwards. SettingsFragment reads none of
 * these fields, because all of its work comes through the view passed to onClick.
 */
package com.zenvatra.app.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvatra.app.R;

/**
 * Butter Knife binding.
 */
public class SettingsFragment$$ViewBinder<T extends SettingsFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every row is required in fragment_settings, and each one calls onClick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // Each lookup reuses this local, so every setOnClickListener that follows a castView attaches
    // to the view that was just stored.
    View view;
    view = finder.findRequiredView(source, R.id.tv_settings_feedback, "field 'tvSettingsFeedback' and method 'onClick'");
    target.tvSettingsFeedback = finder.castView(view, R.id.tv_settings_feedback, "field 'tvSettingsFeedback'");
    // Debounced so that a quick double tap on a row opens its screen, or starts its action, once
    // instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_help, "field 'tvSettingsHelp' and method 'onClick'");
    target.tvSettingsHelp = finder.castView(view, R.id.tv_settings_help, "field 'tvSettingsHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_check_update, "field 'tvSettingsCheckUpdate' and method 'onClick'");
    target.tvSettingsCheckUpdate = finder.castView(view, R.id.tv_settings_check_update, "field 'tvSettingsCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_clear_cache, "field 'tvSettingsClearCache' and method 'onClick'");
    target.tvSettingsClearCache = finder.castView(view, R.id.tv_settings_clear_cache, "field 'tvSettingsClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_about, "field 'tvSettingsAbout' and method 'onClick'");
    target.tvSettingsAbout = finder.castView(view, R.id.tv_settings_about, "field 'tvSettingsAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    // Logout also goes through the debounce, so a second tap before the posted re-enable cannot
    // call logout and finish on the activity again.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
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
    // Nothing in SettingsFragment checks these fields for null, so clearing them only drops the
    // references to the views.
    target.tvSettingsFeedback = null;
    target.tvSettingsHelp = null;
    target.tvSettingsCheckUpdate = null;
    target.tvSettingsClearCache = null;
    target.tvSettingsAbout = null;
    target.btnLogout = null;
  }
}
