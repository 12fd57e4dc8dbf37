/*
 * Connects the day-cell holder of the date adapter to its layout. The constructor looks up four
 * views in the inflated item by id and stores them in the holder's fields, and unbind later sets
 * those fields back to null. The holder keeps the views only between these two calls, and unbind
 * may run just once per binding.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ServiceBookingChooseDateAdapter$ServiceChooseDateHolder_ViewBinding implements Unbinder {
  private ServiceBookingChooseDateAdapter.ServiceChooseDateHolder target;

  @UiThread
  public ServiceBookingChooseDateAdapter$ServiceChooseDateHolder_ViewBinding(
      ServiceBookingChooseDateAdapter.ServiceChooseDateHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is absent from the item view
    // or the view is not of the requested class.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.item_service_choose_day_rl_container, "field 'rlContainer'", LinearLayout.class);
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.item_service_choose_day_cv_container, "field 'cvContainer'", CardView.class);
    target.tvWeekDay = Utils.findRequiredViewAsType(source, R.id.item_service_choose_day_tv_weekday, "field 'tvWeekDay'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.item_service_choose_day_tv_day, "field 'tvDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingChooseDateAdapter.ServiceChooseDateHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.cvContainer = null;
    target.tvWeekDay = null;
    target.tvDay = null;
  }
}
