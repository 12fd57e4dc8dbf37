/*
 * Shows an optional title above a horizontally scrolling row of banner images taken from a
 * ThemeSchemaImage1 array, and sends a tapped banner to its link destination. onBindView sets the
 * title and passes the array to loadImagesBannerOnUI. On the holder's first bind, that method
 * builds the adapter, layout manager and spacing; on every bind it replaces the adapter's images
 * and refreshes the list. Taps come back from the adapter's listener to handleBannerClick.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.banner_scroll;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewholder.cosmetic.banner_scroll.adapter.CosmeticBannerScrollAdapter;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.widget.HorizontalDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

public class HomeThemeItemsViewHolderCosmeticBannerScroll extends HomeThemeItemsViewHolder {

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_cosmetic_banner_scroll;

    @BindView(R.id.item_theme_home_cosmetic_banner_scroll_tv_title)
    TextView tvTitle;
    @BindView(R.id.item_theme_home_cosmetic_banner_scroll_rlv_banners)
    RecyclerView rlvImages;

    public HomeThemeItemsViewHolderCosmeticBannerScroll(BaseActivity aBaseActivity, View v, HomeThemeAdapter aHomeThemeAdapter, int viewType) {
        super(aBaseActivity, v, aHomeThemeAdapter, viewType);
        ButterKnife.bind(this, v);
    }

    @Override
    public void onBindView(ThemeComponent aThemeComponent) {
        // Anything other than a ThemeSchemaImage1 array leaves the title and images from the
        // previous bind in place.
        if (aThemeComponent == null || !(aThemeComponent.getData() instanceof ThemeSchemaImage1[])) {
            return;
        }

        // The title colour comes from the app-wide mobile theme configuration and is applied on
        // each bind.
        tvTitle.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());

        // An empty title hides the text view entirely, and the else branch makes it visible again
        // when a recycled holder receives a component that has a title.
        if (StringUtils.isEmpty(aThemeComponent.getComponentTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(aThemeComponent.getComponentTitle());
        }

        ThemeSchemaImage1[] themeSchemaImage1s = (ThemeSchemaImage1[]) aThemeComponent.getData();
        loadImagesBannerOnUI(themeSchemaImage1s);
    }

    private void loadImagesBannerOnUI(ThemeSchemaImage1[] themeSchemaImage1s) {
        // Setup runs only while no adapter is attached, so rebinding a recycled holder does not
        // add a second item decoration or listener.
        if (rlvImages.getAdapter() == null) {
            final int screenWidth = AppUtils.getScreenWidth(mBaseActivity);
            CosmeticBannerScrollAdapter cosmeticBannerScrollAdapter = new CosmeticBannerScrollAdapter(screenWidth);
            cosmeticBannerScrollAdapter.setListener(themeSchemaImage -> handleBannerClick(themeSchemaImage));
            rlvImages.setAdapter(cosmeticBannerScrollAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false);
            rlvImages.setLayoutManager(layoutManager);
            rlvImages.setHasFixedSize(true);
            // Converts 11 dp to pixels for the current display density and reads the home padding
            // dimension in pixels; both values go to the divider decoration.
            final int dividerMargin = AppUtils.dpToPixel(11, mBaseActivity);
            final int horizontalMargin = mBaseActivity.getResources().getDimensionPixelSize(R.dimen.home_padding);
            rlvImages.addItemDecoration(new HorizontalDividerItemDecoration(dividerMargin, horizontalMargin));
        }

        ((CosmeticBannerScrollAdapter) rlvImages.getAdapter()).setImages(themeSchemaImage1s);
        // The whole list is redrawn on every bind, because the images array is replaced as a
        // whole.
        rlvImages.getAdapter().notifyDataSetChanged();
    }

    private void handleBannerClick(ThemeSchemaImage1 themeSchemaImage) {
        if (themeSchemaImage == null) {
            return;
        }
        String dataTitle1 = themeSchemaImage.getDataTitle1();
        String dataLinkTo1 = themeSchemaImage.getDataLinkTo1();
        String dataLinkTo1Value = themeSchemaImage.getDataLinkTo1Value();
        GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(dataTitle1, dataLinkTo1, dataLinkTo1Value);
    }
}
