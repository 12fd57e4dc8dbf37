/*
 * Connects the fragment's annotated fields and click handlers to the views of its layout and
 * disconnects them again. The constructor finds each required view by id, assigns it to the
 * fragment, and attaches debounced listeners that call onContinueClick, onDecreaseQuantityClick
 * and onIncreaseQuantityClick. The three clickable views are kept so that unbind can detach their
 * listeners. unbind works once: it clears the target, nulls every view field and removes the
 * listeners.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.input_information;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;

public class ServiceBookingInputInformationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ServiceBookingInputInformationFragment target;

  /**
   * Continue view, kept only so unbind can remove its listener.
   */
  private View view7f0904bc;

  /**
   * Decrease-quantity view, kept only for listener removal.
   */
  private View view7f0904b9;

  /**
   * Increase-quantity view, kept only for listener removal.
   */
  private View view7f0904ba;

  @UiThread
  public ServiceBookingInputInformationFragment_ViewBinding(
      final ServiceBookingInputInformationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or has the
    // wrong type, so a layout mismatch shows up at bind time.
    target.actionBar =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_service_booking_input_information_action_bar,
            "field 'actionBar'",
            ActionBarBasic.class);
    target.edtName =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_service_booking_input_information_edt_name,
            "field 'edtName'",
            LimitEditTextView.class);
    target.edtPhoneNumber =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_service_booking_input_information_edt_phone_number,
            "field 'edtPhoneNumber'",
            LimitEditTextView.class);
    target.tvErrorPhoneNumber =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_service_booking_input_information_tv_error_phone_number,
            "field 'tvErrorPhoneNumber'",
            TextView.class);
    target.edtEmail =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_service_booking_input_information_edt_email,
            "field 'edtEmail'",
            LimitEditTextView.class);
    target.tvErrorEmail =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_service_booking_input_information_tv_error_email,
            "field 'tvErrorEmail'",
            TextView.class);
    target.edtNote =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_service_booking_input_information_edt_note,
            "field 'edtNote'",
            LimitEditTextView.class);
    // The continue view backs both a field and a click method, so it is found once and then cast
    // to RelativeLayout rather than looked up twice.
    view =
        Utils.findRequiredView(
            source,
            R.id.fragment_service_booking_input_information_rl_continue,
            "field 'rlContinue' and method 'onContinueClick'");
    target.rlContinue =
        Utils.castView(
            view,
            R.id.fragment_service_booking_input_information_rl_continue,
            "field 'rlContinue'",
            RelativeLayout.class);
    view7f0904bc = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not push the booking twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onContinueClick();
          }
        });
    target.tvContinue =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_service_booking_input_information_tv_continue,
            "field 'tvContinue'",
            TextView.class);
    target.tvQuantity =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_service_booking_input_information_tv_quantity,
            "field 'tvQuantity'",
            TextView.class);
    // The decrease and increase views bind only methods, so no fragment field receives them.
    view =
        Utils.findRequiredView(
            source,
            R.id.fragment_service_booking_input_information_iv_decrease_quantity,
            "method 'onDecreaseQuantityClick'");
    view7f0904b9 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onDecreaseQuantityClick();
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.fragment_service_booking_input_information_iv_increase_quantity,
            "method 'onIncreaseQuantityClick'");
    view7f0904ba = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onIncreaseQuantityClick();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingInputInformationFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree.
    target.actionBar = null;
    target.edtName = null;
    target.edtPhoneNumber = null;
    target.tvErrorPhoneNumber = null;
    target.edtEmail = null;
    target.tvErrorEmail = null;
    target.edtNote = null;
    target.rlContinue = null;
    target.tvContinue = null;
    target.tvQuantity = null;

    // Listeners are removed as well, because each one captures the fragment as target.
    view7f0904bc.setOnClickListener(null);
    view7f0904bc = null;
    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
  }
}
