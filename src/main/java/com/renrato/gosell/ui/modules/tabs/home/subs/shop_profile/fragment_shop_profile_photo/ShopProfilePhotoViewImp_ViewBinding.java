/*
 * Connects a ShopProfilePhotoViewImp to its layout by finding the product RecyclerView and the
 * nested scroll view under the given root view and writing them into the target's fields; unbind
 * nulls them again.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_photo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

public class ShopProfilePhotoViewImp_ViewBinding implements Unbinder {
  private ShopProfilePhotoViewImp target;

  @UiThread
  public ShopProfilePhotoViewImp_ViewBinding(ShopProfilePhotoViewImp target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks this id or holds a different view type makes
    // the constructor fail instead of leaving the field null.
    target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_photo_product, "field 'mRecyclerViewProduct'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_photo_root, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfilePhotoViewImp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind throw.
    this.target = null;

    target.mRecyclerViewProduct = null;
    target.mNestedScrollView = null;
  }
}
