/*
 * Shows the details of one service booking whose id arrives as the "BOOKING_ID" intent extra, and
 * lets the user cancel it or dial the service's phone number. initView reads the id, themes the
 * action bar, wires pull-to-refresh and subscribes to four ViewModel streams: load state, loaded
 * detail, cancel state and cancel result. A loaded detail is drawn by renderServiceBookingDetail,
 * which also wires the cancel and call buttons to that model. Cancelling goes through a
 * confirmation dialog to the ViewModel; a successful result reloads the detail, a failed one opens
 * an error dialog.
 */
package com.renrato.gosell.ui.modules.booking.service_history.service_history_detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingDetailModel;
import com.renrato.gosell.ui.modules.booking.service_history.dialog.CancelBookingDialog;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ServiceBookingHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.activity_service_booking_history_detail_action_bar)
    ActionBarBasic actionBar;
    @BindView(R.id.activity_service_booking_history_detail_srl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.activity_service_booking_history_detail_tv_booking_id)
    TextView tvBookingId;
    @BindView(R.id.activity_service_booking_history_detail_tv_booking_date)
    TextView tvBookingDate;
    @BindView(R.id.activity_service_booking_history_detail_tv_status)
    TextView tvStatus;
    @BindView(R.id.activity_service_booking_history_detail_tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.activity_service_booking_history_detail_tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.activity_service_booking_history_detail_tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.activity_service_booking_history_detail_iv_icon_service)
    ImageView ivIconService;
    @BindView(R.id.activity_service_booking_history_detail_iv_service_image)
    RoundedImageViewPlus ivServiceImage;
    @BindView(R.id.activity_service_booking_history_detail_tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.activity_service_booking_history_detail_tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.activity_service_booking_history_detail_iv_icon_location)
    ImageView ivIconLocation;
    @BindView(R.id.activity_service_booking_history_detail_tv_location)
    TextView tvLocation;
    @BindView(R.id.activity_service_booking_history_detail_iv_icon_datetime)
    ImageView ivIconDateTime;
    @BindView(R.id.activity_service_booking_history_detail_tv_date)
    TextView tvDay;
    @BindView(R.id.activity_service_booking_history_detail_tv_time_slot)
    TextView tvTime;
    @BindView(R.id.activity_service_booking_history_detail_iv_icon_note)
    ImageView ivIconNote;
    @BindView(R.id.activity_service_booking_history_detail_tv_note)
    TextView tvNote;
    @BindView(R.id.activity_service_booking_history_detail_tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.activity_service_booking_history_detail_tv_cancel)
    TextView tvCancel;
    @BindView(R.id.activity_service_booking_history_detail_rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.activity_service_booking_history_detail_rl_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.activity_service_booking_history_detail_cl_button_container)
    ConstraintLayout clButtonContainer;

    @BindView(R.id.activity_service_booking_history_detail_v_line_divider_1)
    View vLineDivider1;
    @BindView(R.id.activity_service_booking_history_detail_v_line_divider_2)
    View vLineDivider2;
    @BindView(R.id.activity_service_booking_history_detail_v_line_divider_3)
    View vLineDivider3;
    @BindView(R.id.activity_service_booking_history_detail_v_line_divider_4)
    View vLineDivider4;
    @BindView(R.id.activity_service_booking_history_detail_v_line_divider_5)
    View vLineDivider5;
    @BindView(R.id.activity_service_booking_history_detail_v_line_divider_6)
    View vLineDivider6;

    /**
     * Obtained in initView through ViewModelProviders, so it is scoped to this activity and kept
     * across configuration changes.
     */
    private ServiceBookingHistoryDetailViewModel viewModel;

    /**
     * Defaults to -1 when the extra is missing; the same value is reused for pull-to-refresh and
     * for the reload after a successful cancel.
     */
    private long bookingId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_booking_history_detail;
    }

    @Override
    protected void initView() {
        bookingId = getIntent().getLongExtra("BOOKING_ID", -1);
        actionBar.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        actionBar.setTitle(getString(R.string.service_booking_detail_title));
        actionBar.setBackBtnClicked(view -> onBackPressed());
        // The lambda reads viewModel only when a refresh fires, which happens after the assignment
        // on the next line.
        swipeRefreshLayout.setOnRefreshListener(() -> viewModel.getServiceBookingDetail(bookingId));

        viewModel = ViewModelProviders.of(this).get(ServiceBookingHistoryDetailViewModel.class);
        // Any status other than RUNNING, success or failure alike, hides the loading dialog and
        // stops the pull-to-refresh spinner.
        viewModel.getNetworkState().observe(this, networkState -> {
            if (networkState.getStatus().equals(NetworkState.Status.RUNNING)) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        viewModel.getServiceBookingLiveData().observe(this, listServiceBookingModelEvent -> {
            // An event whose content was already taken is skipped, so a LiveData re-delivery of
            // the latest value to a new observer does not redraw; a null content is ignored as
            // well.
            if (!listServiceBookingModelEvent.isHasBeenHandled()) {
                ServiceBookingDetailModel serviceBookingDetailModel = listServiceBookingModelEvent.getContentIfNotHandled();
                if (serviceBookingDetailModel != null) {
                    renderServiceBookingDetail(serviceBookingDetailModel);
                }
            }
        });
        // Cancel requests have their own state stream; unlike the load stream it leaves the
        // pull-to-refresh spinner alone.
        viewModel.getCancelServiceBookingNetworkState().observe(this, networkState -> {
            if (NetworkState.Status.RUNNING.equals(networkState.getStatus())) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
        });
        // True reloads the detail so the view shows the new status; false opens the error variant
        // of the cancel dialog.
        viewModel.getCancelServiceBookingStatus().observe(this, booleanMutableLiveDataEvent -> {
            if (!booleanMutableLiveDataEvent.isHasBeenHandled()) {
                if (booleanMutableLiveDataEvent.getContentIfNotHandled()) {
                    viewModel.getServiceBookingDetail(bookingId);
                } else {
                    showErrorCancelServiceDialog();
                }
            }
        });

        // Without a positive id no initial request is sent and the views keep their layout
        // defaults.
        if (bookingId > 0) {
            viewModel.getServiceBookingDetail(bookingId);
        }
    }

    /**
     * Fills every view from the model. The status picks the label, its background and the button
     * container: confirmed and waiting show the cancel and call buttons, completed and cancelled
     * hide them. Any other status string leaves the status view and container as the layout or a
     * previous render left them.
     */
    @SuppressLint("SetTextI18n")
    private void renderServiceBookingDetail(ServiceBookingDetailModel serviceBookingDetailModel) {
        tvBookingId.setText("#" + serviceBookingDetailModel.getBookingId());

        // The date shown is the status-update date, converted from its UTC string into dd/MM/yyyy.
        String dateStr = DateHelper.formatDateFromStringDateUTC(serviceBookingDetailModel.getStatusUpdatedDate(),
                "dd/MM/yyyy");
        tvBookingDate.setText(dateStr);

        if ("confirmed".equals(serviceBookingDetailModel.getStatus())) {
            tvStatus.setText(getString(R.string.service_booking_detail_status_confirmed));
            tvStatus.setBackground(getResources().getDrawable(R.drawable.background_service_booking_status_confirmed));
            clButtonContainer.setVisibility(View.VISIBLE);
        } else if ("waiting".equals(serviceBookingDetailModel.getStatus())) {
            tvStatus.setText(getString(R.string.service_booking_detail_status_to_confirm));
            tvStatus.setBackground(getResources().getDrawable(R.drawable.background_service_booking_status_to_confirm));
            clButtonContainer.setVisibility(View.VISIBLE);
        } else if ("completed".equals(serviceBookingDetailModel.getStatus())) {
            tvStatus.setText(getString(R.string.service_booking_detail_status_completed));
            tvStatus.setBackground(getResources().getDrawable(R.drawable.background_service_booking_status_completed));
            clButtonContainer.setVisibility(View.GONE);
        } else if ("cancelled".equals(serviceBookingDetailModel.getStatus())) {
            tvStatus.setText(getString(R.string.service_booking_detail_status_cancelled));
            tvStatus.setBackground(getResources().getDrawable(R.drawable.background_service_booking_status_cancelled));
            clButtonContainer.setVisibility(View.GONE);
        }

        tvCustomerName.setText(serviceBookingDetailModel.getCustomerName());
        tvPhoneNumber.setText(serviceBookingDetailModel.getCustomerPhoneNumber());

        tvQuantity.setText(getString(R.string.service_booking_confirmation_quantity,
                String.valueOf(serviceBookingDetailModel.getQuantity())));
        ivIconService.setColorFilter(Color.parseColor("#AAAAAA"), PorterDuff.Mode.SRC_ATOP);
        ivServiceImage.loadImage(serviceBookingDetailModel.getImage().getFullUrl());
        tvServiceName.setText(serviceBookingDetailModel.getServiceName());
        // The currency string is appended directly after the formatted price with no space in
        // between; the total below follows the same rule.
        tvServicePrice.setText(BCNumberFormat.formatPrice(serviceBookingDetailModel.getPrice()) + serviceBookingDetailModel.getCurrency());
        ivIconLocation.setColorFilter(Color.parseColor("#AAAAAA"), PorterDuff.Mode.SRC_ATOP);
        tvLocation.setText(serviceBookingDetailModel.getLocation());
        ivIconDateTime.setColorFilter(Color.parseColor("#AAAAAA"), PorterDuff.Mode.SRC_ATOP);

        // Booking time is expected as a date and a time joined by one space. The date part is
        // re-parsed from yyyy-MM-dd and shown as dd-MM-yyyy, and the time part is shown as it is.
        String[] parts = serviceBookingDetailModel.getBookingTime().split(" ");
        // A string made only of spaces splits into an empty array, in which case neither tvDay nor
        // tvTime is touched.
        if (parts.length > 0) {
            String date = parts[0];
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date originDate = dateFormat.parse(date);
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                tvDay.setText(dateFormat.format(originDate));
            } catch (ParseException e) {
                // A date part that does not parse as yyyy-MM-dd leaves tvDay showing its previous
                // text; only the stack trace is printed.
                e.printStackTrace();
            }
        }
        // Only the second part is used as the time; any further space-separated parts are ignored.
        if (parts.length > 1) {
            String time = parts[1];
            tvTime.setText(time);
        }
        ivIconNote.setColorFilter(Color.parseColor("#AAAAAA"), PorterDuff.Mode.SRC_ATOP);
        tvNote.setText(serviceBookingDetailModel.getNote());
        tvTotalPrice.setText(BCNumberFormat.formatPrice(serviceBookingDetailModel.getTotalPrice()) + serviceBookingDetailModel.getCurrency());

        // Buttons are tinted with the theme's primary color at runtime; the cancel text gets a
        // reduced variant of it (factor 0.05f) as background and the full color as text.
        rlCancel.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
        tvCancel.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs()
                .getColorPrimaryIntReduce(0.05f), PorterDuff.Mode.SRC_ATOP);
        tvCancel.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        // Listeners are replaced on every render, so each one captures the most recently loaded
        // model, and a cancel always targets the booking currently shown.
        rlCancel.setOnClickListener(view -> {
            showConfirmCancelServiceDialog(serviceBookingDetailModel);
        });
        rlCall.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(),
                PorterDuff.Mode.SRC_ATOP);
        rlCall.setOnClickListener(view -> {
            // With no service phone number the tap does nothing.
            if (StringUtils.isEmpty(serviceBookingDetailModel.getServicePhoneNumber())) {
                return;
            }

            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user, so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceBookingDetailModel.getServicePhoneNumber())));
        });
        vLineDivider1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        vLineDivider2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        vLineDivider3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        vLineDivider4.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        vLineDivider5.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        vLineDivider6.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The error variant (false) gets no listener, unlike the confirmation variant below.
     */
    private void showErrorCancelServiceDialog() {
        CancelBookingDialog cancelBookingDialog = new CancelBookingDialog(false);
        cancelBookingDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Confirming calls cancelServiceBooking with the shown model; the outcome comes back through
     * the cancel state and cancel result observers set up in initView.
     */
    private void showConfirmCancelServiceDialog(ServiceBookingDetailModel serviceBookingDetailModel) {
        CancelBookingDialog cancelBookingDialog = new CancelBookingDialog(true);
        cancelBookingDialog.setCancelBookingDialogListener(() -> viewModel.cancelServiceBooking(serviceBookingDetailModel));
        cancelBookingDialog.showDialog(getSupportFragmentManager());
    }
}
