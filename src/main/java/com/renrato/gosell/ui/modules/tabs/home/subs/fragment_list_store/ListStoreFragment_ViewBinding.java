/*
 * Binds the list-store fragment's views by looking each required id up in the source view and
 * storing it in a fragment field. It also wires two click listeners that call fragment methods.
 * unbind reverses this work. It clears the fragment's fields and then detaches both listeners. The
 * constructor must run on the UI thread once the layout exists. unbind may run only once per
 * binding, because a second call throws.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_list_store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.MaxHeightRecyclerView;
import com.renrato.gosell.ui.widget.FontTextView;

public class ListStoreFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses the null value as its marker for
     * bindings that are already cleared.
     */
    private ListStoreFragment target;

    /**
     * Kept apart from the fragment's fields so that unbind can still reach these views to remove
     * their listeners after it has nulled those fields.
     */
    private View bgOverlayView;
    private View tvSubCategoryNameView;

    @UiThread
    public ListStoreFragment_ViewBinding(final ListStoreFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The quoted string names the
        // field and method in that error message.
        target.menuDropDown = Utils.findRequiredView(source, R.id.fragment_market_list_shop_menu_dropdown, "field 'menuDropDown'");
        view = Utils.findRequiredView(source, R.id.fragment_market_list_shop_bg_overlay, "field 'bgOverlay' and method 'overlayClicked'");
        target.bgOverlay = view;
        bgOverlayView = view;
        // The debouncing listener swallows rapid repeat clicks, so overlayClicked runs once per
        // burst of taps rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.overlayClicked();
            }
        });
        target.mRecyclerViewSubCategoryLV2 = Utils.findRequiredViewAsType(source, R.id.fragment_market_list_shop_menu_dropdown_content, "field 'mRecyclerViewSubCategoryLV2'", MaxHeightRecyclerView.class);
        target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.fragment_market_list_shop_product, "field 'mRecyclerViewProduct'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_market_list_shop_sub_category_name, "field 'tvSubCategoryName' and method 'allCategoryClicked'");
        // castView checks that the view really is a FontTextView before assigning it. The uncast
        // view is kept below so its listener can be removed later.
        target.tvSubCategoryName = Utils.castView(view, R.id.fragment_market_list_shop_sub_category_name, "field 'tvSubCategoryName'", FontTextView.class);
        tvSubCategoryNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allCategoryClicked();
            }
        });
        target.mLayoutMenu = Utils.findRequiredViewAsType(source, R.id.fragment_market_list_shop_menu_group, "field 'mLayoutMenu'", RelativeLayout.class);
        target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.fragment_market_list_shop_ic_arrow, "field 'mImgArrow'", ImageView.class);
        target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_market_list_shop_swipedown, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
        target.mViewMenuLV2 = Utils.findRequiredViewAsType(source, R.id.fragment_market_list_shop_menu_lv2, "field 'mViewMenuLV2'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListStoreFragment target = this.target;
        // Guards against a double unbind. The first call sets target to null, so any later call
        // lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuDropDown = null;
        target.bgOverlay = null;
        target.mRecyclerViewSubCategoryLV2 = null;
        target.mRecyclerViewProduct = null;
        target.tvSubCategoryName = null;
        target.mLayoutMenu = null;
        target.mImgArrow = null;
        target.mLayoutRefresh = null;
        target.mViewMenuLV2 = null;

        // The anonymous listeners capture target. Removing them stops the views from keeping the
        // fragment reachable after unbind.
        bgOverlayView.setOnClickListener(null);
        bgOverlayView = null;
        tvSubCategoryNameView.setOnClickListener(null);
        tvSubCategoryNameView = null;
    }
}
