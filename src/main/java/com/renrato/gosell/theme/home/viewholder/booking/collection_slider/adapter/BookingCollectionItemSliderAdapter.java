/*
 * Shows a horizontal strip of products, each as an image card with name and price, and reports a
 * tapped card's product to a listener. The caller passes the screen width at construction, which
 * fixes the card size. The caller then sets the product list and the listener. Each new holder
 * reads the card size from the adapter when it is created. Binding shows the first image or a
 * placeholder, writes the formatted price with the currency after it, and stores the position in
 * the container's tag for the click handler.
 */
package com.renrato.gosell.theme.home.viewholder.booking.collection_slider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.List;

public class BookingCollectionItemSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context = null;
    private List<GSProductModel> data;

    private int imageItemWidth = 0;
    private int imageItemHeight = 0;

    private OnBookingCollectionItemListener listener;

    public BookingCollectionItemSliderAdapter(int screenWidth) {
        // Scales the card as if the screen were 375 units wide, multiplying before dividing: for a
        // 1080 px screen, width = 1080*138/375 = 397 (397.44 truncated) and height = 1080*140/375
        // = 403.
        imageItemWidth = screenWidth * 138 / 375;
        imageItemHeight = screenWidth * 140 / 375;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context = parent.getContext();

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_booking_service_item, parent, false);

        return new BookingCollectionItemSliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        BookingCollectionItemSliderViewHolder holder = (BookingCollectionItemSliderViewHolder) viewHolder;
        bindItem(holder, position);
    }

    private void bindItem(BookingCollectionItemSliderViewHolder holder, int position) {

        // Binding reads the list set through setData; with no list the count is 0, so this is not
        // reached.
        GSProductModel product = this.data.get(position);

        if (product.getLstImages() != null && product.getLstImages().size() > 0) {
            // Only the first image is shown, and that element is cast to AmazonImageModel to get
            // its full URL; a null or empty image list falls back to the placeholder.
            holder.ivImages.loadImage(((AmazonImageModel) product.getLstImages().get(0)).getFullUrl());
        } else {
            holder.ivImages.setImageResource(R.drawable.place_holder_default_image);
        }

        holder.tvName.setText(product.getName());

        // The currency is appended right after the formatted number, with no separator.
        String currentPrice = BCNumberFormat.formatPrice(Double.valueOf(product.getNewPrice()))
                + product.getCurrency();
        holder.tvCurrentPrice.setText(currentPrice);

        // The click handler reads the position back from this tag, so a recycled holder looks up
        // the product at the position of its latest bind; each bind replaces the previous
        // listener.
        holder.llContainer.setTag(position);
        holder.llContainer.setOnClickListener(view -> {
            // With no listener set, taps are ignored.
            if (listener != null) {
                int pos = (int) holder.llContainer.getTag();
                GSProductModel product1 = data.get(pos);
                listener.onItemClick(product1);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (this.data == null) {
            return 0;
        }

        return this.data.size();
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller must trigger a
     * refresh.
     */
    public void setData(List<GSProductModel> data) {
        this.data = data;
    }

    public void setListener(OnBookingCollectionItemListener listener) {
        this.listener = listener;
    }

    /**
     * Inner (non-static) class, so its constructor can read the adapter's computed image size.
     */
    class BookingCollectionItemSliderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_booking_service_item_ll_container)
        LinearLayout llContainer;

        @BindView(R.id.item_booking_service_item_ll_image_container)
        CardView llImageContainer;

        @BindView(R.id.item_booking_service_item_iv_image)
        RoundedImageViewPlus ivImages;

        @BindView(R.id.item_booking_service_item_tv_current_price)
        TextView tvCurrentPrice;

        @BindView(R.id.item_booking_service_item_tv_name)
        TextView tvName;

        public BookingCollectionItemSliderViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Requires the card's parent to be a LinearLayout for this cast. The size is set once
            // per holder, not on each bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.llImageContainer.getLayoutParams();
            layoutParams.width = imageItemWidth;
            layoutParams.height = imageItemHeight;
            this.llImageContainer.setLayoutParams(layoutParams);
        }
    }

    public interface OnBookingCollectionItemListener {

        void onItemClick(GSProductModel product);

    }
}
