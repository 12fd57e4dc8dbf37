/*
 * Connects a slider-with-title row's views to its view holder's fields and clears them again on
 * unbind. The constructor looks up the title text view and the rounded image view by id in the
 * inflated row, checking each one's type. It stores them directly in the holder's package-visible
 * fields. unbind drops its own reference first and then nulls both fields.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.slide_with_title.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class JewelrySliderWithTitleAdapter$JewelryMenuViewHolder_ViewBinding implements Unbinder {
  private JewelrySliderWithTitleAdapter.JewelryMenuViewHolder target;

  @UiThread
  public JewelrySliderWithTitleAdapter$JewelryMenuViewHolder_ViewBinding(
      JewelrySliderWithTitleAdapter.JewelryMenuViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_jewelry_slider_with_title_tv_title, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_jewelry_slider_with_title_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JewelrySliderWithTitleAdapter.JewelryMenuViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind throws IllegalStateException
    // instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
  }
}
