/*
 * Wires the four view fields of a WholesaleAdapter row holder to views in the row layout and
 * clears them again. The constructor must run before the holder's fields are read, and unbind may
 * be called only once, after which the holder's view fields are null.
 */
package com.renrato.gosell.ui.general.item_details.including.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class WholesaleAdapter$DepositHolder_ViewBinding implements Unbinder {
  private WholesaleAdapter.DepositHolder target;

  @UiThread
  public WholesaleAdapter$DepositHolder_ViewBinding(WholesaleAdapter.DepositHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // there has a different type.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.item_popup_variation_deposit_container, "field 'rlContainer'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_popup_variation_deposit_iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMinimumQuantity = Utils.findRequiredViewAsType(source, R.id.item_popup_variation_deposit_tv_minium_quantity, "field 'tvMinimumQuantity'", TextView.class);
    target.tvDiscountPercent = Utils.findRequiredViewAsType(source, R.id.item_popup_variation_deposit_tv_discount_percent, "field 'tvDiscountPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholesaleAdapter.DepositHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail the check above and throw.
    this.target = null;

    target.rlContainer = null;
    target.ivIcon = null;
    target.tvMinimumQuantity = null;
    target.tvDiscountPercent = null;
  }
}
