package com.renrato.gosell.ui.modules.booking.service_history.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseDialogFragment;

/**
 * Dialog with two modes: a confirmation that asks before cancelling a booking, and an error notice
 * shown after a cancel failed. The mode is fixed at construction.
 */
public class CancelBookingDialog extends BaseDialogFragment {

    @BindView(R.id.fragment_dialog_cancel_service_booking_tv_text_1)
    TextView tvText1;
    @BindView(R.id.fragment_dialog_cancel_service_booking_tv_text_2)
    TextView tvText2;
    @BindView(R.id.fragment_dialog_cancel_service_booking_tv_cancel)
    TextView tvCancel;
    @BindView(R.id.fragment_dialog_cancel_service_booking_tv_ok)
    TextView tvOk;

    private CancelBookingDialogListener listener;
    private boolean cancelService = true;

    /**
     * Used when the system recreates the fragment; the mode comes back from the arguments.
     */
    public CancelBookingDialog() {
    }

    public CancelBookingDialog(boolean cancelService) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("cancelService", cancelService);
        setArguments(arguments);
    }

    @Override
    protected void initView() {
        cancelService = getArguments() == null || getArguments().getBoolean("cancelService", true);
        // In confirm mode both buttons show; in error mode only OK remains, with a different
        // background so the single button fills the row.
        if (cancelService) {
            tvText1.setText(getString(R.string.dialog_cancel_service_booking_warning_message1));
            tvText2.setText(getString(R.string.dialog_cancel_service_booking_warning_message2));
            tvCancel.setVisibility(View.VISIBLE);
            tvOk.setBackground(getResources().getDrawable(R.drawable.background_dialog_cancel_service_booking_button_ok_selector_white));
        } else {
            tvText1.setText(getString(R.string.dialog_error_cancel_service_booking_message1));
            tvText2.setText(getString(R.string.dialog_error_cancel_service_booking_message2));
            tvCancel.setVisibility(View.GONE);
            tvOk.setBackground(getResources().getDrawable(R.drawable.background_dialog_cancel_service_booking_button_ok1_selector_white));
        }
    }

    @OnClick(R.id.fragment_dialog_cancel_service_booking_tv_cancel)
    public void onCancelClick() {
        // Allowing state loss lets the dialog close even if the host has already saved its state,
        // instead of throwing.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.fragment_dialog_cancel_service_booking_tv_ok)
    public void onOKClick() {
        // The listener is optional; error-mode dialogs never set one, so OK only closes them.
        if (listener != null) {
            listener.onOkClick();
        }

        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.fragment_dialog_cancel_service_booking;
    }

    public void setCancelBookingDialogListener(CancelBookingDialogListener listener) {
        this.listener = listener;
    }

    public interface CancelBookingDialogListener {
        void onOkClick();
    }

}
