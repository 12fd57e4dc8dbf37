/*
 * Shows the first theme collection's products in a three-column grid on the home screen, plus a
 * view-more button. onBindView registers a keyed live-data slot in the activity-scoped
 * HomeCollectionViewModel and triggers the load. It then observes the result: an empty result
 * removes the component from the home adapter, and a matching result updates the collection title,
 * fills the grid and reveals view-more. The grid's adapter, layout manager and spacing are created
 * once, on the first data load, and reused afterwards.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.collection_grid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewholder.jewelry.collection_grid.adapter.DividerItemDecoration;
import com.renrato.gosell.theme.home.viewholder.jewelry.collection_grid.adapter.JewelryCollectionGridAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeCollectionViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaCollection1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.AppUtils;

import java.util.List;

public class HomeThemeItemsViewHolderJewelryCollectionGrid extends HomeThemeItemsViewHolder {

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_jewelry_collection_grid;

    @BindView(R.id.item_theme_home_jewelry_collection_grid_rlv_products)
    RecyclerView rlvProducts;

    @BindView(R.id.item_theme_home_jewelry_collection_grid_tv_view_more)
    TextView tvViewMore;

    public HomeThemeItemsViewHolderJewelryCollectionGrid(BaseActivity baseActivity, View itemView, HomeThemeAdapter adapter, int layoutId) {
        super(baseActivity, itemView, adapter, layoutId);

        ButterKnife.bind(this, itemView);
        // Disabling nested scrolling stops the inner grid from taking part in nested scrolling
        // with the outer list.
        rlvProducts.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBindView(ThemeComponent themeComponent) {
        // Null components or data of any other type leave the view as it is.
        if (themeComponent != null && themeComponent.getData() instanceof ThemeSchemaCollection1[]) {

            // ViewModelProviders.of with the activity returns one instance shared by every holder
            // in that activity, which is why results are separated by key.
            HomeCollectionViewModel homeCollectionViewModel = ViewModelProviders.of(mBaseActivity).get(HomeCollectionViewModel.class);
            ThemeSchemaCollection1[] collection = (ThemeSchemaCollection1[]) themeComponent.getData();

            if (collection.length > 0) {
                // The key combines the class name, this holder's hash code and the first
                // collection's id, for example
                // "HomeThemeItemsViewHolderJewelryCollectionGrid/123456/42", so two holders
                // showing the same collection do not share a slot. Only the first collection
                // element is used.
                String key = getClass().getSimpleName() + "/" + hashCode() + "/" + collection[0].getId();
                homeCollectionViewModel.addCollectionLiveData(key);
                //call api here
                homeCollectionViewModel.getCollectionGridData(key, collection[0].getId(), 6);
                //query data in live data
                observeForBind(homeCollectionViewModel.getCollectionLiveData(key), result -> {
                    // A missing or empty product list removes this component by its code instead
                    // of leaving an empty grid.
                    if (result.getData() == null || result.getData().size() == 0) {
                        mAdapter.removeComponent(themeComponent.getComponentCode());
                    } else {
                        // Results whose collection id differs from the bound one are ignored, so
                        // view-more stays as it was.
                        if (collection[0].getId() == result.getCollectionId()) {
                            collection[0].setTitle(result.getCollectionTitle());
                            loadDataOnUI(result.getData());

                            // View-more appears only after a non-empty matching result has been
                            // loaded.
                            tvViewMore.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // The click reads collection[0] when tapped, so it uses any title the observer has
                // since copied from the result.
                tvViewMore.setOnClickListener(view -> openProductsActivityWithoutMenuCollection(collection[0]));
                // The button background is the theme's primary color passed through
                // getColorPrimaryIntReduce with 0.5.
                tvViewMore.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntReduce(0.5f));
            }
        }
    }

    /***
     * bind data into UI
     * @param data: A list of Product
    ** **/
    private void loadDataOnUI(List<GSProductModel> data) {

        // Setup runs only while no adapter is attached. Later loads reuse it, so the item
        // decoration is added once rather than stacking spacing on every result.
        if (rlvProducts.getAdapter() == null) {
            JewelryCollectionGridAdapter adapter = new JewelryCollectionGridAdapter();

            adapter.setListener(model -> GoSellActionRedirectCenter.getInstance(mBaseActivity).openProductOrServiceDetail(model));
            rlvProducts.setAdapter(adapter);

            // Three spans here match the 3 passed to the divider decoration below; change both
            // together.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mBaseActivity, 3);
            rlvProducts.setLayoutManager(gridLayoutManager);

            rlvProducts.setHasFixedSize(true);

            DividerItemDecoration decoration = new DividerItemDecoration(AppUtils.dpToPixel(10, mBaseActivity), 3, false);
            rlvProducts.addItemDecoration(decoration);
        }
        ((JewelryCollectionGridAdapter) rlvProducts.getAdapter()).setData(data);
        // Data is replaced wholesale, so a full refresh is issued instead of per-item change
        // events.
        rlvProducts.getAdapter().notifyDataSetChanged();
    }

    private void openProductsActivityWithoutMenuCollection(ThemeSchemaCollection1 collection) {
        // A null collection makes the view-more click do nothing.
        if (collection == null) {
            return;
        }

        // Navigation receives the collection title, the destination type "COLLECTION" and the id
        // as a string.
        GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(
                collection.getTitle(), "COLLECTION", String.valueOf(collection.getId()));
    }
}
