package com.renrato.gosell.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.fcm.FCMCommand;
import com.renrato.gosell.fcm.FCMCommandCenter;
import com.renrato.gosell.fcm.HandlerClickNotification;
import com.renrato.gosell.fcm.badge.BadgeController;
import com.renrato.gosell.fcm.command.BeecowCommand;
import com.renrato.gosell.fcm.command.MarketCommand;
import com.renrato.gosell.firebase.RoomControllerImp;
import com.renrato.gosell.firebase.UserControllerImp;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.NetworkChangeReceiver;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeCenter;
import com.renrato.gosell.theme.home.MainTabHomeWithThemeFragment;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.adapter.MainFragmentPagerAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.enums.OrderType;
import com.renrato.gosell.ui.general.event.NotificationOpenMainEvent;
import com.renrato.gosell.ui.general.event.ToggleFullScreenEvent;
import com.renrato.gosell.ui.general.event.UpdateBottomViewHeightEvent;
import com.renrato.gosell.ui.general.module.list_ordered.order_success_deal.OrderDealSuccessActivity;
import com.renrato.gosell.ui.modules.live.FloatingWindowService;
import com.renrato.gosell.ui.modules.live.event.OpenLiveStreamEvent;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.EmptyMessageChatShopEvent;
import com.renrato.gosell.ui.modules.messenger.chat.message.utils.ChatUtils;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.NewMessageEvent;
import com.renrato.gosell.ui.modules.profile.ProfileUtils;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.tabs.cart.MainTabCartFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button.ShoppingCartInteractorImp;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.event.UpdateShoppingCartEvent;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingAddToCartModel;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.me.about_shop.AboutShopActivity;
import com.renrato.gosell.ui.modules.tabs.me.main_tab_me.MainTabMeFragment;
import com.renrato.gosell.ui.modules.tabs.me.order_history.OrderHistoryListActivity;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail.OrderHistoryDetailActivity;
import com.renrato.gosell.ui.modules.tabs.notification.MainTabNotificationFragment;
import com.renrato.gosell.ui.modules.tabs.product.MainTabProductFragment;
import com.renrato.gosell.ui.widget.BottomNavigationViewEx;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Response;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BottomNavigationViewEx.OnNavigationCurrentItemSelected {

    /**
     * A weak reference, so other components can reach the running activity without keeping it
     * alive after it is destroyed. Callers must check get() for null.
     */
    public static WeakReference<MainActivity> instance;

    public final static String ACTION_OPEN_LIVE_STREAM = "OPEN_LIVE_STREAM";
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    /**
     * Startup values only. initView reassigns TAB_CART_INDEX, TAB_NOTIFICATION_INDEX and
     * TAB_ME_INDEX to match the theme, and they are static, so the last activity to run initView
     * sets them for all code that reads them.
     */
    public static int TAB_HOME_INDEX = 0, TAB_PRODUCT_INDEX = 1, TAB_CART_INDEX = 1,
            TAB_NOTIFICATION_INDEX = 2, TAB_ME_INDEX = 3;

    @BindView(R.id.activity_main_pager) NonSwipeableViewPager mViewPager;
    @BindView(R.id.activity_main_bottom_navigation) BottomNavigationViewEx mBottomNavigationView;
    @BindView(R.id.activity_view_bottom_navigation_cover) View mViewBottomNavigationCover;

    @BindDimen(R.dimen.default_margin_viewpager) int marginViewPager;

    private MainFragmentPagerAdapter mainFragmentPagerAdapter;
    private List<Fragment> mFragmentList;
    private int bottomNavigationBarHeight = 0;

    private String liveRoomId = "";
    private NetworkChangeReceiver mNetworkChangeReceiver;
    private QBadgeView mChatRedDotBadgeView;// message tab red dot
    private QBadgeView mShoppingCartBadgeView;
    private QBadgeView mNotificationBadgeView;
    private boolean isRedDotShown = false;
    private int currentTab;
    private AtomicBoolean isFullScreen = new AtomicBoolean(false);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS is set only on KitKat and above. onPageSelected toggles it per
        // tab.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Let the window extend outside the screen limits
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        LogUtils.d("MAX_MEMORY = " + String.valueOf(Runtime.getRuntime().maxMemory() / 1024));
        LogUtils.d("TAG_SCREEN_DENSITY = " + AppUtils.getScreenDensityText(this));
        TimeZone mTimeZone = TimeZone.getDefault();
        LogUtils.d("TimeZone SHORT = " + mTimeZone.getDisplayName(false, TimeZone.SHORT) + " | TimeZone mRawOffset = " + mTimeZone.getRawOffset()/1000 +" s");
        ChatUtils.authenFirebase();
        initTabsBadge();
        initBottomLayoutAnim();
        // A push payload whose feature maps to a MarketCommand opens the order detail. Without a
        // payload, a forced logout or auto login runs instead.
        HashMap<String, Object> items = (HashMap<String, Object>) getIntent().getSerializableExtra("payload_data");
        if(items != null) {
            String command = (String) items.get("feature");
            FCMCommand fcmCommand = FCMCommandCenter.MESSAGE_RECEIVERS.get(command);
            if(getIntent().getSerializableExtra("payload_data") != null && fcmCommand instanceof MarketCommand) {
                Intent intent = new Intent(this, OrderHistoryDetailActivity.class);
                Bundle orderInfo = new Bundle();
                orderInfo.putString("OrderId", (String) items.get("orderId"));
                intent.putExtra("OrderInfo", orderInfo);
                intent.putExtra("OrderStatus", OrderDealSuccessActivity.OrderStatus.REVIEW_BY_SELLER);
                openOtherActivityWithAnimation(intent);

            }
        } else {
            if (AppUtils.checkForceLogoutVersion1_4()) {
                if(AppUtils.getGoSellUserCache() != null && AppUtils.getGoSellUserCache().isLogged()) {
                    ProfileUtils.logout(getBaseContext(), FirebaseInstanceId.getInstance().getToken());
                }
            } else {
                boolean hasOngoingCmd = GoSellCacheHelper.getSocialCache().getBoolean("BEECOW_COMMAND");
                String cachedCommandType = GoSellCacheHelper.getSocialCache().getString("commandType");
                // Auto login is skipped only while a pending logout command is cached, so it does
                // not undo that logout.
                if (!hasOngoingCmd || !BeecowCommand.BeecowCommandTypeEnum.COMMAND_TYPE_REQUEST_LOGOUT.name().equals(cachedCommandType)) {
                    //---------- auto login -------------
                    checkAutoLogin();
                }
            }
        }
        AppUtils.logFabric(getApplicationContext());
        UserControllerImp.getInstance().registerEventBus();
        RoomControllerImp.getInstance().registerEventBus();

        openNotification();
        // Set after setup so other components do not reach the activity before its receivers and
        // badges exist.
        instance = new WeakReference<>(this);

        /* start receive internet connection event */
        mNetworkChangeReceiver = new NetworkChangeReceiver();
        // Registered here and unregistered in onDestroy.
        registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


    }

    @Override
    protected void initView() {
        mFragmentList = new ArrayList<>();
        //check go sell theme template style
        if (ThemeCenter.getInstance().isApplyCustomTheme()) {
            mFragmentList.add(MainTabHomeWithThemeFragment.newInstance());
            mFragmentList.add(MainTabProductFragment.newInstance());
            // -1L is passed for both ids, which this class uses for the cart tab in both layouts.
            mFragmentList.add(MainTabCartFragment.newInstance(-1L, -1L));
            mFragmentList.add(MainTabNotificationFragment.newInstance());
            mFragmentList.add(MainTabMeFragment.newInstance());

            // The tab indices are static and get reassigned here, so every other use of them in
            // this class is valid only after initView has run. With the custom theme there are
            // five tabs: home 0, product 1, cart 2, notification 3, me 4.
            TAB_CART_INDEX = 2;
            TAB_NOTIFICATION_INDEX = 3;
            TAB_ME_INDEX = 4;
        } else {
            mFragmentList.add(MainTabHomeFragment.newInstance(MainTabHomeFragment.MarketType.DEAL));
            mFragmentList.add(MainTabCartFragment.newInstance(-1L, -1L));
            mFragmentList.add(MainTabNotificationFragment.newInstance());
            mFragmentList.add(MainTabMeFragment.newInstance());

            //remove product page when custom theme is false by default (go sell temporary)
            mBottomNavigationView.getMenu().removeItem(R.id.bottom_navigation_tab_product);
            // This runs before the reassignment below, so it uses the startup value of
            // TAB_CART_INDEX, which is 1. That is the slot of the product item removed just above.
            mBottomNavigationView.removeBottomNavigationItemView(TAB_CART_INDEX);

            //custom TAB INDEX when go sell template style is false
            TAB_CART_INDEX = 1;
            TAB_NOTIFICATION_INDEX = 2;
            TAB_ME_INDEX = 3;
        }

        mBottomNavigationView.setIconVisibility(true);
        mBottomNavigationView.setTextVisibility(true);
        mBottomNavigationView.enableAnimation(false);
        mBottomNavigationView.enableItemShiftingMode(false);
        mBottomNavigationView.enableShiftingMode(false);
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setCurrentItemSelected(this);

        mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);

        mViewPager.setAdapter(mainFragmentPagerAdapter);
        // Keeps every tab page alive at once, so each fragment in mFragmentList stays attached.
        // onPageSelected and onBackPressed cast and call into those fragments directly.
        mViewPager.setOffscreenPageLimit(mainFragmentPagerAdapter.getCount());
        mViewPager.setPageMargin(marginViewPager);
        mViewPager.addOnPageChangeListener(this);
        mBottomNavigationView.setColorPrimaryConfig(colorPrimaryConfig);
        mBottomNavigationView.setupWithViewPager(mViewPager);
        if ("ChangeLanguage".equals(getIntent().getStringExtra("ChangeLanguage"))) {
            // After a language change the last page is shown. That is the me tab in both layouts,
            // since it is always added last.
            mBottomNavigationView.setCurrentItem(mainFragmentPagerAdapter.getCount() - 1);
        } else {
            mBottomNavigationView.setCurrentItem(TAB_HOME_INDEX);
        }

        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getString(MainActivity.ACTION_OPEN_LIVE_STREAM) != null) {
            String liveRoomId = getIntent().getExtras().getString(MainActivity.ACTION_OPEN_LIVE_STREAM);
            if (liveRoomId != null && liveRoomId.length() > 0) {
                openLiveStream(new OpenLiveStreamEvent(liveRoomId));
            }
        }

        // The bar height is 0 until the first layout pass. The listener stays registered until it
        // reads a positive height, then removes itself so the height event is posted only once.
        mBottomNavigationView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomNavigationBarHeight = mBottomNavigationView.getHeight();
                if (bottomNavigationBarHeight > 0) {
                    mBottomNavigationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    EventBus.getDefault().post(new UpdateBottomViewHeightEvent(bottomNavigationBarHeight));
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    //------------------- region implementation View Pager Listener -------------------
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Opening the notification tab resets the badge count and sets currentTab. The red-dot
        // handlers check currentTab and skip while this tab is open.
        if (position == TAB_NOTIFICATION_INDEX) {
            currentTab = TAB_NOTIFICATION_INDEX;
            BadgeController.setBadge(0);
        } else if (position == TAB_CART_INDEX){
            currentTab = TAB_CART_INDEX;
            // Cart is refreshed on each visit. The instanceof check guards against the list order
            // not matching TAB_CART_INDEX.
            if(mFragmentList.get(TAB_CART_INDEX) instanceof MainTabCartFragment)
                ((MainTabCartFragment) mFragmentList.get(TAB_CART_INDEX)).onRefresh();
        }
        // FLAG_LAYOUT_NO_LIMITS is re-applied on every tab except cart, which clears it below.
        // Each switch must reset the flag, or the cart setting carries over to other tabs.
        if (position != TAB_CART_INDEX) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            // Hides the cart keyboard when leaving the cart tab, since offscreen pages stay alive
            // and could keep it open. Only the first cart fragment found is handled.
            for (Fragment fragment : mFragmentList) {
                if (fragment instanceof MainTabCartFragment) {
                    ((MainTabCartFragment) fragment).hideKeyboard();
                    break;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Keep the window within the screen limits on the cart tab
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    //------------------- endregion implementation View Pager Listener -------------------

    @Override
    public void currentItemSelected(int position) {
        // scroll item position to top
        ((BaseFragment) mFragmentList.get(position)).scrollToTop();
    }

    @Override
    public void onBackPressed() {
        // In video full screen, back only exits full screen. It does not change pages or close the
        // activity, and only the non-themed home fragment is asked to exit.
        if(isFullScreen.get()) {
            if (mFragmentList.get(TAB_HOME_INDEX) != null && mFragmentList.get(TAB_HOME_INDEX) instanceof MainTabHomeFragment)
                ((MainTabHomeFragment) mFragmentList.get(TAB_HOME_INDEX)).exitVideoFullScreen();
        } else {
            if (mainFragmentPagerAdapter != null) {
                int currentPageIndex = getViewPager().getCurrentItem();
                // Cast to BaseFragment; every page in mFragmentList is expected to be one.
                BaseFragment fragment = (BaseFragment) mainFragmentPagerAdapter.getItem(currentPageIndex);
                // A fragment that returns true from onFragmentBackPress consumes the press.
                // Otherwise back first returns to page 0, and only from page 0 does it close the
                // activity.
                if (fragment.onFragmentBackPress()) {
                    LogUtils.d("TAG_BACK | MainActivity.onBackPressed() was stole by: " + fragment.getClass().getName());
                    return;
                } else if (currentPageIndex != 0) {
                    getViewPager().setCurrentItem(0, false);
                } else {
                    super.onBackPressed();
                }
            }
        }
        LogUtils.d("TAG_BACK | MainActivity.onBackPressed()");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Order matters: the FCM command center handles the pending-intent payload first, then a
        // MarketCommand payload additionally opens the order detail.
        FCMCommandCenter.handleFcmMessagePendingIntent(intent, this);
        HashMap<String, Object> items = (HashMap<String, Object>) intent.getSerializableExtra("payload_data");
        if(items != null) {
            String command = (String) items.get("feature");
            FCMCommand fcmCommand = FCMCommandCenter.MESSAGE_RECEIVERS.get(command);
            if(intent.getSerializableExtra("payload_data") != null && fcmCommand instanceof MarketCommand) {
                Intent i = new Intent(this, OrderHistoryDetailActivity.class);
                Bundle orderInfo = new Bundle();
                orderInfo.putString("OrderId", (String) items.get("orderId"));
                i.putExtra("OrderInfo", orderInfo);
                i.putExtra("OrderStatus", OrderDealSuccessActivity.OrderStatus.REVIEW_BY_SELLER);
                openOtherActivityWithAnimation(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1012 is the request code of a login flow started elsewhere. A successful result with
        // data is rebroadcast as a login event.
        if(data != null && resultCode == RESULT_OK && requestCode == 1012) {
            EventBus.getDefault().post(new LoginSuccessEvent(MainActivity.class.getName()));
        }
        // Result from the overlay settings screen. It retries the floating window with the room id
        // stored by checkFloatingWindowPermission, and only if permission was granted.
        if(requestCode == OVERLAY_PERMISSION_REQ_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this))
                openFloatingWindow(liveRoomId);
        }
    }


    /**
     * From Android M onward, drawing over other apps needs the user to grant overlay permission in
     * settings. Below M the window opens straight away.
     */
    public void checkFloatingWindowPermission(String liveRoomId){
        // The room id is stored before the settings screen may open, because onActivityResult
        // needs it after the user returns.
        this.liveRoomId = liveRoomId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            }else {
                openFloatingWindow(liveRoomId);
            }
        } else{
            openFloatingWindow(liveRoomId);
        }
    }

    private void openFloatingWindow(String liveRoomId) {

        // If the service already shows this room it is expanded instead of restarted. A different
        // room is closed first, so only one live stream window exists.
        if(FloatingWindowService.instance != null && FloatingWindowService.instance.get() != null) {
            if(FloatingWindowService.instance.get().isOpening(liveRoomId)) {
                FloatingWindowService.instance.get().expandLiveStreamFullScreen();
                return;
            } else {
                FloatingWindowService.instance.get().exitLiveStream();
            }
        }

        // Nothing starts offline or for an empty room id. Offline shows a toast; an empty id does
        // nothing.
        if(NetworkChangeReceiver.isOnline()) {
            if(liveRoomId != null && !"".equals(liveRoomId)) {
                Intent intentLive = new Intent(this, FloatingWindowService.class);
                intentLive.putExtra("PARAM_LIVE_ROOM_ID", liveRoomId);
                startService(intentLive);
            }
        } else {
            GoSellToast.shortMessage(R.string.general_no_internet_connection);
        }
    }

    private void showDialogDealPage() {
        DialogFactory.newInstance(this).setCancelable()
                .setTitle(AppUtils.getString(R.string.title_we_are_sorry))
                .setMessage(AppUtils.getString(R.string.message_we_are_sorry))
                .setPositiveButton(AppUtils.getString(R.string.market_text_got_it), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }}).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHasNewMessageComing(NewMessageEvent event) {

        // No red dot while the notification tab is open. The dot is only added when none is shown,
        // so repeated messages do not stack.
        if (currentTab == TAB_NOTIFICATION_INDEX) return;

        if (mChatRedDotBadgeView.getBadgeNumber() == 0) {
            // Number 1 on the notification tab draws a single dot, not a count.
            addBadgeAt(mChatRedDotBadgeView, TAB_NOTIFICATION_INDEX, 1); // count only 1 red dot
        }
    }

    public void showShoppingCartBadge(int number) {
        BottomNavigationItemView chatMessageTab = mBottomNavigationView.getBottomNavigationItemView(TAB_CART_INDEX);
        int gravity = Gravity.TOP | Gravity.CENTER;
        mShoppingCartBadgeView.setBadgeNumber(number)
                .setGravityOffset(11, 3, true)
                .setBadgeGravity(gravity)
                .bindTarget(chatMessageTab)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeTextSize(10, true);
    }

    public void showNotificationBadge(int number) {
        BottomNavigationItemView notificationTab = mBottomNavigationView.getBottomNavigationItemView(TAB_NOTIFICATION_INDEX);
        // Skipped when no navigation item exists at that index.
        if (notificationTab != null) {
            // Counts above 99 are capped to 99 so the badge text stays at two digits. For example,
            // 150 shows as 99.
            if (number > 99) {
                number = 99;
            }
            int gravity = Gravity.TOP | Gravity.CENTER;
            mNotificationBadgeView.setBadgeNumber(number)
                    .setGravityOffset(12, 3, true)
                    .setBadgeGravity(gravity)
                    .bindTarget(notificationTab)
                    .setBadgeTextColor(Color.WHITE)
                    .setBadgeTextSize(10, true);
        }
    }

    //------------------- region Live stream -------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openLiveStream(OpenLiveStreamEvent event){
        checkFloatingWindowPermission(event.getLiveRoomId());
    }

    /**
     * Shared badge setup for tab dots. Text size 3 keeps the number hard to see, so the badge
     * reads as a dot.
     */
    private Badge addBadgeAt(QBadgeView badgeView, int position, int number) {
        BottomNavigationItemView target = mBottomNavigationView.getBottomNavigationItemView(position);
        int gravity = Gravity.TOP | Gravity.CENTER;
        int dragOffsetX = 3;
        int dragOffsetY = 5;
        return badgeView.setBadgeNumber(number)
                .setGravityOffset(dragOffsetX, dragOffsetY, true)
                .setBadgeGravity(gravity)
                .bindTarget(target)
                .setBadgeTextColor(0xFFFC5151)
                .setBadgeTextSize(3, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cart info is fetched only for a logged-in cached user. Errors from both the cache read
        // and the request are ignored, so the badge keeps its last value.
        GoSellCacheHelper.getSocialCache().getObjectFromSharePreference(GoSellUser.class)
                .subscribe(new DisposableSingleObserver<GoSellUser>() {
                    @Override
                    public void onSuccess(GoSellUser user) {
                        boolean isLogged = user.isLogged();
                        if(isLogged) {
                            // Each response posts an update event; listeners reread the cart
                            // themselves.
                            ShoppingCartInteractorImp.getInstance().getShoppingCartInfo(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId())
                                .subscribe(new DisposableObserver<ShoppingAddToCartModel>(){
                                    @Override
                                    public void onNext(ShoppingAddToCartModel shoppingAddToCartModel) {
                                        EventBus.getDefault().post(new UpdateShoppingCartEvent());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // Rechecked on every resume, so the dot reflects messages read in other screens.
        checkRedDotOnMessageTab();
    }

    //------------------- endregion region -------------------

    private void openNotification(){
        Bundle bundle = getIntent().getExtras();
        // Routing priority: an explicit link first, then a booking id, then the generic handler.
        if (bundle != null && bundle.getSerializable("NotificationData") != null) {
            HashMap<String, Object> items = (HashMap<String, Object>) bundle.getSerializable("NotificationData");
            if (items != null && items.containsKey("data_link_to")) {
                GoSellActionRedirectCenter.getInstance(this)
                        .clickWithDestination((String) items.get("title"),
                                (String) items.get("data_link_to"),
                                (String) items.get("data_link_to_value"));
            } else if (items != null && items.containsKey("bookingId")) {
                GoSellActionRedirectCenter.getInstance(this)
                        .clickWithDestination((String) items.get("title"),
                                "BOOKING",
                                (String) items.get("bookingId"));
            } else {
                // Extras are cleared before the generic redirect, so the same notification is not
                // handled again if this intent is read later.
                getIntent().replaceExtras(new Bundle());
                Intent intent = HandlerClickNotification.redirectActivity((HashMap) items, MainActivity.this);
                if(intent!= null)
                    openOtherActivityWithAnimation(intent);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventNotificationToOpenMain(NotificationOpenMainEvent event) {
        // Page numbers are fixed: 1 is the product page only in the themed layout, and 0 is always
        // home.
        if("HOME_PRODUCT".equalsIgnoreCase(event.getType())) {
            mViewPager.setCurrentItem(1, false);
        } else if("HOME_DEAL".equalsIgnoreCase(event.getType())) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    private void checkUnreadShopMessage() {
        String myShopNodeId = GoSellCacheHelper.getSocialCache().getString("pref_beecow_shop_node_1");
        // Runs only when a shop node id is cached. The event carries the number of shop rooms with
        // unread messages.
        if (! StringUtils.isEmpty(myShopNodeId)) {
            RoomRepository.getInstance().getRoomHasUnreadMessage(myShopNodeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSubscriber<List<String>>() {
                        @Override
                        public void onNext(List<String> strings) {
                            EventBus.getDefault().post(new EmptyMessageChatShopEvent(strings.size()));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void checkRedDotOnMessageTab() {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // Both the shop and user node ids are checked synchronously on the io thread. An
                // empty id is skipped, and if both are empty no dot is shown.
                String myShopNodeId = GoSellCacheHelper.getSocialCache().getString("pref_beecow_shop_node_1");
                String myUserNodeId = GoSellCacheHelper.getSocialCache().getString("pref_beecow_user_node_2");
                List<String> roomIdList = new ArrayList<>();
                if (!StringUtils.isEmpty(myShopNodeId)) roomIdList.addAll(RoomRepository.getInstance().getRoomHasUnreadMessageSyn(myShopNodeId));
                if (!StringUtils.isEmpty(myUserNodeId)) roomIdList.addAll(RoomRepository.getInstance().getRoomHasUnreadMessageSyn(myUserNodeId));
                // Emits a single value: true if any room has unread messages.
                emitter.onNext(roomIdList.size() != 0);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The result is dropped while the notification tab is open, matching
                        // handleHasNewMessageComing.
                        if (currentTab == TAB_NOTIFICATION_INDEX) return;

                        if (aBoolean) {
                            // With unread messages, the shop-only count is also fetched so shop
                            // chat screens can update.
                            addBadgeAt(mChatRedDotBadgeView, TAB_NOTIFICATION_INDEX, 1); // count only 1 red dot
                            checkUnreadShopMessage();
                        } else {
                            // A number of 0 hides the dot.
                            addBadgeAt(mChatRedDotBadgeView, TAB_NOTIFICATION_INDEX, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and the listeners and controllers are released before
        // super.onDestroy. This pairs with the registrations made in onCreate.
        if (mNetworkChangeReceiver != null)
            unregisterReceiver(mNetworkChangeReceiver);
        mViewPager.setOnPageChangeListener(null);
        mBottomNavigationView.unregisterOnPageChangeListener();
        UserControllerImp.getInstance().unRegisterEventBus();
        RoomControllerImp.getInstance().unRegisterEventBus();
        RoomControllerImp.getInstance().release();
        super.onDestroy();
    }

    public void hideBottomNavigation() {
        // Visibility guards stop the animation from restarting while the bar is already hidden or
        // shown. The animation listeners set the final visibility.
        if (mBottomNavigationView.getVisibility() == View.GONE) return;
        mBottomNavigationView.startAnimation(animBottomButtonHide);
    }

    public void showBottomNavigation() {
        if (mBottomNavigationView.getVisibility() == View.VISIBLE) return;
        mBottomNavigationView.startAnimation(animBottomButtonShow);
    }

    private void initTabsBadge() {
        mChatRedDotBadgeView = new QBadgeView(this);
        mChatRedDotBadgeView.setShowShadow(false);
        mShoppingCartBadgeView = new QBadgeView(this);
        mShoppingCartBadgeView.setShowShadow(false);
        mNotificationBadgeView = new QBadgeView(this);
        mNotificationBadgeView.setShowShadow(false);
    }

    private Animation animBottomButtonHide;
    private Animation animBottomButtonShow;

    private void initBottomLayoutAnim() {
        animBottomButtonHide = AnimationUtils.loadAnimation(this, R.anim.anim_beefriend_dating_profile_exit);
        // fillAfter keeps the end frame of the animation in place. The visibility change in the
        // listener then removes the bar from layout.
        animBottomButtonHide.setFillAfter(true);
        animBottomButtonHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBottomNavigationView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animBottomButtonShow = AnimationUtils.loadAnimation(this, R.anim.anim_beefriend_dating_profile_enter);
        animBottomButtonShow.setFillAfter(true);
        animBottomButtonShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visible is set at the start so the enter animation can be seen.
                mBottomNavigationView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void checkAutoLogin() {
        // Auto login runs only for a cached, logged-in user with network. The stored credentials
        // are decrypted and sent again to the endpoint that matches the login type.
        if (AppUtils.getGoSellUserCache() != null
                && AppUtils.getGoSellUserCache().isLogged()
                && AppUtils.isNetworkAvailable(this)) {
            String loginType = GoSellCacheHelper.getSocialCache().getString("KEY_LOGIN_TYPE");
            String dataEncoded = GoSellCacheHelper.getSocialCache().getString("KEY_LOGIN_DATA_ENCODED");
            String jsonString = StringUtils.decryptAes(dataEncoded);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
            DisposableSingleObserver<Response<GoSellUser>> observer = new DisposableSingleObserver<Response<GoSellUser>>() {
                @Override
                public void onSuccess(Response<GoSellUser> response) {
                    // A refused login (non-2xx, no body) logs the user out.
                    if (response.isSuccessful() && response.body() != null) {
                        loadShopProfile(response.body());
                        ProfileUtils.loadUpcomingBookingEvent();
                        LogUtils.d("AUTO_LOGIN | loginType = " + loginType + " | SUCCESS!");
                    } else {
                        ProfileUtils.logout(MainActivity.this, FirebaseInstanceId.getInstance().getToken());
                        LogUtils.d("AUTO_LOGIN | loginType = " + loginType + " | FAILED --> LOGOUT");
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            };
            // Returns quietly when the type or data is missing. An unknown type also sends
            // nothing.
            if (StringUtils.isEmpty(loginType) || StringUtils.isEmpty(dataEncoded)) {
                return;
            }
            if ("LOGIN_TYPE_EMAIL".equals(loginType)) {
                GoSellApi.getSocialService()
                        .loginEmail(body)
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribe(observer);
            } else if ("LOGIN_TYPE_PHONE".equals(loginType)) {
                GoSellApi.getSocialService()
                        .loginByPhone(body)
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribe(observer);
            } else if ("LOGIN_TYPE_FACEBOOK".equals(loginType)) {
                GoSellApi.getSocialService()
                        .socialLogin(body, "facebook")
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribe(observer);
            }
        }
    }

    private void loadShopProfile(GoSellUser beecowUser) {
        // Zips a constant false with the shop profile fetch. The combiner sets company to false on
        // the user, whatever the profile returned.
        Single.zip((SingleSource<Boolean>) observer -> observer.onSuccess(false),
                (SingleSource<GoSellUser>) observer ->
                        GoSellApi.getMarketService().getShopProfileFromUser(beecowUser.getId())
                                .compose(RxFunctions.applyIOSchedulersSingle())
                                .subscribe(new DisposableSingleObserver<Response<BeeCowUserStore>>() {
                                    @Override
                                    public void onSuccess(Response<BeeCowUserStore> response) {
                                        // The profile is cached only when the body is present.
                                        // Otherwise the user passes through unchanged.
                                        if (response != null && response.isSuccessful() && response.body() != null && !response.body().equals("")) {
                                            BeeCowUserStore shopProfile = response.body();
                                            beecowUser.setBeeCowUserStore(shopProfile);
                                            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(beecowUser);
                                            observer.onSuccess(beecowUser);
                                        } else {
                                            observer.onSuccess(beecowUser);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed fetch fails the zip, whose error handler only
                                        // logs it.
                                        observer.onError(e);
                                    }
                                }),
                (BiFunction<Boolean, GoSellUser, GoSellUser>) (aBoolean, user) -> {
                    user.setCompany(aBoolean);
                    return user;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(user -> { }, Throwable::printStackTrace);
    }

    @Override
    protected void applyShopThemeMobileConfigs() {
        super.applyShopThemeMobileConfigs();
        // Checked tabs use the shop primary color and all other states use black. The states are
        // matched in order, so state_checked must come before the empty default.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked}, // checked
                        new int[]{} // default
                },
                new int[]{
                        colorPrimaryConfig,
                        Color.parseColor("#000000")
                }
        );

        mBottomNavigationView.setItemTextColor(colorStateList);
    }

    public void moveToTab(int tabPosition) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(tabPosition, true);
        }
    }

    /**
     * Toggles FLAG_FULLSCREEN on the current window attributes, leaving all other flags as they
     * are.
     */
    private void setFullscreen(boolean fullscreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(attrs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleFullScreenForPlayVideoEvent(ToggleFullScreenEvent event) {
        if (event != null) {
            // The stored flag is what onBackPressed reads to decide whether back should exit the
            // video.
            isFullScreen.set(event.enterFullScreen);
            setFullscreen(isFullScreen.get());
            if (event.enterFullScreen) {
                // Full-screen video may rotate with the user. Leaving it locks portrait again and
                // restores the theme colors and the bottom bar.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                hideBottomNavigation();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                applyShopThemeMobileConfigs();
                showBottomNavigation();
            }
        }
    }

    /**
     * Returns 0 until the first layout pass measures the bar.
     */
    public int getBottomNavigationBarHeight() {
        return bottomNavigationBarHeight;
    }

    //------------------- region ACTION HANDLER -------------------
    public void handleRequestLoginBeecowAccount() {
        Intent intent = new Intent(this, LoginOrCreateAccountActivity.class);
        intent.putExtra("screen_type", 0);
        intent.putExtra("default_tab", 0);
        // 1027 and 1028 tell apart the login and create-account results. screen_type 0 is login
        // and 1 is create.
        openOtherActivityForResult(intent, 1027);
    }

    public void handleRequestCreateNewBeecowAccount() {
        Intent intent = new Intent(this, LoginOrCreateAccountActivity.class);
        intent.putExtra("screen_type", 1);
        intent.putExtra("default_tab", 0);
        openOtherActivityForResult(intent, 1028);
    }

    public void handleRequestChangeLanguage() {
        Intent intent = new Intent(this, GeneralFragmentContainerActivity.class);
        intent.putExtra("action_when_open", 1);
        openOtherActivityWithAnimation(intent);
    }

    public void handleRequestOpenAboutGoSell() {
        Intent intent = new Intent(this, AboutShopActivity.class);
        openOtherActivityWithAnimation(intent);
    }

    public void handleRequestOpenBeecowSupport() {
        Intent intent = new Intent(this, GeneralFragmentContainerActivity.class);
        intent.putExtra("action_when_open", 8);
        openOtherActivityWithAnimation(intent);
    }

    public void handleRequestEditBeecowProfile() {
        Intent intent = new Intent(this, GeneralFragmentContainerActivity.class);
        intent.putExtra("action_when_open", 0);
        openOtherActivityWithAnimation(intent);
    }

    public void handleRequestOpenProductsOrdered() {
        Intent intent = new Intent(this, OrderHistoryListActivity.class);
        intent.putExtra("action_when_open", 0);
        intent.putExtra("OrderType", OrderType.PRODUCT);
        openOtherActivityWithAnimation(intent);
    }
    //------------------- endregion -------------------

    //------------------- region BOTTOM NAVIGATION COVER -------------------
    public void showBottomNavigationCover() {
        mViewBottomNavigationCover.setVisibility(View.VISIBLE);
    }

    public void hideBottomNavigationCover() {
        mViewBottomNavigationCover.setVisibility(View.GONE);
    }
    //------------------- endregion -------------------
}
