package com.renrato.gosell.theme.home.viewholder.milktea.collection_grid;

import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.renrato.gosell.theme.home.viewholder.milktea.collection_grid.adapter.MilkTeaCollectionGridAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeCollectionViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaCollection1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.AppUtils;

import java.util.List;

/**
 * Home-screen section that shows the products of the first collection in the component's data as a
 * three-column grid, with a "view more" button that opens that collection.
 */
public class HomeThemeItemsViewHolderMilkTeaCollectionGrid extends HomeThemeItemsViewHolder {
    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_milktea_collection_grid;

    @BindView(R.id.item_theme_home_milktea_collection_grid_rlv_products)
    RecyclerView rlvProducts;
    @BindView(R.id.item_theme_home_milktea_collection_grid_tv_view_more)
    TextView tvViewMore;

    public HomeThemeItemsViewHolderMilkTeaCollectionGrid(BaseActivity activity, View view, HomeThemeAdapter adapter, int viewType) {
        super(activity, view, adapter, viewType);
        ButterKnife.bind(this, view);

        // The grid sits inside the home list, so it must not scroll on its own; nested scrolling
        // is off so the outer list keeps the gesture.
        rlvProducts.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBindView(final ThemeComponent component) {
        // Any other payload type is ignored, and the holder keeps whatever it showed before.
        if (component == null || !(component.getData() instanceof ThemeSchemaCollection1[])) {
            return;
        }
        HomeCollectionViewModel viewModel = ViewModelProviders.of(mBaseActivity).get(HomeCollectionViewModel.class);

        final ThemeSchemaCollection1[] data = (ThemeSchemaCollection1[]) component.getData();
        // Only data[0] is used below; an empty array leaves the section untouched.
        if (data.length <= 0) {
            return;
        }

        final HomeThemeItemsViewHolderMilkTeaCollectionGrid holderInstance = this;
        // The key includes this holder's hash code, so two holders showing the same collection
        // each get their own live data entry.
        String collectionLiveDataKey = this.getClass().getSimpleName() + "/" + this.hashCode()+"/"+data[0].getId();
        viewModel.addCollectionLiveData(collectionLiveDataKey);
        // Asks for at most 6 products, which fills two rows of the three-column grid.
        viewModel.getCollectionGridData(collectionLiveDataKey, data[0].getId(), 6);
        // The observer is tied to the activity's lifecycle, not the holder's, so the observer of
        // the previous bind is removed first.
        observeForBind(viewModel.getCollectionLiveData(collectionLiveDataKey), (collectionGridData) -> {
            // A collection with no products removes the whole component from the home adapter
            // instead of showing an empty grid.
            if (collectionGridData.getData() == null || collectionGridData.getData().size() == 0){
                mAdapter.removeComponent(component.getComponentCode());
                return;
            }

            // Results for a different collection are ignored, so a reused holder never shows
            // another component's products.
            if (data[0].getId().longValue() == collectionGridData.getCollectionId()) {
                // set data into models
                data[0].setTitle(collectionGridData.getCollectionTitle());
                //load data to UI
                loadDataOnUI(collectionGridData.getData());

                // The button is shown only after matching data has arrived.
                tvViewMore.setVisibility(View.VISIBLE);
            }
        });

        // The click reads data[0] when it happens, so the title it sends is the one set after
        // loading.
        tvViewMore.setOnClickListener(v -> holderInstance.openProductsActivityWithoutMenuCollection(data[0]));

        //set style
        tvViewMore.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
        tvViewMore.setTextColor(Color.WHITE);

    }

    /**
     * Setup happens only on the first load; later loads just swap the list, so decorations are not
     * added again when rebinding.
     */
    private void loadDataOnUI(List<GSProductModel> productModels){
        if (rlvProducts.getAdapter() == null) {
            MilkTeaCollectionGridAdapter adapter = new MilkTeaCollectionGridAdapter();
            adapter.setListener((product) -> {
                GoSellActionRedirectCenter.getInstance(mBaseActivity)
                        .openProductOrServiceDetail(product);
            });

            rlvProducts.setAdapter(adapter);
            GridLayoutManager lm = new GridLayoutManager(mBaseActivity,3);
            rlvProducts.setLayoutManager(lm);
            // Fixed size lets the grid skip measuring itself again when its items change.
            rlvProducts.setHasFixedSize(true);
            // The 3 dp spacing is tied to the same column count of 3 as the layout manager; change
            // both together.
            DividerItemDecoration decor = new DividerItemDecoration(AppUtils.dpToPixel(3, mBaseActivity),3,false);
            rlvProducts.addItemDecoration(decor);
        }
        ((MilkTeaCollectionGridAdapter)rlvProducts.getAdapter()).setData(productModels);
        rlvProducts.getAdapter().notifyDataSetChanged();
    }

    private void openProductsActivityWithoutMenuCollection(ThemeSchemaCollection1 collection){
        if (collection == null) return;

        GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(
                collection.getTitle(),
                "COLLECTION",
                String.valueOf(collection.getId())
        );
    }
}
