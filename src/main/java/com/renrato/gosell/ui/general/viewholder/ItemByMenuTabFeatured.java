/*
 * Renders a featured menu block on a home tab: the menu name as a title, a two-column grid of all
 * the menu's products, and a bottom divider hidden on the last row. A see-all link is shown only
 * when the menu has a menu id. bindView stores the MenuModel in mData and installs a new product
 * adapter. The see-all listener copies that model's fields into a CollapsibleMenuItem and posts it
 * in a SwitchFragmentEvent on the default EventBus.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;
import com.renrato.gosell.ui.modules.tabs.home.event.SwitchFragmentEvent;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.MenuModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

class ItemByMenuTabFeatured extends BaseViewMultipleHolder {

    @BindView(R.id.item_menu_tab_featured_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.item_menu_tab_featured_menu_name)
    FontTextView tvMenuName;
    @BindView(R.id.item_menu_tab_featured_v_bottom_line_divider)
    View vBottomLineDivider;
    @BindView(R.id.item_menu_tab_featured_see_all)
    LinearLayout llSeeAll;

    /**
     * Null until a MenuModel is bound; the see-all handler checks it before building the event, so
     * early taps do nothing.
     */
    private MenuModel mData;

    private DealProductAdapter mDealProductAdapter;
    private int currentType;
    /**
     * Grid column count. No product cap applies here, so the rows are the product count divided by
     * two, rounded up; for example, 5 products make 3 rows.
     */
    public static final int COLUMN_NUMBER = 2;


    public ItemByMenuTabFeatured(BaseActivity context, View view, MultipleTypesAdapter.ItemSelected itemSelected) {
        super(context, view, itemSelected);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, COLUMN_NUMBER);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Lets RecyclerView skip resizing itself when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        // Empty adapter so the grid is attached before the first bind.
        mDealProductAdapter = new DealProductAdapter();
        recyclerView.setAdapter(mDealProductAdapter);
        llSeeAll.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (Objects.nonNull(mData)) {
                    // Copies the id, menu id, name, collection id, level, order, seller id and
                    // parent id from the bound menu. Any other CollapsibleMenuItem field keeps
                    // whatever a freshly constructed instance holds.
                    CollapsibleMenuItem menuItem = new CollapsibleMenuItem();
                    menuItem.setId(mData.getId());
                    menuItem.setMenuId(mData.getMenuId());
                    menuItem.setName(mData.getName());
                    menuItem.setCollectionId(mData.getCollectionId());
                    menuItem.setLevel(mData.getLevel());
                    menuItem.setOrder(mData.getOrder());
                    menuItem.setSellerId(mData.getSellerId());
                    menuItem.setParentId(mData.getParentId());

                    SwitchFragmentEvent event = new SwitchFragmentEvent("View All Product");
                    event.setMenuItemSelected(menuItem);
                    event.setCategoryType(MainTabHomeFragment.CategoryType.PRODUCT);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    private void applyShopThemeMobileConfigs() {
        // The colorPrimary resource is the fallback. The theme's primary color replaces it when
        // mobile theme configs exist.
        int colorPrimary = getContext().getResources().getColor(R.color.colorPrimary);
        if (GoSellApplication.getInstance().getMobileThemeConfigs() != null)
            colorPrimary = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();

        tvMenuName.setTextColor(colorPrimary);
    }

    @Override
    public void bindView(IBaseItem item) {
        // Items that are not a BaseMarketModel, or payloads other than a MenuModel, leave the
        // holder and mData unchanged.
        if (item instanceof BaseMarketModel) {
            BaseMarketModel obj = (BaseMarketModel) item;
            if (Objects.nonNull(obj.getSingleData()) && obj.getSingleData() instanceof MenuModel) {

                mData = (MenuModel) obj.getSingleData();

                String menuName = mData.getName();
                String menuName2 = mData.getName();

                tvMenuName.setText(StringUtils.capitalizedFirst(menuName == null || menuName.equals("") ? menuName2 : menuName));
                // With null products the old adapter and its items remain, while an empty list
                // yields an empty grid.
                if (Objects.nonNull(mData.getProducts())) {
                    List<GSProductModel> dataSub = mData.getProducts();
                    // A fresh adapter per bind replaces the products a recycled holder showed
                    // before.
                    mDealProductAdapter = new DealProductAdapter();
                    mDealProductAdapter.setData(dataSub);
                    recyclerView.setAdapter(mDealProductAdapter);
                }
                // See-all is offered only when getMenuId() is non-null, that is, only when the
                // posted menu item would carry a menu id. The else branch restores visibility on a
                // recycled holder that had it hidden.
                if (Objects.isNull(mData.getMenuId())) {
                    llSeeAll.setVisibility(View.GONE);
                } else {
                    llSeeAll.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void lastItem(boolean isLast) {
        // Hides the divider under the final block and shows it again for any other position.
        if (isLast) {
            vBottomLineDivider.setVisibility(View.GONE);
        } else {
            vBottomLineDivider.setVisibility(View.VISIBLE);
        }
    }
}
