/*
 * Finds the views of a three-banner home layout by id and assigns them to the view holder's
 * fields: a container and an image for each of the three banners, plus a left-side container. The
 * constructor assigns all seven views. unbind sets them back to null and can succeed only once per
 * binding.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.group_3_banner;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class HomeThemeItemsViewHolderJewelryGroup3Banner_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until unbind. Its null value is how unbind detects a repeated
   * call.
   */
  private HomeThemeItemsViewHolderJewelryGroup3Banner target;

  @UiThread
  public HomeThemeItemsViewHolderJewelryGroup3Banner_ViewBinding(
      HomeThemeItemsViewHolderJewelryGroup3Banner target, View source) {
    this.target = target;

    // A missing id, or a view of a class other than the one passed, makes the lookup throw with a
    // message naming the field. That stops construction before any later field is set.
    target.rlBanner1 = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_group_3_banner_rl_banner1_container, "field 'rlBanner1'", RelativeLayout.class);
    target.ivBanner1 = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_group_3_banner_iv_banner1, "field 'ivBanner1'", RoundedImageViewPlus.class);
    target.rlBanner2 = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_group_3_banner_rl_banner2_container, "field 'rlBanner2'", RelativeLayout.class);
    target.ivBanner2 = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_group_3_banner_iv_banner2, "field 'ivBanner2'", RoundedImageViewPlus.class);
    target.rlBanner3 = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_group_3_banner_rl_banner3_container, "field 'rlBanner3'", RelativeLayout.class);
    target.ivBanner3 = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_group_3_banner_iv_banner3, "field 'ivBanner3'", RoundedImageViewPlus.class);
    // Unlike the three RelativeLayout banner containers, this view must be a ConstraintLayout in
    // the layout, or the lookup throws.
    target.clLeftContainer = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_group_3_banner_cl_left_container, "field 'clLeftContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderJewelryGroup3Banner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of silently nulling the
    // fields again.
    this.target = null;

    target.rlBanner1 = null;
    target.ivBanner1 = null;
    target.rlBanner2 = null;
    target.ivBanner2 = null;
    target.rlBanner3 = null;
    target.ivBanner3 = null;
    target.clLeftContainer = null;
  }
}
