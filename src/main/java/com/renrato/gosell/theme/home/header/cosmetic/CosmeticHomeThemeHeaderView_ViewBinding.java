/*
 * Looks up five child views of a CosmeticHomeThemeHeaderView by resource id inside the given
 * source view and stores them in the target's fields, then clears those fields again in unbind.
 * The constructor must run before the fields are used, and unbind can succeed only once per
 * binding.
 */
package com.renrato.gosell.theme.home.header.cosmetic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.CircleIndicatorView;
import com.renrato.gosell.ui.widget.CornerRoundedRelativeLayout;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * Holds the bound view only until unbind, which sets it to null.
 */
public class CosmeticHomeThemeHeaderView_ViewBinding implements Unbinder {
  private CosmeticHomeThemeHeaderView target;

  @UiThread
  public CosmeticHomeThemeHeaderView_ViewBinding(CosmeticHomeThemeHeaderView target, View source) {
    this.target = target;

    // The required lookup throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.theme_cosmetic_header_btn_search, "field 'btnSearch'", FontTextView.class);
    target.collapsedSearchBackgroundView = Utils.findRequiredView(source, R.id.theme_cosmetic_header_layout_search_background, "field 'collapsedSearchBackgroundView'");
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_slider_with_indicator_vp_images, "field 'vpImages'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_slider_with_indicator_circle_indicator, "field 'circleIndicator'", CircleIndicatorView.class);
    target.bottomWhiteView = Utils.findRequiredViewAsType(source, R.id.theme_cosmetic_header_layout_white_bottom_view, "field 'bottomWhiteView'", CornerRoundedRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CosmeticHomeThemeHeaderView target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.collapsedSearchBackgroundView = null;
    target.vpImages = null;
    target.circleIndicator = null;
    target.bottomWhiteView = null;
  }
}
