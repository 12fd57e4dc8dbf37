/*
 * Connects ShopProfilePhotoAdapter.ItemViewHolder to its row view. The constructor assigns the
 * square image view found by id to imgView, and unbind sets it back to null. target is cleared
 * first, so a second unbind throws IllegalStateException.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;

public class ShopProfilePhotoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShopProfilePhotoAdapter.ItemViewHolder target;

  @UiThread
  public ShopProfilePhotoAdapter$ItemViewHolder_ViewBinding(
      ShopProfilePhotoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.item_shop_profile_photot_img, "field 'imgView'", SquareImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfilePhotoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
  }
}
