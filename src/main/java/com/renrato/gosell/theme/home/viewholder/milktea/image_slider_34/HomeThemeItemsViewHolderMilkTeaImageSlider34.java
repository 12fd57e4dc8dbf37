package com.renrato.gosell.theme.home.viewholder.milktea.image_slider_34;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewholder.milktea.image_slider_34.adapter.MilkTeaImageSlider34Adapter;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.utils.AppUtils;

/**
 * Milk tea home row paging through images that are narrower than the screen, so the neighbouring
 * images show at the edges; a tap opens the image's link.
 */
public class HomeThemeItemsViewHolderMilkTeaImageSlider34 extends HomeThemeItemsViewHolder {

    @BindView(R.id.item_theme_home_milktea_image_slider_34_vp_images)
    ViewPager vpImages;

    public HomeThemeItemsViewHolderMilkTeaImageSlider34(BaseActivity baseActivity, View itemView, HomeThemeAdapter homeThemeAdapter, int viewType) {
        super(baseActivity, itemView, homeThemeAdapter, viewType);
    }

    @Override
    public void onBindView(ThemeComponent component) {
        if (component == null || !(component.getData() instanceof ThemeSchemaImage1[])) {
            return;
        }
        // The pager is as tall as one image; the side padding equals the 11dp page margin that the
        // adapter counts into its page width.
        int imageHeight = AppUtils.getScreenWidth(mBaseActivity) * 276 / 375 * 146 / 276;
        vpImages.getLayoutParams().height = imageHeight;
        int pageMargin = AppUtils.dpToPixel(11f, mBaseActivity);
        vpImages.setPageMargin(pageMargin);
        vpImages.setClipToPadding(false);
        vpImages.setPadding(pageMargin, 0, pageMargin, 0);

        MilkTeaImageSlider34Adapter adapter = new MilkTeaImageSlider34Adapter(mBaseActivity, (ThemeSchemaImage1[]) component.getData());
        adapter.setListener(image -> GoSellActionRedirectCenter.getInstance(mBaseActivity)
                .clickWithDestination(image.getDataTitle1(), image.getDataLinkTo1(), image.getDataLinkTo1Value()));
        vpImages.setAdapter(adapter);
    }
}
