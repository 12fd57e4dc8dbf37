package com.renrato.gosell.theme.home.viewholder.cosmetic.product_grid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewholder.cosmetic.product_grid.adapter.CosmeticProductGridAdapter;
import com.renrato.gosell.theme.home.viewholder.cosmetic.product_grid.adapter.CosmeticProductGridDecoration;
import com.renrato.gosell.theme.home.viewholder.cosmetic.product_slider.SlidingIndicatorView;
import com.renrato.gosell.theme.home.viewmodel.HomeCollectionViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaCollection1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

public class HomeThemeItemsViewHolderCosmeticProductGrid extends HomeThemeItemsViewHolder {
    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_cosmetic_product_grid;

    @BindView(R.id.item_theme_home_cosmetic_product_grid_tv_title)
    TextView tvTitle;
    @BindView(R.id.item_theme_home_cosmetic_product_grid_rlv_products)
    RecyclerView rlvProducts;
    @BindView(R.id.item_theme_home_cosmetic_product_grid_siv_indicator)
    SlidingIndicatorView slidingIndicatorView;

    public HomeThemeItemsViewHolderCosmeticProductGrid(BaseActivity activity, View itemView, HomeThemeAdapter adapter, int direction) {
        super(activity, itemView, adapter, direction);
    }

    @Override
    public void onBindView(ThemeComponent component) {
        // Any other payload type, or a null component, leaves the views as they were last bound.
        if (component == null ||!(component.getData() instanceof ThemeSchemaCollection1[])) {
            return;
        }
        HomeCollectionViewModel viewModel = ViewModelProviders.of(mBaseActivity).get(HomeCollectionViewModel.class);

        ThemeSchemaCollection1[] collection1s = (ThemeSchemaCollection1[]) component.getData();

        tvTitle.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        if (StringUtils.isEmpty(component.getComponentTitle())) {
            // INVISIBLE rather than GONE keeps the title's space so the grid does not shift up.
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(StringUtils.capitalizeString(component.getComponentTitle()));
        }

        if (collection1s.length > 0) {
            // The key combines class name, this holder's identity hash and the first collection
            // id, so two grids showing the same collection get separate live data.
            String collectionId = getClass().getSimpleName() + "/" + hashCode() + "/" + collection1s[0].getId();
            viewModel.addCollectionLiveData(collectionId);
            // Only the first collection is requested; any further entries in the array are
            // ignored. The 6 is passed through as the item limit for the request.
            viewModel.getCollectionGridDataWithSeeMoreButton(collectionId, collection1s[0].getId(), component.getComponentTitle(), 6);

            // Observing with the activity as owner keeps this observer alive for the activity's
            // lifetime, so the observer of the previous bind is removed first.
            observeForBind(viewModel.getCollectionLiveData(collectionId), collectionGridData -> {
                if (collectionGridData.getData() != null && collectionGridData.getData().size() != 0) {
                    // Data for another collection id is dropped, so a recycled holder does not
                    // show the previous binding's products.
                    if (collection1s[0].getId().longValue() == collectionGridData.getCollectionId()) {
                        loadDataOnUI(collectionGridData.getData());
                    }
                } else {
                    // An empty or null result removes the whole component from the home adapter
                    // instead of leaving an empty grid.
                    mAdapter.removeComponent(component.getComponentCode());
                }
            });
        }
    }

    private void loadDataOnUI(List<GSProductModel> productModels) {
        // Adapter, layout manager, decoration and indicator are set up once per RecyclerView;
        // later calls only swap the data.
        if (rlvProducts.getAdapter() == null) {
            // Screen width minus 16dp is the base that the adapter scales item and image sizes
            // from.
            CosmeticProductGridAdapter adapter = new CosmeticProductGridAdapter(AppUtils.getScreenWidth(mBaseActivity) - AppUtils.dpToPixel(16f, mBaseActivity));
            adapter.setListener(new CosmeticProductGridAdapter.OnCosmeticProductGridListener() {

                @Override
                public void onItemClick(GSProductModel model) {
                    GoSellActionRedirectCenter.getInstance(mBaseActivity).openProductOrServiceDetail(model);
                }

                @Override
                public void onSeeMoreClick(long id, String name) {
                    handleSeeMoreClick(id, name);
                }
            });
            rlvProducts.setAdapter(adapter);

            // Two horizontal rows: items fill one row cell each, and a see-more entry spans both
            // rows.
            GridLayoutManager manager = new GridLayoutManager(mBaseActivity, 2, GridLayoutManager.HORIZONTAL, false);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (rlvProducts.getAdapter() != null){
                        switch (rlvProducts.getAdapter().getItemViewType(position)) {
                            case CosmeticProductGridAdapter.VIEW_TYPE_ITEM:
                                return 1;
                            case CosmeticProductGridAdapter.VIEW_TYPE_SEE_MORE:
                                return 2;
                            default:
                                // Unknown view types, and a missing adapter, return -1, which is
                                // not a valid span size.
                                return -1;
                        }
                    }
                    return -1;
                }
            });
            rlvProducts.setLayoutManager(manager);
            rlvProducts.setHasFixedSize(true);

            CosmeticProductGridDecoration decoration = new CosmeticProductGridDecoration(AppUtils.dpToPixel(10f, mBaseActivity), mBaseActivity.getResources().getDimensionPixelSize(R.dimen.home_padding));

            rlvProducts.addItemDecoration(decoration);
            // The indicator is told there are 2 rows to match the layout manager's span count.
            slidingIndicatorView.setRowCount(2);
            slidingIndicatorView.setScrollBarColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorSecondaryInt());
            slidingIndicatorView.setBackgroundScrollBarColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntReduce(0.3f));
            slidingIndicatorView.observeRecyclerView(rlvProducts);
        }
        ((CosmeticProductGridAdapter) rlvProducts.getAdapter()).setData(productModels);
        // A full refresh is used because setData replaces the list without any change notices.
        rlvProducts.getAdapter().notifyDataSetChanged();
    }

    private void handleSeeMoreClick(long id, String name) {
        // The collection id is sent as a string, with the destination type "COLLECTION".
        String collectionId = String.valueOf(id);
        GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(name, "COLLECTION", collectionId);
    }
}
