/*
 * Fills the six view fields of a ServiceBookingChooseLocationAdapter.ServiceLocationHolder from
 * one inflated row and clears them again in unbind. ButterKnife.bind in the holder's constructor
 * reaches this class by its name. Because the holder declares no click bindings, the constructor
 * sets no listeners and unbind only resets fields.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_location.adapter;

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

public class ServiceBookingChooseLocationAdapter$ServiceLocationHolder_ViewBinding implements Unbinder {
  private ServiceBookingChooseLocationAdapter.ServiceLocationHolder target;

  @UiThread
  public ServiceBookingChooseLocationAdapter$ServiceLocationHolder_ViewBinding(
      ServiceBookingChooseLocationAdapter.ServiceLocationHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field in its message, when the
    // row layout lacks the id or holds a view of another type.
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.item_service_choose_location_cv_container, "field 'cvContainer'", CardView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.item_service_choose_location_rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_service_choose_location_ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivSelectedIcon = Utils.findRequiredViewAsType(source, R.id.item_service_detail_iv_icon, "field 'ivSelectedIcon'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.item_service_choose_location_tv_location, "field 'tvLocation'", TextView.class);
    target.tvTimeSlotNumber = Utils.findRequiredViewAsType(source, R.id.item_service_choose_location_tv_time_slot_number, "field 'tvTimeSlotNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingChooseLocationAdapter.ServiceLocationHolder target = this.target;
    // Calling unbind twice throws, because the target is dropped before the fields are nulled and
    // the second call then sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvContainer = null;
    target.rlContainer = null;
    target.llContainer = null;
    target.ivSelectedIcon = null;
    target.tvLocation = null;
    target.tvTimeSlotNumber = null;
  }
}
