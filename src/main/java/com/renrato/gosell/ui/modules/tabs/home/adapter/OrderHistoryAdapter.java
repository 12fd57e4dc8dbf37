package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.viewholder.order_history.BankTransferOrderHistoryViewHolder;
import com.renrato.gosell.ui.general.viewholder.order_history.BaseOrderHistoryViewHolder;
import com.renrato.gosell.ui.general.viewholder.order_history.CancelButtonOrderHistoryViewHolder;
import com.renrato.gosell.ui.general.viewholder.order_history.DealOrderHistoryViewHolder;
import com.renrato.gosell.ui.general.viewholder.order_history.DescOrderHistoryViewHolder;
import com.renrato.gosell.ui.general.viewholder.order_history.HeaderOrderHistoryViewHolder;
import com.renrato.gosell.ui.general.viewholder.order_history.NoteOrderHistoryViewHolder;
import com.renrato.gosell.ui.general.viewholder.order_history.PaymentOrderHistoryViewHolder;
import com.renrato.gosell.ui.general.viewholder.order_history.ProductOrderHistoryViewHolder;
import com.renrato.gosell.ui.general.viewholder.order_history.ShopOrderHistoryViewHolder;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Order-history list whose rows are picked by each model's view type; type 8 is the loading row
 * and unknown types fall back to a gray divider.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<BaseOrderHistoryViewHolder> {
    public static final String TAG = "OrderHistoryAdapter";
    private final ArrayList<BaseOrderHistoryModel> mItems = new ArrayList<>();

    private Context mContext;
    private WeakReference<RecyclerView> mRecyclerView;
    private CancelButtonOrderHistoryViewHolder.OnCancelOrderListener mOnCancelOrderListener;

    /**
     * Copies the given list; a null list throws.
     */
    public OrderHistoryAdapter(Context contexts, List<BaseOrderHistoryModel> data) {
        mContext = contexts;
        mItems.addAll(data);
    }

    /**
     * Only needed to stretch a cancel-button row that is last in the list.
     */
    public void setRecyclerView(WeakReference<RecyclerView> recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public BaseOrderHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HeaderOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_order_history_header, parent, false));
            case 1:
                return new ProductOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_order_history_prod, parent, false), null);
            case 2:
                return new DealOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_order_history_deal, parent, false));
            case 3:
                return new DescOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_order_history_desc, parent, false));
            case 4:
                return new ShopOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_order_history_shop, parent, false));
            case 5:
                return new NoteOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_order_history_note, parent, false));
            case 6:
                return new PaymentOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_order_history_payment, parent, false));
            case 8:
                return new BaseOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_progressbar, parent, false));
            case 9:
                // The listener is read at creation time, so it must be set before holders are
                // created.
                return new CancelButtonOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_order_history_cancel_button, parent, false), mOnCancelOrderListener);
            case 10:
                return new BankTransferOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_layout_order_history_bank_transfer_information, parent, false));
            default:
                return new BaseOrderHistoryViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_divider_list_gray, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseOrderHistoryViewHolder holder, final int position) {
        holder.fillData(mItems.get(position));
        // The stretch applies only when the last row is the cancel button.
        if (position == getItemCount() - 1) {
            if (holder instanceof CancelButtonOrderHistoryViewHolder) {
                if (mRecyclerView != null) {
                    // Stretch the last item so the list fills the whole RecyclerView
                    new Handler().postDelayed(() -> {
                        final int rvHeight = mRecyclerView.get().getHeight();
                        final int lastItemBottom = holder.itemView.getBottom();
                        // Example: a list 1000 px high whose last row ends at 700 px gives diff
                        // 300, so the row grows by 300 px and reaches the bottom.
                        final int diff = rvHeight - lastItemBottom;

                        // A bottom of 0 means the row is not laid out yet, so nothing is changed.
                        if(diff > 0 && lastItemBottom != 0){
                            // Both the minimum height and the layout height are set, so the row
                            // keeps its size on the next layout.
                            holder.itemView.setMinimumHeight(holder.itemView.getHeight() + diff);

                            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                            params.height = holder.itemView.getHeight() + diff;
                            holder.itemView.setLayoutParams(params);
                        }

                    }, 50);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    public void addProgressBar() {
        // Type 8 maps to the progress-bar layout in onCreateViewHolder.
        mItems.add(new BaseOrderHistoryModel(8, null));
        notifyDataSetChanged();
    }

    public void removeProgressBar() {
        // An empty list gives pos -1 and returns early.
        int pos = mItems.size() - 1;
        if (pos < 0) return;
        BaseOrderHistoryModel mModel = mItems.get(pos);
        if (mModel.getViewType() == 8) {
            mItems.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents; a null list throws after the old items are already cleared.
     */
    public void switchData(List<BaseOrderHistoryModel> viewModels) {
        mItems.clear();
        mItems.addAll(viewModels);
        notifyDataSetChanged();
    }

    public void addMoreData(List<BaseOrderHistoryModel> viewModels) {
        mItems.addAll(viewModels);
        notifyDataSetChanged();
    }

    public void clearData() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setOnCancelOrderListener(CancelButtonOrderHistoryViewHolder.OnCancelOrderListener mOnCancelOrderListener) {
        this.mOnCancelOrderListener = mOnCancelOrderListener;
    }
}
