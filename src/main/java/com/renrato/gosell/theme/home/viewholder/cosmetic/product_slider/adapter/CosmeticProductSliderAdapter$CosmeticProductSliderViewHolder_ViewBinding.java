/*
 * Fills the product view holder's six view fields from the inflated item layout by id and type,
 * and nulls them all on unbind. The constructor needs all six views to exist, and unbind may be
 * called only once.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.product_slider.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class CosmeticProductSliderAdapter$CosmeticProductSliderViewHolder_ViewBinding implements Unbinder {
  private CosmeticProductSliderAdapter.CosmeticProductSliderViewHolder target;

  @UiThread
  public CosmeticProductSliderAdapter$CosmeticProductSliderViewHolder_ViewBinding(
      CosmeticProductSliderAdapter.CosmeticProductSliderViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not the
    // requested class, and the quoted field name appears in that error.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_carousel_ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivImages = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_carousel_iv_image, "field 'ivImages'", RoundedImageViewPlus.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_carousel_tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_carousel_tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_carousel_tv_sale, "field 'tvSale'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_carousel_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CosmeticProductSliderAdapter.CosmeticProductSliderViewHolder target = this.target;
    // A cleared binding has no target, so repeating unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its view references once bindings are released.
    target.llContainer = null;
    target.ivImages = null;
    target.tvCurrentPrice = null;
    target.tvOriginalPrice = null;
    target.tvSale = null;
    target.tvName = null;
  }
}
