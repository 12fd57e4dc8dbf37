/*
 * Connects the first-position booking history row holder to the thirteen views in its layout and
 * releases them again. The constructor looks up each view by id inside the given root view and
 * stores it in the matching holder field. unbind() clears those fields and can succeed only once
 * per binding: the first call nulls the stored target, so a second call throws
 * IllegalStateException. The quoted field description passed with each lookup is what the
 * library's error message names when a view is missing or has a different type.
 */
package com.renrato.gosell.ui.modules.booking.service_history.service_history_list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ServiceBookingHistoryPagedListAdapter$ServiceBookingHistoryHolder1_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; it stays set until unbind, and a null value is how a repeated
   * unbind is detected.
   */
  private ServiceBookingHistoryPagedListAdapter.ServiceBookingHistoryHolder1 target;

  @UiThread
  public ServiceBookingHistoryPagedListAdapter$ServiceBookingHistoryHolder1_ViewBinding(ServiceBookingHistoryPagedListAdapter.ServiceBookingHistoryHolder1 target,
      View source) {
    this.target = target;

    // Each lookup is a required one: if the layout lacks this id, or the view there is not the
    // requested class, construction fails instead of leaving the field null.
    target.llServiceInfoContainer = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_ll_service_info_container, "field 'llServiceInfoContainer'", LinearLayout.class);
    target.ivServiceImage = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_iv_service_image, "field 'ivServiceImage'", RoundedImageViewPlus.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_iv_status, "field 'ivStatus'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_tv_location, "field 'tvLocation'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_tv_day, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_tv_time, "field 'tvTime'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_tv_quantity, "field 'tvQuantity'", TextView.class);
    target.clButtonContainer = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_cl_button_container, "field 'clButtonContainer'", ConstraintLayout.class);
    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_rl_cancel, "field 'rlCancel'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_tv_cancel, "field 'tvCancel'", TextView.class);
    target.rlCall = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_1_rl_call, "field 'rlCall'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are released, so any
    // later call sees null and throws.
    ServiceBookingHistoryPagedListAdapter.ServiceBookingHistoryHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the layout's views after
    // unbinding.
    target.llServiceInfoContainer = null;
    target.ivServiceImage = null;
    target.tvServiceName = null;
    target.tvServicePrice = null;
    target.ivStatus = null;
    target.tvLocation = null;
    target.tvDay = null;
    target.tvTime = null;
    target.tvQuantity = null;
    target.clButtonContainer = null;
    target.rlCancel = null;
    target.tvCancel = null;
    target.rlCall = null;
  }
}
