/*
 * Shows one order's details in a RecyclerView, with pull-to-refresh and order cancellation. The
 * order id arrives in the "OrderInfo" bundle extra. Data is loaded through
 * OrderHistoryDetailPresenterImp, which is attached in initView and detached in onDestroy. The
 * isLoading flag is set in loadOrderData and cleared in handleAfterLoaded on both success and
 * error; pull-to-refresh and a successful cancel reload only when no load is running. Cancelling
 * runs from the adapter's cancel button, through a confirmation dialog, to presenter.cancelOrder.
 * A successful cancel sets a flag, and onStop then posts a CANCEL_ORDER event.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.dialog.ConfirmationDialog;
import com.renrato.gosell.ui.general.event.BaseEvent;
import com.renrato.gosell.ui.general.event.UpdateNotificationEvent;
import com.renrato.gosell.ui.general.viewholder.order_history.CancelButtonOrderHistoryViewHolder;
import com.renrato.gosell.ui.modules.tabs.home.adapter.OrderHistoryAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderHistoryDetailActivity extends BaseActivity implements OrderHistoryDetailView, CancelButtonOrderHistoryViewHolder.OnCancelOrderListener {

    @BindView(R.id.action_bar_order_detail)
    ActionBarBasic mActionBar;

    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_order_detail)
    RecyclerView mRecyclerView;

    private OrderHistoryAdapter mAdapter;
    /**
     * This list is shared with the adapter, and refreshData empties both before reloading.
     */
    private List<BaseOrderHistoryModel> mData = new ArrayList<>();

    private OrderHistoryDetailPresenterImp mPresenter;

    /**
     * Stays 0 until loadDataIntent parses an id from the intent.
     */
    private long mOrderId;
    private boolean isLoading;

    /**
     * Never reset once true, so every onStop after a successful cancel posts the event.
     */
    private boolean mCancelOrderSuccessfully = false;

    //Implement Listener
    @Override
    public void onShowLoading(boolean isShowing) {
        if (isShowing) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }

    }

    @Override
    public void onCancelOrderSuccess() {
        mCancelOrderSuccessfully = true;
        // If a load is already running, no second request is started.
        if (!isLoading) {
            refreshData();
        }
    }

    @Override
    public void onCancelOrderError() {

    }


    //Internal Methods
    private void refreshData() {
        // Clearing first makes the addMoreData call in onLoadOrderDataSuccess show fresh rows
        // instead of appending to old ones.
        mData.clear();
        mAdapter.clearData();
        loadOrderData();
    }

    @Override
    public void onLoadOrderDataSuccess(List<BaseOrderHistoryModel> data) {
        // A null result leaves the list empty but still ends the loading state below.
        if (data != null) {
            mAdapter.addMoreData(data);
        }
        handleAfterLoaded();
    }

    @Override
    public void onLoadOrderDataError() {
        handleAfterLoaded();
    }

    @Override
    public void onReadResponse(boolean response) {
        UpdateNotificationEvent event = new UpdateNotificationEvent("MARK_AS_READ_NOTIFICATION");
        EventBus.getDefault().post(event);
    }

    private void handleAfterLoaded() {
        // Stops the spinner only when pull-to-refresh started this load.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_history_detail;
    }

    @Override
    protected void initView() {
        mPresenter = new OrderHistoryDetailPresenterImp(new OrderHistoryDetailInteractorImp());
        mPresenter.attachView(this);

        setupList();
        initActionBar();
        loadDataIntent();
    }


    private void showCancelOrderConfirmDialog() {
        ConfirmationDialog dialog = ConfirmationDialog.getInstance(getString(R.string.market_text_confirmation), getString(R.string.market_text_are_you_sure_cancel_order), getString(R.string.cancel_order_dialog_text_no), getString(R.string.cancel_order_dialog_text_yes));
        dialog.setListener(new ConfirmationDialog.ConfirmationDialogListener() {
            @Override
            public void onPositiveClick() {
                // The cancel request is sent before the dialog closes; its outcome returns through
                // onCancelOrderSuccess or onCancelOrderError.
                mPresenter.cancelOrder(mOrderId);
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }

            }

            @Override
            public void onNegativeClick() {
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSingleActionClick() {

            }
        });
        dialog.show(getSupportFragmentManager(), "confirmation_dialog");
    }

    private void initActionBar() {
        mActionBar.setTitle(AppUtils.getString(R.string.market_title_detail));
        mActionBar.setVisibleBackBtn(View.VISIBLE);

        mActionBar.setBackBtnClicked(btnBackClicked);
    }

    private void loadDataIntent() {
        // The extra is a Bundle stored as a Parcelable, holding "OrderId" and, optionally,
        // "NotificationId".
        Bundle bundle = getIntent().getParcelableExtra("OrderInfo");
        if (bundle != null && bundle.getString("OrderId") != null) {
            String orderId = bundle.getString("OrderId");
            // A non-numeric id throws NumberFormatException here; without an "OrderId", nothing is
            // loaded.
            mOrderId = Long.valueOf(orderId);

            loadOrderData();

            // The empty default means a missing notification id skips readOrder.
            String notificationId = bundle.getString("NotificationId", "");
            if(!StringUtils.isEmpty(notificationId)) {
                mPresenter.readOrder(notificationId);
            }
        }
    }

    private void loadOrderData() {
        // Set before the request so refreshes arriving meanwhile are ignored until
        // handleAfterLoaded clears it.
        isLoading = true;
        mPresenter.loadOrderData(mOrderId);
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new OrderHistoryAdapter(this, mData);
        mAdapter.setOnCancelOrderListener(this);
        // A weak reference lets the adapter reach the list without keeping the view alive.
        mAdapter.setRecyclerView(new WeakReference<>(mRecyclerView));
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (!isLoading) {
                refreshData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (mCancelOrderSuccessfully) {
            //Notify the order lists that an order was cancelled
            BaseEvent baseEvent = new BaseEvent("CANCEL_ORDER");
            EventBus.getDefault().post(baseEvent);

        }

        super.onStop();

    }

    @Override
    protected void applyShopThemeMobileConfigs() {
        super.applyShopThemeMobileConfigs();

        mActionBar.setBackgroundColor(colorPrimaryConfig);
    }

    //Attributes CallBacks
    @Override
    public void onCancelOrder() {
        showCancelOrderConfirmDialog();

    }

    /**
     * Field initializers run before initView, so this listener already exists when initActionBar
     * passes it on.
     */
    private View.OnClickListener btnBackClicked = v-> finishActivityWithAnimation();
}
