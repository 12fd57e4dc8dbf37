/*
 * Binds the see-more cell's container and icon views from the item view into its holder. The
 * binding object keeps the holder until unbind, which nulls both fields and refuses a second call.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.product_grid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class CosmeticProductGridAdapter$CosmeticProductGridSeeMoreViewHolder_ViewBinding implements Unbinder {
  private CosmeticProductGridAdapter.CosmeticProductGridSeeMoreViewHolder target;

  @UiThread
  public CosmeticProductGridAdapter$CosmeticProductGridSeeMoreViewHolder_ViewBinding(
      CosmeticProductGridAdapter.CosmeticProductGridSeeMoreViewHolder target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_product_slider_ll_see_more_container, "field 'llContainer'", LinearLayout.class);
    target.ivIconSeeMore = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_product_slider_iv_icon_see_more, "field 'ivIconSeeMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CosmeticProductGridAdapter.CosmeticProductGridSeeMoreViewHolder target = this.target;
    // A repeated unbind is rejected, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivIconSeeMore = null;
  }
}
