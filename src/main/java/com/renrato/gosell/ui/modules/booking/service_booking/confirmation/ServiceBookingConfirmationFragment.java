/*
 * Shows a themed, read-only summary of a service booking that the hosting ServiceBookingActivity
 * has gathered, then submits that booking when the user taps the complete button. initView copies
 * the contact, phone, email, quantity, service, location, day, time slot and note from the
 * activity into fields and views, and registers two observers on a fragment-scoped
 * ServiceBookingViewModel. onCompleteBookingClick later builds a ServiceBookingRequestModel from
 * those same fields, so submitting relies on initView having run under a ServiceBookingActivity
 * host. The view model's network state shows or hides a loading dialog. Its booking status makes
 * the activity load the result screen, with success when a response arrives and failure when it is
 * null.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.confirmation;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.booking.service_booking.ServiceBookingActivity;
import com.renrato.gosell.ui.modules.booking.service_booking.ServiceBookingViewModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ServiceBookingRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.CheckPhoneNumberUtils;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.StringUtils;

import java.util.Date;

public class ServiceBookingConfirmationFragment extends BaseFragment {

    @BindView(R.id.fragment_service_booking_confirmation_action_bar)
    ActionBarBasic actionBarBasic;

    @BindView(R.id.fragment_service_booking_confirmation_v_header_bg)
    View vHeaderBackground;

    @BindView(R.id.fragment_service_booking_confirmation_tv_complete_booking)
    TextView tvCompleteBooking;

    @BindView(R.id.fragment_service_booking_confirmation_iv_user_icon)
    RoundedImageViewPlus ivUserIcon;

    @BindView(R.id.fragment_service_booking_confirmation_tv_usename)
    TextView tvUserName;

    @BindView(R.id.fragment_service_booking_confirmation_tv_email)
    TextView tvEmail;

    @BindView(R.id.fragment_service_booking_confirmation_tv_quantity)
    TextView tvQuantity;

    @BindView(R.id.fragment_service_booking_confirmation_iv_service_image)
    RoundedImageViewPlus ivServiceImage;

    @BindView(R.id.fragment_service_booking_confirmation_tv_service_name)
    TextView tvServiceName;

    @BindView(R.id.fragment_service_booking_confirmation_tv_service_price)
    TextView tvServicePrice;

    @BindView(R.id.fragment_service_booking_confirmation_tv_location)
    TextView tvLocation;

    @BindView(R.id.fragment_service_booking_confirmation_tv_date)
    TextView tvDay;

    @BindView(R.id.fragment_service_booking_confirmation_tv_time_slot)
    TextView tvTimeSlot;

    @BindView(R.id.fragment_service_booking_confirmation_tv_total)
    TextView tvTotal;

    @BindView(R.id.fragment_service_booking_confirmation_tv_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.fragment_service_booking_confirmation_tv_phone_number)
    TextView tvPhoneNumber;

    @BindView(R.id.fragment_service_booking_confirmation_iv_service_icon)
    ImageView ivServiceIcon;

    @BindView(R.id.fragment_service_booking_confirmation_iv_location_icon)
    ImageView ivLocationIcon;

    @BindView(R.id.fragment_service_booking_confirmation_iv_datetime_icon)
    ImageView ivDatetimeIcon;

    @BindView(R.id.fragment_service_booking_confirmation_iv_note_icon)
    ImageView ivNoteIcon;

    @BindView(R.id.fragment_service_booking_confirmation_tv_note)
    TextView tvNote;

    @BindView(R.id.fragment_service_booking_confirmation_rl_total_price_container)
    RelativeLayout rlTotalPriceContainer;

    @BindView(R.id.fragment_service_booking_confirmation_iv_decoration_line_left)
    ImageView ivDecorationLineLeft;

    @BindView(R.id.fragment_service_booking_confirmation_iv_decoration_line_right)
    ImageView ivDecorationLineRight;

    @BindView(R.id.fragment_service_booking_confirmation_rl_btn_complete_booking)
    RelativeLayout btnCompleteBooking;

    /**
     * Obtained with ViewModelProviders.of(this), so it is scoped to this fragment and not shared
     * with the host activity.
     */
    private ServiceBookingViewModel viewModel;

    /**
     * The fields below are filled from the host activity in initView and read again in
     * onCompleteBookingClick. If the host is not a ServiceBookingActivity, they keep their
     * defaults: null, or 1 for quantity.
     */
    private String contactName;
    private GoSellUser goSellUser;
    private String phoneNumber;
    private String email;
    private GSProductModel gsServiceModel;
    private int quantity = 1;
    private String selectedLocation;
    private Date selectedDate;
    private String selectedTimeSlot;
    private String note;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_service_booking_confirmation;
    }

    @Override
    protected void initView(View view) {
        // Captured so the callbacks below can reach this fragment's activity and loading dialog.
        final ServiceBookingConfirmationFragment fragment = this;

        // Consume touches so they don't reach the views underneath this fragment
        view.setOnTouchListener((v, event) -> true);

        viewModel = ViewModelProviders.of(this).get(ServiceBookingViewModel.class);

        actionBarBasic.setTitle(getString(R.string.shopping_cart_label_confirmation));
        actionBarBasic.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        // The activity is null-checked because the fragment may already be detached when the back
        // button fires.
        actionBarBasic.setBackBtnClicked(view1 -> {
            if (fragment.getActivity() != null) {
                fragment.getActivity().onBackPressed();
            }
        });

        vHeaderBackground.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());

        tvCompleteBooking.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());

        // SRC_ATOP paints the primary colour only where the background drawable is opaque, so each
        // icon's background shape is kept but recoloured.
        ivServiceIcon.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);

        ivLocationIcon.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);

        ivDatetimeIcon.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);

        ivNoteIcon.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);

        tvTotalPrice.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());

        tvTotal.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());

        // Same tint at 7% alpha, giving the total-price box a faint wash of the primary colour.
        rlTotalPriceContainer.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().
                getColorPrimaryIntWithAlpha(0.07f), PorterDuff.Mode.SRC_ATOP);

        // The cached user may be null. In that case no avatar is loaded, and the phone number
        // below falls back to the default country code.
        goSellUser = AppUtils.getGoSellUserCache();
        if (goSellUser != null) {
            ivUserIcon.loadImage(goSellUser.getAvatar());
        }

        // Every booking value comes from the host activity. Under any other host, the summary
        // views stay unfilled and neither view-model observer is registered.
        if (getActivity() instanceof ServiceBookingActivity) {
            contactName = ((ServiceBookingActivity) getActivity()).getContactName();
            tvUserName.setText(contactName);

            phoneNumber = ((ServiceBookingActivity) getActivity()).getPhoneNumber();
            // The phone shown is the one submitted, with the cached user's country code when
            // there is one, else "+84".
            String countryCode = goSellUser != null && goSellUser.getMobile() != null ? goSellUser.getMobile().getCountryCode() : null;
            tvPhoneNumber.setText(CheckPhoneNumberUtils.resolvePhoneNumberEx(StringUtils.isEmpty(countryCode) ? "+84" : countryCode, phoneNumber));

            email = ((ServiceBookingActivity) getActivity()).getEmail();
            // Hiding the email row shortens the header, so the decoration lines' top margin drops
            // from 130dp to 108dp, a 22dp shift. The 38dp side inset stays the same in both
            // branches.
            if (StringUtils.isEmpty(email)) {
                tvEmail.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams lineLeftLayoutParams = (ConstraintLayout.LayoutParams) ivDecorationLineLeft.getLayoutParams();
                lineLeftLayoutParams.setMargins(AppUtils.dpToPixel(38, getContext()), AppUtils.dpToPixel(108, getContext()), 0, 0);
                ConstraintLayout.LayoutParams lineRightLayoutParams = (ConstraintLayout.LayoutParams) ivDecorationLineRight.getLayoutParams();
                lineRightLayoutParams.setMargins(0, AppUtils.dpToPixel(108, getContext()), AppUtils.dpToPixel(38, getContext()), 0);
            } else {
                tvEmail.setVisibility(View.VISIBLE);
                tvEmail.setText(email);
                ConstraintLayout.LayoutParams lineLeftLayoutParams = (ConstraintLayout.LayoutParams) ivDecorationLineLeft.getLayoutParams();
                lineLeftLayoutParams.setMargins(AppUtils.dpToPixel(38, getContext()), AppUtils.dpToPixel(130, getContext()), 0, 0);
                ConstraintLayout.LayoutParams lineRightLayoutParams = (ConstraintLayout.LayoutParams) ivDecorationLineRight.getLayoutParams();
                lineRightLayoutParams.setMargins(0, AppUtils.dpToPixel(130, getContext()), AppUtils.dpToPixel(38, getContext()), 0);
            }

            quantity = ((ServiceBookingActivity) getActivity()).getQuantity();
            // The quantity is inserted as text into the format string; for example, 3 becomes "3".
            tvQuantity.setText(getString(R.string.service_booking_confirmation_quantity, String.valueOf(quantity)));

            gsServiceModel = ((ServiceBookingActivity) getActivity()).getServiceModel();
            // Only the first image is shown, so the service must have at least one image in its
            // list.
            ivServiceImage.loadImage(gsServiceModel.getLstImages().get(0));
            tvServiceName.setText(gsServiceModel.getName());
            // The formatted price and the currency are joined with no separator between them.
            tvServicePrice.setText(BCNumberFormat.formatPrice(gsServiceModel.getNewPrice()) + gsServiceModel.getCurrency());

            // The total is quantity times the unit's new price. For example, 3 × 150000 = 450000,
            // which is then formatted and has the currency appended.
            double totalPrice = ((ServiceBookingActivity) getActivity()).getQuantity() * gsServiceModel.getNewPrice();
            tvTotalPrice.setText(BCNumberFormat.formatPrice(totalPrice) + gsServiceModel.getCurrency());

            selectedLocation = ((ServiceBookingActivity) getActivity()).getSelectedLocation();
            tvLocation.setText(selectedLocation);

            selectedDate = ((ServiceBookingActivity) getActivity()).getSelectedDay();
            // The date is shown as dd-MM-yyyy, while the request sends it as yyyy-MM-dd.
            tvDay.setText(DateHelper.formatDateFromDate(selectedDate, "dd-MM-yyyy"));

            selectedTimeSlot = ((ServiceBookingActivity) getActivity()).getSelectedTimeSlot();
            tvTimeSlot.setText(selectedTimeSlot);

            note = ((ServiceBookingActivity) getActivity()).getNote();
            tvNote.setText(note);

            // Each event carries a handled flag, so content already consumed is not processed
            // again when the value is redelivered. A RUNNING status shows the dialog; any other
            // status, or null content, hides it.
            viewModel.getNetworkState().observe(this, networkStateEvent -> {
                if (!networkStateEvent.isHasBeenHandled()) {
                    NetworkState networkState = networkStateEvent.getContentIfNotHandled();
                    if (networkState != null && networkState.getStatus().equals(NetworkState.Status.RUNNING)) {
                        fragment.showLoadingDialog();
                    } else {
                        fragment.hideLoadingDialog();
                    }
                }
            });

            // The host type is checked again because this callback can run after the first check.
            // Null content means the booking failed, and any response object means it succeeded.
            viewModel.getMakeServiceBookingStatus().observe(this, eventUpdateDelivery -> {
                if (fragment.getActivity() instanceof ServiceBookingActivity) {
                    if (!eventUpdateDelivery.isHasBeenHandled()) {
                        UpdateDeliveryInfoResponseModel updateDeliveryInfoResponseModel = eventUpdateDelivery.getContentIfNotHandled();
                        if (updateDeliveryInfoResponseModel == null) {
                            ((ServiceBookingActivity) fragment.getActivity()).loadServiceBookingResultFragment(false);
                        } else {
                            ((ServiceBookingActivity) fragment.getActivity()).loadServiceBookingResultFragment(true);
                        }
                    }
                }
            });
        }

        // The listener is attached under any host, but a submit reads fields that are filled only
        // inside the host check above.
        btnCompleteBooking.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                onCompleteBookingClick();
            }
        });
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    /**
     * Builds the request from the fields copied in initView and hands it to the view model. The
     * outcome comes back through the booking-status observer rather than as a return value.
     */
    private void onCompleteBookingClick() {
        ServiceBookingRequestModel requestModel = new ServiceBookingRequestModel();
        requestModel.setContactName(contactName);
        // Dates are reformatted to yyyy-MM-dd for the request, which is a different layout from
        // the one shown on screen.
        requestModel.setDate(DateHelper.formatDateFromDate(selectedDate, "yyyy-MM-dd"));
        requestModel.setItemId(gsServiceModel.getId());
        requestModel.setPhoneNumber(phoneNumber);
        // The email is left unset when it is empty, so the request carries it only if the user
        // gave one.
        if (!StringUtils.isEmpty(email)) {
            requestModel.setEmail(email);
        }
        requestModel.setNote(note);
        requestModel.setQuantity(quantity);
        // The model id is resolved from the service using the chosen location and time slot pair.
        requestModel.setModelId(gsServiceModel.getModelId(selectedLocation, selectedTimeSlot));
        viewModel.makeServiceBooking(requestModel);
    }
}
