/*
 * Connects the menu row holder's text field to its TextView when constructed and nulls that field
 * on unbind, which throws if the bindings were already cleared.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.menu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class JewelryMenuAdapter$JewelryMenuViewHolder_ViewBinding implements Unbinder {
  private JewelryMenuAdapter.JewelryMenuViewHolder target;

  @UiThread
  public JewelryMenuAdapter$JewelryMenuViewHolder_ViewBinding(JewelryMenuAdapter.JewelryMenuViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error that ButterKnife raises when source has no view
    // with this id or the view is not a TextView.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.item_jewelry_menu_tv_name, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JewelryMenuAdapter.JewelryMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
  }
}
