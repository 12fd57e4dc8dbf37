package com.renrato.gosell.theme.home.viewholder.jewelry.collection_grid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.List;

/**
 * Grid of product cards; setData and setListener must be called before items are shown and
 * clicked.
 */
public class JewelryCollectionGridAdapter extends RecyclerView.Adapter<JewelryCollectionGridAdapter.JewelryCollectionGridViewHolder> {
    //region Variable
    private List<GSProductModel> data;
    private Context context;
    private OnJewelryCollectionGridListener listener;
    //endregion

    //region Override Methods
    @NonNull
    @Override
    public JewelryCollectionGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is cached here so onBindViewHolder can size views and load images with it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jewelry_collection_grid, parent, false);
        return new JewelryCollectionGridViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull JewelryCollectionGridViewHolder holder, int position) {
        // Expects setData already called; getItemCount returns 0 on null data, so binding is only
        // reached with a list.
        GSProductModel product = data.get(position);

        double screenWidth = AppUtils.getScreenWidth(context);

        //region Resize image container
        int imageSize = ((int) (screenWidth * 0.29d));

        ViewGroup.LayoutParams imageContainerParams = holder.rlImageContainer.getLayoutParams();
        imageContainerParams.width = imageSize;
        imageContainerParams.height = imageSize;
        holder.rlImageContainer.setLayoutParams(imageContainerParams);
        //endregion

        //region Resize container
        ViewGroup.LayoutParams containerParams = holder.llContainer.getLayoutParams();
        // The card is set to the image width so the name and prices wrap under the image rather
        // than widening the card.
        containerParams.width = imageSize;
        holder.llContainer.setLayoutParams(containerParams);
        //endregion

        //region Image
        Glide.with(context)
                .load(((AmazonImageModel) product.getLstImages().get(0)).getFullUrl())
                .placeholder(R.drawable.place_holder_default_image).dontTransform().dontAnimate().into(holder.ivImage);
        //endregion

        //region Name
        holder.tvName.setText(product.getName());
        //endregion

        //region Price
        // Display current price
        holder.tvNewPrice.setText(BCNumberFormat.formatPrice(product.getNewPrice()) + " " + product.getCurrency());

        // If exist discount, display unit price and add strike through text
        if (product.getDiscount() <= 0) {
            // Both views are reset in each branch because holders are recycled and would otherwise
            // keep the last product's state.
            holder.tvSale.setVisibility(View.GONE);
            holder.tvOriginalPrice.setVisibility(View.GONE);
        } else {
            holder.tvSale.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText(BCNumberFormat.formatPrice(product.getUnitPrice()) + " " + product.getCurrency());
            // Replaces all paint flags, not just adding strike-through.
            holder.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        //endregion

        // Set tag for view, used for check when click event is called
        holder.llContainer.setTag(position);

        // The position is read back from the tag at click time, so it follows the latest bind of
        // this recycled holder.
        holder.llContainer.setOnClickListener(view -> {
            if (listener != null) {
                Integer itemPosition = (Integer) holder.llContainer.getTag();
                GSProductModel item = data.get(itemPosition);
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as an empty grid.
        return data == null ? 0 : data.size();
    }
    //endregion

    //region Setter
    public void setListener(OnJewelryCollectionGridListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged after setting data.
     */
    public void setData(List<GSProductModel> data) {
        this.data = data;
    }
    //endregion

    //region ViewHolder
    class JewelryCollectionGridViewHolder extends RecyclerView.ViewHolder {
        //region Variable
        @BindView(R.id.item_jewelry_collection_grid_ll_container)
        LinearLayout llContainer;

        @BindView(R.id.item_jewelry_collection_grid_rl_image_container)
        RelativeLayout rlImageContainer;

        @BindView(R.id.item_jewelry_collection_grid_iv_image)
        RoundedImageViewPlus ivImage;

        @BindView(R.id.item_jewelry_collection_grid_tv_name)
        TextView tvName;

        @BindView(R.id.item_jewelry_collection_grid_tv_sale)
        TextView tvSale;

        @BindView(R.id.item_jewelry_collection_grid_tv_new_price)
        TextView tvNewPrice;

        @BindView(R.id.item_jewelry_collection_grid_tv_original_price)
        TextView tvOriginalPrice;
        //endregion

        //region Constructor
        public JewelryCollectionGridViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields; they are null before this call.
            ButterKnife.bind(this, itemView);
        }
        //endregion
    }
    //endregion

    //region Listener
    public interface OnJewelryCollectionGridListener {
        void onItemClick(GSProductModel data);
    }
    //endregion
}
