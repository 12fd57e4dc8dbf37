/*
 * Fragment that fills its container with a product list child fragment and tints its toolbar
 * background with the configured primary color. initView uses the bound toolbar field, and
 * getContentViewId names the layout that holds both the toolbar and the container.
 */
package com.renrato.gosell.ui.modules.tabs.product;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products.TabModulesProductsFragment;

public class MainTabProductFragment extends BaseFragment {

    @BindView(R.id.fragment_tab_product_toolbar)
    Toolbar toolbar;

    public static MainTabProductFragment newInstance(){
        return new MainTabProductFragment();
    }


    @Override
    protected void initView(View v) {
        // The child fragment gets null as its argument, and replace swaps out any fragment already
        // in the container, so a repeated initView does not stack copies.
        TabModulesProductsFragment productsFragment = TabModulesProductsFragment.newInstance(null);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_tab_product_container, productsFragment)
                .commit();
        // SRC_ATOP keeps the background's shape and alpha but paints it in colorPrimaryConfig.
        toolbar.getBackground().setColorFilter(colorPrimaryConfig, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tab_product;
    }

    @Override
    public boolean onFragmentBackPress() {
        // Returning false reports the back press as not handled here.
        return false;
    }


}
