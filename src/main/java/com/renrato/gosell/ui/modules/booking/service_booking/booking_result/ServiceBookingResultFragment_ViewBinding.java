/*
 * Finds the result fragment's five views in the given root, assigns them to its fields, and wires
 * the OK button's click to onOKClick; unbind undoes all of this. Every lookup is required, so if
 * the layout lacks one of the ids, or a view has the wrong type, binding throws immediately.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.booking_result;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ServiceBookingResultFragment_ViewBinding implements Unbinder {
  private ServiceBookingResultFragment target;

  /**
   * Kept so that unbind can remove the click listener from the OK view.
   */
  private View tvOkView;

  @UiThread
  public ServiceBookingResultFragment_ViewBinding(final ServiceBookingResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.fragment_service_booking_result_rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.fragment_service_booking_result_iv_icon, "field 'ivIcon'", ImageView.class);
    // The OK view is looked up once as a plain View and then cast, so one reference serves both
    // the field and the listener. The description names both in any error message.
    view = Utils.findRequiredView(source, R.id.fragment_service_booking_result_tv_ok, "field 'tvOk' and method 'onOKClick'");
    target.tvOk = Utils.castView(view, R.id.fragment_service_booking_result_tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first click has been
    // handled, so a quick double tap fires onOKClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClick();
      }
    });
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.fragment_service_booking_result_tv_txt1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.fragment_service_booking_result_tv_txt2, "field 'tvText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBookingResultFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.ivIcon = null;
    target.tvOk = null;
    target.tvText1 = null;
    target.tvText2 = null;

    // Removes the listener, which captures the fragment, so the view no longer holds a reference
    // to the fragment after unbinding.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
