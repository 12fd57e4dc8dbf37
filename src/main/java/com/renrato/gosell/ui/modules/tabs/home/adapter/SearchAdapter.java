/*
 * Shows search results, progress-bar rows and divider rows, with each row type taken from its
 * BaseSearchModel. mData stays null until the first non-null setData. That first list is announced
 * as one inserted range, and later lists are diffed against the current one by unique id through
 * DiffUtil. The progress row is appended or removed at the end with single-item notifications.
 * Every method except addFirstItem treats a null list as empty.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.search_v2.BaseSearchViewHolder;
import com.renrato.gosell.ui.general.viewholder.search_v2.PADSearchViewHolder;
import com.renrato.gosell.ui.general.viewholder.search_v2.ProgressBarSearchViewHolder;
import com.renrato.gosell.ui.modules.tabs.home.model.search_v2.BaseSearchModel;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<BaseSearchViewHolder> {

    /**
     * Adopts the caller's list by reference, so addProgressBar, removeProgressBar, addFirstItem
     * and a null setData all change that caller's list.
     */
    private List<BaseSearchModel> mData = null;

    private BaseActivity mContext;

    public SearchAdapter(BaseActivity context) {
        mContext = context;
    }

    public void setData(List<BaseSearchModel> newItemList) {
        // A null argument empties the current list object in place instead of dropping it, so
        // mData stays non-null if it already was.
        if (newItemList == null) {
            if (mData != null) {
                mData.clear();
            }
            this.notifyDataSetChanged();
            return;
        }
        if (mData == null) {
            mData = newItemList;
            this.notifyItemRangeInserted(0, newItemList.size());
        } else {
            // calculateDiff runs synchronously against the old mData. Swapping mData only
            // afterwards is what lets the diff see both lists. Passing the same list object as the
            // current one yields a diff with no updates.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mData.size();
                }

                @Override
                public int getNewListSize() {
                    return newItemList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    String uniqueIdOld = oldItemPosition < mData.size() ? mData.get(oldItemPosition).getUniqueId() : "";
                    String uniqueIdNew = newItemPosition < newItemList.size() ? newItemList.get(newItemPosition).getUniqueId() : "";

                    return uniqueIdOld.equals(uniqueIdNew);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Contents count as equal whenever ids match, so a row whose id is unchanged
                    // is never reported as changed or rebound by the diff.
                    String uniqueIdOld = oldItemPosition < mData.size() ? mData.get(oldItemPosition).getUniqueId() : "";
                    String uniqueIdNew = newItemPosition < newItemList.size() ? newItemList.get(newItemPosition).getUniqueId() : "";

                    return uniqueIdOld.equals(uniqueIdNew);

                }
            });
            mData = newItemList;
            diffResult.dispatchUpdatesTo(this);
        }
    }

    @Override
    public BaseSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a result item, type 1 the progress bar, anything else a gray divider.
        switch (viewType) {
            case 0:
                View searchView = LayoutInflater.from(mContext).inflate(R.layout.adapter_hot_deal_item, parent, false);
                return new PADSearchViewHolder(mContext, searchView);
            case 1:
                View layoutPB = LayoutInflater.from(mContext).inflate(R.layout.item_progressbar, parent, false);
                return new ProgressBarSearchViewHolder(mContext, layoutPB);
            default:
                View layoutDefault = LayoutInflater.from(mContext).inflate(R.layout.item_divider_list_gray, parent, false);
                return new BaseSearchViewHolder(mContext, layoutDefault);
        }
    }

    @Override
    public void onBindViewHolder(BaseSearchViewHolder holder, int position) {
        holder.fillData(mData.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        return mData.size();
    }

    /**
     * Appends a type-1 row and notifies only its index; for example, four rows become five and
     * index 4 is inserted. With no list yet, nothing is added and the view is only refreshed.
     */
    public void addProgressBar() {
        if (mData != null) {
            mData.add(new BaseSearchModel(1));
            notifyItemInserted(mData.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Like addProgressBar, it checks only the last row, removing it only when its view type is 1.
     */
    public void removeProgressBar() {
        if (mData != null) {
            int pos = mData.size() - 1;
            if (pos < 0) return;
            BaseSearchModel mModel = mData.get(pos);
            if (mModel.getViewType() == 1) {
                mData.remove(pos);
                notifyItemRemoved(pos);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Both branches leave the model at index 0. mData must already be non-null, or size() throws.
     */
    public void addFirstItem(BaseSearchModel model) {
        if (mData.size() > 0) {
            mData.add(0, model);
        } else {
            mData.add(model);
        }
        notifyDataSetChanged();
    }

    /**
     * A list holding only a progress or divider row counts as not empty.
     */
    public boolean isEmpty() {
        return mData == null || mData.isEmpty();
    }
}
