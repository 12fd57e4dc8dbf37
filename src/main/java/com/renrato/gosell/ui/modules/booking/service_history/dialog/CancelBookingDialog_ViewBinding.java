/*
 * Binds the cancel-booking dialog's two message views and its two tappable text views from an
 * inflated view tree onto the dialog's fields, and sends taps on the cancel and OK views to the
 * dialog's onCancelClick and onOKClick. The constructor does every lookup and attaches every
 * listener in one pass, throwing if a required view id is absent. The constructor must run first;
 * unbind then runs once to null the fields and detach both listeners, and a second unbind call
 * throws.
 */
package com.renrato.gosell.ui.modules.booking.service_history.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class CancelBookingDialog_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the dialog's fields; set to null there, which marks the
     * bindings as already cleared.
     */
    private CancelBookingDialog target;

    /**
     * Kept apart from the dialog's own fields so unbind can still reach these views to remove
     * their listeners after those fields are nulled.
     */
    private View tvCancelView;
    private View tvOkView;

    @UiThread
    public CancelBookingDialog_ViewBinding(final CancelBookingDialog target, View source) {
        this.target = target;

        target.tvText1 = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_cancel_service_booking_tv_text_1, "field 'tvText1'", TextView.class);
        target.tvText2 = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_cancel_service_booking_tv_text_2, "field 'tvText2'", TextView.class);
        // The local myApacheTV is reused for both clickable views, so it is stored into
        // tvCancelView before being reassigned to the OK view below.
        View myApacheTV = Utils.findRequiredView(source, R.id.fragment_dialog_cancel_service_booking_tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
        target.tvCancel = Utils.castView(myApacheTV, R.id.fragment_dialog_cancel_service_booking_tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = myApacheTV;
        // ButterKnife's debouncing listener suppresses repeated taps arriving in quick succession,
        // so one burst of taps triggers onCancelClick once.
        myApacheTV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        myApacheTV = Utils.findRequiredView(source, R.id.fragment_dialog_cancel_service_booking_tv_ok, "field 'tvOk' and method 'onOKClick'");
        target.tvOk = Utils.castView(myApacheTV, R.id.fragment_dialog_cancel_service_booking_tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = myApacheTV;
        myApacheTV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOKClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelBookingDialog target = this.target;
        // Makes unbind one-shot: after the first call target is null and any further call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText1 = null;
        target.tvText2 = null;
        target.tvCancel = null;
        target.tvOk = null;

        // Detaching the listeners drops the anonymous classes' hold on the dialog, since each one
        // captured target.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
