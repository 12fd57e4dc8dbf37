/*
 * Fills the five view fields of a product grid cell holder by looking each id up in the item view:
 * its container, rounded image, current and original price texts, and name. Unbind drops this
 * object's own target reference and then nulls those fields again.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.product_grid.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class CosmeticProductGridAdapter$CosmeticCarouselViewHolder_ViewBinding implements Unbinder {
  private CosmeticProductGridAdapter.CosmeticCarouselViewHolder target;

  @UiThread
  public CosmeticProductGridAdapter$CosmeticCarouselViewHolder_ViewBinding(
      CosmeticProductGridAdapter.CosmeticCarouselViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field name as text, so a missing or mistyped view in the layout is
    // reported by that name.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_product_grid_ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivImages = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_product_grid_iv_image, "field 'ivImages'", RoundedImageViewPlus.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_product_grid_tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_product_grid_tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_product_grid_tv_title, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CosmeticProductGridAdapter.CosmeticCarouselViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails fast at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivImages = null;
    target.tvCurrentPrice = null;
    target.tvOriginalPrice = null;
    target.tvName = null;
  }
}
