/*
 * Shows an array of theme images as pager pages, each the full screen width and 200 dp high,
 * loaded with Glide. Taps on a page pass its image object to an optional listener. getView
 * inflates a new page every time and binds the page's ImageView into the adapter's shared ivImage
 * field, so that field refers only to the most recently built page.
 */
package com.renrato.gosell.theme.home.header.cosmetic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.RecyclingPagerAdapter;
import com.renrato.gosell.utils.AppUtils;

public class HeaderCosmeticImagesCollectionAdapter extends RecyclingPagerAdapter {

    private BaseActivity mBaseActivity;
    @BindView(R.id.item_cosmetic_header_images_collection_iv_image)
    ImageView ivImage;
    private int screenWidth;
    private ItemClickListener listener;
    private ThemeSchemaImage1[] images;
    private LinearLayout.LayoutParams imageParams;
    private int imageWidth;
    private int imageHeight;

    public HeaderCosmeticImagesCollectionAdapter(BaseActivity mBaseActivity, ThemeSchemaImage1[] images) {
        this.mBaseActivity = mBaseActivity;
        this.images = images;
        // Width comes from the screen and height from a fixed 200 dp converted by
        // AppUtils.dpToPixel, so every page gets the same size.
        screenWidth = AppUtils.getScreenWidth(mBaseActivity);
        imageWidth = screenWidth;
        imageHeight = AppUtils.dpToPixel(200,mBaseActivity);

        // One LayoutParams instance is built here and shared by the image of every page.
        imageParams = new LinearLayout.LayoutParams(imageWidth,imageHeight);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // The passed convertView is overwritten, so recycled views are never reused and each call
        // inflates a new layout.
        convertView = LayoutInflater.from(mBaseActivity)
                .inflate(R.layout.item_cosmetic_header_images_collection, container, false);

        // Binding writes into this adapter's ivImage field, so the following lines must use it
        // before the next getView call replaces it.
        ButterKnife.bind(this, convertView);

        ivImage.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // The listener is read when the tap happens, so one set with setListener after
                // pages exist still receives clicks.
                if (listener != null) {
                    listener.OnClick(images[position]);
                }
            }
        });

        ivImage.setLayoutParams(imageParams);
        Glide.with(mBaseActivity)
                .load(images[position].getDataImage1())
                .into(ivImage);
        return convertView;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return images[position].getDataTitle1();
    }

    @Override
    public int getCount() {
        // A null array counts as an empty pager with zero pages.
        if (images == null) {
            return 0;
        }
        return images.length;
    }

    public void setListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public interface ItemClickListener {
        void OnClick(ThemeSchemaImage1 image);
    }
}
