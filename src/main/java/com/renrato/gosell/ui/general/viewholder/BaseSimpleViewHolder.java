/*
 * Base for list holders that bind their annotated views from the item view at construction and
 * render a simple item in bind.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseSimpleViewHolder extends RecyclerView.ViewHolder {

    public BaseSimpleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(IBaseSimpleItem data);
}
