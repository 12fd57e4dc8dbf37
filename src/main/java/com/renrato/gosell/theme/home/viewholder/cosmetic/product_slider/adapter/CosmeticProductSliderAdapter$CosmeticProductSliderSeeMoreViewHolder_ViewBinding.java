/*
 * Looks up the container and the see-more icon in the item view by id and stores them in the
 * see-more view holder's fields, then clears both fields on unbind. Each lookup must find a view
 * of the declared type, or construction fails before the holder is used.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.product_slider.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class CosmeticProductSliderAdapter$CosmeticProductSliderSeeMoreViewHolder_ViewBinding implements Unbinder {
  private CosmeticProductSliderAdapter.CosmeticProductSliderSeeMoreViewHolder target;

  @UiThread
  public CosmeticProductSliderAdapter$CosmeticProductSliderSeeMoreViewHolder_ViewBinding(
      CosmeticProductSliderAdapter.CosmeticProductSliderSeeMoreViewHolder target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_product_slider_ll_see_more_container, "field 'llContainer'", LinearLayout.class);
    target.ivIconSeeMore = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_product_slider_iv_icon_see_more, "field 'ivIconSeeMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CosmeticProductSliderAdapter.CosmeticProductSliderSeeMoreViewHolder target = this.target;
    // unbind may run only once per binding: the first call nulls the target, so a second call
    // takes this branch and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivIconSeeMore = null;
  }
}
