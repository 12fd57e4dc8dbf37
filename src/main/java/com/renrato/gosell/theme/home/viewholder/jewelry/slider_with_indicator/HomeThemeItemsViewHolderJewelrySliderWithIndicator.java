/*
 * Renders a home-theme block: a title above a ViewPager of image banners, with a circle indicator
 * below them. onBindView checks that the component carries a ThemeSchemaImage1 array. It then
 * sizes the pager from the screen width and builds a fresh JewelrySliderWithIndicatorAdapter. The
 * adapter's click callback leads to handleItemClick, which passes the tapped image's title and
 * link fields to GoSellActionRedirectCenter. The indicator takes its colours from the app's mobile
 * theme config when one exists.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.slider_with_indicator;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewholder.jewelry.slider_with_indicator.adapter.JewelrySliderWithIndicatorAdapter;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.widget.CircleIndicatorView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;

public class HomeThemeItemsViewHolderJewelrySliderWithIndicator extends HomeThemeItemsViewHolder {

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_jewelry_slider_with_indicator;
    private JewelrySliderWithIndicatorAdapter adapter;

    @BindView(R.id.item_theme_home_jewelry_slider_with_indicator_tv_title)
    FontTextView tvTitle;

    @BindView(R.id.item_theme_home_jewelry_slider_with_indicator_vp_images)
    ViewPager vpImages;

    @BindView(R.id.item_theme_home_jewelry_slider_with_indicator_circle_indicator)
    CircleIndicatorView circleIndicator;

    public HomeThemeItemsViewHolderJewelrySliderWithIndicator(BaseActivity baseActivity, View itemView, HomeThemeAdapter homeThemeAdapter, int itemType) {
        super(baseActivity, itemView, homeThemeAdapter, itemType);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(ThemeComponent component) {
        // Null components, and components whose data is not an image array, are ignored, so the
        // views keep whatever they last showed.
        if (component == null || !(component.getData() instanceof ThemeSchemaImage1[])) {
            return;
        }
        ThemeSchemaImage1[] images = (ThemeSchemaImage1[]) component.getData();
        tvTitle.setText(component.getComponentTitle());
        int screenWidth = AppUtils.getScreenWidth(mBaseActivity);
        int viewPagerWidth = screenWidth;
        // This uses the same 285x120-on-375 ratio as the adapter, so the pager is exactly as tall
        // as one image. On a 1080 px screen: 1080*285/375 = 820 wide, and 820*120/285 = 345 tall.
        int imageWidth = viewPagerWidth * 285 / 375;
        int imageHeight = imageWidth * 120 / 285;
        LinearLayout.LayoutParams viewPagerParams = new LinearLayout.LayoutParams(viewPagerWidth, imageHeight);
        vpImages.setLayoutParams(viewPagerParams);
        // The 11dp value is used both as the gap between pages and as the side padding. With
        // clipToPadding off, the neighbouring pages show through the padding on each side.
        int pageMargin = AppUtils.dpToPixel(11f, mBaseActivity);
        vpImages.setPageMargin(pageMargin);
        vpImages.setClipToPadding(false);
        vpImages.setPadding(pageMargin, 0, pageMargin, 0);
        loadImagesBannerOnUI(images);
    }

    private void loadImagesBannerOnUI(ThemeSchemaImage1[] images) {
        circleIndicator.disableProgressAnimation();

        // A new adapter is built on every bind, so it always reflects the current images array.
        adapter = new JewelrySliderWithIndicatorAdapter(mBaseActivity, images);
        adapter.setListener(image -> handleItemClick(image));
        vpImages.setAdapter(adapter);

        GSMobileThemeConfigModel mobileThemeConfigs = GoSellApplication.getInstance().getMobileThemeConfigs();
        // When there is no theme config, the indicator keeps its default colours. The
        // current-circle colour is the primary colour reduced by 0.5.
        if (mobileThemeConfigs != null) {
            circleIndicator.setCircleColor(mobileThemeConfigs.getColorPrimaryInt());
            circleIndicator.setCurCircleColor(mobileThemeConfigs.getColorPrimaryIntReduce(0.5f));
        }
        int numberOfImages = images.length;
        // The indicator follows the pager only when there is at least one image. With an empty
        // array it is hidden.
        if (numberOfImages > 0) {
            circleIndicator.observeViewPager(vpImages);
        } else {
            circleIndicator.setVisibility(View.GONE);
        }
    }

    private void handleItemClick(ThemeSchemaImage1 image) {
        // A null entry does nothing, so no redirect is attempted.
        if (image == null) return;
        String title = image.getDataTitle1();
        String dataLinkTo = image.getDataLinkTo1();
        String dataLinkToValue = image.getDataLinkTo1Value();
        GoSellActionRedirectCenter.getInstance(mBaseActivity)
                .clickWithDestination(title, dataLinkTo, dataLinkToValue);
    }
}
