/*
 * Shows the user's service bookings as a paged, pull-to-refresh list and lets them dial, cancel or
 * open a booking. `initView` builds the adapter, gets the view model and then observes five of its
 * streams. The paged list goes to the adapter. The page-load state drives the bottom progress bar.
 * The initial-load state switches between the list, the empty panel and the no-connection panel.
 * The cancel state and cancel result drive a loading dialog and a list reload. Pull-to-refresh,
 * the no-connection retry and a successful cancel all reload through `viewModel.refresh()`.
 */
package com.renrato.gosell.ui.modules.booking.service_history.service_history_list;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.home.viewholder.jewelry.collection_grid.adapter.DividerItemDecoration;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;
import com.renrato.gosell.ui.modules.booking.service_history.dialog.CancelBookingDialog;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_detail.ServiceBookingHistoryDetailActivity;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_list.adapter.ServiceBookingHistoryPagedListAdapter;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.NoInternetConnectionView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

public class ServiceBookingHistoryListActivity extends BaseActivity {

    @BindView(R.id.activity_service_history_list_action_bar)
    ActionBarBasic actionBar;

    @BindView(R.id.activity_service_history_list_rfl_refresh)
    SwipeRefreshLayout swpRefresh;

    @BindView(R.id.activity_service_history_list_ll_recycler_view_container)
    LinearLayout llServicesContainer;

    @BindView(R.id.activity_service_history_list_rlv_services)
    RecyclerView rlvServices;

    @BindView(R.id.activity_service_history_list_pb_loading_more)
    ProgressBar pbLoadingMore;

    @BindView(R.id.activity_service_history_list_rl_no_service_booking)
    RelativeLayout rlNoServiceBooking;

    @BindView(R.id.activity_service_history_list_widget_no_internet)
    NoInternetConnectionView noInternetConnectionView;

