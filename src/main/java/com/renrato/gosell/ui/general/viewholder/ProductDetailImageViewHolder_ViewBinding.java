/*
 * Connects a ProductDetailImageViewHolder to its pager, indicator, placeholder and suggestion icon
 * by looking each one up by id in source, and clears those references again on unbind.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.MarketSquareViewPager;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.CircleIndicatorView;

public class ProductDetailImageViewHolder_ViewBinding implements Unbinder {
  private ProductDetailImageViewHolder target;

  @UiThread
  public ProductDetailImageViewHolder_ViewBinding(ProductDetailImageViewHolder target,
      View source) {
    this.target = target;

    // Throws if any of these ids is missing from source or has a different view class, so the
    // layout must contain all four.
    target.productImages = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_images, "field 'productImages'", MarketSquareViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_circle_indicator, "field 'circleIndicator'", CircleIndicatorView.class);
    target.mImagePlaceHolder = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_image_place_holder, "field 'mImagePlaceHolder'", SquareImageView.class);
    target.mIconBeecowSuggest = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_image_icon_beecow_suggest, "field 'mIconBeecowSuggest'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailImageViewHolder target = this.target;
    // Checking before clearing makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImages = null;
    target.circleIndicator = null;
    target.mImagePlaceHolder = null;
    target.mIconBeecowSuggest = null;
  }
}
