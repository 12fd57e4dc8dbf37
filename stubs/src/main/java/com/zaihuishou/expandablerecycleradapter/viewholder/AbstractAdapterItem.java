// Stand-in for the unserved expandablerecycleradapter library: only the members this app calls.
package com.zaihuishou.expandablerecycleradapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The view logic of one row type; BaseExpandableAdapter makes one per row holder. */
public abstract class AbstractAdapterItem<T> {
    RecyclerView.ViewHolder holder;

    public abstract int getLayoutResId();

    public abstract void onBindViews(View root);

    public abstract void onSetViews();

    public abstract void onUpdateViews(T model, int position);

    /** Called by the adapter with the holder that shows this item. */
    public void attach(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
