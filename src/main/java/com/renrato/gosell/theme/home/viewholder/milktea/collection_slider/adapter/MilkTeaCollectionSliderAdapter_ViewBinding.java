/*
 * Finds the image, name, original price and new price views of one slider page by id and stores
 * them in the adapter's fields. unbind nulls those fields again and throws if the binding was
 * already cleared.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.collection_slider.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class MilkTeaCollectionSliderAdapter_ViewBinding implements Unbinder {
  private MilkTeaCollectionSliderAdapter target;

  @UiThread
  public MilkTeaCollectionSliderAdapter_ViewBinding(MilkTeaCollectionSliderAdapter target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the page lacks that id or holds a
    // view of another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_milktea_collection_slider_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_milktea_collection_slider_tv_name, "field 'tvName'", FontTextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_milktea_collection_slider_tv_original_price, "field 'tvOriginalPrice'", FontTextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.item_milktea_collection_slider_tv_new_price, "field 'tvNewPrice'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilkTeaCollectionSliderAdapter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target here is what lets the check above detect a repeated unbind.
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvOriginalPrice = null;
    target.tvNewPrice = null;
  }
}
