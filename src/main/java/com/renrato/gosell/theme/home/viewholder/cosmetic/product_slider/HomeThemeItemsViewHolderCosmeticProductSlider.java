package com.renrato.gosell.theme.home.viewholder.cosmetic.product_slider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewholder.cosmetic.product_slider.adapter.CosmeticProductSliderAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeCollectionViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaCollection1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.widget.HorizontalDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

/**
 * Home theme row that shows the first collection of a component as a horizontal product slider,
 * with a title in the theme's primary color.
 */
public class HomeThemeItemsViewHolderCosmeticProductSlider  extends HomeThemeItemsViewHolder {
    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_cosmetic_product_slider;

    // ------------------------------------------------------------------------------------------------------------
    @BindView(R.id.item_theme_home_cosmetic_product_slider_tv_title)
    TextView tvTitle;
    @BindView(R.id.item_theme_home_cosmetic_product_slider_rlv_products)
    RecyclerView rlvProducts;
    // ------------------------------------------------------------------------------------------------------------

    // --- C'tor
    public HomeThemeItemsViewHolderCosmeticProductSlider(BaseActivity baseActivity,
                                                         View itemView, HomeThemeAdapter parent, int layoutID) {
        super(baseActivity, itemView, parent, layoutID);
    }

    @Override
    public void onBindView(ThemeComponent component) {
        // Only a ThemeSchemaCollection1 array is handled; any other data leaves the views
        // untouched.
        if (component != null
                && component.getData() instanceof ThemeSchemaCollection1[]) {
            // Scoped to the activity, so every slider on the page shares one view model and tells
            // its data apart by key.
            HomeCollectionViewModel viewModel = ViewModelProviders.of(mBaseActivity).get(HomeCollectionViewModel.class);
            ThemeSchemaCollection1[] collections = ((ThemeSchemaCollection1[])component.getData());

            tvTitle.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());

            // An empty title hides the header entirely rather than leaving a blank gap.
            if (StringUtils.isEmpty(component.getComponentTitle())){
                tvTitle.setVisibility(View.GONE);
            }else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(StringUtils.capitalizeString(component.getComponentTitle()));
            }

            // Only the first collection is loaded; further entries are ignored, and an empty array
            // loads nothing.
            if (collections.length > 0){
                // Class name, this holder's hashCode and the collection id make the key, so two
                // sliders showing the same collection still get separate live data.
                String key = this.getClass().getSimpleName() + "/" +
                        this.hashCode() + "/" + collections[0].getId();
                viewModel.addCollectionLiveData(key);
                // Requests at most 6 products, along with the title used for the see-more item.
                viewModel.getCollectionGridDataWithSeeMoreButton(key,
                        collections[0].getId(), component.getComponentTitle(), 6);

                // Observed against the activity, so the observer lives as long as the activity
                // rather than this holder; the observer of the previous bind is removed first.
                observeForBind(viewModel.getCollectionLiveData(key), data -> {
                    // An empty or null result removes the whole component from the home adapter.
                    if (data.getData() == null || data.getData().size() == 0){
                        // Remove if empty
                        mAdapter.removeComponent(component.getComponentCode());
                    }else if (collections[0].getId() == data.getCollectionId()){
                        loadDataOnUI(data.getData());
                    }
                });
            }
        }
    }

    /**
     * Builds the adapter, layout manager and divider once; later calls only swap the data.
     */
    private void loadDataOnUI(List<GSProductModel> models){
        // A null adapter marks the first load; adding the decoration again on each load would
        // stack the spacing.
        if (rlvProducts.getAdapter() == null){

            CosmeticProductSliderAdapter adapter = new CosmeticProductSliderAdapter(
                    AppUtils.getScreenWidth(mBaseActivity));
            adapter.setListener(new CosmeticProductSliderAdapter.OnCosmeticCarouselListener() {
                @Override
                public void onItemClick(GSProductModel model) {
                    GoSellActionRedirectCenter.getInstance(mBaseActivity).openProductOrServiceDetail(model);
                }

                @Override
                public void onSeeMoreClick(long collectionId, String collectionTitle) {
                    handleSeeMoreClick(collectionId, collectionTitle);
                }
            });
            rlvProducts.setAdapter(adapter);

            // Recycler View Layout Manager
            LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity,
                    LinearLayoutManager.HORIZONTAL, false);
            rlvProducts.setLayoutManager(layoutManager);
            rlvProducts.setHasFixedSize(true);

            // --- View Decoration items
            int sliderSpace = AppUtils.dpToPixel(11f, mBaseActivity); // in px
            int horizontalMargin = mBaseActivity.getResources().getDimensionPixelSize(R.dimen.home_padding);
            rlvProducts.addItemDecoration(new HorizontalDividerItemDecoration(sliderSpace, horizontalMargin));
        }

        ((CosmeticProductSliderAdapter)rlvProducts.getAdapter()).setData(models);
        rlvProducts.getAdapter().notifyDataSetChanged();
    }

    private void handleSeeMoreClick(long collectionId, String collectionName){
        String id_str = String.valueOf(collectionId);
        // "COLLECTION" plus the id as a string sends the see-more tap to the collection screen.
        GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(
                collectionName,
                "COLLECTION",
                id_str);
    }
}
