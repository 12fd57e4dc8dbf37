/*
 * Binds the address TextView of one ShopAddressAdapter row. The constructor finds the view by id
 * in the row view and assigns it to the holder's tvAddress field, and it throws if the id is
 * missing or the view is not a TextView. unbind clears that field and the target, and a second
 * call throws IllegalStateException.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_address.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ShopAddressAdapter$ShopAddressViewHolder_ViewBinding implements Unbinder {
  private ShopAddressAdapter.ShopAddressViewHolder target;

  @UiThread
  public ShopAddressAdapter$ShopAddressViewHolder_ViewBinding(
      ShopAddressAdapter.ShopAddressViewHolder target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.item_shop_address_tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAddressAdapter.ShopAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
  }
}
