/*
 * Binds the slider row's title TextView and product RecyclerView from an inflated view into the
 * target view holder, and later clears them. The constructor must receive the view holding both
 * ids, because each lookup is required; unbind may run only once.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.product_slider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderCosmeticProductSlider_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderCosmeticProductSlider target;

  @UiThread
  public HomeThemeItemsViewHolderCosmeticProductSlider_ViewBinding(
      HomeThemeItemsViewHolderCosmeticProductSlider target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_product_slider_tv_title, "field 'tvTitle'", TextView.class);
    target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_product_slider_rlv_products, "field 'rlvProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderCosmeticProductSlider target = this.target;
    // A second unbind finds target already null and throws, so one binding object supports exactly
    // one clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlvProducts = null;
  }
}
