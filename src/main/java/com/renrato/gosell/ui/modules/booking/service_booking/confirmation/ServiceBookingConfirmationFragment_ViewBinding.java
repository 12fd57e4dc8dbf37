/*
 * Binds each annotated view of ServiceBookingConfirmationFragment by looking up its id in the
 * given root view and assigning it to the fragment's matching field. unbind then nulls all of
 * those fields. The required lookups fail with an exception naming the field whenever an id is
 * missing or its view has the wrong type, so the layout must contain every listed id. unbind can
 * succeed only once per binding instance, because clearing the target marks the bindings as gone.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.confirmation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ServiceBookingConfirmationFragment_ViewBinding implements Unbinder {

  /**
   * Holds the fragment until unbind; once it is null, the bindings count as cleared.
   */
  private ServiceBookingConfirmationFragment target;

  /**
   * Runs on the UI thread against the inflated layout passed in as source. Each lookup is
   * independent, so their order does not matter.
   */
  @UiThread
  public ServiceBookingConfirmationFragment_ViewBinding(ServiceBookingConfirmationFragment target,
      View source) {
    this.target = target;

    target.actionBarBasic = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_action_bar,
        "field 'actionBarBasic'",
        ActionBarBasic.class);
    // The header background is a plain View field, so it uses the untyped lookup, which needs no
    // cast check.
    target.vHeaderBackground = Utils.findRequiredView(source,
        R.id.fragment_service_booking_confirmation_v_header_bg,
        "field 'vHeaderBackground'");
    target.tvCompleteBooking = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_complete_booking,
        "field 'tvCompleteBooking'",
        TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_iv_user_icon,
        "field 'ivUserIcon'",
        RoundedImageViewPlus.class);
    target.tvUserName = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_usename,
        "field 'tvUserName'",
        TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_email, "field 'tvEmail'",
        TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_quantity,
        "field 'tvQuantity'",
        TextView.class);
    target.ivServiceImage = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_iv_service_image,
        "field 'ivServiceImage'",
        RoundedImageViewPlus.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_service_name,
        "field 'tvServiceName'",
        TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_service_price,
        "field 'tvServicePrice'",
        TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_location,
        "field 'tvLocation'",
        TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_date, "field 'tvDay'",
        TextView.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_time_slot,
        "field 'tvTimeSlot'",
        TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_total, "field 'tvTotal'",
        TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_total_price,
        "field 'tvTotalPrice'",
        TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_phone_number,
        "field 'tvPhoneNumber'",
        TextView.class);
    target.ivServiceIcon = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_iv_service_icon,
        "field 'ivServiceIcon'",
        ImageView.class);
    target.ivLocationIcon = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_iv_location_icon,
        "field 'ivLocationIcon'",
        ImageView.class);
    target.ivDatetimeIcon = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_iv_datetime_icon,
        "field 'ivDatetimeIcon'",
        ImageView.class);
    target.ivNoteIcon = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_iv_note_icon, "field 'ivNoteIcon'",
        ImageView.class);
    target.tvNote = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_tv_note, "field 'tvNote'",
        TextView.class);
    target.rlTotalPriceContainer = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_rl_total_price_container,
        "field 'rlTotalPriceContainer'",
        RelativeLayout.class);
    target.ivDecorationLineLeft = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_iv_decoration_line_left,
        "field 'ivDecorationLineLeft'",
        ImageView.class);
    target.ivDecorationLineRight = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_iv_decoration_line_right,
        "field 'ivDecorationLineRight'",
        ImageView.class);
    target.btnCompleteBooking = Utils.findRequiredViewAsType(source,
        R.id.fragment_service_booking_confirmation_rl_btn_complete_booking,
        "field 'btnCompleteBooking'",
        RelativeLayout.class);
  }

  /**
   * The fragment's view fields are cleared so it stops holding on to views from a layout that is
   * no longer in use.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingConfirmationFragment target = this.target;
    // A second call finds the target already null and throws instead of silently running again.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeat call is rejected even if
    // nulling the fields is interrupted.
    this.target = null;

    // Each field set in the constructor is nulled here, and any field later added to the
    // constructor needs a matching line in this list.
    target.actionBarBasic = null;
    target.vHeaderBackground = null;
    target.tvCompleteBooking = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvEmail = null;
    target.tvQuantity = null;
    target.ivServiceImage = null;
    target.tvServiceName = null;
    target.tvServicePrice = null;
    target.tvLocation = null;
    target.tvDay = null;
    target.tvTimeSlot = null;
    target.tvTotal = null;
    target.tvTotalPrice = null;
    target.tvPhoneNumber = null;
    target.ivServiceIcon = null;
    target.ivLocationIcon = null;
    target.ivDatetimeIcon = null;
    target.ivNoteIcon = null;
    target.tvNote = null;
    target.rlTotalPriceContainer = null;
    target.ivDecorationLineLeft = null;
    target.ivDecorationLineRight = null;
    target.btnCompleteBooking = null;
  }
}
