/*
 * Looks up the menu holder's single RecyclerView by id and stores it in the holder. unbind clears
 * that field and the holder reference.
 */
package com.renrato.gosell.theme.home.viewholder.booking.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderBookingMenu_ViewBinding implements Unbinder {
    private HomeThemeItemsViewHolderBookingMenu target;

    @UiThread
    public HomeThemeItemsViewHolderBookingMenu_ViewBinding(HomeThemeItemsViewHolderBookingMenu target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view is not a RecyclerView.
        target.rlvMenus = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_menu_rlv_menus, "field 'rlvMenus'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeThemeItemsViewHolderBookingMenu target = this.target;
        // Binding is one-shot: the reference is cleared below, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvMenus = null;
    }
}
