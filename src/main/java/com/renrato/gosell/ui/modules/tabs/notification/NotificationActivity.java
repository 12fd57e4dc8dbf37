package com.renrato.gosell.ui.modules.tabs.notification;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.general.event.BaseEvent;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_detail.ServiceBookingHistoryDetailActivity;
import com.renrato.gosell.ui.modules.tabs.home.adapter.NotificationAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMarketingModel;
import com.renrato.gosell.ui.modules.tabs.home.model.MessageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.Order;
import com.renrato.gosell.ui.modules.tabs.home.model.ServiceBookingModel;
import com.renrato.gosell.ui.modules.tabs.home.model.notification.BaseNotificationModel;
import com.renrato.gosell.ui.modules.tabs.home.model.notification.ItemNotificationModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail.OrderHistoryDetailActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen listing the user's notifications one page at a time, with swipe-to-refresh,
 * scroll-triggered paging, swipe-to-reveal delete and a banner shown when push notifications are
 * turned off for the app.
 */
public class NotificationActivity extends BaseActivity implements NotificationView {

    public static final String TAG = NotificationActivity.class.getSimpleName();

    @BindView(R.id.activity_market_notification_action_bar)
    ActionBarBasic mActionBar;

    @BindView(R.id.activity_market_notification_list)
    RecyclerView mRvNotifications;

