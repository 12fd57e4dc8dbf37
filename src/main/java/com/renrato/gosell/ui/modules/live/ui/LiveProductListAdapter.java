package com.renrato.gosell.ui.modules.live.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the live product list. It reports row taps and add-to-cart taps through
 * ProductItemInteractionListener.
 */
public class LiveProductListAdapter extends RecyclerView.Adapter<LiveProductListAdapter.ItemViewHolder> {
    private final Context mContext;
    private List<GSProductModel> data = new ArrayList<>();
    private ProductItemInteractionListener mListener;

    /**
     * The given list's items are copied into an internal list, so later changes to the caller's
     * list are not seen here.
     */
    public LiveProductListAdapter(Context context, List<GSProductModel> data) {
        this.mContext = context;
        this.data.addAll(data);
    }

    public void setData(List<GSProductModel> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_product, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bindView(data.get(position));

        // The click handlers capture the bind-time position and read data at click time, so they
        // pass the product at that index when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClicked(data.get(position));
                }
            }
        });

        // OnOneClickListener is used here for the add-to-cart button, while the row itself uses a
        // plain click listener.
        holder.btnAddToCart.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (mListener != null) {
                    mListener.onAddToCart(data.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundedImageViewPlus rivProductImage;
        FontTextView tvProductName;
        FontTextView tvPrice;
        ImageView btnAddToCart;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rivProductImage = itemView.findViewById(R.id.layout_shopping_cart_product_image);
            tvProductName = itemView.findViewById(R.id.item_live_product_tv_product_name);
            tvPrice = itemView.findViewById(R.id.item_live_product_tv_price);
            btnAddToCart = itemView.findViewById(R.id.item_live_product_btn_add_to_cart);
        }

        /**
         * A null product leaves the previous row's views untouched. A product with no images
         * shows the placeholder instead of the recycled holder's old image.
         */
        public void bindView(GSProductModel product) {
            if (product != null) {
                tvProductName.setText(product.getName());
                tvPrice.setText(product.getTotalDueString());

                if (product.getLstImages() != null && product.getLstImages().size() > 0) {
                    rivProductImage.loadImage(product.getLstImages().get(0));
                } else {
                    rivProductImage.loadImage((AmazonImageModel) null);
                }
            }
        }
    }

    public interface ProductItemInteractionListener {
        void onItemClicked(GSProductModel product);
        void onAddToCart(GSProductModel product);
    }

    public void setListener(ProductItemInteractionListener listener) {
        this.mListener = listener;
    }
}
