/*
 * Binds the category-level-2 fragment's views to its fields and routes four clickable views to
 * fragment handlers. The four views are the seller tab, the newest tab, the overlay and the
 * level-3 tab. Each required id is looked up in the source view, and a missing id throws at bind
 * time. The typed views are also cast. unbind nulls every fragment field and removes all four
 * listeners. unbind may run only once.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory;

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

public class CategoryLevel2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. The null value is what makes a second unbind throw.
     */
    private CategoryLevel2Fragment target;

    /**
     * The four clickable views are held here so unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    private View tabSellerView;
    private View tabNewestView;
    private View bgOverlayView;
    private View tabSub3View;

    @UiThread
    public CategoryLevel2Fragment_ViewBinding(final CategoryLevel2Fragment target, View source) {
        this.target = target;

        View view;
        // This one view carries both a field and a click handler, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.fragment_market_category_lv2_tab_seller, "field 'tabSeller' and method 'tabSellerClicked'");
        target.tabSeller = Utils.castView(view, R.id.fragment_market_category_lv2_tab_seller, "field 'tabSeller'", FontTextView.class);
        tabSellerView = view;
        // The debouncing listener collapses rapid repeated taps into a single tabSellerClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabSellerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_market_category_lv2_tab_newest, "field 'tabNewest' and method 'tabNewestClicked'");
        target.tabNewest = Utils.castView(view, R.id.fragment_market_category_lv2_tab_newest, "field 'tabNewest'", FontTextView.class);
        tabNewestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabNewestClicked();
            }
        });
        // menuDropDown is stored as a plain View, so no type check is made.
        target.menuDropDown = Utils.findRequiredView(source, R.id.fragment_market_category_lv2_menu_dropdown, "field 'menuDropDown'");
        view = Utils.findRequiredView(source, R.id.fragment_market_category_lv2_bg_overlay, "field 'bgOverlay' and method 'overlayClicked'");
        target.bgOverlay = view;
        bgOverlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.overlayClicked();
            }
        });
        target.mRecyclerViewSubCategoryLV2 = Utils.findRequiredViewAsType(source, R.id.fragment_market_category_lv2_menu_dropdown_content, "field 'mRecyclerViewSubCategoryLV2'", MaxHeightRecyclerView.class);
        target.mRecyclerViewSubCategoryLV3 = Utils.findRequiredViewAsType(source, R.id.fragment_market_category_lv2_content_category_lv3, "field 'mRecyclerViewSubCategoryLV3'", RecyclerView.class);
        target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.fragment_market_category_lv2_content_product, "field 'mRecyclerViewProduct'", RecyclerView.class);
        // menuSubLevel3 is also a plain View with no cast.
        target.menuSubLevel3 = Utils.findRequiredView(source, R.id.fragment_market_category_lv2_content_sub_level3, "field 'menuSubLevel3'");
        target.tvSubCategoryName = Utils.findRequiredViewAsType(source, R.id.fragment_market_category_lv2_sub_category_name, "field 'tvSubCategoryName'", FontTextView.class);
        target.mLayoutMenu = Utils.findRequiredViewAsType(source, R.id.fragment_market_category_lv2_menu_group, "field 'mLayoutMenu'", RelativeLayout.class);
        target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.fragment_market_category_lv2_ic_arrow, "field 'mImgArrow'", ImageView.class);
        target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_market_category_lv2_swipedown, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.fragment_market_category_lv2_empty_view, "field 'mEmptyView'", RelativeLayout.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.fragment_market_category_lv2_empty_text, "field 'mEmptyText'", FontTextView.class);
        // This view gets only a click handler and no fragment field, so the binding alone keeps
        // the reference.
        view = Utils.findRequiredView(source, R.id.fragment_market_category_lv2_tab_sub3, "method 'tabSub3Clicked'");
        tabSub3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabSub3Clicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryLevel2Fragment target = this.target;
        // The first unbind sets target to null, so any repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled, and the fragment's view references
        // are released.
        target.tabSeller = null;
        target.tabNewest = null;
        target.menuDropDown = null;
        target.bgOverlay = null;
        target.mRecyclerViewSubCategoryLV2 = null;
        target.mRecyclerViewSubCategoryLV3 = null;
        target.mRecyclerViewProduct = null;
        target.menuSubLevel3 = null;
        target.tvSubCategoryName = null;
        target.mLayoutMenu = null;
        target.mImgArrow = null;
        target.mLayoutRefresh = null;
        target.mEmptyView = null;
        target.mEmptyText = null;

        // Listeners capture target. Removing all four stops the views from keeping the fragment
        // alive.
        tabSellerView.setOnClickListener(null);
        tabSellerView = null;
        tabNewestView.setOnClickListener(null);
        tabNewestView = null;
        bgOverlayView.setOnClickListener(null);
        bgOverlayView = null;
        tabSub3View.setOnClickListener(null);
        tabSub3View = null;
    }
}
