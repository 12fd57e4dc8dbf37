/*
 * Connects ServiceBookingActivity's flFragmentContainer field to the FrameLayout with the matching
 * id, and clears it again on unbind. The activity must not use the field before binding or after
 * unbind, and unbind may run only once per binding.
 */
package com.renrato.gosell.ui.modules.booking.service_booking;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ServiceBookingActivity_ViewBinding implements Unbinder {
  private ServiceBookingActivity target;

  @UiThread
  public ServiceBookingActivity_ViewBinding(ServiceBookingActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceBookingActivity_ViewBinding(ServiceBookingActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a FrameLayout. The quoted text names the field
    // in that error.
    target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_fl_fragment_container, "field 'flFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFragmentContainer = null;
  }
}
