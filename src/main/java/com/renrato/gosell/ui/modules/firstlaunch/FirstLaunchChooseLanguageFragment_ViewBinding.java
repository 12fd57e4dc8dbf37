/*
 * Connects the language fragment's seven annotated view fields to views in its inflated layout,
 * and clears them again. The constructor looks up each view by id in the given root, casting where
 * the field has a specific type. unbind nulls every field, so the fragment no longer holds its
 * views.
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

public class FirstLaunchChooseLanguageFragment_ViewBinding implements Unbinder {
  private FirstLaunchChooseLanguageFragment target;

  @UiThread
  public FirstLaunchChooseLanguageFragment_ViewBinding(FirstLaunchChooseLanguageFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so the layout must
    // contain all seven views.
    target.mList = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_language_list, "field 'mList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_language_toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarShadow and viewLosingSpace are plain View fields, so they need no cast.
    target.toolbarShadow = Utils.findRequiredView(source, R.id.fragment_first_launch_choose_language_toolbar_shadow, "field 'toolbarShadow'");
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_choose_language_img_bg, "field 'imgBg'", ImageView.class);
    target.viewLosingSpace = Utils.findRequiredView(source, R.id.fragment_first_launch_tv_choose_language_view_losing_space, "field 'viewLosingSpace'");
    target.imgHiLogo = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_tv_choose_language_iv_hi_logo, "field 'imgHiLogo'", ImageView.class);
    target.tvChooseLanguage = Utils.findRequiredViewAsType(source, R.id.fragment_first_launch_tv_choose_language, "field 'tvChooseLanguage'", FontTextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    FirstLaunchChooseLanguageFragment target = this.target;
    // Unbinding twice throws instead of passing silently, and the target reference is cleared
    // before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.toolbar = null;
    target.toolbarShadow = null;
    target.imgBg = null;
    target.viewLosingSpace = null;
    target.imgHiLogo = null;
    target.tvChooseLanguage = null;
  }
}