    private ServiceBookingHistoryPagedListAdapter adapter;
    private ServiceBookingHistoryListViewModel viewModel;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_history_list;
    }

    @Override
    protected void initView() {
        actionBar.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        actionBar.setTitle(getString(R.string.service_booking_list_title));
        actionBar.setBackBtnClicked(view -> onBackPressed());

        // Must run before the `adapter::submitList` observer is built. A bound method reference on
        // a null `adapter` throws at once, not when a list arrives.
        initRecyclerView();
        viewModel = ViewModelProviders.of(this).get(ServiceBookingHistoryListViewModel.class);
        initRetryListenerForNoConnection();
        initSwipeDownToRefresh();

        viewModel.getServiceBookingList().observe(this, adapter::submitList);
        viewModel.getNetworkState().observe(this, networkState -> {
            // `SUCCESS` and `FAILED` both end a page load and hide the bottom bar. Any other
            // status, such as one still in progress, shows it.
            if (networkState.getStatus() == NetworkState.Status.SUCCESS || networkState.getStatus() == NetworkState.Status.FAILED) {
                hideLoadingMorePrecessBar();
            } else {
                showLoadingMoreProcessBar();
            }
        });
        viewModel.getRefreshState().observe(this, networkState -> {
            // A failed first load with no network shows the no-connection panel. With a network,
            // the failure is shown as the empty "no bookings" panel, so a server error looks like
            // an empty history.
            if (networkState.getStatus() == NetworkState.Status.FAILED) {
                hideLoadingProgress();
                if (!AppUtils.isNetworkAvailable(ServiceBookingHistoryListActivity.this)) {
                    showErrorNetwork();
                } else {
                    showEmptyCase();
                }
            } else if (networkState.getStatus() == NetworkState.Status.SUCCESS) {
                showProductsRecyclerView();
                hideLoadingProgress();
            } else if (!swpRefresh.isRefreshing()) {
                showLoadingProcess();
            }
        });

        viewModel.getCancelServiceBookingNetworkState().observe(this, networkState -> {
            // Only a running cancel shows the dialog. Both a finished cancel and a failed one hide
            // it.
            if (NetworkState.Status.RUNNING.equals(networkState.getStatus())) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
        });

        viewModel.getCancelServiceBookingStatus().observe(this, booleanMutableLiveDataEvent -> {
            // Events already marked handled are skipped, so an old result replayed to this
            // observer does not reload or show an error again. `true` reloads the list to drop the
            // cancelled booking, and `false` shows the error dialog.
            if (!booleanMutableLiveDataEvent.isHasBeenHandled()) {
                if (booleanMutableLiveDataEvent.getContentIfNotHandled()) {
                    viewModel.refresh();
                } else {
                    showErrorCancelServiceDialog();
                }
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rlvServices.setLayoutManager(layoutManager);

        adapter = new ServiceBookingHistoryPagedListAdapter();
        adapter.setServiceBookingListener(new ServiceBookingHistoryPagedListAdapter.ServiceBookingListener() {
            @Override
            public void onServiceCall(ServiceBookingListModel serviceBooking) {
                try {
                    // An empty or missing phone number does nothing. If no app can take the dial
                    // intent, the `ActivityNotFoundException` is swallowed so the screen keeps
                    // running.
                    if (!StringUtils.isEmpty(serviceBooking.getServicePhoneNumber())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceBooking.getServicePhoneNumber()));
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    // No app available to handle the dial intent.
                }
            }

            @Override
            public void onServiceCancel(ServiceBookingListModel serviceBooking) {
                // Cancelling always goes through a confirmation dialog first. The request is only
                // sent from that dialog's listener.
                showConfirmCancelServiceDialog(serviceBooking);
            }

            @Override
            public void onServiceClick(ServiceBookingListModel serviceBooking) {
                Intent intent = new Intent(ServiceBookingHistoryListActivity.this, ServiceBookingHistoryDetailActivity.class);
                intent.putExtra("BOOKING_ID", serviceBooking.getBookingId());
                openOtherActivityWithAnimation(intent);
            }
        });
        rlvServices.setAdapter(adapter);
        // Spaces rows with a 16dp divider, converted to pixels for this device.
        rlvServices.addItemDecoration(new DividerItemDecoration(AppUtils.dpToPixel(16, this), RecyclerView.VERTICAL, true));
    }

    private void initSwipeDownToRefresh() {
        swpRefresh.setOnRefreshListener(() -> viewModel.refresh());
    }

    private void initRetryListenerForNoConnection() {
        noInternetConnectionView.setListener(() -> viewModel.refresh());
    }

    private void showLoadingProcess() {
        showLoadingDialog();
    }

    private void hideLoadingProgress() {
        // Both the loading dialog and the swipe spinner are cleared 1000 ms later, not at once.
        // The UI therefore keeps showing progress for one second after a load ends.
        new Handler().postDelayed(() -> {
            hideLoadingDialog();
            swpRefresh.setRefreshing(false);
        }, 1000);
    }

    private void showLoadingMoreProcessBar() {
        pbLoadingMore.setVisibility(View.VISIBLE);
    }
    private void hideLoadingMorePrecessBar() {
        // The bottom bar lingers for 500 ms after a page load finishes before it is removed.
        new Handler().postDelayed(() -> pbLoadingMore.setVisibility(View.GONE), 500);
    }

    private void showEmptyCase() {
        // The swipe layout stays visible in the empty case so the user can still pull to refresh.
        swpRefresh.setVisibility(View.VISIBLE);
        llServicesContainer.setVisibility(View.GONE);
        rlNoServiceBooking.setVisibility(View.VISIBLE);
        noInternetConnectionView.setVisibility(View.GONE);
    }

    private void showErrorNetwork() {
        // The swipe layout is hidden here, so the only way to reload is the retry listener on
        // `noInternetConnectionView`.
        swpRefresh.setVisibility(View.GONE);
        llServicesContainer.setVisibility(View.GONE);
        rlNoServiceBooking.setVisibility(View.GONE);
        noInternetConnectionView.setVisibility(View.VISIBLE);
    }

    private void showProductsRecyclerView() {
        swpRefresh.setVisibility(View.VISIBLE);
        llServicesContainer.setVisibility(View.VISIBLE);
        rlNoServiceBooking.setVisibility(View.GONE);
        noInternetConnectionView.setVisibility(View.GONE);
    }

    private void showErrorCancelServiceDialog() {
        // Shown after a failed cancel. Unlike the confirm dialog it gets no listener, so closing
        // it triggers nothing.
        CancelBookingDialog dialog = new CancelBookingDialog(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    private void showConfirmCancelServiceDialog(ServiceBookingListModel serviceBooking) {
        CancelBookingDialog dialog = new CancelBookingDialog(true);
        // The listener keeps a reference to this booking, so confirming cancels exactly the row
        // that was tapped.
        dialog.setCancelBookingDialogListener(() -> viewModel.cancelServiceBooking(serviceBooking));
        dialog.showDialog(getSupportFragmentManager());
    }
}
