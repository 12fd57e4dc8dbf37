/*
 * Feeds a ViewPager one ImageView per image. Each view is created on demand in instantiateItem and
 * removed in destroyItem, and Glide loads the image's full URL with a placeholder until it
 * arrives. The page count follows the current list, and a new list takes effect only after the
 * caller calls notifyDataSetChanged.
 */
package com.renrato.gosell.ui.modules.booking.service_detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.booking.service_detail.ServiceDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Header pager of a service: one full-size image per page.
 */
public class ServiceDetailImageAdapter extends PagerAdapter {

    private ServiceDetailActivity activity;
    private List<AmazonImageModel> images = new ArrayList<>();

    public ServiceDetailImageAdapter(ServiceDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A null list empties the pager. The caller notifies the change.
     */
    public void setImages(List<AmazonImageModel> images) {
        // An empty list instead of null lets getCount return 0 rather than throw.
        this.images = images != null ? images : new ArrayList<>();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide tied to the activity stops loads with its lifecycle; position stays below
        // images.size(), as getCount reports.
        Glide.with(activity).load(images.get(position).getFullUrl())
                .placeholder(R.drawable.place_holder_default_image).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the very view it added, so an identity check matches a page to
        // its key.
        return view == object;
    }

    /**
     * Pages are rebuilt when the images change.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
