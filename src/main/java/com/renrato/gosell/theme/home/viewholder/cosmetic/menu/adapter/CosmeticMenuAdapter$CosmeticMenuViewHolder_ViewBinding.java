/*
 * Binds one cosmetic menu item holder to its layout. The constructor fills the holder's container,
 * name text and rounded image fields from the views with these ids, and unbind nulls them again.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.menu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class CosmeticMenuAdapter$CosmeticMenuViewHolder_ViewBinding implements Unbinder {
  private CosmeticMenuAdapter.CosmeticMenuViewHolder target;

  @UiThread
  public CosmeticMenuAdapter$CosmeticMenuViewHolder_ViewBinding(
      CosmeticMenuAdapter.CosmeticMenuViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated item or names a view of another
    // type, so all three ids must exist in the item layout with matching types.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_menu_ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_menu_tv_name, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_menu_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CosmeticMenuAdapter.CosmeticMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvTitle = null;
    target.ivImage = null;
  }
}
