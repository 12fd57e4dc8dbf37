/*
 * Renders a featured category block on the home screen: a themed title, a two-column grid of up to
 * four products, a bottom divider hidden on the last row, and a see-all link. The constructor sets
 * up the grid with an empty adapter, colors the title and installs the see-all listener. bindView
 * later stores the GSHomeFeaturedCategory in mData and swaps in a fresh adapter with its products.
 * At tap time the see-all listener reads mData and posts a SwitchFragmentEvent on the default
 * EventBus, carrying a TermModel built from that category.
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
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;
import com.renrato.gosell.ui.modules.tabs.home.event.SwitchFragmentEvent;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSHomeFeaturedCategory;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ItemByCategoryHomeViewHolder extends BaseViewMultipleHolder {

    @BindView(R.id.item_market_deals_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.item_market_deals_category_name)
    FontTextView tvCategoryName;
    @BindView(R.id.item_market_deals_v_bottom_line_divider)
    View vBottomLineDivider;
    @BindView(R.id.item_market_deals_see_all)
    LinearLayout llSeeAll;

    /**
     * Null until the first successful bind, and the see-all listener does nothing while it is
     * null. Each rebind replaces it, so a recycled holder navigates to the category it currently
     * shows.
     */
    private GSHomeFeaturedCategory mData;

    private DealProductAdapter mHotDealsAdapter;
    private int currentType;
    /**
     * Column count of the grid; with the four-item cap below, the grid shows at most two rows.
     */
    public static final int COLUMN_NUMBER = 2;
    private boolean isSubCategory;

    public ItemByCategoryHomeViewHolder(BaseActivity context, View view, MultipleTypesAdapter.ItemSelected itemSelected) {
        super(context, view, itemSelected);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, COLUMN_NUMBER);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout of its parent.
        recyclerView.setHasFixedSize(true);
        // Starts with an empty adapter so the grid has one before any bind; bindView replaces it.
        mHotDealsAdapter = new DealProductAdapter();
        recyclerView.setAdapter(mHotDealsAdapter);
        // Runs once per holder, so the title color is fixed when the holder is created, not on
        // each bind.
        applyShopThemeMobileConfigs();
        llSeeAll.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (mData != null) {
                    // Copies only the id, metadata and display name into the TermModel that the
                    // posted event carries.
                    TermModel categorySelected = new TermModel();
                    categorySelected.setId(mData.getCatID());
                    categorySelected.setMetadata(mData.getMetadata());
                    categorySelected.setDisplayName(mData.getDisplayName());
                    SwitchFragmentEvent event = new SwitchFragmentEvent("View All Product");
                    event.setCategorySelected(categorySelected);
                    event.setCategoryType(MainTabHomeFragment.CategoryType.PRODUCT);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    private void applyShopThemeMobileConfigs() {
        // The colorSecondary resource is the fallback. When the app has mobile theme configs,
        // their secondary color replaces it.
        int colorSecondary = getContext().getResources().getColor(R.color.colorSecondary);
        if (GoSellApplication.getInstance().getMobileThemeConfigs() != null)
            colorSecondary = GoSellApplication.getInstance().getMobileThemeConfigs().getColorSecondaryInt();
        tvCategoryName.setTextColor(colorSecondary);
    }

    @Override
    public void bindView(IBaseItem item) {
        // Items of another type, or payloads that are not a GSHomeFeaturedCategory, are ignored.
        // The holder then keeps showing whatever it last bound, and mData is unchanged.
        if (item instanceof BaseMarketModel) {
            BaseMarketModel obj = (BaseMarketModel) item;
            if (obj.getSingleData() != null && obj.getSingleData() instanceof GSHomeFeaturedCategory) {
                mData = (GSHomeFeaturedCategory) obj.getSingleData();
                // getMetadata() is dereferenced directly, so every bound category needs metadata.
                // Its display name wins over the category's own unless it is null or empty. For
                // example, metadata "" and category "shoes" shows the category's name, passed
                // through capitalizedFirst.
                String textName = mData.getMetadata().getDisplayName();
                String displayName = mData.getDisplayName();
                tvCategoryName.setText(StringUtils.capitalizedFirst(textName == null || textName.equals("") ? displayName : textName));
                if (mData.getItems() != null) {
                    List<GSProductModel> dataSub;
                    // Caps the grid at four products. A list of 7 shows items 0 to 3 through
                    // subList, which is a view backed by the category's own list. A list of 3 is
                    // used whole.
                    if (mData.getItems().size() > 4)
                        dataSub = mData.getItems().subList(0, 4);
                    else
                        dataSub = mData.getItems();

                    // Each bind builds and sets a new adapter, replacing the grid's contents. When
                    // getItems() is null, the previous adapter and its products stay.
                    mHotDealsAdapter = new DealProductAdapter();
                    mHotDealsAdapter.setData(dataSub);
                    recyclerView.setAdapter(mHotDealsAdapter);
                }
            }
        }
    }

    @Override
    public void lastItem(boolean isLast) {
        // Hides the divider under the final block; the else branch shows it again when a recycled
        // holder lands on a non-final position.
        if (isLast) {
            vBottomLineDivider.setVisibility(View.GONE);
        } else {
            vBottomLineDivider.setVisibility(View.VISIBLE);
        }
    }
}
