/*
 * Binds the cosmetic menu section holder to its layout. The constructor finds the title text and
 * the nested menu list by id and assigns them to the holder, and unbind sets both back to null.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderCosmeticMenu_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderCosmeticMenu target;

  @UiThread
  public HomeThemeItemsViewHolderCosmeticMenu_ViewBinding(
      HomeThemeItemsViewHolderCosmeticMenu target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_menu_tv_title, "field 'tvTitle'", TextView.class);
    target.rlvMenus = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_menu_rlv_menus, "field 'rlvMenus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderCosmeticMenu target = this.target;
    // Because target is cleared just below, a second unbind throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlvMenus = null;
  }
}
