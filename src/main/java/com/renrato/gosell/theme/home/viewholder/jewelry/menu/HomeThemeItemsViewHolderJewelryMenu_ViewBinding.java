/*
 * Binds the menu view holder's RecyclerView field to its view inside a layout and clears it again
 * on unbind. The constructor looks the view up by id and casts it to RecyclerView. Unbind drops
 * the stored holder and nulls the field, and it may run only once per binding.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderJewelryMenu_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderJewelryMenu target;

  @UiThread
  public HomeThemeItemsViewHolderJewelryMenu_ViewBinding(HomeThemeItemsViewHolderJewelryMenu target,
      View source) {
    this.target = target;

    target.rlvMenus = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_menu_rlv_menus, "field 'rlvMenus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderJewelryMenu target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvMenus = null;
  }
}
