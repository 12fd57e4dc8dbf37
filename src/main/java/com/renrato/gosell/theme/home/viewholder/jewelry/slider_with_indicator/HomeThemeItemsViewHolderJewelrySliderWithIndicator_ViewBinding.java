/*
 * Connects the slider-with-indicator block's title, ViewPager and circle indicator to the view
 * holder's fields, and clears them on unbind. The constructor finds each view by id in the
 * inflated block, checks its type and assigns it to the holder. unbind nulls its own reference and
 * then the three fields. After that the holder's views are no longer reachable through those
 * fields.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.slider_with_indicator;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.CircleIndicatorView;
import com.renrato.gosell.ui.widget.FontTextView;

public class HomeThemeItemsViewHolderJewelrySliderWithIndicator_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderJewelrySliderWithIndicator target;

  @UiThread
  public HomeThemeItemsViewHolderJewelrySliderWithIndicator_ViewBinding(
      HomeThemeItemsViewHolderJewelrySliderWithIndicator target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_slider_with_indicator_tv_title, "field 'tvTitle'", FontTextView.class);
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_slider_with_indicator_vp_images, "field 'vpImages'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_slider_with_indicator_circle_indicator, "field 'circleIndicator'", CircleIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderJewelrySliderWithIndicator target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws
    // IllegalStateException rather than succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vpImages = null;
    target.circleIndicator = null;
  }
}
