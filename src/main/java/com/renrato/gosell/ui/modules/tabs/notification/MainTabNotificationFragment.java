package com.renrato.gosell.ui.modules.tabs.notification;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.general.event.BaseEvent;
import com.renrato.gosell.ui.general.event.UpdateNotificationEvent;
import com.renrato.gosell.ui.general.event.UpdateShopLogoEvent;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_detail.ServiceBookingHistoryDetailActivity;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.LogoutEvent;
import com.renrato.gosell.ui.modules.tabs.home.adapter.NotificationAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMarketingModel;
import com.renrato.gosell.ui.modules.tabs.home.model.MessageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.Order;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderItem;
import com.renrato.gosell.ui.modules.tabs.home.model.ServiceBookingModel;
import com.renrato.gosell.ui.modules.tabs.home.model.notification.BaseNotificationModel;
import com.renrato.gosell.ui.modules.tabs.home.model.notification.ItemNotificationModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail.OrderHistoryDetailActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.HomeActionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Notification tab: pages messages from the presenter, turns them into list items with separators
 * between them, and keeps the unread badge and the push-permission banner up to date.
 */
public class MainTabNotificationFragment extends BaseFragment implements NotificationView {

    public static final String TAG = "MainTabNotificationFragment";

    @BindView(R.id.fragment_main_tab_notification_action_bar)
    HomeActionBar mActionBarHome;

    @BindView(R.id.fragment_main_tab_notification_list)
    RecyclerView mRvNotifications;

