package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.general.enums.OrderStatus;
import com.renrato.gosell.ui.general.enums.OrderType;
import com.renrato.gosell.ui.general.event.BaseEvent;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail.OrderHistoryDetailActivity;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.adapter.OrderHistoryPagedListAdapter;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.view_model.OrderHistoryViewModel;
import com.renrato.gosell.ui.widget.NoInternetConnectionView;
import com.renrato.gosell.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order history tab for product orders with a single status. Shows the list, an empty view or a
 * no-connection view depending on how the first load ended.
 */
public class OrderHistoryFragment extends BaseFragment {

    @BindView(R.id.fragment_order_history_ll_recycler_view_container)
    LinearLayout mLlRecyclerViewContainer;

    @BindView(R.id.fragment_order_history_rlv_products_ordered)
    RecyclerView mRlvProductsOrdered;

    @BindView(R.id.fragment_order_history_rl_no_order)
    RelativeLayout mRlNoOrder;

    @BindView(R.id.fragment_order_history_widget_no_internet)
    NoInternetConnectionView mNoInternetWidget;

    @BindView(R.id.fragment_order_history_pb_loading_more)
    ProgressBar mPbLoadingMore;

    @BindView(R.id.fragment_order_history_rfl_refresh)
    SwipeRefreshLayout mRflRefresh;

    private OrderHistoryPagedListAdapter mOrderHistoryAdapter;
    private OrderHistoryViewModel mViewModel;
    /**
     * Must be set through setOrderHistoryType before initView runs, since the view model is
     * created with this value and keeps it.
     */
    private OrderStatus mOrderHistoryType = OrderStatus.ORDERED;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_order_history;
    }

    @Override
    protected void initView(View root) {
        // The adapter is created here and must exist before the observer below subscribes with a
        // reference to submitList.
        initViewPager();
        mViewModel = getViewModel();

        initRetryListenerForNoConnection();
        initSwipeDownToRefresh();

        mViewModel.getOrderList().observe(this, mOrderHistoryAdapter::submitList);

        mViewModel.getNetworkState().observe(this, networkState -> {
            // A finished load-more, whether it succeeded or failed, hides the footer spinner; any
            // other state shows it.
            if(networkState.getStatus() == NetworkState.Status.SUCCESS || networkState.getStatus() == NetworkState.Status.FAILED){
                hideLoadingMorePrecessBar();
            } else{
                showLoadingMoreProcessBar();
            }
        });

        mViewModel.getRefreshState().observe(this, initialState -> {
            if (initialState.getStatus() == NetworkState.Status.FAILED) {
                hideLoadingProgress();
                // The device's connectivity decides between the two failure views. This includes
                // the "Get no item" error, which on a connected device shows the empty case.
                if(getContext() != null && !AppUtils.isNetworkAvailable(getContext())) {
                    showErrorNetwork();
                } else {
                    showEmptyCase();
                }
            } else if(initialState.getStatus() == NetworkState.Status.SUCCESS){
                showProductsRecyclerView();
                hideLoadingProgress();
            } else {
                // During a swipe refresh the layout's own spinner is already showing, so the
                // loading dialog is skipped.
                if(!mRflRefresh.isRefreshing()) {
                    showLoadingProcess();
                }
            }
        });
    }

    private void initViewPager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRlvProductsOrdered.setLayoutManager(layoutManager);

        mOrderHistoryAdapter = new OrderHistoryPagedListAdapter();
        mOrderHistoryAdapter.setOnItemClickListener(activity -> {
            if (activity != null && getActivity() != null) {
                Bundle bundle = new Bundle();
                // The detail screen reads the order id under "OrderId" inside the "OrderInfo"
                // bundle extra; these keys must match there.
                bundle.putString("OrderId", activity.getId());

                Intent intent = new Intent(getActivity(), OrderHistoryDetailActivity.class);
                intent.putExtra("OrderInfo", bundle);

                ((BaseActivity) getActivity()).openOtherActivityWithAnimation(intent);
            }
        });
        mRlvProductsOrdered.setAdapter(mOrderHistoryAdapter);
        mRlvProductsOrdered.addItemDecoration(new DividerItemDecoration(mRlvProductsOrdered.getContext(), DividerItemDecoration.VERTICAL));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        // Another screen posts this event after an order is cancelled so this list reloads and
        // shows the new status.
        if (baseEvent.getTargetName().equals("CANCEL_ORDER")) {
            refreshData();
        }
    }

    public void setOrderHistoryType(OrderStatus orderHistoryType) {
        mOrderHistoryType = orderHistoryType;
    }


    private void showLoadingProcess() {
        // Several of these fragments can be alive at once, so only the visible one shows the
        // loading dialog.
        if (getUserVisibleHint()) {
            showLoadingDialog();
        }
    }

    @Override
    public void refreshData() {
        mViewModel.refresh();
    }

    private void hideLoadingProgress() {
        // The delay keeps the dialog and refresh spinner visible for at least a second; the posted
        // action still runs if the view has been torn down in the meantime.
        new Handler().postDelayed(() -> {
            hideLoadingDialog();
            mRflRefresh.setRefreshing(false);
        }, 1000);
    }

    private void showLoadingMoreProcessBar() {
        mPbLoadingMore.setVisibility(View.VISIBLE);
    }

    private void hideLoadingMorePrecessBar() {
        new Handler().postDelayed(() -> {
            mPbLoadingMore.setVisibility(View.GONE);
        }, 500);
    }

    private void showEmptyCase() {
        mRflRefresh.setVisibility(View.VISIBLE);
        mLlRecyclerViewContainer.setVisibility(View.GONE);
        mRlNoOrder.setVisibility(View.VISIBLE);
        mNoInternetWidget.setVisibility(View.GONE);
    }

    private void showErrorNetwork() {
        mRflRefresh.setVisibility(View.GONE);
        mLlRecyclerViewContainer.setVisibility(View.GONE);
        mRlNoOrder.setVisibility(View.GONE);
        mNoInternetWidget.setVisibility(View.VISIBLE);
    }

    private void showProductsRecyclerView() {
        mRflRefresh.setVisibility(View.VISIBLE);
        mLlRecyclerViewContainer.setVisibility(View.VISIBLE);
        mRlNoOrder.setVisibility(View.GONE);
        mNoInternetWidget.setVisibility(View.GONE);
    }

    private void initSwipeDownToRefresh(){
        mRflRefresh.setOnRefreshListener(() -> {
            mViewModel.refresh();
        });
    }

    private void initRetryListenerForNoConnection() {
        mNoInternetWidget.setListener(() -> {
            mViewModel.refresh();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so cancel events posted while stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private OrderHistoryViewModel getViewModel() {
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The factory ignores modelClass and always builds an OrderHistoryViewModel with
                // the current status; the provider returns a cached instance on later calls.
                return (T) new OrderHistoryViewModel(OrderType.PRODUCT, mOrderHistoryType);
            }
        }).get(OrderHistoryViewModel.class);
    }

    @Override
    public boolean onFragmentBackPress() {
        // Returning false lets the host handle the back press.
        return false;
    }
}
