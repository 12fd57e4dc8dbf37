/*
 * Fills the view fields of a FirstLaunchChooseCityFragment with views looked up by ID in a given
 * root view, and later sets them back to null. The constructor does all lookups at once, so the
 * fields are usable only after it returns. unbind() reverses the binding and may succeed only once
 * per instance.
 */
package com.renrato.gosell.ui.modules.firstlaunch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class FirstLaunchChooseCityFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; unbind() sets it to null, which marks this binding as already
   * cleared.
   */
  private FirstLaunchChooseCityFragment target;

  @UiThread
  public FirstLaunchChooseCityFragment_ViewBinding(FirstLaunchChooseCityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the source view or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.headerForFirstLaunch = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_city_header_for_first_launch, "field 'headerForFirstLaunch'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_city_list, "field 'mList'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_city_btn_back, "field 'btnBack'", FontTextView.class);
    target.headerForChangeLocation = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_city_header_for_change_location, "field 'headerForChangeLocation'", LinearLayout.class);
    target.btnChangeCountry = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_city_country_btn_change_country, "field 'btnChangeCountry'", FrameLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_city_img_bg, "field 'ivBackground'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_city_toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_city_country_iv_flag, "field 'ivCountryFlag'", RoundedImageViewPlus.class);
    target.tvCountryTitle = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_city_tv_country_title, "field 'tvCountryTitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstLaunchChooseCityFragment target = this.target;
    // A second unbind() call finds target null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to these views, so the fragment no longer
    // keeps them reachable after unbinding.
    target.headerForFirstLaunch = null;
    target.mList = null;
    target.btnBack = null;
    target.headerForChangeLocation = null;
    target.btnChangeCountry = null;
    target.ivBackground = null;
    target.toolbar = null;
    target.ivCountryFlag = null;
    target.tvCountryTitle = null;
  }
}
