package com.renrato.gosell.theme.home.viewholder.jewelry.menu;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewholder.jewelry.menu.adapter.JewelryMenuAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeMenuViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaMenu;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.widget.HorizontalDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

/**
 * Home-theme row that shows the child menus of one configured menu as a horizontal strip; the row
 * removes itself when that menu has no children.
 */
public class HomeThemeItemsViewHolderJewelryMenu extends HomeThemeItemsViewHolder {

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_jewelry_menu;

    @BindView(R.id.item_theme_home_jewelry_menu_rlv_menus)
    RecyclerView rlvMenus;

    public HomeThemeItemsViewHolderJewelryMenu(BaseActivity activity, View view, HomeThemeAdapter adapter, int layoutType) {
        super(activity, view, adapter, layoutType);
        ButterKnife.bind(this, view);
    }


    @Override
    public void onBindView(ThemeComponent component) {
        // Only an array of ThemeSchemaMenu is handled; any other payload leaves the row unbound.
        if (component == null || !(component.getData() instanceof ThemeSchemaMenu[])) {
            return;
        }

        // The view model is scoped to the activity, so its live data outlives this holder and is
        // shared by every holder bound in that activity.
        HomeMenuViewModel homeMenuViewModel = ViewModelProviders.of(mBaseActivity).get(HomeMenuViewModel.class);

        ThemeSchemaMenu[] data = (ThemeSchemaMenu[]) component.getData();
        if (data.length > 0) {
            // The key joins class name, this holder's identity hash and the menu id, so two
            // holders showing the same menu get separate live data.
            String keyItemData = getClass().getSimpleName() + "/" + hashCode() + "/" + data[0].getDataMenu1();
            homeMenuViewModel.addMenuLiveData(keyItemData);

            // Observing with the activity as owner means the observer stays until the activity is
            // destroyed, so the observer of the previous bind is removed first.
            observeForBind(homeMenuViewModel.getMenuLiveData(keyItemData), menuItemList -> {
                if (menuItemList != null && menuItemList.size() != 0) {
                    loadMenusOnUI(menuItemList);
                } else {
                    // A null or empty child list drops the whole component from the home adapter
                    // rather than showing an empty strip.
                    mAdapter.removeComponent(component.getComponentCode());
                }
            });

            // Only the first array entry is used. getDataMenu1() must parse as a long, or
            // Long.valueOf throws NumberFormatException.
            homeMenuViewModel.getAllChildMenus(keyItemData, Long.valueOf(data[0].getDataMenu1()));

        }
    }

    /**
     * Setup runs once per RecyclerView. Later calls only swap the list, so decorations are not
     * stacked on rebind.
     */
    private void loadMenusOnUI(List<CollapsibleMenuItem> menuItemList) {

        if (rlvMenus.getAdapter() == null) {
            JewelryMenuAdapter menuAdapter = new JewelryMenuAdapter();
            menuAdapter.setListener(HomeThemeItemsViewHolderJewelryMenu.this::handleMenuClick);
            rlvMenus.setAdapter(menuAdapter);

            LinearLayoutManager grid = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false);
            rlvMenus.setLayoutManager(grid);

            rlvMenus.setHasFixedSize(true);

            final int space = AppUtils.dpToPixel(15, mBaseActivity);
            int paddingStart = mBaseActivity.getResources().getDimensionPixelSize(R.dimen.home_padding);
            rlvMenus.addItemDecoration(new HorizontalDividerItemDecoration(space, paddingStart));
        }

        ((JewelryMenuAdapter) rlvMenus.getAdapter()).setMenus(menuItemList);
        // A full refresh is used because setMenus replaces the list without reporting which items
        // changed.
        rlvMenus.getAdapter().notifyDataSetChanged();
    }

    /**
     * An empty page URL opens the item's collection; otherwise the page URL is the destination.
     */
    private void handleMenuClick(CollapsibleMenuItem menuItem) {
        if (menuItem == null) {
            return;
        }
        if (StringUtils.isEmpty(menuItem.getPageUrl())) {
            GoSellActionRedirectCenter
                    .getInstance(mBaseActivity)
                    .clickWithDestination(menuItem.getName(), "COLLECTION",
                            String.valueOf(menuItem.getCollectionId()));
        } else {
            GoSellActionRedirectCenter
                    .getInstance(mBaseActivity)
                    .clickWithDestination(menuItem.getName(), "PAGE",
                            String.valueOf(menuItem.getPageUrl()));
        }
    }
}
