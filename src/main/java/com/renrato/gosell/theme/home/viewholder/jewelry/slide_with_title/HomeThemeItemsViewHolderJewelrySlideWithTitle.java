/*
 * Shows a theme component's images as a horizontal list and sends taps to the redirect center.
 * onBindView checks the component's data type, then loadImagesBannerOnUI does the rest. The
 * adapter, layout manager and spacing are built once per RecyclerView. Every bind then swaps in
 * the new images and refreshes the whole list. A tap passes the image's title and link fields to
 * the object returned by GoSellActionRedirectCenter.getInstance for this activity.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.slide_with_title;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewholder.jewelry.slide_with_title.adapter.JewelrySliderWithTitleAdapter;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.widget.HorizontalDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;

public class HomeThemeItemsViewHolderJewelrySlideWithTitle extends HomeThemeItemsViewHolder {

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_jewelry_slider_with_title;

    @BindView(R.id.item_theme_home_jewelry_slider_with_title_rlv_image)
    RecyclerView rlvImages;

    public HomeThemeItemsViewHolderJewelrySlideWithTitle(BaseActivity activity, View view, HomeThemeAdapter adapter, int layoutType) {
        super(activity, view, adapter, layoutType);
        ButterKnife.bind(this, view);
    }


    @Override
    public void onBindView(ThemeComponent component) {
        // A null component or data of another type returns early, so the list keeps whatever it
        // showed before.
        if (component == null || !(component.getData() instanceof ThemeSchemaImage1[])) {
            return;
        }
        loadImagesBannerOnUI((ThemeSchemaImage1[]) component.getData());
    }

    private void loadImagesBannerOnUI(ThemeSchemaImage1[] imageItemList) {
        // Holders are reused across binds, so this setup runs only once. Calling addItemDecoration
        // on every bind would add another decoration each time and stack the spacing.
        if (rlvImages.getAdapter() == null) {
            JewelrySliderWithTitleAdapter menuAdapter = new JewelrySliderWithTitleAdapter(AppUtils.getScreenWidth(mBaseActivity));
            // The adapter reports taps through handleMenuClick, which resolves the destination.
            menuAdapter.setListener(HomeThemeItemsViewHolderJewelrySlideWithTitle.this::handleMenuClick);
            rlvImages.setAdapter(menuAdapter);

            LinearLayoutManager grid = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false);
            rlvImages.setLayoutManager(grid);

            // This tells RecyclerView that adapter changes do not alter its own size, so it can
            // skip measuring itself again.
            rlvImages.setHasFixedSize(true);

            // Both gaps are 11 dp, converted to pixels for this activity by AppUtils.dpToPixel.
            final int spaceLeftRight = AppUtils.dpToPixel(11, mBaseActivity);
            final int spaceBottom = AppUtils.dpToPixel(11, mBaseActivity);

            rlvImages.addItemDecoration(new HorizontalDividerItemDecoration(spaceLeftRight, spaceBottom));
        }

        ((JewelrySliderWithTitleAdapter) rlvImages.getAdapter()).setImages(imageItemList);
        // The adapter is not told which images changed, so every visible item is rebound.
        rlvImages.getAdapter().notifyDataSetChanged();
    }

    private void handleMenuClick(ThemeSchemaImage1 imageItem) {
        // A null item is ignored, and no redirect happens.
        if (imageItem == null) {
            return;
        }

        String title = imageItem.getDataTitle1();
        String destination = imageItem.getDataLinkTo1();
        String destinationDetail = imageItem.getDataLinkTo1Value();

        GoSellActionRedirectCenter
                .getInstance(mBaseActivity)
                .clickWithDestination(title, destination, destinationDetail);

    }

}
