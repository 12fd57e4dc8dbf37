package com.renrato.gosell.theme.home.viewholder.milktea.collection_slider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.model.HomeCollectionGridData;
import com.renrato.gosell.theme.home.viewholder.milktea.collection_slider.adapter.MilkTeaCollectionSliderAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeCollectionViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaCollection1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

/**
 * Home-theme row that shows the first collection of a component as a horizontal product pager with
 * previous and next arrows.
 */
public class HomeThemeItemsViewHolderMilkTeaCollectionSlider extends HomeThemeItemsViewHolder {

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_milktea_collection_slider;

    @BindView(R.id.item_theme_home_milktea_collection_slider_tv_title)
    TextView tvTitle;
    @BindView(R.id.item_theme_home_milktea_collection_slider_view_rectangle)
    View vRectangle;
    @BindView(R.id.item_theme_home_milktea_collection_slider_vp_products)
    ViewPager vpProducts;
    @BindView(R.id.item_theme_home_milktea_collection_slider_iv_next_image)
    ImageView ivNextImage;
    @BindView(R.id.item_theme_home_milktea_collection_slider_iv_previous_image)
    ImageView ivPreviousImage;

    public HomeThemeItemsViewHolderMilkTeaCollectionSlider(BaseActivity activity, View view, HomeThemeAdapter adapter, int position) {
        super(activity, view, adapter, position);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onBindView(ThemeComponent component) {
        if(component == null || !(component.getData() instanceof ThemeSchemaCollection1[])){
            return;
        }
        HomeCollectionViewModel collectionViewModel = ViewModelProviders.of(mBaseActivity).get(HomeCollectionViewModel.class);

        tvTitle.setText(StringUtils.capitalizeString(component.getComponentTitle()));
        vRectangle.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());

        ThemeSchemaCollection1[] data = (ThemeSchemaCollection1[]) component.getData();
        if(data.length <= 0){
            return;
        }

        // The key joins class name, this holder's hashCode and the collection id, so each holder
        // instance gets its own LiveData slot even when two rows show the same collection.
        String componentKey = getClass().getSimpleName() + "/" + hashCode() + "/" + data[0].getId();
        collectionViewModel.addCollectionLiveData(componentKey);
        // Asks for up to 12 products of the first collection only; any later entries in data are
        // not loaded.
        collectionViewModel.getCollectionGridData(componentKey, data[0].getId(), 12);

        int screenWidth = AppUtils.getScreenWidth(mBaseActivity);
        // Pager height keeps a 355:375 ratio to screen width, e.g. 750 px wide gives 750*355/375 =
        // 710 px. Multiplying before dividing avoids integer truncation to zero.
        int height = screenWidth * 355/375;
        int margin = AppUtils.dpToPixel(11, mBaseActivity);
        vpProducts.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        vpProducts.setMinimumHeight(height);
        vpProducts.setPageMargin(margin);
        // With clipToPadding off, neighbouring pages can draw into the padding area beside the
        // current one.
        vpProducts.setClipToPadding(false);

        RelativeLayout.LayoutParams ivNextImageParams = (RelativeLayout.LayoutParams) ivNextImage.getLayoutParams();
        // Arrow top offset scales as 109/375 of screen width, e.g. 750 px gives 218 px.
        int topMargin = screenWidth * 109/375;
        ivNextImageParams.setMargins(0, topMargin, margin, 0);

        RelativeLayout.LayoutParams ivPreviousImageParams = (RelativeLayout.LayoutParams) ivPreviousImage.getLayoutParams();
        ivPreviousImageParams.setMargins(margin, topMargin, 0, 0);

        HomeThemeItemsViewHolderMilkTeaCollectionSlider thiz = this;
        observeForBind(collectionViewModel.getCollectionLiveData(componentKey), new Observer<HomeCollectionGridData>() {
            @Override
            public void onChanged(@Nullable HomeCollectionGridData homeCollectionGridData) {
                // An empty or missing product list removes the whole component from the home
                // adapter instead of showing an empty pager.
                if(homeCollectionGridData.getData() == null || homeCollectionGridData.getData().size() == 0){
                    mAdapter.removeComponent(component.getComponentCode());
                    return;
                }
                // Results for another collection id are ignored, so a stale update cannot fill
                // this pager with the wrong products.
                if(data[0].getId().longValue() == homeCollectionGridData.getCollectionId()) {
                    thiz.loadProductsOnUI(homeCollectionGridData.getData());
                }
            }
        });
    }

    /**
     * Builds a fresh adapter on every update, which resets the pager to a new page set.
     */
    private void loadProductsOnUI(List<GSProductModel> data){
        HomeThemeItemsViewHolderMilkTeaCollectionSlider thiz = this;
        MilkTeaCollectionSliderAdapter adapter = new MilkTeaCollectionSliderAdapter(mBaseActivity, data);
        adapter.setListener(new MilkTeaCollectionSliderAdapter.ItemClickListener() {
            @Override
            public void OnClick(GSProductModel product) {
                GoSellActionRedirectCenter.getInstance(thiz.mBaseActivity).openProductOrServiceDetail(product);
            }
        });
        vpProducts.setAdapter(adapter);
    }

    @OnClick(R.id.item_theme_home_milktea_collection_slider_iv_next_image)
    public void onNextImageClick() {
        int currentItem = vpProducts.getCurrentItem();
        // The check is against getCount() rather than getCount() - 1, so on the last page the call
        // asks for one past the end and ViewPager clamps it.
        if(vpProducts.getAdapter() != null && currentItem < vpProducts.getAdapter().getCount()){
            vpProducts.setCurrentItem(currentItem + 1);
        }
    }

    @OnClick(R.id.item_theme_home_milktea_collection_slider_iv_previous_image)
    public void onPreviousImageClick() {
        int currentItem = vpProducts.getCurrentItem();
        if(currentItem > 0){
            vpProducts.setCurrentItem(currentItem - 1);
        }
    }
}
