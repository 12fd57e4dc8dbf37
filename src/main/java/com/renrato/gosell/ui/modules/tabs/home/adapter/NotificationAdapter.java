/*
 * Shows a notification list mixing item, progress-bar and divider rows, each row type read from
 * its model. The adapter keeps its own ArrayList and refreshes the whole list after every change.
 * Remove taps come back from ItemNotificationViewHolder to onRemoveButtonClicked. That method
 * hands the deletion to the hosting NotificationActivity or the tab fragment, and the row stays
 * until onRemoveItemSuccess is called.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.notification.BaseNotificationViewHolder;
import com.renrato.gosell.ui.general.viewholder.notification.ItemNotificationViewHolder;
import com.renrato.gosell.ui.modules.tabs.home.model.notification.BaseNotificationModel;
import com.renrato.gosell.ui.modules.tabs.home.model.notification.ItemNotificationModel;
import com.renrato.gosell.ui.modules.tabs.notification.MainTabNotificationFragment;
import com.renrato.gosell.ui.modules.tabs.notification.NotificationActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<BaseNotificationViewHolder>
        implements ItemNotificationViewHolder.OnRemoveButtonClickedListener {
    /**
     * The constructors copy the caller's elements into this list, so later changes to the caller's
     * list are not seen here.
     */
    protected List<BaseNotificationModel> mData = new ArrayList<>();
    protected BaseActivity mContext;
    /**
     * Null when the two-argument constructor is used; removal then works only if the context is a
     * NotificationActivity.
     */
    protected MainTabNotificationFragment tabNotification;

    /**
     * A null data list makes addAll throw a NullPointerException here, unlike setData, which
     * accepts null.
     */
    public NotificationAdapter(BaseActivity context, MainTabNotificationFragment tabNotification, List<BaseNotificationModel> data) {
        mContext = context;
        mData.addAll(data);
        this.tabNotification = tabNotification;
    }

    public NotificationAdapter(BaseActivity context, List<BaseNotificationModel> data) {
        mContext = context;
        mData.addAll(data);
    }

    /**
     * Type 0 is a notification item, type 2 a progress bar, anything else a divider.
     */
    @Override
    public BaseNotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                View viewProgressBar = LayoutInflater.from(mContext).inflate(R.layout.item_progressbar, parent, false);
                return new BaseNotificationViewHolder(mContext, viewProgressBar);
            case 0:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_notification, parent, false);
                BaseNotificationViewHolder holder;
                // The fragment-aware holder constructor is used only when a fragment was supplied.
                if (tabNotification != null) {
                    holder = new ItemNotificationViewHolder(mContext, tabNotification, view);
                } else {
                    holder = new ItemNotificationViewHolder(mContext, view);
                }
                ((ItemNotificationViewHolder) holder).setOnRemoveButtonClickedListener(this);
                return holder;
            default:
                View viewDivider = LayoutInflater.from(mContext).inflate(R.layout.item_notification_list_divider, parent, false);
                return new BaseNotificationViewHolder(mContext, viewDivider);
        }
    }

    @Override
    public void onBindViewHolder(BaseNotificationViewHolder holder, int position) {
        holder.bindView(mData.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The model decides the row type, so a model's getViewType must return one of the codes
        // handled in onCreateViewHolder.
        return mData.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A null list is treated as empty rather than rejected.
     */
    public void setData(List<BaseNotificationModel> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so a trailing progress row should be removed first or it
     * ends up in the middle.
     */
    public void addMoreData(List<BaseNotificationModel> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void add(BaseNotificationModel model) {
        mData.add(model);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addProgressBar() {
        // The progress row is a bare model carrying only view type 2, appended at the end.
        mData.add(new BaseNotificationModel(2));
        notifyDataSetChanged();
    }

    /**
     * Checks only the last row. For [item, item, progress], pos 2 is removed. If the last row is
     * an item, nothing changes. An empty list gives pos -1 and returns at once.
     */
    public void removeProgressBar() {
        int pos = mData.size() - 1;
        if (pos < 0)
            return;
        BaseNotificationModel mModel = mData.get(pos);
        if (mModel.getViewType() == 2) {
            mData.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first row whose id matches, skipping progress and divider rows, and redraws
     * even when no id matched.
     */
    public void markOneAsRead(String notificationID) {
        for (BaseNotificationModel baseNotificationModel : mData) {
            if (baseNotificationModel instanceof ItemNotificationModel) {
                if (((ItemNotificationModel) baseNotificationModel).getId().equals(notificationID)) {
                    ((ItemNotificationModel) baseNotificationModel).setSeen(true);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only ItemNotificationModel rows are changed; progress and divider rows are skipped.
     */
    public void markAllAsRead() {
        for (BaseNotificationModel baseNotificationModel : mData) {
            if (baseNotificationModel instanceof ItemNotificationModel) {
                ((ItemNotificationModel) baseNotificationModel).setSeen(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The row at position must be an ItemNotificationModel, otherwise the cast throws
     * ClassCastException.
     */
    public void showRemoveItemButton(int position) {
        ((ItemNotificationModel) mData.get(position)).setShowRemoveButton(true);
        notifyDataSetChanged();
    }

    public void hideRemoveItemButton(int position) {
        ((ItemNotificationModel) mData.get(position)).setShowRemoveButton(false);
        notifyDataSetChanged();
    }

    @Override
    public void onRemoveButtonClicked(int position) {
        // A NotificationActivity context takes precedence over the fragment; with neither, the tap
        // does nothing.
        if (mContext instanceof NotificationActivity) {
            ((NotificationActivity) mContext).deleteMessage((ItemNotificationModel) mData.get(position));
        } else if (tabNotification != null) {
            tabNotification.deleteMessage((ItemNotificationModel) mData.get(position));
        }
    }

    public void onRemoveItemSuccess(BaseNotificationModel itemNotificationModel) {
        // List.remove(Object) removes the first element equal to the argument and leaves the list
        // unchanged if there is none.
        mData.remove(itemNotificationModel);
        notifyDataSetChanged();
    }
}
