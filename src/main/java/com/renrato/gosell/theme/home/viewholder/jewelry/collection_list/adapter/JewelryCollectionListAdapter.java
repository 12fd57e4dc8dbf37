/*
 * Shows a list of products as rows with a square image, a name and the current price, and adds a
 * sale marker and a struck-through original price when the product has a discount. Taps on a row
 * pass that row's product to a listener. The caller supplies the list through setData and the
 * listener through setListener. The adapter keeps the list by reference and calls no notify method
 * itself. onCreateViewHolder records the parent's context, and onBindViewHolder then uses it for
 * the screen width and image loading, so binding relies on a holder having been created first.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.collection_list.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class JewelryCollectionListAdapter extends RecyclerView.Adapter<JewelryCollectionListAdapter.JewelryCollectionListViewHolder> {

    /**
     * Set again on every onCreateViewHolder call; it stays null until the first holder is created.
     */
    private Context context;

    private List<GSProductModel> data;

    private OnJewelryCollectionListListener listener;



    @NonNull
    @Override
    public JewelryCollectionListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jewelry_collection_list, parent, false);
        return new JewelryCollectionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JewelryCollectionListViewHolder holder, int position) {
        // Square image sized to 23% of the screen width
        int imgCollectionWidth = (int) (AppUtils.getScreenWidth(context) * 0.23);

        // Overwrites the layout's own size on every bind. For example, a 1080 px wide screen gives
        // (int) 248.4 = 248, so the image is 248 by 248.
        ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
        layoutParams.width = imgCollectionWidth;
        layoutParams.height = imgCollectionWidth;
        holder.ivImage.setLayoutParams(layoutParams);

        GSProductModel model = this.data.get(position);
        // Only the first image of the product is loaded. Each product must have at least one
        // image, and that image must be an AmazonImageModel for the cast to succeed.
        Glide.with(context)
                .load(((AmazonImageModel) model.getLstImages().get(0)).getFullUrl())
                .placeholder(R.drawable.place_holder_default_image)
                .dontTransform()
                .dontAnimate()
                .into(holder.ivImage);

        holder.tvName.setText(model.getName());
        holder.tvNewPrice.setText(BCNumberFormat.formatPrice(model.getNewPrice()) + " " + model.getCurrency());
        // A discount of zero or less hides both the sale marker and the original price. Both
        // branches set visibility explicitly because a recycled holder keeps whatever state the
        // previous row left.
        if (model.getDiscount() <= 0) {
            holder.tvSale.setVisibility(View.GONE);
            holder.tvOriginalPrice.setVisibility(View.GONE);
        } else {
            holder.tvSale.setVisibility(View.VISIBLE);

            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText(BCNumberFormat.formatPrice(model.getUnitPrice()) + " " + model.getCurrency());
            // setPaintFlags replaces the view's paint flags with the strike-through flag alone; it
            // does not add to the existing flags.
            holder.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The position is stored in the tag and read back on click. A tap therefore looks up data
        // at the position from this holder's most recent bind.
        holder.llContainer.setTag(position);
        holder.llContainer.setOnClickListener(v -> {
            // Taps are ignored until a non-null listener has been set.
            if (listener != null) {
                int position1 = (int) holder.llContainer.getTag();
                GSProductModel model1 = this.data.get(position1);
                this.listener.onItemClick(model1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is first called, counts as an empty list.
        if (this.data == null) {
            return 0;
        }

        return this.data.size();
    }

    public void setListener(OnJewelryCollectionListListener listener) {
        this.listener = listener;
    }

    public void setData(List<GSProductModel> data) {
        this.data = data;
    }


    /**
     * The fields are filled from the ids below by ButterKnife.bind in the constructor and set back
     * to null by the matching binding's unbind.
     */
    class JewelryCollectionListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_jewelry_collection_list_ll_container)
        LinearLayout llContainer;

        @BindView(R.id.item_jewelry_collection_list_iv_image)
        RoundedImageViewPlus ivImage;

        @BindView(R.id.item_jewelry_collection_list_tv_name)
        TextView tvName;

        @BindView(R.id.item_jewelry_collection_list_tv_sale)
        TextView tvSale;

        @BindView(R.id.item_jewelry_collection_list_tv_new_price)
        TextView tvNewPrice;

        @BindView(R.id.item_jewelry_collection_list_tv_original_price)
        TextView tvOriginalPrice;

        public JewelryCollectionListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick receives the product at the tapped row's stored position in the current data
     * list.
     */
    public interface OnJewelryCollectionListListener {
        void onItemClick(GSProductModel model);
    }
}
