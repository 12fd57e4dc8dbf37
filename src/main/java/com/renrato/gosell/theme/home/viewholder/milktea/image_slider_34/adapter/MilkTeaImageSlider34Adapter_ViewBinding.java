/*
 * Links the slider adapter's ivImage field to the view with the slider image id under a given
 * source view, and clears the field on unbind.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.image_slider_34.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class MilkTeaImageSlider34Adapter_ViewBinding implements Unbinder {
  private MilkTeaImageSlider34Adapter target;

  @UiThread
  public MilkTeaImageSlider34Adapter_ViewBinding(MilkTeaImageSlider34Adapter target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_milktea_slider34_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilkTeaImageSlider34Adapter target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
