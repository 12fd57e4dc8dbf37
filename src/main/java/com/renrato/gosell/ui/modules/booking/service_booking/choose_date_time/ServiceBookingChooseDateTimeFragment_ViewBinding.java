/*
 * Looks up the date-time step's five views by id into the fragment's fields and wires the Next
 * row's click to onNextClick; unbind undoes both. Each lookup is required, so a layout missing any
 * of these ids fails in the constructor rather than later. unbind may run only once.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;

public class ServiceBookingChooseDateTimeFragment_ViewBinding implements Unbinder {
  private ServiceBookingChooseDateTimeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the row is not a field of the fragment.
   */
  private View viewRlNext;

  @UiThread
  public ServiceBookingChooseDateTimeFragment_ViewBinding(final ServiceBookingChooseDateTimeFragment target, View source) {
    this.target = target;

    View view;
    target.actionBarBasic = Utils.findRequiredViewAsType(source, R.id.fragment_service_booking_choose_date_time_action_bar, "field 'actionBarBasic'", ActionBarBasic.class);
    target.rlvMonths = Utils.findRequiredViewAsType(source, R.id.fragment_service_booking_choose_date_time_rlv_months, "field 'rlvMonths'", RecyclerView.class);
    target.rlvDays = Utils.findRequiredViewAsType(source, R.id.fragment_service_booking_choose_date_time_rlv_days, "field 'rlvDays'", RecyclerView.class);
    target.rlvTimeSlots = Utils.findRequiredViewAsType(source, R.id.fragment_service_booking_choose_date_time_rlv_time_slots, "field 'rlvTimeSlots'", RecyclerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.fragment_service_booking_choose_date_time_tv_next, "field 'tvNext'", TextView.class);
    // The click goes on the rl_next view, whose id differs from tvNext's.
    view = Utils.findRequiredView(source, R.id.fragment_service_booking_choose_date_time_rl_next, "method 'onNextClick'");
    viewRlNext = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap does not push the information step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingChooseDateTimeFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarBasic = null;
    target.rlvMonths = null;
    target.rlvDays = null;
    target.rlvTimeSlots = null;
    target.tvNext = null;

    // Removing the listener drops its reference to the fragment, which the anonymous class
    // captured.
    viewRlNext.setOnClickListener(null);
    viewRlNext = null;
  }
}
