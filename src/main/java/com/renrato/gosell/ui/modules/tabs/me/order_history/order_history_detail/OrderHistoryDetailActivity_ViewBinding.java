/*
 * Connects OrderHistoryDetailActivity's three annotated view fields to its layout: the action bar,
 * the swipe-refresh container and the order RecyclerView. Each view is found by id, checked
 * against its declared type, and assigned directly to the activity, so those fields must stay
 * non-private. unbind nulls the three fields. It throws IllegalStateException on a second call,
 * because target is cleared the first time.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;

public class OrderHistoryDetailActivity_ViewBinding implements Unbinder {
    private OrderHistoryDetailActivity target;

    @UiThread
    public OrderHistoryDetailActivity_ViewBinding(OrderHistoryDetailActivity target) {
        // Without an explicit root, the search starts at the window's decor view, so the content
        // view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderHistoryDetailActivity_ViewBinding(OrderHistoryDetailActivity target, View source) {
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar_order_detail, "field 'mActionBar'", ActionBarBasic.class);
        // A missing or mistyped view fails here, naming the field in the exception message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderHistoryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
