/*
 * Base list holder that binds annotated views at construction and optionally keeps the owning
 * activity for subclasses to use as a Context.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renrato.gosell.ui.general.base.BaseActivity;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected BaseActivity mContext;

    public BaseViewHolder(BaseActivity context, View view) {
        super(view);
        mContext = context;
        ButterKnife.bind(this, view);
    }

    /**
     * This constructor leaves mContext null, so getContext returns null for holders built this
     * way.
     */
    public BaseViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    protected Context getContext() {
        return mContext;
    }

    public abstract void bindView(Object data);
}
