/*
 * Connects the compact booking history row holder to its seven views and releases them again. The
 * constructor finds each required view by id in the root view and assigns it to the holder,
 * failing with the quoted field name if one is missing or of another type. unbind() nulls the
 * target before clearing the fields, so only the first call succeeds and any later call throws
 * IllegalStateException.
 */
package com.renrato.gosell.ui.modules.booking.service_history.service_history_list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ServiceBookingHistoryPagedListAdapter$ServiceBookingHistoryHolder2_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null once unbind has run.
   */
  private ServiceBookingHistoryPagedListAdapter.ServiceBookingHistoryHolder2 target;

  @UiThread
  public ServiceBookingHistoryPagedListAdapter$ServiceBookingHistoryHolder2_ViewBinding(ServiceBookingHistoryPagedListAdapter.ServiceBookingHistoryHolder2 target,
      View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_2_ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_2_tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_2_tv_month, "field 'tvMonth'", TextView.class);
    // The status icon field is filled from the layout's icon_status id, and the time field below
    // from its time_slot id, so field names and ids differ here.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_2_iv_icon_status, "field 'ivStatus'", ImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_2_tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_2_tv_time_slot, "field 'tvTime'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.item_service_booking_history_list_2_tv_quantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingHistoryPagedListAdapter.ServiceBookingHistoryHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail fast rather than clear the fields
    // twice.
    this.target = null;

    target.llContainer = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.ivStatus = null;
    target.tvServiceName = null;
    target.tvTime = null;
    target.tvQuantity = null;
  }
}
