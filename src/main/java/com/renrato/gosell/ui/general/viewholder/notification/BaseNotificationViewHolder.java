package com.renrato.gosell.ui.general.viewholder.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renrato.gosell.ui.general.base.BaseActivity;

/**
 * Row of the notification list; plain rows (divider, progress bar) only keep their data.
 */
public class BaseNotificationViewHolder extends RecyclerView.ViewHolder {

    protected BaseActivity mContext;
    protected Object mData;

    public BaseNotificationViewHolder(BaseActivity context, View itemView) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public void bindView(Object data) {
        mData = data;
    }
}
