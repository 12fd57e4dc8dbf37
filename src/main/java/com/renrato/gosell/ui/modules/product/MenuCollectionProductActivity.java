/*
 * Shows the products of one menu collection in a child fragment under a tinted action bar with a
 * back button. initView reads the selected menu and a filter-hiding flag from the launching
 * intent, sets the title from the menu name and places a TabModulesProductsFragment into the
 * container. The layout id comes from getContentViewId, and the three view fields are filled by
 * MenuCollectionProductActivity_ViewBinding.
 */
package com.renrato.gosell.ui.modules.product;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products.TabModulesProductsFragment;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;

public class MenuCollectionProductActivity extends BaseActivity {

    @BindView(R.id.activity_menu_collection_product_action_bar)
    ActionBarBasic mActionBar;

    @BindView(R.id.activity_menu_collection_product_action_bar_basic_title)
    FontTextView mTvActionBarTitle;

    @BindView(R.id.activity_menu_collection_product_action_bar_basic_back)
    RelativeLayout btnBack;

    @Override
    protected void initView() {
        mActionBar.setBackgroundColor(colorPrimaryConfig);

        // Extras are read by the keys "SELECTED_MENU" and "HideFilterMenu"; the flag defaults to
        // false.
        CollapsibleMenuItem selectedMenu = getIntent().getParcelableExtra("SELECTED_MENU");
        boolean hideFilterMenu = getIntent().getBooleanExtra("HideFilterMenu", false);

        // Without a menu no fragment is added and the title keeps the layout's text.
        if (selectedMenu != null) {
            updateActionBarTitle(selectedMenu.getName());
            TabModulesProductsFragment tabModulesProductsFragment = TabModulesProductsFragment.newInstance(selectedMenu);
            tabModulesProductsFragment.setHideFilterMenu(hideFilterMenu);
            // replace removes whatever fragment is currently in the container before adding this
            // one.
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_collection_product_fragment, tabModulesProductsFragment).commit();
        }

        // OnOneClickListener calls onOneClick; back then follows the activity's normal back
        // handling.
        btnBack.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                onBackPressed();
            }
        });
    }

    public void updateActionBarTitle(String title) {
        mTvActionBarTitle.setText(title);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_menu_collection_product;
    }
}
