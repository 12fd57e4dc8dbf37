/*
 * Connects the country fragment's annotated view fields to views in its inflated layout, and
 * clears them again. The constructor finds each view by id, casts it to the field's type and
 * assigns it to the fragment; unbind sets the same six fields back to null.
 */
package com.renrato.gosell.ui.modules.firstlaunch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class FirstLaunchChooseCountryFragment_ViewBinding implements Unbinder {
  private FirstLaunchChooseCountryFragment target;

  @UiThread
  public FirstLaunchChooseCountryFragment_ViewBinding(FirstLaunchChooseCountryFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // must hold all six views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_country_toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_country_img_bg, "field 'ivBackground'", ImageView.class);
    // viewShadow is a plain View field, so it is looked up without a cast.
    target.viewShadow = Utils.findRequiredView(source, R.id.fragment_first_launch_choose_country_toolbar_shadow, "field 'viewShadow'");
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_country_tv_guide, "field 'tvGuide'", FontTextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_country_list, "field 'mList'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_country_btn_back, "field 'btnBack'", FontTextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    FirstLaunchChooseCountryFragment target = this.target;
    // A second unbind call, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBackground = null;
    target.viewShadow = null;
    target.tvGuide = null;
    target.mList = null;
    target.btnBack = null;
  }
}