    @BindView(R.id.activity_market_notification_swipe)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.activity_market_notification_empty)
    RelativeLayout mNoNotificationsFound;

    @BindView(R.id.activity_market_notification_ll_permission_denied)
    LinearLayout llPermissionDenied;

    @BindView(R.id.activity_market_notification_btn_request_permission)
    FontTextView btnRequestPushNotificationPermission;

    @BindView(R.id.activity_market_notification_btn_shopping_now)
    FontTextView btnShoppingNow;

    private NotificationAdapter mAdapter;
    private boolean isLoadMore;
    private boolean isRefresh;
    /**
     * Zero-based page index sent to the presenter; reset to 0 on refresh, raised by one for
     * each load-more and lowered again when that page fails.
     */
    private int mCurrentPage;
    private NotificationPresenter mPresenter;
    private ItemTouchHelper mItemTouchHelper;

    private boolean isFirstTime = true;
    private boolean canLoadMore = true;
    private boolean isLoading;
    /**
     * Paging starts once the last visible row is within 8 rows of the end, e.g. 40 items loaded
     * and row 32 visible gives 40 <= 32 + 8.
     */
    private int totalItemCount, lastVisibleItem, visibleThreshold = 8;
    /**
     * Stays true below API 21, where the enabled check is skipped, so the permission banner never
     * shows there.
     */
    private boolean hasPushPermission = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_notification;
    }

    @Override
    protected void initView() {
        mPresenter = new NotificationPresenterImp(this);
        initActionBar();
        initNotificationList();
        // Zeroes the cached badge count as soon as the screen opens, before anything is loaded.
        updateLocalNotificationCount();
        initNotificationListEmpty();
    }


    /**
     * Runs again from onResume so the banner hides after the user returns from the system settings
     * screen with notifications turned on.
     */
    private void checkPushPermission() {
        if (Build.VERSION.SDK_INT >= 21) {
            hasPushPermission = NotificationManagerCompat.from(NotificationActivity.this).areNotificationsEnabled();
        }
        if (hasPushPermission) {
            llPermissionDenied.setVisibility(View.GONE);
        } else {
            llPermissionDenied.setVisibility(View.VISIBLE);
        }
    }

    private void initNotificationListEmpty() {

        checkPushPermission();

        btnRequestPushNotificationPermission.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // Extras are given under both the older "app_package"/"app_uid" keys and the
                // platform EXTRA_APP_PACKAGE key, so the settings screen can find the app across
                // platform versions.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);

                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });

        btnShoppingNow.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                finishActivityWithAnimation();
            }
        });
    }

    private void initNotificationList() {
        mAdapter = new NotificationAdapter(this, new ArrayList<BaseNotificationModel>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvNotifications.setLayoutManager(layoutManager);
        mRvNotifications.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Swipes only reveal or hide a row's delete button; the row is not removed here, and drag
        // moves are refused by returning false from onMove.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                if (i == ItemTouchHelper.LEFT)
                    mAdapter.showRemoveItemButton(viewHolder.getAdapterPosition());
                else if (i == ItemTouchHelper.RIGHT)
                    mAdapter.hideRemoveItemButton(viewHolder.getAdapterPosition());
                else
                    viewHolder.itemView.getParent().requestDisallowInterceptTouchEvent(true);
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRvNotifications);
        handleLoadMore();
    }

    /**
     * Clears the list and goes back to page 0 before loading, so refreshed data is not appended
     * after stale rows.
     */
    private void refreshData() {
        isRefresh = true;
        mAdapter.clearData();
        mCurrentPage = 0;
        loadNotifications();
    }

    private void initActionBar() {
        mActionBar.setTitle(AppUtils.getString(R.string.beefriend_setting_label_notifications));
        mActionBar.setBackBtnClicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mActionBar.setRightButtonIcon(R.drawable.ic_playlist_check_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAllAsRead();
            }
        });
    }

    @Override
    public void loadMainData() {
        super.loadMainData();
        loadNotifications();
    }

    public void loadNotifications() {
        // Set before the request so the scroll listener does not start a second load while this
        // one is in flight.
        isLoading = true;
        if (mPresenter != null)
            mPresenter.loadNotifications(mCurrentPage);
    }

    public void markOneAsRead(String msgId) {
        mPresenter.markOneAsRead(msgId);
    }

    public void markAllAsRead() {
        mPresenter.markAllAsRead();
    }

    /**
     * A null order id does nothing, so a tap on a notification with no order attached stays on
     * this screen.
     */
    public void navigateToOrderDetail(String orderId) {
        if (orderId != null) {
            Intent intent = new Intent(this, OrderHistoryDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("OrderId", orderId);
            intent.putExtra("OrderInfo", bundle);
            openOtherActivityWithAnimation(intent);
        }
    }

    public void navigateToServiceBookingDetail(long bookingId) {
        Intent intent = new Intent(NotificationActivity.this, ServiceBookingHistoryDetailActivity.class);
        intent.putExtra("BOOKING_ID", bookingId);
        openOtherActivityWithAnimation(intent);
    }

    public void handleMarketingNotification(GSMarketingModel gsMarketingModel) {
        if (gsMarketingModel != null) {
            GoSellActionRedirectCenter.getInstance(this).clickWithDestination(
                    gsMarketingModel.getTitle(), gsMarketingModel.getLinkTo(), gsMarketingModel.getLinkToValue()
            );
        }
    }

    private void updateLocalNotificationCount() {
        GoSellCacheHelper.getMarketCache().putInt("NotificationCount", 0);
    }

    public void deleteMessage(ItemNotificationModel item) {
        mPresenter.deleteMessage(item);
    }

    @Override
    public void onDeleteMessageError() {
        //do nothing
    }

    @Override
    public void onLoadNotificationsSuccess(List<MessageModel> msgList) {
        // Each message is copied into a list row; getAttachments() is read without a null check,
        // so every message must carry an attachments object.
        List<BaseNotificationModel> notificationList = new ArrayList<>();
        for (MessageModel messageModel : msgList) {
            ItemNotificationModel item = new ItemNotificationModel();
            item.setId(messageModel.getId());
            item.setTime(messageModel.getCreatedDate());
            Order order = messageModel.getAttachments().getOrder();
            if (order != null) {
                item.setOrderId(String.valueOf(order.getId()));
                // The first order item's image becomes the row avatar; an empty list, a null first
                // item or a missing image leaves the avatar unset.
                if (order.getOrderItems() != null && !order.getOrderItems().isEmpty() && order.getOrderItems().get(0) != null && order.getOrderItems().get(0).getImage() != null) {
                    item.setAvatarUrl(order.getOrderItems().get(0).getImage().getFullUrl());
                }
            }
            GSMarketingModel gsMarketing = messageModel.getAttachments().getGsMarketing();
            if (gsMarketing != null) {
                item.setGsMarketing(gsMarketing);
            }
            ServiceBookingModel serviceBookingModel = messageModel.getAttachments().getServiceBooking();
            if (serviceBookingModel != null) {
                item.setServiceBooking(serviceBookingModel);
            }
            item.setType(messageModel.getType());
            item.setSeen(messageModel.isSeen()); // Update seen status

            notificationList.add(item);
        }
        mAdapter.addMoreData(notificationList);
        // A full page means more may follow
        canLoadMore = (notificationList.size() >= 20);
        handleAfterLoaded();
    }

    @Override
    public void onDeleteMessageSuccess(ItemNotificationModel item) {
        mAdapter.onRemoveItemSuccess(item);
    }

    @Override
    public void onLoadNotificationsError() {
        // Only a failure on the first page shows the empty view; a failed later page keeps the
        // rows already shown and is asked for again on the next scroll to the bottom.
        if (mCurrentPage == 0) {
            mNoNotificationsFound.setVisibility(View.VISIBLE);
        } else {
            mCurrentPage--;
        }
        handleAfterLoaded();
    }

    @Override
    public void onResetUnreadNumberSuccess() {
        mRefreshLayout.setRefreshing(false);
        SPCache.getInstance().setInt("NotificationCount", 0);
    }

    @Override
    public void onResetUnreadNumberError() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetUnreadNumberSuccess(int unreadNumber) {
        SPCache.getInstance().setInt("NotificationCount", unreadNumber);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetUnreadNumberError() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Shared finish step for both load success and load error: unblocks paging and stops the
     * refresh spinner.
     */
    private void handleAfterLoaded() {
        isLoading = false;
        if (isRefresh) {
            isRefresh = false;
            mRefreshLayout.setRefreshing(false);
        }
        if (isLoadMore) {
            isLoadMore = false;
        }
        // Hides the empty view once any rows exist; it is never set visible again here, only from
        // the first-page error path.
        if (mAdapter.getItemCount() > 0) {
            mNoNotificationsFound.setVisibility(View.GONE);
        }
    }

    private void handleLoadMore() {
        mRvNotifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first scroll event is skipped, since RecyclerView also calls onScrolled
                // after layout and that would page before the user scrolls.
                if(isFirstTime) {
                    isFirstTime = false;
                    return;
                }

                if(!isLoading && canLoadMore) {
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if(totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * The progress row is shown for a fixed one second before the next page is requested, and
     * removed before the request goes out.
     */
    private void loadMore() {
        isLoadMore = true;
        isLoading = true;
        mAdapter.addProgressBar();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.removeProgressBar();
                mCurrentPage++;
                loadNotifications();
            }
        }, 1000);
    }

    @Override
    public void onMarkOneAsReadSuccess(String msgId) {
        mAdapter.markOneAsRead(msgId);
    }

    @Override
    public void onMarkOneAsReadError() {
        Log.d(TAG, "onMarkOneAsReadError: true");
    }

    @Override
    public void onMarkAllAsReadSuccess() {
        mAdapter.markAllAsRead();
    }

    @Override
    public void onMarkAllAsReadError() {
        Log.d(TAG, "onMarkAllAsReadError: true");
    }

    /**
     * A new-notification event reloads the list from page 0 instead of inserting the single item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationReceived(BaseEvent baseEvent) {
        if (baseEvent.getTargetName().equals("ReceiveNewNotification")) {
            refreshData();
        }
    }

    @Override
    public void onBackPressed() {
        finishActivityWithAnimation();
    }

    @Override
    protected void onDestroy() {
        // Dropping the presenter makes loadNotifications a no-op after destroy; the other calls on
        // mPresenter have no null check.
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    public int getLayoutNoInternetConnection() {
        return R.id.activity_market_notification_no_internet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPushPermission();
    }
}
