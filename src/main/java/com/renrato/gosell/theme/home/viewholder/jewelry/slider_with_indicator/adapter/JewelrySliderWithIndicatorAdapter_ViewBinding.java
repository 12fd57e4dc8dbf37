/*
 * Points the slider-with-indicator adapter's ivImage field at the rounded image view in an
 * inflated page, and clears it on unbind. Each new binding overwrites the previous one, so the
 * field always refers to the most recently bound page.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.slider_with_indicator.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class JewelrySliderWithIndicatorAdapter_ViewBinding implements Unbinder {
  private JewelrySliderWithIndicatorAdapter target;

  @UiThread
  public JewelrySliderWithIndicatorAdapter_ViewBinding(JewelrySliderWithIndicatorAdapter target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_jewelry_slider_with_indicator_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JewelrySliderWithIndicatorAdapter target = this.target;
    // Clearing target first means a repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
