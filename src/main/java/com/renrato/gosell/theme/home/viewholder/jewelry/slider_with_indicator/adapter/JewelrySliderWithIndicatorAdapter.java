/*
 * Supplies the pages of a banner ViewPager from an array of ThemeSchemaImage1 entries. Each page
 * shows one image at a fixed size and reports clicks to an ItemClickListener. The image size and
 * the side spacing are computed once in the constructor from the screen width. getPageWidth uses
 * them so that each page takes less than the full pager width. getPageTitle returns the entry's
 * title.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.slider_with_indicator.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.RecyclingPagerAdapter;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;

public class JewelrySliderWithIndicatorAdapter extends RecyclingPagerAdapter {
    private int horizontalSpace = 0;
    private ThemeSchemaImage1[] images;
    private BaseActivity mBaseActivity;
    private LinearLayout.LayoutParams imageParams;
    private int imageHeight;
    private int imageWidth;
    private int screenWidth;
    private ItemClickListener listener;

    public JewelrySliderWithIndicatorAdapter(BaseActivity baseActivity, ThemeSchemaImage1[] images) {
        super();
        mBaseActivity = baseActivity;
        this.images = images;

        // The 11dp spacing matches the page margin the view holder sets on the pager.
        horizontalSpace = AppUtils.dpToPixel(11f, mBaseActivity);
        screenWidth = AppUtils.getScreenWidth(mBaseActivity);
        //slider with indicator images size 285x120 / viewpager width 375
        imageWidth = screenWidth * 285 / 375;
        imageHeight = imageWidth * 120 / 285;
        imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
    }

    @Override
    public View getView(final int position, View imageView, ViewGroup container) {
        // Each call inflates a new page and ignores the view passed in. ButterKnife.bind then
        // points this adapter's ivImage field at the newest page's image.
        View convertView = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_jewelry_slider_with_indicator, container, false);
        ButterKnife.bind(this, convertView);

        ivImage.loadImage(images[position].getDataImage1());
        // position is captured per page. The listener is looked up at click time, so a listener
        // set after the pages exist still receives clicks.
        ivImage.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (listener != null) listener.OnClick(images[position]);
            }
        });
        ivImage.setLayoutParams(imageParams);
        return convertView;
    }

    @Override
    public float getPageWidth(int position) {
        // image width plus the horizontal space on both sides, relative to the screen width
        float width = imageWidth + horizontalSpace * 2.0f;
        // The page width is the image plus the spacing on both sides, as a fraction of the screen.
        // For example, with a 1080 px screen, an 820 px image and 33 px of spacing: (820 + 66) /
        // 1080 ≈ 0.82.
        float pageWidth = width / screenWidth;
        return pageWidth;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return images[position].getDataTitle1();
    }

    @Override
    public int getCount() {
        // A null array yields zero pages, so getView is never called for it.
        return images == null ? 0 : images.length;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void OnClick(ThemeSchemaImage1 image);
    }


    @BindView(R.id.item_jewelry_slider_with_indicator_iv_image)
    RoundedImageViewPlus ivImage;
}
