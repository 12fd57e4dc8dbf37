/*
 * Connects the pager and indicator fields of the image-slider view holder to the views inside the
 * item layout, and clears them again on unbind.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.image_slider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.CircleIndicatorView;

/**
 * Keeps the target so that unbind() can null its view fields; once unbind() has run, target is
 * null and marks the bindings as cleared.
 */
public class HomeThemeItemsViewHolderMilkTeaImageSlider_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderMilkTeaImageSlider target;

  @UiThread
  public HomeThemeItemsViewHolderMilkTeaImageSlider_ViewBinding(
      HomeThemeItemsViewHolderMilkTeaImageSlider target, View source) {
    this.target = target;

    // Both lookups are required: if the layout lacks either id, or the view there has another
    // type, the constructor throws instead of leaving a null field.
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.item_theme_home_milktea_image_slider_vp_images, "field 'vpImages'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.item_theme_home_milktea_image_slider_circle_indicator, "field 'circleIndicator'", CircleIndicatorView.class);
  }

  /**
   * Can be called only once; a second call finds target already null and throws
   * IllegalStateException. Clearing both fields lets the holder drop its references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderMilkTeaImageSlider target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImages = null;
    target.circleIndicator = null;
  }
}
