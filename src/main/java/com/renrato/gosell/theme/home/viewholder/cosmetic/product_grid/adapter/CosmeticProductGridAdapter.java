/*
 * Shows a list of product entries in a RecyclerView, drawing each entry either as a product cell
 * or as a see-more cell depending on its description. Cell sizes come from a width given once to
 * the constructor and are applied when holders are created. Clicks go to the listener set through
 * setListener.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.product_grid.adapter;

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
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.List;

public class CosmeticProductGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM = 100;
    public static final int VIEW_TYPE_SEE_MORE = 101;

    private OnCosmeticProductGridListener listener;
    private List<GSProductModel> data;

    /**
     * Set on each onCreateViewHolder call before any holder is built, and read by the see-more
     * holder's constructor to convert dp to pixels. It stays null until the first holder is
     * created.
     */
    private Context context = null;
    private int itemWidth = 0;
    private int imageWidth = 0;
    private int imageHeight = 0;

    /**
     * Scales the width with integer division: a cell is 167/375 of it, the image is 40/167 of the
     * cell, and the image is 56/40 as tall as it is wide. For 1080 this gives a 480-wide cell and
     * a 114 by 159 image, each step truncating.
     */
    public CosmeticProductGridAdapter(int itemWidth) {
        this.itemWidth = (itemWidth * 167) / 375;
        this.imageWidth = (this.itemWidth * 40) / 167;
        this.imageHeight = (this.imageWidth * 56) / 40;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == VIEW_TYPE_SEE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cosmetic_product_grid_see_more, parent, false);
            return new CosmeticProductGridSeeMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cosmetic_product_grid, parent, false);
            return new CosmeticCarouselViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CosmeticProductGridAdapter.CosmeticProductGridSeeMoreViewHolder) {
            bindSeeMoreView((CosmeticProductGridAdapter.CosmeticProductGridSeeMoreViewHolder) holder, position);
        } else if (holder instanceof CosmeticProductGridAdapter.CosmeticCarouselViewHolder) {
            bindItemView((CosmeticProductGridAdapter.CosmeticCarouselViewHolder) holder, position);
        }
    }

    /**
     * Only the first image is shown, cast to AmazonImageModel. A null or empty image list shows
     * the default placeholder instead.
     */
    private void bindItemView(CosmeticProductGridAdapter.CosmeticCarouselViewHolder holder, int position) {
        GSProductModel productModel = data.get(position);

        if (productModel.getLstImages() != null && productModel.getLstImages().size() > 0) {
            holder.ivImages.loadImage(((AmazonImageModel) productModel.getLstImages().get(0)).getFullUrl());
        } else {
            holder.ivImages.setImageResource(R.drawable.place_holder_default_image);
        }
        holder.tvName.setText(productModel.getName());
        holder.tvCurrentPrice.setText(BCNumberFormat.formatPrice(Double.valueOf(productModel.getNewPrice())) + " " + productModel.getCurrency());
        // With no discount the original price is hidden but keeps its space. Both branches set
        // visibility because a reused holder may carry the other state.
        if (productModel.getDiscount() <= 0) {
            holder.tvOriginalPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText(BCNumberFormat.formatPrice(Double.valueOf(productModel.getUnitPrice())) + " " + productModel.getCurrency());
            holder.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The tag holds the bound position and is read back at click time, so a reused holder
        // reports the entry it was last bound to. Clicks are ignored while no listener is set.
        holder.llContainer.setTag(position);
        holder.llContainer.setOnClickListener(view -> {

            if (listener != null){
                int index = (int) holder.llContainer.getTag();
                GSProductModel model = data.get(index);
                listener.onItemClick(model);
            }
        });
    }

    /**
     * The click passes the see-more entry's own id and name. The icon is tinted with the theme's
     * secondary color over its drawn pixels.
     */
    private void bindSeeMoreView(CosmeticProductGridAdapter.CosmeticProductGridSeeMoreViewHolder holder, int position) {
        GSProductModel productModel = data.get(position);

        holder.llContainer.setOnClickListener(view -> {
            listener.onSeeMoreClick(productModel.getId(), productModel.getName());
        });
        holder.ivIconSeeMore.setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorSecondaryInt(), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        if (data == null){
            return 0;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The constant comes first, so a null description falls through to a product cell.
        if ("SEE_MORE".equals(data.get(position).getDescription())) {
            return VIEW_TYPE_SEE_MORE;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Keeps the caller's list itself and calls no notify method.
     */
    public void setData(List<GSProductModel> data) {
        this.data = data;
    }

    public void setListener(OnCosmeticProductGridListener listener) {
        this.listener = listener;
    }

    class CosmeticProductGridSeeMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cosmetic_product_slider_ll_see_more_container)
        LinearLayout llContainer;
        @BindView(R.id.item_cosmetic_product_slider_iv_icon_see_more)
        ImageView ivIconSeeMore;

        public CosmeticProductGridSeeMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewGroup.LayoutParams params = llContainer.getLayoutParams();
            // The cell is as tall as two product images plus 11dp; for an image height of 159 that
            // is 318 pixels plus the converted 11dp.
            params.height = (imageHeight * 2) + AppUtils.dpToPixel(11f, context);

            llContainer.setLayoutParams(params);
        }
    }

    class CosmeticCarouselViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cosmetic_product_grid_ll_container)
        LinearLayout llContainer;
        @BindView(R.id.item_cosmetic_product_grid_iv_image)
        RoundedImageViewPlus ivImages;
        @BindView(R.id.item_cosmetic_product_grid_tv_current_price)
        TextView tvCurrentPrice;
        @BindView(R.id.item_cosmetic_product_grid_tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.item_cosmetic_product_grid_tv_title)
        TextView tvName;

        public CosmeticCarouselViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Product cells and their images get the sizes computed in the constructor, overriding
            // the layout's values.
            ViewGroup.LayoutParams params = llContainer.getLayoutParams();
            params.width = itemWidth;
            llContainer.setLayoutParams(params);

            params = ivImages.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            ivImages.setLayoutParams(params);
        }
    }

    public interface OnCosmeticProductGridListener{
        void onItemClick(GSProductModel model);
        void onSeeMoreClick(long id, String collectionName);
    }
}
