/*
 * Fills the six view fields of an UpcomingBookingAdapter.BookingMenuViewHolder from views found by
 * id in its item layout, and clears them again on unbind.
 */
package com.renrato.gosell.theme.home.header.booking.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class UpcomingBookingAdapter$BookingMenuViewHolder_ViewBinding implements Unbinder {
  private UpcomingBookingAdapter.BookingMenuViewHolder target;

  @UiThread
  public UpcomingBookingAdapter$BookingMenuViewHolder_ViewBinding(
      UpcomingBookingAdapter.BookingMenuViewHolder target, View source) {
    this.target = target;

    // Each call throws if the id is absent from source or the view has another type; the quoted
    // field name appears in that error message.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_upcoming_booking_ll_container, "field 'llContainer'", LinearLayout.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.item_upcoming_booking_image_container, "field 'imageContainer'", RelativeLayout.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.item_upcoming_booking_tv_date_time, "field 'tvDateTime'", FontTextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.item_upcoming_booking_tv_service_name, "field 'tvServiceName'", FontTextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_upcoming_booking_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
    // indicator is typed as a plain View, so only its presence is checked, not its class.
    target.indicator = Utils.findRequiredView(source, R.id.item_upcoming_booking_indicator, "field 'indicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a repeated unbind hits the
    // null check and throws instead of clearing twice.
    UpcomingBookingAdapter.BookingMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.imageContainer = null;
    target.tvDateTime = null;
    target.tvServiceName = null;
    target.ivImage = null;
    target.indicator = null;
  }
}
