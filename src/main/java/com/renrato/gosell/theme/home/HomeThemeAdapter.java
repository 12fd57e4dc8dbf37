/*
 * Feeds a list of theme components to a RecyclerView: each component reports its own view type,
 * ThemeComponent.createItemViewHolder builds the matching holder for that type, and the holder
 * binds the component at its position. updateNewData swaps the whole list and animates the change
 * through DiffUtil, then scrolls back to the top. removeComponent drops the first component whose
 * code matches and notifies the view.
 */
package com.renrato.gosell.theme.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeThemeAdapter extends RecyclerView.Adapter<HomeThemeItemsViewHolder> {
    private final List<ThemeComponent> mItems = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private BaseActivity mBaseActivity;

    /**
     * The components are copied into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter; a null list gives an empty adapter.
     */
    public HomeThemeAdapter(BaseActivity baseActivity, RecyclerView recyclerView, List<ThemeComponent> themeComponents) {
        this.mBaseActivity = baseActivity;
        this.mRecyclerView = recyclerView;
        if (themeComponents != null) {
            mItems.addAll(themeComponents);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getItemViewType();
    }

    @Override
    public @NonNull
    HomeThemeItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ThemeComponent.createItemViewHolder(mBaseActivity, this, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeThemeItemsViewHolder holder, int position) {
        holder.onBindView(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void updateNewData(List<ThemeComponent> newItems) {
        // calculateDiff runs here, while mItems still holds the old items, so the diff is taken
        // against the list the view currently shows.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HomeThemeAdapterDiffUtilCallback(mItems, newItems));

        mItems.clear();
        if (newItems != null) {
            mItems.addAll(newItems);
        }

        // Updates are dispatched only after mItems holds the new items, so the counts the
        // RecyclerView reads back match the diff it receives.
        diffResult.dispatchUpdatesTo(this);

        // Scrolling is skipped when the new list is empty, since position 0 would not exist.
        if (mItems.size() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void removeComponent(String componentCode) {
        synchronized (this) {
            try {
                // Only the first component with a matching code is removed; the break ends the
                // loop, so later duplicates stay.
                for (int i = 0; i < mItems.size(); i++) {
                    if (mItems.get(i).getComponentCode().equals(componentCode)) {
                        mItems.remove(i);
                        try {
                            // If the targeted notification throws, the adapter falls back to a
                            // full refresh so the view still drops the removed item.
                            notifyItemRemoved(i);
                        } catch (Exception e) {
                            LogUtils.e("removeComponent --> " + e.toString());
                            notifyDataSetChanged();
                        }
                        break;
                    }
                }
            } catch (IllegalStateException e) {
                LogUtils.e("removeComponent --> " + e.toString());
            }
        }
    }

}
