package com.renrato.gosell.theme.home.viewholder.milktea.menu;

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
import com.renrato.gosell.theme.home.viewholder.milktea.menu.adapter.MilkTeaMenuAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeMenuViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaMenu;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.widget.HorizontalDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

public class HomeThemeItemsViewHolderMilkTeaMenu extends HomeThemeItemsViewHolder {

    @BindView(R.id.item_theme_home_milktea_menu_tv_title)
    TextView tvTitle;
    @BindView(R.id.item_theme_home_milktea_menu_rlv_menus)
    RecyclerView rlvMenus;
    @BindView(R.id.item_theme_home_milktea_menu_view_rectangle)
    View vRectangle;

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_milktea_menu;

    public HomeThemeItemsViewHolderMilkTeaMenu(BaseActivity activity, View view, HomeThemeAdapter adapter, int viewType) {
        super(activity, view, adapter, viewType);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onBindView(ThemeComponent component) {
        // Components whose data is not a ThemeSchemaMenu array are ignored and leave the views as
        // they were.
        if (component == null || !(component.getData() instanceof ThemeSchemaMenu[])) {
            return;
        }

        // The view model is scoped to the activity, so all holders share it and the tag below
        // keeps their data apart.
        HomeMenuViewModel menuViewModel = ViewModelProviders.of(mBaseActivity).get(HomeMenuViewModel.class);

        vRectangle.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        if(StringUtils.isEmpty(component.getComponentTitle())){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(component.getComponentTitle());
        }

        ThemeSchemaMenu[] menus = (ThemeSchemaMenu[]) component.getData();
        if (menus.length > 0) {

            // The tag joins the class name, this holder's hash code and the first menu id, so two
            // menu blocks with the same id still get separate live data.
            String tag = getClass().getSimpleName() + "/" + hashCode() + "/" + menus[0].getDataMenu1();
            menuViewModel.addMenuLiveData(tag);

            // The observer is tied to the activity's lifecycle, so the observer of the previous
            // bind is removed first.
            observeForBind(menuViewModel.getMenuLiveData(tag), menuItems -> {
                if(menuItems != null && menuItems.size() != 0){
                    loadMenusOnUI(menuItems);
                }
                else{
                    // An empty or null result removes the whole component from the home list,
                    // leaving no empty block.
                    mAdapter.removeComponent(component.getComponentCode());
                }
            });

            // Only the first menu entry is loaded; Long.valueOf throws NumberFormatException if
            // its value is not numeric.
            menuViewModel.getAllChildMenus(tag, Long.valueOf(menus[0].getDataMenu1()));
        }
    }

    private void loadMenusOnUI(List<CollapsibleMenuItem> menuItems) {

        // The adapter, layout manager and divider are set up only once per RecyclerView, so
        // decorations do not stack on rebind.
        if (rlvMenus.getAdapter() == null) {

            MilkTeaMenuAdapter menuAdapter = new MilkTeaMenuAdapter(AppUtils.getScreenWidth(mBaseActivity));
            menuAdapter.setListener(menuItem -> {
                handleMenuClick(menuItem);
            });
            rlvMenus.setAdapter(menuAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false);
            rlvMenus.setLayoutManager(linearLayoutManager);
            rlvMenus.setHasFixedSize(true);

            int decorationSpaceWidth = AppUtils.dpToPixel(11.0f, mBaseActivity);
            int bottomLineSpaceWidth = mBaseActivity.getResources().getDimensionPixelSize(R.dimen.home_padding);
            HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration(decorationSpaceWidth, bottomLineSpaceWidth);
            rlvMenus.addItemDecoration(horizontalDividerItemDecoration);

        }

        ((MilkTeaMenuAdapter) rlvMenus.getAdapter()).setMenu(menuItems);
        // The whole list is refreshed, because setMenu swaps the list without notifying.
        rlvMenus.getAdapter().notifyDataSetChanged();

    }

    private void handleMenuClick(CollapsibleMenuItem menuItem) {
        if (menuItem == null) return;

        // Items without a page URL open their collection, and items with one open that page.
        if (StringUtils.isEmpty(menuItem.getPageUrl())) {
            GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(menuItem.getName(), "COLLECTION", String.valueOf(menuItem.getCollectionId()));
        } else {
            GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(menuItem.getName(), "PAGE", String.valueOf(menuItem.getPageUrl()));
        }
    }
}
