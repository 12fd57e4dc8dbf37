/*
 * Connects MoreSettingsFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and attaches debounced click listeners that call the
 * fragment's handlers; unbind undoes all of this. The constructor needs a view tree that holds
 * every listed id, and unbind may run only once per binding.
 */
package com.renrato.gosell.ui.general.setting.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class MoreSettingsFragment_ViewBinding implements Unbinder {
  private MoreSettingsFragment target;

  /**
   * The four clickable rows are kept here so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131297237;

  private View view2131297236;

  private View view2131297233;

  private View view2131297234;

  @UiThread
  public MoreSettingsFragment_ViewBinding(final MoreSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
    // missing from source; the quoted text names the field or method for that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_general_more_settings_toolbar, "field 'toolbar'", Toolbar.class);
    target.vSeparateEditProfileAndChangeLanguage = Utils.findRequiredView(source, R.id.fragment_general_more_settings_view_separate_edit_profile_and_change_language, "field 'vSeparateEditProfileAndChangeLanguage'");
    target.vSeparateChangeLanguageAndLocation = Utils.findRequiredView(source, R.id.fragment_general_more_settings_view_separate_change_language_and_location, "field 'vSeparateChangeLanguageAndLocation'");
    target.vSeparateChangeLocationAndPassword = Utils.findRequiredView(source, R.id.fragment_general_more_settings_view_separate_change_location_and_password, "field 'vSeparateChangeLocationAndPassword'");
    target.rlChangePasswordSegment = Utils.findRequiredViewAsType(source, R.id.fragment_general_more_settings_rl_change_password, "field 'rlChangePasswordSegment'", RelativeLayout.class);
    // The logout and edit-profile rows are both fields and click targets, so one lookup serves
    // both, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.fragment_general_more_settings_rl_logout, "field 'rlLogoutSegment' and method 'onLogoutClicked'");
    target.rlLogoutSegment = Utils.castView(view, R.id.fragment_general_more_settings_rl_logout, "field 'rlLogoutSegment'", RelativeLayout.class);
    view2131297237 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap runs onLogoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_general_more_settings_rl_edit_profile, "field 'rlEditProfileSegment' and method 'onButtonEditProfileClick'");
    target.rlEditProfileSegment = Utils.castView(view, R.id.fragment_general_more_settings_rl_edit_profile, "field 'rlEditProfileSegment'", RelativeLayout.class);
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEditProfileClick();
      }
    });
    // The language and location rows are click targets only; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.fragment_general_more_settings_rl_change_language, "method 'onButtonChangeLanguageClick'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonChangeLanguageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_general_more_settings_rl_change_location, "method 'onButtonChangeLocationClick'");
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonChangeLocationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSettingsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.vSeparateEditProfileAndChangeLanguage = null;
    target.vSeparateChangeLanguageAndLocation = null;
    target.vSeparateChangeLocationAndPassword = null;
    target.rlChangePasswordSegment = null;
    target.rlLogoutSegment = null;
    target.rlEditProfileSegment = null;

    // Removing the listeners stops these views from holding the anonymous listeners that reference
    // the fragment.
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
  }
}
