package com.renrato.gosell.theme.home.viewholder.jewelry.collection_list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewholder.jewelry.collection_list.adapter.JewelryCollectionListAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeCollectionViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaCollection1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

/**
 * Home theme section listing the first products of the first collection, with a title and a
 * view-more button.
 */
public class HomeThemeItemsViewHolderJewelryCollectionList extends HomeThemeItemsViewHolder {
    //region Constant
    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_jewelry_collection_list;
    //endregion

    //region Variables
    @BindView(R.id.item_theme_home_jewelry_collection_list_rlv_products)
    RecyclerView rlvProducts;

    @BindView(R.id.item_theme_home_jewelry_collection_list_tv_view_more)
    TextView tvViewMore;

    @BindView(R.id.item_theme_home_jewelry_collection_list_tv_title)
    TextView tvTitle;
    //endregion

    //region Constructors
    public HomeThemeItemsViewHolderJewelryCollectionList(BaseActivity mBaseActivity, View itemView, HomeThemeAdapter mAdapter, int mViewType) {
        super(mBaseActivity, itemView, mAdapter, mViewType);
        // Nested scrolling off so the list scrolls with the outer home list rather than on its
        // own.
        rlvProducts.setNestedScrollingEnabled(false);
    }
    //endregion

    //region Override Methods
    @Override
    public void onBindView(ThemeComponent themeComponent) {
        // Anything but a ThemeSchemaCollection1 array is ignored and the section is left as it
        // was.
        if (themeComponent != null && themeComponent.getData() instanceof ThemeSchemaCollection1[]) {
            HomeCollectionViewModel viewModel = ViewModelProviders.of(mBaseActivity).get(HomeCollectionViewModel.class);
            ThemeSchemaCollection1[] collections = ((ThemeSchemaCollection1[]) themeComponent.getData());

            // INVISIBLE, not GONE, so the header keeps its height when the title is empty.
            if (StringUtils.isEmpty(themeComponent.getComponentTitle()))
                tvTitle.setVisibility(View.INVISIBLE);
            else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(StringUtils.capitalizeString(themeComponent.getComponentTitle()));
            }

            if (collections.length > 0) {
                // The key includes this holder's hashCode, so each holder gets its own live data
                // even for the same collection.
                String liveDataKey = getClass().getSimpleName() + "/" + hashCode() + "/" + collections[0].getId();

                viewModel.addCollectionLiveData(liveDataKey);
                // Asks for 5 products; the view-more check below relies on the same 5.
                viewModel.getCollectionGridData(liveDataKey, collections[0].getId(), 5);
                // Observed with the activity as owner, so the observer of the previous bind is
                // removed first.
                observeForBind(viewModel.getCollectionLiveData(liveDataKey), gridData -> {
                    // An empty result removes this whole section from the home adapter.
                    if (gridData.getData() == null || gridData.getData().size() == 0) {
                        //region Remove component when data is null or empty
                        mAdapter.removeComponent(themeComponent.getComponentCode());
                        //endregion
                    } else {
                        // Results for another collection are ignored, as a recycled holder can
                        // receive older data.
                        if (collections[0].getId() == gridData.getCollectionId()) {
                            loadDataOnUI(gridData.getData());

                            //region Check data limit
                            if (gridData.getData() != null && gridData.getData().size() >= 5)
                                tvViewMore.setVisibility(View.VISIBLE);
                            else
                                tvViewMore.setVisibility(View.GONE);
                            //endregion
                        }
                    }
                });

                //region View more action
                tvViewMore.setOnClickListener((view) -> openProductsActivityWithoutMenuCollection(themeComponent.getComponentTitle(), collections[0]));
                //endregion

                // Dynamic theme color
                tvViewMore.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntReduce(0.5f));
            }
        }
    }
    //endregion

    //region Methods
    /**
     * Load data on UI
     *
     * @param data
     */
    private void loadDataOnUI(List<GSProductModel> data) {
        // Adapter, layout manager and divider are set up only once, so rebinding does not stack
        // decorations.
        if (rlvProducts.getAdapter() == null) {
            JewelryCollectionListAdapter mAdapter = new JewelryCollectionListAdapter();
            mAdapter.setListener((productModel) -> GoSellActionRedirectCenter.getInstance(mBaseActivity).openProductOrServiceDetail(productModel));
            rlvProducts.setAdapter(mAdapter);

            LinearLayoutManager linearLayout = new LinearLayoutManager(mBaseActivity);
            rlvProducts.setLayoutManager(linearLayout);
            rlvProducts.setHasFixedSize(true);

            // Add vertical divider
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rlvProducts.getContext(), linearLayout.getOrientation());
            dividerItemDecoration.setOrientation(DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = mBaseActivity.getResources().getDrawable(R.drawable.vertical_divider_15dp);
            dividerItemDecoration.setDrawable(dividerDrawable);
            rlvProducts.addItemDecoration(dividerItemDecoration);
        }

        // Updates data in place and redraws the whole list.
        JewelryCollectionListAdapter itemAdapter = (JewelryCollectionListAdapter) rlvProducts.getAdapter();
        itemAdapter.setData(data);
        rlvProducts.getAdapter().notifyDataSetChanged();
    }

    /**
     * Open custom destination
     *
     * @param title
     * @param data
     */
    private void openProductsActivityWithoutMenuCollection(String title, ThemeSchemaCollection1 data) {
        // No navigation when there is no collection.
        if (data == null)
            return;

        // Opens the collection by id as a string, using the section title.
        GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(title, "COLLECTION", String.valueOf(data.getId()));
    }
    //endregion
}
