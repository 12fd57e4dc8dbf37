/*
 * Shows a list of products as fixed-width cards, where any entry whose description is "SEE_MORE"
 * is drawn as a see-more tile instead of a product card. The card size comes from the parent width
 * passed to the constructor, and both view holder types apply it to their container.
 * getItemViewType reads each entry's description to choose the layout, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder fills it and wires clicks to the optional listener.
 * setData and setListener only store references, so the caller must refresh the adapter after
 * changing data.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.product_slider.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.List;

public class CosmeticProductSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 100;
    private static final int VIEW_TYPE_SEE_MORE = 101;

    private List<GSProductModel> data;
    private Context context = null;
    private int imageItemWidth = 0;
    private int getImageItemHeight = 0;
    private OnCosmeticCarouselListener listener;

    public CosmeticProductSliderAdapter(int parentWidth) {
        // Sizes are scaled from a 375-unit reference width using integer division: 375 gives 127
        // by 240, and 1080 gives 137160/375 = 365 by 259200/375 = 691.
        imageItemWidth = parentWidth * 127 / 375;
        getImageItemHeight = parentWidth * 240 / 375;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == VIEW_TYPE_SEE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cosmetic_product_slider_see_more, parent, false);
            return new CosmeticProductSliderSeeMoreViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cosmetic_product_slider, parent, false);
        return new CosmeticProductSliderViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The layout chosen in getItemViewType decides the holder class, so dispatch here goes by
        // the holder's runtime type.
        if (holder instanceof CosmeticProductSliderViewHolder) {
            bindCosmeticProduct((CosmeticProductSliderViewHolder) holder, position);
        } else if (holder instanceof CosmeticProductSliderSeeMoreViewHolder) {
            bindCosmeticSeeMore((CosmeticProductSliderSeeMoreViewHolder) holder, position);
        }
    }

    private void bindCosmeticProduct(CosmeticProductSliderViewHolder holder, int position) {
        GSProductModel item = data.get(position);

        // Only the first image is shown, and its element is cast to AmazonImageModel for the full
        // URL. A null or empty list falls back to the placeholder drawable.
        if (item.getLstImages() != null && item.getLstImages().size() > 0) {
            holder.ivImages.loadImage(((AmazonImageModel) item.getLstImages().get(0)).getFullUrl());
        } else {
            holder.ivImages.setImageResource(R.drawable.place_holder_default_image);
        }

        holder.tvName.setText(item.getName());
        // The displayed price is the formatted new price, a space, then the currency, for example
        // "120 USD" if formatPrice returns "120".
        holder.tvCurrentPrice.setText(BCNumberFormat.formatPrice(item.getNewPrice()) + " " + item.getCurrency());

        // Item
        if (item.getDiscount() <= 0) {
            // A zero or negative discount removes the sale label from layout. The original price
            // is made INVISIBLE instead, so it keeps its space.
            holder.tvSale.setVisibility(View.GONE);
            holder.tvOriginalPrice.setVisibility(View.INVISIBLE);
        } else {
            // Both branches set visibility on both views because recycled holders may still show
            // state from a previously bound item.
            holder.tvSale.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText(BCNumberFormat.formatPrice(item.getUnitPrice()) + " " + item.getCurrency());
            // setPaintFlags replaces all paint flags with strike-through only. The flag stays set
            // when the holder is reused, but the view is invisible whenever there is no discount.
            holder.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Event
        holder.llContainer.setTag(position);
        // The tag holds the position at bind time, and the click reads it back to look up the
        // current list. A null listener makes the click do nothing, and each bind replaces the
        // previous click listener.
        holder.llContainer.setOnClickListener(view -> {
            if (listener != null) {
                int viewPosition = (int) holder.llContainer.getTag();
                GSProductModel model = data.get(viewPosition);
                listener.onItemClick(model);
            }
        });
    }

    private void bindCosmeticSeeMore(CosmeticProductSliderSeeMoreViewHolder holder, int position) {
        // The local name shadows the field. The see-more entry's own id and name are what
        // onSeeMoreClick receives.
        GSProductModel data = this.data.get(position);
        holder.llContainer.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSeeMoreClick(data.getId(), data.getName());
            }
        });

        // The icon is tinted with the theme's secondary color; SRC_ATOP keeps the icon's alpha
        // shape.
        holder.ivIconSeeMore.setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorSecondaryInt(), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public int getItemCount() {
        // Data that was never set reports zero items, so getItemViewType and binding are not
        // called against a null list.
        if (data == null) {
            return 0;
        }

        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The description doubles as a type marker. Calling equals on the literal keeps a null
        // description safe, and that entry becomes a normal product card.
        String type = data.get(position).getDescription();
        if ("SEE_MORE".equals(type)) {
            return VIEW_TYPE_SEE_MORE;
        }
        return VIEW_TYPE_ITEM;
    }

    public void setData(List<GSProductModel> data) {
        this.data = data;
    }

    public void setListener(OnCosmeticCarouselListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static so its constructor can read the adapter's computed width and height. Butter Knife
     * must fill the fields before the layout params are touched.
     */
    class CosmeticProductSliderSeeMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cosmetic_product_slider_ll_see_more_container)
        LinearLayout llContainer;

        @BindView(R.id.item_cosmetic_product_slider_iv_icon_see_more)
        ImageView ivIconSeeMore;


        public CosmeticProductSliderSeeMoreViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The width is fixed while the height is only a minimum, so the content can grow
            // taller than the computed height.
            ViewGroup.LayoutParams params = llContainer.getLayoutParams();
            params.width = imageItemWidth;
            llContainer.setLayoutParams(params);

            llContainer.setMinimumHeight(getImageItemHeight);
        }
    }

    /**
     * Also an inner class for access to the adapter's sizes. It applies the same width and minimum
     * height as the see-more tile, so both card types line up.
     */
    class CosmeticProductSliderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cosmetic_carousel_ll_container)
        LinearLayout llContainer;

        @BindView(R.id.item_cosmetic_carousel_iv_image)
        RoundedImageViewPlus ivImages;

        @BindView(R.id.item_cosmetic_carousel_tv_current_price)
        TextView tvCurrentPrice;

        @BindView(R.id.item_cosmetic_carousel_tv_original_price)
        TextView tvOriginalPrice;

        @BindView(R.id.item_cosmetic_carousel_tv_sale)
        TextView tvSale;

        @BindView(R.id.item_cosmetic_carousel_tv_name)
        TextView tvName;

        public CosmeticProductSliderViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            ViewGroup.LayoutParams params = llContainer.getLayoutParams();
            params.width = imageItemWidth;
            llContainer.setLayoutParams(params);

            llContainer.setMinimumHeight(getImageItemHeight);
        }
    }

    /**
     * Receives product taps with the full model. See-more taps receive the see-more entry's id and
     * name.
     */
    public interface OnCosmeticCarouselListener {
        void onItemClick(GSProductModel product);

        void onSeeMoreClick(long collectionId, String title);
    }
}
