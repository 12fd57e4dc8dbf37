/*
 * Binds every view of the service booking detail screen to a field of
 * ServiceBookingHistoryDetailActivity, and later releases those bindings. Both constructors look
 * each view up by resource id under one root view and assign it straight to the activity's field.
 * A missing view or one of the wrong class makes Butter Knife's Utils throw, so the layout and
 * these field types must stay in step. The activity must call unbind only once: it drops the
 * target and nulls every field, and a second call throws.
 */
package com.renrato.gosell.ui.modules.booking.service_history.service_history_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ServiceBookingHistoryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Stays set while the views are bound and becomes null in unbind; unbind checks it to detect a
     * repeated call.
     */
    private ServiceBookingHistoryDetailActivity target;

    /**
     * Searches the window's decor view, so call it only after the activity has set its content
     * view; otherwise the first lookup finds no view and throws.
     */
    @UiThread
    public ServiceBookingHistoryDetailActivity_ViewBinding(ServiceBookingHistoryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view that contains the screen's layout; the decor-view constructor passes
     * its root here.
     */
    @UiThread
    public ServiceBookingHistoryDetailActivity_ViewBinding(ServiceBookingHistoryDetailActivity target, View source) {
        this.target = target;

        // The quoted text, here "field 'actionBar'", is used only in the error message when the
        // view is missing or has another class.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_action_bar, "field 'actionBar'", ActionBarBasic.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_srl_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvBookingId = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_booking_id, "field 'tvBookingId'", TextView.class);
        target.tvBookingDate = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_booking_date, "field 'tvBookingDate'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_status, "field 'tvStatus'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_customer_name, "field 'tvCustomerName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_quantity, "field 'tvQuantity'", TextView.class);
        // The lookup casts to RoundedImageViewPlus, so the layout must declare this exact widget
        // or a subclass; a plain ImageView fails the lookup.
        target.ivServiceImage = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_iv_service_image, "field 'ivServiceImage'", RoundedImageViewPlus.class);
        target.ivIconService = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_iv_icon_service, "field 'ivIconService'", ImageView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_service_name, "field 'tvServiceName'", TextView.class);
        target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_service_price, "field 'tvServicePrice'", TextView.class);
        target.ivIconLocation = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_iv_icon_location, "field 'ivIconLocation'", ImageView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_location, "field 'tvLocation'", TextView.class);
        target.ivIconDateTime = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_iv_icon_datetime, "field 'ivIconDateTime'", ImageView.class);
        // The field and id names differ here: tvDay reads the id ending in tv_date and tvTime
        // reads tv_time_slot. Keep both in mind when renaming either the layout ids or the fields.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_date, "field 'tvDay'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_time_slot, "field 'tvTime'", TextView.class);
        target.ivIconNote = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_iv_icon_note, "field 'ivIconNote'", ImageView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_note, "field 'tvNote'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.clButtonContainer = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_cl_button_container, "field 'clButtonContainer'", ConstraintLayout.class);
        target.rlCancel = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_rl_cancel, "field 'rlCancel'", RelativeLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_tv_cancel, "field 'tvCancel'", TextView.class);
        target.rlCall = Utils.findRequiredViewAsType(source, R.id.activity_service_booking_history_detail_rl_call, "field 'rlCall'", RelativeLayout.class);
        // The six dividers are fetched without a cast, so the layout may use any View subclass for
        // them.
        target.vLineDivider1 = Utils.findRequiredView(source, R.id.activity_service_booking_history_detail_v_line_divider_1, "field 'vLineDivider1'");
        target.vLineDivider2 = Utils.findRequiredView(source, R.id.activity_service_booking_history_detail_v_line_divider_2, "field 'vLineDivider2'");
        target.vLineDivider3 = Utils.findRequiredView(source, R.id.activity_service_booking_history_detail_v_line_divider_3, "field 'vLineDivider3'");
        target.vLineDivider4 = Utils.findRequiredView(source, R.id.activity_service_booking_history_detail_v_line_divider_4, "field 'vLineDivider4'");
        target.vLineDivider5 = Utils.findRequiredView(source, R.id.activity_service_booking_history_detail_v_line_divider_5, "field 'vLineDivider5'");
        target.vLineDivider6 = Utils.findRequiredView(source, R.id.activity_service_booking_history_detail_v_line_divider_6, "field 'vLineDivider6'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceBookingHistoryDetailActivity target = this.target;
        // A second call finds target already null and fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call is caught by the check above.
        this.target = null;

        // Nulling each field drops the activity's references to the views. It must list every
        // field bound in the constructor, or that view stays referenced.
        target.actionBar = null;
        target.swipeRefreshLayout = null;
        target.tvBookingId = null;
        target.tvBookingDate = null;
        target.tvStatus = null;
        target.tvCustomerName = null;
        target.tvPhoneNumber = null;
        target.tvQuantity = null;
        target.ivServiceImage = null;
        target.ivIconService = null;
        target.tvServiceName = null;
        target.tvServicePrice = null;
        target.ivIconLocation = null;
        target.tvLocation = null;
        target.ivIconDateTime = null;
        target.tvDay = null;
        target.tvTime = null;
        target.ivIconNote = null;
        target.tvNote = null;
        target.tvTotalPrice = null;
        target.clButtonContainer = null;
        target.rlCancel = null;
        target.tvCancel = null;
        target.rlCall = null;
        target.vLineDivider1 = null;
        target.vLineDivider2 = null;
        target.vLineDivider3 = null;
        target.vLineDivider4 = null;
        target.vLineDivider5 = null;
        target.vLineDivider6 = null;
    }
}
