/*
 * Binds product models to fixed-width cards that show the first image, the name and the price. A
 * tap on a card sends that card's product to the registered OnServiceClickListener.
 */
package com.renrato.gosell.ui.modules.booking.service_detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.List;

/**
 * Two-column grid of similar services: image, name and price. Each card is half the screen wide.
 */
public class ServiceDetailSimilarServiceAdapter extends RecyclerView.Adapter<ServiceDetailSimilarServiceAdapter.ServiceHolder> {

    private int itemWidth;
    /**
     * Null until setServices is called, and getItemCount then reports zero; setServices does not
     * notify, so the caller must.
     */
    private List<GSProductModel> services;
    private OnServiceClickListener serviceListener;

    public ServiceDetailSimilarServiceAdapter(int screenWidth) {
        // Integer division rounds down: a 1081-pixel screen gives 540-pixel cards.
        this.itemWidth = screenWidth / 2;
    }

    public void setServices(List<GSProductModel> services) {
        this.services = services;
    }

    public void setServiceListener(OnServiceClickListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_detail_similar_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, int position) {
        GSProductModel service = services.get(position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Overrides the width from the layout file with half the screen width given to the
        // constructor.
        params.width = itemWidth;
        holder.itemView.setLayoutParams(params);
        // Only the first image is shown; with no images the placeholder is set explicitly, so a
        // reused holder does not keep the previous card's picture.
        if (service.getLstImages() != null && service.getLstImages().size() > 0) {
            holder.ivImage.loadImage(service.getLstImages().get(0));
        } else {
            holder.ivImage.setImageResource(R.drawable.place_holder_default_image);
        }
        holder.tvName.setText(service.getName());
        // The currency string is appended directly after the formatted new price, with no
        // separator.
        holder.tvPrice.setText(BCNumberFormat.formatPrice(service.getNewPrice()) + service.getCurrency());
        holder.itemView.setOnClickListener(v -> {
            // The listener is read when the tap happens, so one set after binding still receives
            // it; with none set the tap is ignored.
            if (serviceListener != null) {
                serviceListener.onServiceClick(service);
            }
        });
    }

    @Override
    public int getItemCount() {
        return services == null ? 0 : services.size();
    }

    static class ServiceHolder extends RecyclerView.ViewHolder {
        RoundedImageViewPlus ivImage;
        TextView tvName;
        TextView tvPrice;

        ServiceHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.item_service_detail_similar_service_iv_image);
            tvName = itemView.findViewById(R.id.item_service_detail_similar_service_tv_name);
            tvPrice = itemView.findViewById(R.id.item_service_detail_similar_service_tv_price);
        }
    }

    /**
     * Called on the main thread with the product of the tapped card.
     */
    public interface OnServiceClickListener {
        void onServiceClick(GSProductModel productModel);
    }
}
