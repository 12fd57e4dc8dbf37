/*
 * Connects the month-cell holder to its layout. The constructor finds the clickable container and
 * the label by id and stores them in the holder. unbind nulls both after clearing its own
 * reference, so a second unbind throws IllegalStateException.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ServiceBookingChooseMonthAdapter$ServiceChooseMonthHolder_ViewBinding implements Unbinder {
  private ServiceBookingChooseMonthAdapter.ServiceChooseMonthHolder target;

  @UiThread
  public ServiceBookingChooseMonthAdapter$ServiceChooseMonthHolder_ViewBinding(
      ServiceBookingChooseMonthAdapter.ServiceChooseMonthHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately, naming the quoted field, if the id is missing or the view has
    // another class.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.item_service_choose_month_rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.item_service_choose_month_tv_day, "field 'tvDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingChooseMonthAdapter.ServiceChooseMonthHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.tvDay = null;
  }
}
