/*
 * Connects an OrderHistoryFragment's view fields to the views of its inflated layout and later
 * releases them. The constructor looks up six views by id in the source view and assigns each one
 * to the fragment field of matching type. unbind nulls the same six fields, and it may run only
 * once per binding.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.NoInternetConnectionView;

public class OrderHistoryFragment_ViewBinding implements Unbinder {
  private OrderHistoryFragment target;

  @UiThread
  public OrderHistoryFragment_ViewBinding(OrderHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mLlRecyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.fragment_order_history_ll_recycler_view_container, "field 'mLlRecyclerViewContainer'", LinearLayout.class);
    target.mRlvProductsOrdered = Utils.findRequiredViewAsType(source, R.id.fragment_order_history_rlv_products_ordered, "field 'mRlvProductsOrdered'", RecyclerView.class);
    target.mRlNoOrder = Utils.findRequiredViewAsType(source, R.id.fragment_order_history_rl_no_order, "field 'mRlNoOrder'", RelativeLayout.class);
    target.mNoInternetWidget = Utils.findRequiredViewAsType(source, R.id.fragment_order_history_widget_no_internet, "field 'mNoInternetWidget'", NoInternetConnectionView.class);
    target.mPbLoadingMore = Utils.findRequiredViewAsType(source, R.id.fragment_order_history_pb_loading_more, "field 'mPbLoadingMore'", ProgressBar.class);
    target.mRflRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_order_history_rfl_refresh, "field 'mRflRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryFragment target = this.target;
    // A second unbind fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding on to views once they are gone.
    target.mLlRecyclerViewContainer = null;
    target.mRlvProductsOrdered = null;
    target.mRlNoOrder = null;
    target.mNoInternetWidget = null;
    target.mPbLoadingMore = null;
    target.mRflRefresh = null;
  }
}
