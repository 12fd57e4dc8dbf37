/*
 * Finds the menu section's title text, menu list and rectangle view under a source view and
 * assigns them to the view holder's fields; unbind clears all three. Required lookups fail at bind
 * time if an id is absent or has the wrong type.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderMilkTeaMenu_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderMilkTeaMenu target;

  @UiThread
  public HomeThemeItemsViewHolderMilkTeaMenu_ViewBinding(HomeThemeItemsViewHolderMilkTeaMenu target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_theme_home_milktea_menu_tv_title, "field 'tvTitle'", TextView.class);
    target.rlvMenus = Utils.findRequiredViewAsType(source, R.id.item_theme_home_milktea_menu_rlv_menus, "field 'rlvMenus'", RecyclerView.class);
    // Found as a plain View, so its type is not checked.
    target.vRectangle = Utils.findRequiredView(source, R.id.item_theme_home_milktea_menu_view_rectangle, "field 'vRectangle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderMilkTeaMenu target = this.target;
    // Unbind can succeed only once; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlvMenus = null;
    target.vRectangle = null;
  }
}
