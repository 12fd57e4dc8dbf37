/*
 * Connects ServiceBookingChooseLocationFragment's annotated fields and its onNextClick handler to
 * views of the inflated layout, and undoes both in unbind. The constructor fills the fields and
 * keeps the book-now view, so unbind can remove its click listener and leave the fragment holding
 * no view references.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_location;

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

public class ServiceBookingChooseLocationFragment_ViewBinding implements Unbinder {
  private ServiceBookingChooseLocationFragment target;

  private View view7f09033d;

  @UiThread
  public ServiceBookingChooseLocationFragment_ViewBinding(
      final ServiceBookingChooseLocationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has another type. A layout change therefore fails at bind time rather than later.
    target.actionBarBasic = Utils.findRequiredViewAsType(source, R.id.fragment_choose_service_location_action_bar, "field 'actionBarBasic'", ActionBarBasic.class);
    target.rlvLocations = Utils.findRequiredViewAsType(source, R.id.fragment_choose_service_location_rlv_locations, "field 'rlvLocations'", RecyclerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.fragment_choose_service_location_tv_next, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_choose_service_location_rl_book_now, "method 'onNextClick'");
    view7f09033d = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap does not open the next step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingChooseLocationFragment target = this.target;
    // A second unbind is rejected. Nulling target right after the check is what makes that check
    // work on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarBasic = null;
    target.rlvLocations = null;
    target.tvNext = null;

    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
  }
}
