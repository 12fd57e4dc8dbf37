/*
 * Binds the banner row's holder to its layout. The constructor looks up the container and the
 * rounded banner image by id and stores them in the holder's fields, and unbind clears them again.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.banner_scroll.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class CosmeticBannerScrollAdapter$CosmeticBannerScrollViewHolder_ViewBinding implements Unbinder {
  private CosmeticBannerScrollAdapter.CosmeticBannerScrollViewHolder target;

  @UiThread
  public CosmeticBannerScrollAdapter$CosmeticBannerScrollViewHolder_ViewBinding(
      CosmeticBannerScrollAdapter.CosmeticBannerScrollViewHolder target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is of another type, so the layout ids and the
    // holder's field types must agree.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_banner_scroll_ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_banner_scroll_iv_banner, "field 'ivImage'", RoundedImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CosmeticBannerScrollAdapter.CosmeticBannerScrollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above and throws.
    this.target = null;

    target.llContainer = null;
    target.ivImage = null;
  }
}
