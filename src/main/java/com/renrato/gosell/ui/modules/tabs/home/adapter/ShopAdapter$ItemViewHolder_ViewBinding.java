/*
 * Connects ShopAdapter.ItemViewHolder to its row view. The constructor fills the holder's shop
 * image and name fields by id, and unbind sets both back to null. Because target is cleared before
 * the fields are reset, a second unbind throws IllegalStateException rather than running twice.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ShopAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShopAdapter.ItemViewHolder target;

  @UiThread
  public ShopAdapter$ItemViewHolder_ViewBinding(ShopAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.item_shop_img_shop, "field 'imgView'", RoundedImageViewPlus.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_shop_shop_name, "field 'tvName'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.tvName = null;
  }
}
