/*
 * Shows a paged list of product order history entries in a RecyclerView. PagedListAdapter feeds
 * rows from a PagedList and uses the static diff callback below to decide which rows moved or
 * changed when a new list is submitted. Each row is inflated from the order-history item layout
 * and wrapped in a ProductOrderHistoryViewHolder. That holder receives the click listener current
 * at creation time, so setOnItemClickListener should be called before rows are first created.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.viewholder.order_history.ProductOrderHistoryViewHolder;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.ProdOrderHistoryModel;

import java.util.Objects;

public class OrderHistoryPagedListAdapter extends PagedListAdapter<ProdOrderHistoryModel, ProductOrderHistoryViewHolder> {
    /**
     * Passed to each holder in onCreateViewHolder; the adapter never passes a later value on to
     * holders it has already created.
     */
    private ProductOrderHistoryViewHolder.OnItemClickListener mOnItemClickListener;

    public OrderHistoryPagedListAdapter() {
        super(OrderHistoryDiffCallback);
    }

    public void setOnItemClickListener(ProductOrderHistoryViewHolder.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private static DiffUtil.ItemCallback<ProdOrderHistoryModel> OrderHistoryDiffCallback = new DiffUtil.ItemCallback<ProdOrderHistoryModel>() {

        @Override
        public boolean areItemsTheSame(@NonNull ProdOrderHistoryModel oldItem, @NonNull ProdOrderHistoryModel newItem) {
            // An item whose old id is null never matches any new item, so DiffUtil treats it as
            // removed and re-added rather than updated.
            return (oldItem.getId() != null) ? oldItem.getId().equals(newItem.getId()) : false;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public boolean areContentsTheSame(@NonNull ProdOrderHistoryModel oldItem, @NonNull ProdOrderHistoryModel newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    @NonNull
    @Override
    public ProductOrderHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_prod, parent, false);
        return new ProductOrderHistoryViewHolder(parent.getContext(), view, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductOrderHistoryViewHolder holder, int position) {
        // getItem reads through the PagedList, which may also prompt loading of pages near this
        // position.
        holder.fillData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
