/*
 * Connects the activity's six view fields to views in its layout, and clears them again on unbind.
 * The one-argument constructor searches under the window's decor view, while the two-argument
 * constructor accepts any root view. unbind nulls every field and the stored target, so it can run
 * only once.
 */
package com.renrato.gosell.ui.modules.tabs.me.membership_information;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class MembershipInformationActivity_ViewBinding implements Unbinder {
  private MembershipInformationActivity target;

  @UiThread
  public MembershipInformationActivity_ViewBinding(MembershipInformationActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipInformationActivity_ViewBinding(MembershipInformationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, and the message
    // names the field involved.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar_membership_information, "field 'mActionBar'", ActionBarBasic.class);
    target.ivMembershipIcon = Utils.findRequiredViewAsType(source, R.id.activity_membership_information_iv_membership_icon, "field 'ivMembershipIcon'", RoundedImageViewPlus.class);
    target.tvMembershipLevel = Utils.findRequiredViewAsType(source, R.id.activity_membership_information_tv_membership_level, "field 'tvMembershipLevel'", TextView.class);
    target.tvMembershipDescription = Utils.findRequiredViewAsType(source, R.id.activity_membership_information_tv_membership_description, "field 'tvMembershipDescription'", TextView.class);
    target.vpMembershipInformation = Utils.findRequiredViewAsType(source, R.id.activity_membership_information_vp_membership_information, "field 'vpMembershipInformation'", ViewPager.class);
    target.tlMembershipInformation = Utils.findRequiredViewAsType(source, R.id.activity_membership_information_tl_membership_information, "field 'tlMembershipInformation'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipInformationActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's view fields are null and must not be used.
    target.mActionBar = null;
    target.ivMembershipIcon = null;
    target.tvMembershipLevel = null;
    target.tvMembershipDescription = null;
    target.vpMembershipInformation = null;
    target.tlMembershipInformation = null;
  }
}
