package com.renrato.gosell.theme.home.viewholder.cosmetic.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewholder.cosmetic.menu.adapter.CosmeticMenuAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeMenuViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaMenu;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.widget.HorizontalDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

/**
 * Home-theme section showing a titled horizontal list of child menus fetched for the first
 * configured menu; it removes itself when that fetch yields nothing.
 */
public class HomeThemeItemsViewHolderCosmeticMenu extends HomeThemeItemsViewHolder {

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.item_theme_home_cosmetic_menu_tv_title)
    TextView tvTitle;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.item_theme_home_cosmetic_menu_rlv_menus)
    RecyclerView rlvMenus;

    @SuppressWarnings("WeakerAccess")
    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_cosmetic_menu;

    public HomeThemeItemsViewHolderCosmeticMenu(BaseActivity baseActivity, View itemView, HomeThemeAdapter adapter, int position) {
        super(baseActivity, itemView, adapter, position);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(ThemeComponent object) {
        // Silently skips components whose payload is not a menu array, leaving the views as last
        // bound.
        if (object == null || !(object.getData() instanceof ThemeSchemaMenu[])) {
            return;
        }

        // Scoped to the activity, so every menu section on the screen shares one view model.
        final HomeMenuViewModel viewModel = ViewModelProviders.of(mBaseActivity).get(HomeMenuViewModel.class);
        tvTitle.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());

        if (StringUtils.isEmpty(object.getComponentTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(object.getComponentTitle());
        }

        ThemeSchemaMenu[] data = (ThemeSchemaMenu[]) object.getData();

        if (data.length > 0) {
            // The key combines class name, this holder's identity hash and the menu id, so two
            // sections showing the same menu keep separate live data.
            String menuId = this.getClass().getSimpleName() + "/" + this.hashCode() + "/" + data[0].getDataMenu1();
            viewModel.addMenuLiveData(menuId);

            // Observes with the activity as owner; the observer of the previous bind is removed
            // first, so this holder has one.
            observeForBind(viewModel.getMenuLiveData(menuId), result -> {
                // An empty or null result drops the whole component from the home adapter rather
                // than showing an empty row.
                if (result == null || result.size() == 0) {
                    mAdapter.removeComponent(object.getComponentCode());
                    return;
                }

                loadMenusOnUI(result);
            });

            // Started after observing so the result reaches the observer; the id must parse as a
            // long or this throws NumberFormatException.
            viewModel.getAllChildMenus(menuId, Long.valueOf(data[0].getDataMenu1()));
        }
    }

    private void loadMenusOnUI(List<CollapsibleMenuItem> result) {
        // Adapter, layout manager and divider are set up only once, so repeated results do not
        // stack decorations.
        if (rlvMenus.getAdapter() == null) {
            CosmeticMenuAdapter adapter = new CosmeticMenuAdapter(AppUtils.getScreenWidth(mBaseActivity));
            adapter.setListener(item -> {
                handleMenuClick(item);
            });
            rlvMenus.setAdapter(adapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false);
            rlvMenus.setLayoutManager(layoutManager);
            rlvMenus.setHasFixedSize(true);

            // 11 dp between items, with the home padding as the horizontal gap passed to the
            // decoration.
            int thickness = AppUtils.dpToPixel(11F, mBaseActivity);
            int horizontalGap = mBaseActivity.getResources().getDimensionPixelSize(R.dimen.home_padding);
            rlvMenus.addItemDecoration(new HorizontalDividerItemDecoration(thickness, horizontalGap));
        }

        ((CosmeticMenuAdapter) rlvMenus.getAdapter()).setMenu(result);
        rlvMenus.getAdapter().notifyDataSetChanged();
    }

    private void handleMenuClick(CollapsibleMenuItem item) {
        if (item == null) {
            return;
        }

        // An item without a page URL opens its collection; otherwise its page URL is used.
        if (StringUtils.isEmpty(item.getPageUrl())) {
            GoSellActionRedirectCenter
                    .getInstance(mBaseActivity)
                    .clickWithDestination(item.getName(), "COLLECTION", String.valueOf(item.getCollectionId()));
        } else {
            GoSellActionRedirectCenter
                    .getInstance(mBaseActivity)
                    .clickWithDestination(item.getName(), "PAGE", String.valueOf(item.getPageUrl()));
        }
    }

}
