/*
 * Shows a list of GSProductModel as grid cells, each holding a product image, a name and prices.
 * setData hands over the list reference and setListener sets the click callback; neither notifies
 * the RecyclerView, so the caller must trigger a refresh. onCreateViewHolder inflates a cell and
 * caches the parent's context. onBindViewHolder then uses that context to size the cell from the
 * screen width, load the first image with Glide, fill in the texts and pass clicks to the
 * listener.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.collection_grid.adapter;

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

public class MilkTeaCollectionGridAdapter extends RecyclerView.Adapter<MilkTeaCollectionGridAdapter.MilkTeaCollectionGridViewHolder> {

    private List<GSProductModel> data;
    private OnJewelryCollectionGridListener listener;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder, which RecyclerView only calls on
     * holders it has already created.
     */
    private Context context;

    @NonNull
    @Override
    public MilkTeaCollectionGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_milktea_collection_grid, parent, false);
        return new MilkTeaCollectionGridViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MilkTeaCollectionGridViewHolder holder, int position) {
        GSProductModel item = data.get(position);
        // The multiplication happens before the integer division, so a 1080 px wide screen gives
        // 1080 * 117 = 126360, then / 375 = 336 px (remainder dropped).
        int imageWidth = AppUtils.getScreenWidth(context) * 117 / 375;
        ViewGroup.LayoutParams params = holder.rlImageContainer.getLayoutParams();
        params.width = imageWidth;
        params.height = imageWidth;
        holder.rlImageContainer.setLayoutParams(params);
        // Only the outer container's width is set to the image width, so the name and price texts
        // wrap within it while the height still follows the content.
        params = holder.llContainer.getLayoutParams();
        params.width = imageWidth;
        holder.llContainer.setLayoutParams(params);

        // Each product must have at least one image, and the first one must be an
        // AmazonImageModel: get(0) on an empty list throws, and the cast throws for another type.
        Glide.with(context).load(((AmazonImageModel) item.getLstImages().get(0)).getFullUrl())
                .placeholder(R.drawable.place_holder_default_image)
                .dontTransform()
                .dontAnimate()
                .into(holder.ivImage);
        holder.tvName.setText(item.getName());
        holder.tvNewPrice.setText(BCNumberFormat.formatPrice((double) item.getNewPrice()) + " " + item.getCurrency());
        // Cells are recycled, so both branches set visibility explicitly; otherwise a hidden or
        // struck-out view from an earlier product could carry over. A discount of zero or below
        // means there is no original price to show.
        if (item.getDiscount() <= 0) {
            holder.tvOriginalPrice.setVisibility(View.GONE);
        } else {
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText(BCNumberFormat.formatPrice((double) item.getUnitPrice()) + " " + item.getCurrency());
            // This replaces the text view's paint flags with strike-through alone instead of
            // adding it to the flags already set.
            holder.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The click handler reads the position from this tag, so it always uses the position from
        // the most recent bind of this holder. The listener is checked at click time, so one set
        // after binding still receives clicks.
        holder.llContainer.setTag(position);
        holder.llContainer.setOnClickListener(v -> {
            if (listener != null) {
                int pos = (int) holder.llContainer.getTag();
                GSProductModel clickedItem = data.get(pos);
                listener.onItemClick(clickedItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData, counts as empty.
        return data == null ? 0 : data.size();
    }

    public void setListener(OnJewelryCollectionGridListener listener) {
        this.listener = listener;
    }

    public void setData(List<GSProductModel> data) {
        this.data = data;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the item view through the matching binding
     * class when the holder is constructed.
     */
    class MilkTeaCollectionGridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_milktea_collection_grid_iv_image)
        RoundedImageViewPlus ivImage;
        @BindView(R.id.item_milktea_collection_grid_tv_name)
        TextView tvName;
        @BindView(R.id.item_milktea_collection_grid_tv_new_price)
        TextView tvNewPrice;
        @BindView(R.id.item_milktea_collection_grid_tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.item_milktea_collection_grid_rl_image_container)
        RelativeLayout rlImageContainer;
        @BindView(R.id.item_milktea_collection_grid_ll_container)
        LinearLayout llContainer;

        public MilkTeaCollectionGridViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnJewelryCollectionGridListener {
        void onItemClick(GSProductModel clickedItem);
    }
}
