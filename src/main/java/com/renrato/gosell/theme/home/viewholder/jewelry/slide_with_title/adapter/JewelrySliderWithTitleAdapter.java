/*
 * Feeds a horizontal list of titled images to a RecyclerView and reports taps on them. Callers
 * supply the data with setImages and the click handler with setListener. Each row shows an entry's
 * title and image. A tapped row hands its ThemeSchemaImage1 entry to the listener. Every image is
 * given the same fixed size, computed once from the screen width passed to the constructor.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.slide_with_title.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class JewelrySliderWithTitleAdapter extends RecyclerView.Adapter<JewelrySliderWithTitleAdapter.JewelryMenuViewHolder> {
    private ThemeSchemaImage1[] images;
    private OnJewelryMenuListener listener;
    private LinearLayout.LayoutParams imageParam;

    public JewelrySliderWithTitleAdapter(int screenWidth) {
        // The image width is the share of the screen that 240 takes of a 375-wide layout, and the
        // height is half of that width. On a 1080 px screen: 1080*240/375 = 691 after integer
        // division, and the height is 345.
        int imageWidth = screenWidth * 240 / 375;
        int imageHeight = imageWidth / 2;
        // A single LayoutParams instance is shared by every holder that this adapter creates.
        imageParam = new LinearLayout.LayoutParams(imageWidth, imageHeight);
    }

    @NonNull
    @Override
    public JewelryMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_jewelry_slider_with_title, viewGroup, false);
        return new JewelryMenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final JewelryMenuViewHolder jewelryMenuViewHolder, int i) {
        // images must be set before items are bound. While it is null, getItemCount returns 0, so
        // no binding happens.
        jewelryMenuViewHolder.tvTitle.setText(images[i].getDataTitle1());
        jewelryMenuViewHolder.ivImage.loadImage(images[i].getDataImage1());
        // The position is stored on the row view and read back when the row is clicked. The lambda
        // captures the holder rather than i, so a recycled row reports the position of its latest
        // bind.
        jewelryMenuViewHolder.itemView.setTag(i);
        jewelryMenuViewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                int position = (int) jewelryMenuViewHolder.itemView.getTag();
                listener.OnMenuClick(images[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.length;
    }

    public void setImages(ThemeSchemaImage1[] images) {
        this.images = images;
    }

    public void setListener(OnJewelryMenuListener listener) {
        this.listener = listener;
    }

    public interface OnJewelryMenuListener {
        void OnMenuClick(ThemeSchemaImage1 image);
    }

    class JewelryMenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_jewelry_slider_with_title_tv_title)
        TextView tvTitle;

        @BindView(R.id.item_jewelry_slider_with_title_iv_image)
        RoundedImageViewPlus ivImage;

        public JewelryMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The inner class is non-static, so it reads the enclosing adapter's imageParam. This
            // gives every row the same image size.
            ivImage.setLayoutParams(imageParam);
        }
    }
}
