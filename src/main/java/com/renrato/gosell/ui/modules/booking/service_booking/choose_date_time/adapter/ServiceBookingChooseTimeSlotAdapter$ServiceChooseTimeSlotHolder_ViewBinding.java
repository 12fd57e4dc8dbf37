/*
 * Connects the time-slot holder to its layout. The constructor finds five views by id (the outer
 * container, the card, the inner row, the icon and the label) and stores them in the holder's
 * fields. unbind nulls all five once it has cleared its own reference.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ServiceBookingChooseTimeSlotAdapter$ServiceChooseTimeSlotHolder_ViewBinding implements Unbinder {
  private ServiceBookingChooseTimeSlotAdapter.ServiceChooseTimeSlotHolder target;

  @UiThread
  public ServiceBookingChooseTimeSlotAdapter$ServiceChooseTimeSlotHolder_ViewBinding(
      ServiceBookingChooseTimeSlotAdapter.ServiceChooseTimeSlotHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately, naming the quoted field, if the id is absent or the view has
    // a different class.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.item_service_choose_time_slot_rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.item_service_choose_time_slot_cv_container, "field 'cvContainer'", CardView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_service_choose_time_slot_ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_service_choose_time_slot_iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.item_service_choose_time_slot_tv_time_slot, "field 'tvTimeSlot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingChooseTimeSlotAdapter.ServiceChooseTimeSlotHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.cvContainer = null;
    target.llContainer = null;
    target.ivIcon = null;
    target.tvTimeSlot = null;
  }
}
