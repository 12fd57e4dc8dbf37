/*
 * Assigns the same-segment holder's redirect button, redirect title and list fields from the item
 * view by id, and clears them again on unbind.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class DealProductDetailTheSameSegmentViewHolder_ViewBinding implements Unbinder {
    private DealProductDetailTheSameSegmentViewHolder target;

    @UiThread
    public DealProductDetailTheSameSegmentViewHolder_ViewBinding(DealProductDetailTheSameSegmentViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or its view has another type, so the layout must
        // supply all three views.
        target.btnRedirect = Utils.findRequiredViewAsType(source, R.id.item_market_deal_product_the_same_segment_btn_redirect, "field 'btnRedirect'", RelativeLayout.class);
        target.tvRedirect = Utils.findRequiredViewAsType(source, R.id.item_market_deal_product_the_same_segment_tv_redirect_title, "field 'tvRedirect'", FontTextView.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.item_market_deal_product_the_same_segment_rc_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealProductDetailTheSameSegmentViewHolder target = this.target;
        // Clearing target first makes any later unbind call throw, and nulling the fields drops
        // the holder's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRedirect = null;
        target.tvRedirect = null;
        target.rcList = null;
    }
}
