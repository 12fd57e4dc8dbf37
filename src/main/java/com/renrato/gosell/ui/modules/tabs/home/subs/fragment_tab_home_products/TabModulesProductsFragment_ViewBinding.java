/*
 * Fills the fragment's six view fields by looking each one up by id in the source view, checking
 * the class where a specific type is needed, and clears them again in unbind. The binding holds
 * its target only until unbind, so unbind can succeed once.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.filter_bar.HomeProductFilterBar;

public class TabModulesProductsFragment_ViewBinding implements Unbinder {
    private TabModulesProductsFragment target;

    @UiThread
    public TabModulesProductsFragment_ViewBinding(TabModulesProductsFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from the layout,
        // so a layout that drops one of these ids fails at bind time.
        target.mFilterBar = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_products_filter_bar, "field 'mFilterBar'", HomeProductFilterBar.class);
        target.vCoverFilterBar = Utils.findRequiredView(source, R.id.fragment_tab_product_v_cover_filter_bar, "field 'vCoverFilterBar'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_products_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_products_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBottomCover = Utils.findRequiredView(source, R.id.fragment_tab_product_bottom_navigation_cover, "field 'mBottomCover'");
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_products_rl_empty_container, "field 'mRlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabModulesProductsFragment target = this.target;
        // A second unbind throws because the first clears the target; nulling the fields lets the
        // views be collected while the fragment object lives on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterBar = null;
        target.vCoverFilterBar = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mBottomCover = null;
        target.mRlEmpty = null;
    }
}
