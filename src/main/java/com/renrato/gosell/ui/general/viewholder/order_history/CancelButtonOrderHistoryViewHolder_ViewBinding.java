/*
 * Sets the cancel row's container field from the item view and clears it again on unbind.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class CancelButtonOrderHistoryViewHolder_ViewBinding implements Unbinder {
  private CancelButtonOrderHistoryViewHolder target;

  @UiThread
  public CancelButtonOrderHistoryViewHolder_ViewBinding(CancelButtonOrderHistoryViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing from the layout or is not a ConstraintLayout, so a layout
    // change that drops this id fails at bind time.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.item_order_history_cancel_button_cl_container, "field 'mContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelButtonOrderHistoryViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
