/*
 * Feeds a horizontal strip of theme banner images to a RecyclerView. The constructor derives one
 * fixed banner size from the screen width, and each new holder applies that size to its container.
 * Each bind loads the banner image and wires a click that passes the bound item to the listener.
 * The array and the listener are set separately and are read at bind and click time.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.banner_scroll.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class CosmeticBannerScrollAdapter extends RecyclerView.Adapter<CosmeticBannerScrollAdapter.CosmeticBannerScrollViewHolder> {

    private int imageWidth;
    private int imageHeight;
    private ThemeSchemaImage1[] images;
    private OnCosmeticBannerScrollListener listener;

    /**
     * For a 1080-wide screen, width = 1080*213/375 = 613 and height = 613*119/213 = 342, both by
     * integer division, so the 213:119 shape is kept up to rounding.
     */
    public CosmeticBannerScrollAdapter(int screenWidth) {
        // Banner size scaled from a 375-wide design with 213x119 banners
        this.imageWidth = (screenWidth * 213) / 375;
        this.imageHeight = (imageWidth * 119) / 213;
    }

    @NonNull
    @Override
    public CosmeticBannerScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_cosmetic_banner_scroll, parent, false);

        return new CosmeticBannerScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CosmeticBannerScrollViewHolder holder, int position) {
        holder.ivImage.loadImage(images[position].getDataImage1());
        // The tag carries the item itself, so a click reports the banner bound to this holder at
        // that moment, not a position.
        holder.llContainer.setTag(images[position]);
        holder.llContainer.setOnClickListener(view -> {
            // The listener is read when the click happens, so setting it after binding still takes
            // effect; with none set, the click does nothing.
            if (listener != null) {
                ThemeSchemaImage1 data = (ThemeSchemaImage1) view.getTag();
                listener.onBannerClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, so no position is bound until setImages supplies one.
        if (this.images == null) {
            return 0;
        }
        return this.images.length;
    }

    public void setImages(ThemeSchemaImage1[] images) {
        this.images = images;
    }

    public void setListener(OnCosmeticBannerScrollListener listener) {
        this.listener = listener;
    }

    class CosmeticBannerScrollViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cosmetic_banner_scroll_ll_container)
        LinearLayout llContainer;
        @BindView(R.id.item_cosmetic_banner_scroll_iv_banner)
        RoundedImageViewPlus ivImage;

        public CosmeticBannerScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewGroup.LayoutParams params = llContainer.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            llContainer.setLayoutParams(params);
        }

    }

    public interface OnCosmeticBannerScrollListener {
        void onBannerClick(ThemeSchemaImage1 data);
    }

}
