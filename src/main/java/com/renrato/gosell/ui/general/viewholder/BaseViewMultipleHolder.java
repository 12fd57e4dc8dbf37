/*
 * Base holder for a list with several item types: each constructor binds annotated views and
 * registers the holder as the item view's click listener, and subclasses supply bindView. It also
 * carries per-holder state that the adapter can set and read, namely a stored position, a change
 * flag and the adapter reference, plus empty hooks for selection and last-item display.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;

public abstract class BaseViewMultipleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private boolean adapterNotifyDataChanged = false;
    private View mItemView;
    private int position;
    protected BaseActivity mBaseActivity;
    protected MultipleTypesAdapter.ItemSelected mListener;
    private RecyclerView.Adapter adapter;


    public BaseViewMultipleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public BaseViewMultipleHolder(BaseActivity context, View itemView) {
        super(itemView);
        this.mBaseActivity = context;
        // Only this constructor stores the item view, so getItemView returns null for holders made
        // by the other two.
        this.mItemView = itemView;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);


    }

    public BaseViewMultipleHolder(BaseActivity context, View itemView, MultipleTypesAdapter.ItemSelected listener) {
        super(itemView);
        this.mBaseActivity = context;
        // Only this constructor sets the listener; with the other two, clicks reach onClick but
        // nothing is forwarded.
        this.mListener = listener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCurrentPosition() {
        return this.position;
    }

    protected Context getContext() {
        return mBaseActivity;
    }

    @Override
    public void onClick(View view) {
        // Reports getAdapterPosition rather than the value kept by setPosition.
        if (mListener != null)
            mListener.onItemSelected(view, getAdapterPosition());
    }

    public abstract void bindView(IBaseItem data);

    public boolean isAdapterNotifyDataChanged() {
        return adapterNotifyDataChanged;
    }

    public void setAdapterNotifyDataChanged(boolean adapterNotifyDataChanged) {
        this.adapterNotifyDataChanged = adapterNotifyDataChanged;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Empty by default; subclasses override this and lastItem to react to selection or last-item
     * state.
     */
    public void itemSelected(boolean isSelected) {

    }

    public void lastItem(boolean isLastItem) {

    }

    public View getItemView() {
        return mItemView;
    }
}
