/*
 * Row holding a cancel button; it passes taps to the listener given at construction instead of
 * using the base navigation.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.renrato.gosell.R;

public class CancelButtonOrderHistoryViewHolder extends BaseOrderHistoryViewHolder {
    private OnCancelOrderListener mOnCancelOrderListener;
    @BindView(R.id.item_order_history_cancel_button_cl_container)
    public ConstraintLayout mContainer;

    public CancelButtonOrderHistoryViewHolder(Context cxt, View view, OnCancelOrderListener onCancelOrderListener) {
        super(cxt, view);
        // The listener must be stored before setOnClickListener runs, because that method checks
        // it.
        mOnCancelOrderListener = onCancelOrderListener;
        setOnClickListener(view);
    }

    private void setOnClickListener(View view) {
        if (view != null && mOnCancelOrderListener != null) {
            // Replaces the click listener set by the base constructor. With a null listener or
            // view, the base routing stays in place.
            view.setOnClickListener(view1 -> mOnCancelOrderListener.onCancelOrder());
        }
    }

    /**
     * Callback implemented by the owner of the list to handle a request to cancel the order.
     */
    public interface OnCancelOrderListener {
        void onCancelOrder();
    }
}
