/*
 * Looks up the shop list RecyclerView of a ShopViewHolder by id and clears the field on unbind;
 * the lookup is required, so a layout without that id fails at once.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ShopViewHolder_ViewBinding implements Unbinder {
  private ShopViewHolder target;

  @UiThread
  public ShopViewHolder_ViewBinding(ShopViewHolder target, View source) {
    this.target = target;

    target.rcShops = Utils.findRequiredViewAsType(source, R.id.item_market_shop_list, "field 'rcShops'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopViewHolder target = this.target;
    // unbind works only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcShops = null;
  }
}
