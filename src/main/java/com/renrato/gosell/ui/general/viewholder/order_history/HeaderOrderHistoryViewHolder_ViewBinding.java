/*
 * Sets the header row's three text views and its divider from the item view, and clears them on
 * unbind.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HeaderOrderHistoryViewHolder_ViewBinding implements Unbinder {
  private HeaderOrderHistoryViewHolder target;

  @UiThread
  public HeaderOrderHistoryViewHolder_ViewBinding(HeaderOrderHistoryViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view is not a TextView.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_history_header_id, "field 'tvOrderId'", TextView.class);
    target.tvDeliveryId = Utils.findRequiredViewAsType(source, R.id.tv_order_history_header_delivery_id, "field 'tvDeliveryId'", TextView.class);
    target.tvOrderedDate = Utils.findRequiredViewAsType(source, R.id.tv_order_history_header_ordered_date, "field 'tvOrderedDate'", TextView.class);
    // The divider is fetched as a plain View, so only its presence in the layout is checked, not
    // its type.
    target.vLineDivider = Utils.findRequiredView(source, R.id.item_order_history_v_line_divider, "field 'vLineDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderOrderHistoryViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvDeliveryId = null;
    target.tvOrderedDate = null;
    // The divider reference is cleared along with the three text views.
    target.vLineDivider = null;
  }
}
