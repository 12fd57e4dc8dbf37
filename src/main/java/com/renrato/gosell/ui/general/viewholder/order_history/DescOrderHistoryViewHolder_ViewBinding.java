/*
 * Sets the status view, the description view and the container of the description row from the
 * item view, and clears all three on unbind.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class DescOrderHistoryViewHolder_ViewBinding implements Unbinder {
  private DescOrderHistoryViewHolder target;

  @UiThread
  public DescOrderHistoryViewHolder_ViewBinding(DescOrderHistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so the layout must
    // contain all three views.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_order_history_desc_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.item_order_history_desc_tv_desc, "field 'mTvDesc'", TextView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.item_order_history_rl_order_history_desc_wrapper, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescOrderHistoryViewHolder target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
    target.mTvDesc = null;
    // Clearing the fields drops the holder's references to its views.
    target.mRlContainer = null;
  }
}
