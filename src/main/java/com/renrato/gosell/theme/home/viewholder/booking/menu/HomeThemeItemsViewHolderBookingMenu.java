/*
 * Renders a home-screen block that lists the child menus of one parent menu as a horizontal strip,
 * and opens a collection or a page when one is tapped. On bind it checks that the component holds
 * a non-empty ThemeSchemaMenu array. It builds a key from the holder and the first entry's menu
 * id, registers live data under that key in an activity-scoped view model, observes it, and asks
 * the view model for the child menus. A null or empty result removes the whole component from the
 * home adapter. Any other result goes to the strip's adapter, which is created the first time
 * results arrive.
 */
package com.renrato.gosell.theme.home.viewholder.booking.menu;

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
import com.renrato.gosell.theme.home.viewholder.booking.menu.adapter.BookingMenuAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeMenuViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaMenu;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.widget.HorizontalDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

public class HomeThemeItemsViewHolderBookingMenu extends HomeThemeItemsViewHolder {

    @BindView(R.id.item_theme_home_booking_menu_rlv_menus)
    RecyclerView rlvMenus;

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_booking_menu;

    public HomeThemeItemsViewHolderBookingMenu(BaseActivity aBaseActivity, View rootView, HomeThemeAdapter adapter, int position) {
        super(aBaseActivity, rootView, adapter, position);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onBindView(ThemeComponent themeComponent) {
        // Components without a menu array leave the holder untouched.
        if (themeComponent == null || !(themeComponent.getData() instanceof ThemeSchemaMenu[])) {
            return;
        }

        // Scoped to the activity, so every holder shares one view model and the key below keeps
        // their data apart.
        HomeMenuViewModel viewModel = ViewModelProviders.of(mBaseActivity).get(HomeMenuViewModel.class);

        ThemeSchemaMenu[] arrThemeSchemaMenu = (ThemeSchemaMenu[]) themeComponent.getData();
        if (arrThemeSchemaMenu.length <= 0) {
            return;
        }

        // Key example: class name, identity hash and menu id give
        // "HomeThemeItemsViewHolderBookingMenu/12345/42". Two holders showing the same menu
        // therefore get separate entries.
        String transactionCode = this.getClass().getSimpleName() + "/" +
                this.hashCode() + "/" +
                arrThemeSchemaMenu[0].getDataMenu1();
        viewModel.addMenuLiveData(transactionCode);

        // Observes with the activity as owner, so the observer lives until the activity is
        // destroyed, not the holder; the observer of the previous bind is removed first.
        observeForBind(viewModel.getMenuLiveData(transactionCode), menuItems -> {

            // With nothing to show, the block is removed from the home list by its component code
            // instead of being left empty.
            if (menuItems == null || menuItems.size() == 0) {
                mAdapter.removeComponent(themeComponent.getComponentCode());
                return;
            }

            loadMenusOnUI(menuItems);
        });

        // Loading starts only after the key has been registered and observed, using the first
        // array entry's menu id.
        viewModel.getAllChildMenus(transactionCode, Long.valueOf(arrThemeSchemaMenu[0].getDataMenu1()));
    }

    private void loadMenusOnUI(List<CollapsibleMenuItem> aMenus) {

        // The adapter, layout manager and divider are set up only once, so later results reuse
        // them and the decoration is not added twice.
        if (this.rlvMenus.getAdapter() == null) {
            BookingMenuAdapter adapter = new BookingMenuAdapter(AppUtils.getScreenWidth(this.mBaseActivity));
            adapter.setListener(aMenu -> handleMenuClick(aMenu));
            this.rlvMenus.setAdapter(adapter);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mBaseActivity, RecyclerView.HORIZONTAL, false);
            this.rlvMenus.setLayoutManager(linearLayoutManager);
            this.rlvMenus.setHasFixedSize(true);

            // Gap values passed to the decoration: 24 dp converted to pixels, and the home_padding
            // dimension in pixels.
            int dividerWidth = AppUtils.dpToPixel(24f, this.mBaseActivity);
            int dividerHeight = this.mBaseActivity.getResources().getDimensionPixelSize(R.dimen.home_padding);
            this.rlvMenus.addItemDecoration(
                    new HorizontalDividerItemDecoration(dividerWidth, dividerHeight));
        }

        ((BookingMenuAdapter) this.rlvMenus.getAdapter()).setMenu(aMenus);
        // Refreshes every item, because setMenu replaces the whole list.
        rlvMenus.getAdapter().notifyDataSetChanged();
    }

    private void handleMenuClick(CollapsibleMenuItem aMenu) {

        if (aMenu == null) {
            return;
        }

        // A menu without a page URL opens its collection by id; for example, collection 7 is sent
        // as "COLLECTION" with destination "7". Otherwise the page URL is sent as a "PAGE"
        // destination.
        if (StringUtils.isEmpty(aMenu.getPageUrl())) {
            GoSellActionRedirectCenter.getInstance(this.mBaseActivity).clickWithDestination(
                    aMenu.getName(),
                    "COLLECTION",
                    String.valueOf(aMenu.getCollectionId()));

        } else {
            GoSellActionRedirectCenter.getInstance(this.mBaseActivity).clickWithDestination(
                    aMenu.getName(),
                    "PAGE",
                    String.valueOf(aMenu.getPageUrl()));
        }

    }
}
