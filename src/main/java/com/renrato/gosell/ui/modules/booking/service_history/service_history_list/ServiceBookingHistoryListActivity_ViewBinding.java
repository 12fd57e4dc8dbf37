/*
 * Connects `ServiceBookingHistoryListActivity`'s view fields to the views in its layout, and later
 * clears them. The constructor looks up each id under the root view and checks it has the expected
 * type before assigning it. A missing view or a wrong type makes `Utils.findRequiredViewAsType`
 * throw. `unbind` nulls every field and may only be called once.
 */
package com.renrato.gosell.ui.modules.booking.service_history.service_history_list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.NoInternetConnectionView;

public class ServiceBookingHistoryListActivity_ViewBinding implements Unbinder {
    private ServiceBookingHistoryListActivity target;

    @UiThread
    public ServiceBookingHistoryListActivity_ViewBinding(ServiceBookingHistoryListActivity target) {
        // With no root view given, it searches the activity window's decor view, which holds the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceBookingHistoryListActivity_ViewBinding(ServiceBookingHistoryListActivity target, View source) {
        this.target = target;

        // Each description string names the field, so a failed lookup reports which binding broke.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.activity_service_history_list_action_bar, "field 'actionBar'", ActionBarBasic.class);
        target.swpRefresh = Utils.findRequiredViewAsType(source, R.id.activity_service_history_list_rfl_refresh, "field 'swpRefresh'", SwipeRefreshLayout.class);
        target.llServicesContainer = Utils.findRequiredViewAsType(source, R.id.activity_service_history_list_ll_recycler_view_container, "field 'llServicesContainer'", LinearLayout.class);
        target.rlvServices = Utils.findRequiredViewAsType(source, R.id.activity_service_history_list_rlv_services, "field 'rlvServices'", RecyclerView.class);
        target.pbLoadingMore = Utils.findRequiredViewAsType(source, R.id.activity_service_history_list_pb_loading_more, "field 'pbLoadingMore'", ProgressBar.class);
        target.rlNoServiceBooking = Utils.findRequiredViewAsType(source, R.id.activity_service_history_list_rl_no_service_booking, "field 'rlNoServiceBooking'", RelativeLayout.class);
        target.noInternetConnectionView = Utils.findRequiredViewAsType(source, R.id.activity_service_history_list_widget_no_internet, "field 'noInternetConnectionView'", NoInternetConnectionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceBookingHistoryListActivity target = this.target;
        // A second `unbind` throws because `target` was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // `target` is cleared before the fields. This makes the binding one-shot even though the
        // fields are reset on a local copy.
        this.target = null;

        target.actionBar = null;
        target.swpRefresh = null;
        target.llServicesContainer = null;
        target.rlvServices = null;
        target.pbLoadingMore = null;
        target.rlNoServiceBooking = null;
        target.noInternetConnectionView = null;
    }
}
