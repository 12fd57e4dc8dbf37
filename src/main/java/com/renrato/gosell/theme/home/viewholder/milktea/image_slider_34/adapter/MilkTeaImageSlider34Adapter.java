/*
 * Supplies the pages of a pager that shows an array of theme images. Each image is sized from the
 * screen width, and taps on it go to an optional listener. The constructor computes the image size
 * and the page width once. For each page, getView inflates a new item, binds the ivImage field to
 * that item through ButterKnife, loads the image, attaches a click handler and applies the shared
 * size. getPageWidth returns the page width as a fraction of the screen width.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.image_slider_34.adapter;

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

public class MilkTeaImageSlider34Adapter extends RecyclingPagerAdapter {

    private int horizontalSpace = 0;
    private BaseActivity mBaseActivity;
    private int screenWidth;
    private int imageWidth;
    private int imageHeight;
    private ThemeSchemaImage1[] images;
    private ItemClickListener listener;

    @BindView(R.id.item_milktea_slider34_iv_image)
    RoundedImageViewPlus ivImage;

    private LinearLayout.LayoutParams imageParams;

    public MilkTeaImageSlider34Adapter(BaseActivity mBaseActivity, ThemeSchemaImage1[] images) {
        this.mBaseActivity = mBaseActivity;
        this.images = images;
        // Eleven dp converted to pixels; getPageWidth adds it on both sides of the image.
        horizontalSpace = AppUtils.dpToPixel(11.0f, mBaseActivity);
        screenWidth = AppUtils.getScreenWidth(mBaseActivity);

        // Integer math truncates. A 1080 px screen gives 1080*276/375 = 794 px wide and
        // 794*146/276 = 420 px high.
        imageWidth = screenWidth * 276 / 375;
        imageHeight = imageWidth * 146 / 276;

        // A single LayoutParams object is reused for the image view on every page.
        imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        View itemView = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_milktea_image_slider34, container, false);
        // ivImage is rebound to the newly inflated item on each call, so it always points at the
        // page being built.
        ButterKnife.bind(this, itemView);
        ivImage.loadImage(images[position].getDataImage1());
        ivImage.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if(listener != null){
                    // The final position is captured, so the tap reports the image of this page.
                    listener.OnClick(images[position]);
                }
            }
        });
        ivImage.setLayoutParams(imageParams);
        return itemView;
    }

    @Override
    public float getPageWidth(int position) {
        // With a 1080 px screen, a 794 px image and 33 px spacing, this gives (794 + 66) / 1080 ≈
        // 0.80 of the pager width per page.
        return (imageWidth + horizontalSpace * 2.0f) / screenWidth;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return images[position].getDataTitle1();
    }

    @Override
    public int getCount() {
        // A null array gives an empty pager.
        if (images == null) {
            return 0;
        }
        return images.length;
    }

    public interface ItemClickListener{
        void OnClick(ThemeSchemaImage1 schemaImage);
    }

    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }
}
