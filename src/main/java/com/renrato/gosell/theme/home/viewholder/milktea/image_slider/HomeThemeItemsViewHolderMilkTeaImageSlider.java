/*
 * Binds a home-theme component holding an array of ThemeSchemaImage1 to a ViewPager. A recycling
 * adapter builds one rounded image per entry, and the circle indicator observes the pager. Each
 * image's click handler sends that entry's title, link type and link value to
 * GoSellActionRedirectCenter. Every bind replaces the pager's adapter with a new one over the new
 * array.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.image_slider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.RecyclingPagerAdapter;
import com.renrato.gosell.ui.widget.CircleIndicatorView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

/**
 * Milk tea home row paging through full-width images with a page indicator; a tap opens the
 * image's link.
 */
public class HomeThemeItemsViewHolderMilkTeaImageSlider extends HomeThemeItemsViewHolder {

    @BindView(R.id.item_theme_home_milktea_image_slider_vp_images)
    ViewPager vpImages;

    @BindView(R.id.item_theme_home_milktea_image_slider_circle_indicator)
    CircleIndicatorView circleIndicator;

    public HomeThemeItemsViewHolderMilkTeaImageSlider(BaseActivity baseActivity, View itemView, HomeThemeAdapter homeThemeAdapter, int viewType) {
        super(baseActivity, itemView, homeThemeAdapter, viewType);
    }

    @Override
    public void onBindView(ThemeComponent component) {
        // A null component, or data that is not a ThemeSchemaImage1 array, returns before anything
        // is touched, so the pager keeps whatever adapter and indicator state a previous bind left
        // on it.
        if (component == null || !(component.getData() instanceof ThemeSchemaImage1[])) {
            return;
        }
        ThemeSchemaImage1[] images = (ThemeSchemaImage1[]) component.getData();
        // The anonymous adapter captures the array, which is effectively final, and reads from it
        // on every page request, so the same array must not shrink while it is shown.
        vpImages.setAdapter(new RecyclingPagerAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                // A recycled page arrives as convertView and is cast back to RoundedImageViewPlus.
                // Only views this adapter built come back, so the cast holds, and reuse saves
                // creating a new image view for every page.
                RoundedImageViewPlus imageView = convertView != null ? (RoundedImageViewPlus) convertView : new RoundedImageViewPlus(mBaseActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.loadImage(images[position].getDataImage1());
                // A fresh one-click listener replaces the old one each time a view is reused, so a
                // recycled view never keeps the previous position's destination.
                imageView.setOnClickListener(new OnOneClickListener() {
                    @Override
                    public void onOneClick(View v) {
                        // The entry is looked up again at click time from the captured position;
                        // for example, a tap on page 2 redirects with images[2]'s title, link type
                        // and link value.
                        ThemeSchemaImage1 image = images[position];
                        GoSellActionRedirectCenter.getInstance(mBaseActivity)
                                .clickWithDestination(image.getDataTitle1(), image.getDataLinkTo1(), image.getDataLinkTo1Value());
                    }
                });
                return imageView;
            }

            @Override
            public int getCount() {
                return images.length;
            }
        });
        // The indicator appears only when there is more than one page. One image, or an empty
        // array that gives zero pages, hides it, and in that case the indicator is not attached to
        // the pager.
        if (images.length > 1) {
            circleIndicator.setVisibility(View.VISIBLE);
            circleIndicator.observeViewPager(vpImages);
        } else {
            circleIndicator.setVisibility(View.GONE);
        }
    }
}
