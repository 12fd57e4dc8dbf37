/*
 * Shows the outcome of a service booking attempt, choosing success or failure from a flag the
 * caller sets with setSuccessfulBookingResult. initView tints the background and the OK button
 * with the theme's primary colour, then fills the icon and both texts for that outcome. On success
 * the OK button finishes the activity; on failure it backs out so the user can try again. The flag
 * is read only in initView and onOKClick, so it must be set before the view is built, and changing
 * it later does not redraw the screen.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.booking_result;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;

public class ServiceBookingResultFragment extends BaseFragment {

  /**
   * Defaults to false, so if the setter is never called the fragment shows the failed-booking
   * view.
   */
  private boolean bookServiceSuccessfully = false;

  @BindView(R.id.fragment_service_booking_result_rl_container)
  RelativeLayout rlContainer;

  @BindView(R.id.fragment_service_booking_result_iv_icon)
  ImageView ivIcon;

  @BindView(R.id.fragment_service_booking_result_tv_ok)
  TextView tvOk;

  @BindView(R.id.fragment_service_booking_result_tv_txt1)
  TextView tvText1;

  @BindView(R.id.fragment_service_booking_result_tv_txt2)
  TextView tvText2;

  @Override
  protected int getContentViewId() {
    return R.layout.fragment_service_booking_result;
  }

  @Override
  protected void initView(View view) {
    rlContainer.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
    // SRC_ATOP paints the primary colour only over the opaque parts of the button background,
    // keeping its shape.
    tvOk.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);

    if (bookServiceSuccessfully) {
      initViewForSuccessfulServiceBooking();
    } else {
      initViewForFailedServiceBooking();
    }
  }

  private void initViewForSuccessfulServiceBooking() {
    ivIcon.setImageResource(R.mipmap.ic_service_booking_successfully);
    tvText1.setText(getString(R.string.service_booking_result_successfully_txt_1));
    tvText2.setText(getString(R.string.service_booking_result_successfully_txt_2));
    tvOk.setText(getString(R.string.btn_ok));
  }

  private void initViewForFailedServiceBooking() {
    ivIcon.setImageResource(R.mipmap.ic_service_booking_failed);
    tvText1.setText(getString(R.string.service_booking_result_failed_txt_1));
    tvText2.setText(getString(R.string.service_booking_result_failed_txt_2));
    tvOk.setText(getString(R.string.general_try_agian));
  }

  @OnClick(R.id.fragment_service_booking_result_tv_ok)
  public void onOKClick() {
    if (bookServiceSuccessfully) {
      // The null check covers a fragment that is no longer attached. The cast assumes the host
      // activity extends BaseActivity and throws ClassCastException otherwise.
      if (getActivity() != null) ((BaseActivity) getActivity()).finishActivityWithAnimation();
    } else {
      // On failure, the click is handed to the activity's back-press handling instead of closing
      // it, which lets the user retry.
      if (getActivity() != null) ((BaseActivity) getActivity()).onBackPressed();
    }
  }

  public void setSuccessfulBookingResult(boolean bookServiceSuccessfully) {
    this.bookServiceSuccessfully = bookServiceSuccessfully;
  }

  public boolean isBookServiceSuccessfully() {
    return bookServiceSuccessfully;
  }

  @Override
  public boolean onFragmentBackPress() {
    return false;
  }
}