    @BindView(R.id.fragment_main_tab_notification_swipe)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.fragment_main_tab_notification_empty)
    RelativeLayout mNoNotificationsFound;

    @BindView(R.id.fragment_main_tab_notification_ll_permission_denied)
    LinearLayout llPermissionDenied;

    @BindView(R.id.fragment_main_tab_notification_btn_request_permission)
    FontTextView btnRequestPushNotificationPermission;

    @BindView(R.id.fragment_main_tab_notification_btn_shopping_now)
    FontTextView btnShoppingNow;

    private NotificationPresenter mNotificationPresenter;

    private int mCurrentPage;

    private NotificationAdapter mAdapter;

    private boolean isFirstTime = true;

    private boolean isLoading, isLoadMore, isRefresh;

    /**
     * Can Load More ?
     */
    private boolean canLoadMore = true;

    private int lastVisibleItem, totalItemCount, visibleThreshold = 8;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Whether push notifications are enabled
     */
    private boolean hasPushPermission = true;

    public static MainTabNotificationFragment newInstance() {
        return new MainTabNotificationFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_tab_notification;
    }

    @Override
    public int getLayoutNoInternetConnection() {
        return R.id.fragment_main_tab_notification_no_internet;
    }

    @Override
    protected void initView(View view) {

        // The check keeps a repeated initView from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mNotificationPresenter = new NotificationPresenterImp(this);

        initActionBar();

        initNotificationList();

        updateLocalNotificationCount();

        initNotificationListEmpty();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Presenter calls that check for null become no-ops after destroy; markOneAsRead,
        // markAllAsRead and deleteMessage do not check and must not run after this point.
        mNotificationPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume because the user may have changed notification settings outside
        // the app.
        checkPushPermission();
    }

    /**
     * Check push permission
     */
    private void checkPushPermission() {
        // Below API 21 the check is skipped and the last known value, true by default, is kept.
        if (Build.VERSION.SDK_INT >= 21) {
            hasPushPermission = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
        }

        if (hasPushPermission) {
            llPermissionDenied.setVisibility(View.GONE);
        } else {
            llPermissionDenied.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Runs whenever the tab becomes visible; this assumes the presenter has already been
            // created in initView.
            mNotificationPresenter.resetUnreadNumber();
        }
    }

    /**
     * Init the permission and empty list views
     */
    private void initNotificationListEmpty() {

        // Check permission
        checkPushPermission();

        // Open the app notification settings
        btnRequestPushNotificationPermission.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                Intent intent = new Intent();
                // The app_package and app_uid extras are read by older settings screens, and
                // EXTRA_APP_PACKAGE by newer ones, so all three are set.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", mActivity.getPackageName());
                intent.putExtra("app_uid", mActivity.getApplicationInfo().uid);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });

        btnShoppingNow.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                ((MainActivity)mActivity).moveToTab(MainActivity.TAB_HOME_INDEX);
            }
        });
        // Tints the button's own background with the shop's primary colour; this changes that
        // drawable instance.
        btnShoppingNow.getBackground().setColorFilter(colorPrimaryConfig, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Init the notification list
     */
    private void initNotificationList() {

        mAdapter = new NotificationAdapter(mActivity, this, new ArrayList<>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRvNotifications.setLayoutManager(layoutManager);
        mRvNotifications.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
                // Left swipe shows the remove button and right swipe hides it. Other directions
                // cannot occur, because the callback is created only for LEFT and RIGHT.
                if (direction == ItemTouchHelper.LEFT) {
                    // Show remove button
                    mAdapter.showRemoveItemButton(holder.getAdapterPosition());
                } else if (direction == ItemTouchHelper.RIGHT) {
                    // Hide remove button
                    mAdapter.hideRemoveItemButton(holder.getAdapterPosition());
                } else {
                    holder.itemView.getParent().requestDisallowInterceptTouchEvent(true);
                    return;
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRvNotifications);

        handleLoadMore();
    }

    /**
     * Refresh all data
     */
    @Override
    public void refreshData() {
        isRefresh = true;
        // A refresh always restarts at page 0, and page 0 makes the result replace the list
        // instead of appending to it.
        mCurrentPage = 0;
        loadNewData();
    }

    /**
     * Init Action bar
     */
    private void initActionBar() {
        mActionBarHome.showLogo();
        mActionBarHome.disableProfileButton();
        mActionBarHome.setActivity((BaseActivity) getActivity());
        mActionBarHome.applyShopThemeMobileConfigs();
        mActionBarHome.showCenterTitle(getString(R.string.main_tab_notification));
        mActionBarHome.setIconForRightButton(R.mipmap.ic_notification_read_all);
        mActionBarHome.setOnSearchButtonClick(view -> markAllAsRead());
    }

    /**
     * Load all data for Notification tab
     */
    @Override
    public void loadNewData() {
        super.loadNewData();
        loadNotifications();
        loadUnreadNumber();
    }

    /**
     * Load the current page of notifications from Server
     */
    public void loadNotifications() {
        // Set before the request so the scroll listener cannot start a second load while this one
        // is in progress.
        isLoading = true;
        if (mNotificationPresenter != null) {
            mNotificationPresenter.loadNotifications(mCurrentPage);
        }
    }

    /**
     * Load unread number of Messages
     */
    public void loadUnreadNumber() {
        if (mNotificationPresenter != null)
            mNotificationPresenter.getUnreadNumber();
    }

    /**
     * Mark one message to be tagged as read
     *
     * @param messageId message id
     */
    public void markOneAsRead(String messageId) {
        mNotificationPresenter.markOneAsRead(messageId);
    }

    /**
     * Mark all messages to be tagged as read
     */
    public void markAllAsRead() {
        mNotificationPresenter.markAllAsRead();
    }

    /**
     * Reset the unread number of Message successfully
     */
    @Override
    public void onResetUnreadNumberSuccess() {
        mRefreshLayout.setRefreshing(false);
        SPCache.getInstance().setInt("NotificationCount", 0);
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.showNotificationBadge(0);
        }
    }

    /**
     * Reset unread number of messages failed
     */
    @Override
    public void onResetUnreadNumberError() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetUnreadNumberSuccess(int numberUnreadMsg) {
        SPCache.getInstance().setInt("NotificationCount", numberUnreadMsg);
        updateTabNotificationBadge(numberUnreadMsg);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetUnreadNumberError() {
        mRefreshLayout.setRefreshing(false);
    }

    public void navigateToOrderDetail(String orderID) {
        if (orderID != null) {
            Intent intent = new Intent(mActivity, OrderHistoryDetailActivity.class);
            Bundle bundleInfo = new Bundle();
            bundleInfo.putString("OrderId", orderID);
            intent.putExtra("OrderInfo", bundleInfo);
            mActivity.openOtherActivityWithAnimation(intent);
        }
    }

    public void navigateToServiceBookingDetail(long bookingId) {
        Intent intent = new Intent(getContext(), ServiceBookingHistoryDetailActivity.class);
        intent.putExtra("BOOKING_ID", bookingId);
        mActivity.openOtherActivityWithAnimation(intent);
    }

    public void handleMarketingNotification(GSMarketingModel gsMarketingModel) {
        if (gsMarketingModel != null) {
            GoSellActionRedirectCenter.getInstance(getActivity()).clickWithDestination(
                    gsMarketingModel.getTitle(), gsMarketingModel.getLinkTo(), gsMarketingModel.getLinkToValue());
        }
    }

    private void updateLocalNotificationCount() {
        GoSellCacheHelper.getMarketCache().putInt("NotificationCount", 0);
    }

    /**
     * Get message from Server successfully
     */
    @Override
    public void onLoadNotificationsSuccess(List<MessageModel> messages) {
        mRvNotifications.setVisibility(View.VISIBLE);
        mNoNotificationsFound.setVisibility(View.GONE);
        List<BaseNotificationModel> allNotifications = new ArrayList<>();

        // Convert all messages into items for the Notification tab
        for (MessageModel messageModel : messages) {
            /**
             * Create Time Separator object
             */
            if (allNotifications.size() > 0) {
                // A separator item goes before every message except the first, so n messages give
                // 2n-1 items. For example, 20 messages give 39 items.
                BaseNotificationModel baseModel = new BaseNotificationModel(1);
                allNotifications.add(baseModel);
            }

            /**
             * Create Notification
             */
            ItemNotificationModel notificationModel = new ItemNotificationModel();
            notificationModel.setId(messageModel.getId());
            // Set time
            notificationModel.setTime(messageModel.getCreatedDate());

            // Check order object
            Order order = messageModel.getAttachments().getOrder();
            if (order != null) {
                // Set order Id
                notificationModel.setOrderId(String.valueOf(order.getId()));

                if (order.getOrderItems() != null && order.getOrderItems().size() > 0) {
                    if (order.getOrderItems().get(0) != null) {
                        // Set image
                        if (((OrderItem) order.getOrderItems().get(0)).getImage() != null) {
                            notificationModel.setAvatarUrl(((OrderItem) order.getOrderItems().get(0)).getImage().getFullUrl());
                        }
                    }
                }
            }

            // Check Marketing object
            GSMarketingModel marketingModel = messageModel.getAttachments().getGsMarketing();
            if (marketingModel != null) {
                notificationModel.setGsMarketing(marketingModel);
            }

            // Check Service Booking object
            ServiceBookingModel serviceBookingModel = messageModel.getAttachments().getServiceBooking();
            if (serviceBookingModel != null) {
                notificationModel.setServiceBooking(serviceBookingModel);
            }

            notificationModel.setType(messageModel.getType());
            notificationModel.setSeen(messageModel.isSeen());

            allNotifications.add(notificationModel);
        }

        // Add all messages to the list
        if (mCurrentPage == 0) {
            // The first page replaces the list, also when two loads of it overlap; later pages are
            // appended.
            mAdapter.setData(allNotifications);
        } else {
            mAdapter.addMoreData(allNotifications);
        }
        // This counts converted items, separators included, not messages. Twenty messages give 39
        // items and more pages stay enabled; a single message gives 1 item and stops further
        // paging.
        canLoadMore = allNotifications.size() >= 20;

        handleAfterLoaded();
    }

    /**
     * Load message failed
     */
    @Override
    public void onLoadNotificationsError() {
        // Only a failed first page clears the list; a failed later page keeps the items already
        // shown and is asked for again on the next scroll to the bottom.
        if (mCurrentPage == 0) {
            mAdapter.setData(null);
        } else {
            mCurrentPage--;
        }
        handleAfterLoaded();
    }

    /**
     * After loaded all messages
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

        // Show real view
        if (mAdapter.getItemCount() > 0) {
            mNoNotificationsFound.setVisibility(View.GONE);
            mRvNotifications.setVisibility(View.VISIBLE);
        } else {
            mNoNotificationsFound.setVisibility(View.VISIBLE);
            mRvNotifications.setVisibility(View.GONE);
        }
    }

    private void handleLoadMore() {
        mRvNotifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first scroll callback is ignored, because RecyclerView also reports a scroll
                // when it first lays out, and that would trigger load-more at once.
                if (isFirstTime) {
                    isFirstTime = false;
                    return;
                }
                if (!isLoading && canLoadMore) {
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    // Load the next page when the last visible item is within 8 of the end. For
                    // example, with 39 items, reaching position 31 starts a load.
                    if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                        loadMore();
                    }
                }
            }
        });
    }

    private void loadMore() {
        isLoadMore = true;
        isLoading = true;
        mAdapter.addProgressBar();
        // The spinner row stays for one second before it is removed and the next page is
        // requested; isLoading blocks further triggers during that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.removeProgressBar();
                mCurrentPage++;
                loadNotifications();
            }
        }, 1000);
    }

    /**
     * Mark one message to read successfully
     *
     * @param messageId message ID to update mask
     */
    @Override
    public void onMarkOneAsReadSuccess(String messageId) {
        mAdapter.markOneAsRead(messageId);
        loadUnreadNumber();
    }

    /**
     * Mark one message to read failed
     */
    @Override
    public void onMarkOneAsReadError() {
        Log.d(TAG, "onMarkOneAsReadError: true");
    }

    /**
     * Mark all messages to be read successfully
     */
    @Override
    public void onMarkAllAsReadSuccess() {
        mAdapter.markAllAsRead();
        updateTabNotificationBadge(0);
    }

    /**
     * Mark all message to be read failed
     */
    @Override
    public void onMarkAllAsReadError() {
        Log.d(TAG, "onMarkAllAsReadError: true");
    }

    /**
     * Process push notification
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationReceived(BaseEvent event) {
        // Only this target name causes a reload; other BaseEvents delivered here are ignored.
        if (event.getTargetName().equals("ReceiveNewNotification")) {
            refreshData();
        }
    }

    /**
     * If user click one message, then reload the notifications
     */
    @Subscribe
    public void updateNotificationNumbers(UpdateNotificationEvent event) {
        Log.d(TAG, "Mask as read notification when clicking notification");
        if ("MARK_AS_READ_NOTIFICATION".equals(event.getTargetName())) {
            refreshData();
        }
    }

    @Override
    public void onDeleteMessageSuccess(ItemNotificationModel notificationModel) {
        mAdapter.onRemoveItemSuccess(notificationModel);
        loadUnreadNumber();
    }

    @Override
    public void onDeleteMessageError() {
    }

    public void deleteMessage(ItemNotificationModel model) {
        mNotificationPresenter.deleteMessage(model);
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShopLogoEvent(UpdateShopLogoEvent event) {
        if (event != null && mActionBarHome != null) {
            mActionBarHome.updateShopLogo(event.shopLogo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogInEvent(LoginSuccessEvent event) {
        if (event != null && mNoNotificationsFound != null) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LogoutEvent event) {
        // The reload is delayed by 100 ms and starts again from the first page.
        new Handler().postDelayed(() -> {
            mCurrentPage = 0;
            loadNewData();
        }, 100);
        updateTabNotificationBadge(0);
    }

    private void updateTabNotificationBadge(int numberUnreadMsg) {
        if (mActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) mActivity;
            mainActivity.showNotificationBadge(numberUnreadMsg);
        }
    }
}
