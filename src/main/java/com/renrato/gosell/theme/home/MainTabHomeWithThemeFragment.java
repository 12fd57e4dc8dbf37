/*
 * Drives the themed home tab, which is a swipe-to-refresh list of theme components under a
 * collapsible header view, both built from ThemeCenter. A refresh runs three steps in a chain.
 * onRefresh fetches and caches the mobile theme config. loadTheme then fetches and parses the home
 * theme and rebuilds the adapter data and header. Finally updateStoreInfo fetches store info,
 * caches it, posts shop name and logo events and ends the refresh spinner. Each step goes on to
 * the next whether it succeeded or failed, so the spinner stops at the end of the chain or when no
 * network is found. A touch listener and a list scroll listener share isScrolling to decide when
 * the header may toggle.
 */
package com.renrato.gosell.theme.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.theme.ThemeCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.event.UpdateShopEvent;
import com.renrato.gosell.ui.general.event.UpdateShopLogoEvent;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.model.event.LogoutEvent;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.widget.CustomCoordinatorLayout;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Acts as its own refresh listener and as the header's scroll-progress listener; because the
 * header view is replaced after a theme load, this listener is attached again to each new header.
 */
public class MainTabHomeWithThemeFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, HomeThemeHeaderView.ScrollProgressListener {

    /**
     * Also sent as the sender tag of the UpdateShopLogoEvent posted from updateStoreInfo.
     */
    public static final String TAG = "MainTabHomeWithThemeFragment";
    /**
     * These three views are filled in by the binding class from the inflated layout and set back
     * to null when it unbinds.
     */
    @BindView(R.id.fragment_tab_home_with_theme_coordinator_layout)
    CustomCoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.fragment_tab_home_with_theme_swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.fragment_tab_home_with_theme_recycler_view)
    RecyclerView rcList;

    private LinearLayoutManager mLinearLayoutManager;

    private HomeThemeAdapter adapter;

    /**
     * Null whenever ThemeComponent.createHomeThemeHeaderView returns null, which is why every use
     * checks it first; a theme load that applies a custom theme swaps in a new instance.
     */
    private HomeThemeHeaderView mHomeThemeHeaderView;

    /**
     * True while the list is dragging or settling; written by the scroll listener and read by the
     * touch listener, so the header toggle runs from whichever of the two finishes last.
     */
    private boolean isScrolling = false;

    /**
     * Read once in initView; updateStoreInfo takes its shop id from this copy, not from a config
     * that onRefresh stores later in the application.
     */
    private GSMobileThemeConfigModel themeConfigModel;

    public MainTabHomeWithThemeFragment() {
    }

    public static MainTabHomeWithThemeFragment newInstance() {
        MainTabHomeWithThemeFragment fragment = new MainTabHomeWithThemeFragment();
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        themeConfigModel = GoSellApplication.getInstance().getMobileThemeConfigs();
        mRefreshLayout.setOnRefreshListener(this);

        // Store info is fetched on first display without waiting for any theme load.
        updateStoreInfo();

        // On touch start the banner auto-scroll pauses and the header is told to keep its refresh
        // state; on finger lift the timer restarts.
        mCoordinatorLayout.setActionUpListener(new CustomCoordinatorLayout.MotionEventActionListener() {
            @Override
            public void onScrollStart() {
                if (mHomeThemeHeaderView != null) {
                    mHomeThemeHeaderView.stopBannerAutoScrollTimer();
                    mHomeThemeHeaderView.setKeepRefresh(true);
                }
            }

            @Override
            public void onEndDragging() {
                if (mHomeThemeHeaderView != null) {
                    mHomeThemeHeaderView.startBannerAutoScrollTimer();

                    // If the list is still moving after the finger lifts, the toggle is left to
                    // the scroll listener, which does it once the list reaches idle.
                    if (!isScrolling) {
                        mHomeThemeHeaderView.toggleAppBarLayout();
                        mHomeThemeHeaderView.setKeepRefresh(false);
                    }
                }
            }
        });

        rcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any state other than idle, dragging or settling, counts as scrolling.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;

                if (isScrolling) {
                    if (mHomeThemeHeaderView != null) {
                        mHomeThemeHeaderView.setKeepRefresh(true);
                    }
                } else {
                    // Once idle, the header toggles its app bar and stops keeping its refresh
                    // state, the same pair of calls the touch listener makes.
                    if (mHomeThemeHeaderView != null && !isScrolling) {
                        mHomeThemeHeaderView.toggleAppBarLayout();
                        mHomeThemeHeaderView.setKeepRefresh(false);
                    }
                }
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        rcList.setLayoutManager(mLinearLayoutManager);
        RecyclerView.ItemDecoration itemDecoration =
                new ListDividerItemDecoration(mActivity, R.drawable.line_divider_10dp);
        // The adapter starts with whatever home components ThemeCenter already holds; loadTheme
        // later refills it through updateNewData.
        adapter = new HomeThemeAdapter(mActivity, rcList, ThemeCenter.getInstance().getHomeThemeComponents());
        rcList.setAdapter(adapter);
        // The header is created inside the coordinator layout and may be null, in which case no
        // scroll progress is reported and swipe refresh stays in its default enabled state.
        mHomeThemeHeaderView = ThemeComponent.createHomeThemeHeaderView(mActivity, mCoordinatorLayout);
        if (mHomeThemeHeaderView != null) {
            mHomeThemeHeaderView.setScrollProgressListener(this);
        }
    }

    @Override
    public void onRefresh() {
        // Clears every ViewModel held by the host activity's store before anything is refetched.
        getActivity().getViewModelStore().clear();
        if (AppUtils.isNetworkAvailable(mActivity)) {
            GoSellApi.getGoSellService()
                    .getMobileThemeConfigs(GoSellApplication.getInstance().getBundleId())
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<GSMobileThemeConfigModel>>() {
                        @Override
                        public void onSuccess(@NonNull Response<GSMobileThemeConfigModel> gsMobileThemeConfigModelResponse) {
                            try {
                                // Only a non-null, successful response with a body replaces the
                                // stored config; otherwise the theme is loaded with the config
                                // already held.
                                if (gsMobileThemeConfigModelResponse != null
                                        && gsMobileThemeConfigModelResponse.isSuccessful()
                                        && gsMobileThemeConfigModelResponse.body() != null) {
                                    GoSellApplication.getInstance().setMobileThemeConfigModel(gsMobileThemeConfigModelResponse.body());
                                    // The same config is kept in memory on the application,
                                    // persisted to shared preferences, and split into primary
                                    // color, secondary color and store id entries.
                                    GoSellCacheHelper.getGoSellCache().putObjectToSharePreference(gsMobileThemeConfigModelResponse.body());

                                    GoSellCacheHelper.getGoSellCache().putString("PRIMARY_COLOR",
                                            gsMobileThemeConfigModelResponse.body().getColorPrimary());

                                    GoSellCacheHelper.getGoSellCache().putString("SECONDARY_COLOR",
                                            gsMobileThemeConfigModelResponse.body().getColorSecondary());

                                    GoSellCacheHelper.getGoSellCache().putLong("STORE_ID",
                                            gsMobileThemeConfigModelResponse.body().getShopId());

                                    GoSellApplication.getInstance().setGoSellShopName(gsMobileThemeConfigModelResponse.body().getShopName());
                                }
                                // loadTheme runs on the success path, after any exception while
                                // caching, and on network error, so the chain always continues.
                                loadTheme();
                            } catch (Exception e) {
                                LogUtils.e(e.toString());
                                loadTheme();
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtils.e(e.toString());
                            loadTheme();
                        }
                    });
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void loadTheme() {
        // The two branches differ only in the service: the test service's requestTheme takes no
        // shop id, the real one takes the shop id of the application's current config, which a
        // successful onRefresh has just replaced.
        if (GoSellApplication.getInstance().isUsingThemeMockAPI()) {
            GoSellApi.getTestService().requestTheme()
                    .map(res -> {
                        // The parsed list is only tested for null; the adapter is refilled from
                        // ThemeCenter.getHomeThemeComponents rather than from this list.
                        return ThemeCenter.getInstance().parseHomeThemes(res.body());
                    })
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<List<ThemeComponent>>() {
                        @Override
                        public void onSuccess(List<ThemeComponent> themeComponents) {
                            // Nothing is rebuilt unless parsing gave a list and ThemeCenter
                            // reports a custom theme applies; in every case store info is fetched
                            // next.
                            if (themeComponents != null && ThemeCenter.getInstance().isApplyCustomTheme()) {
                                adapter.updateNewData(ThemeCenter.getInstance().getHomeThemeComponents());
                                if (mHomeThemeHeaderView != null) {
                                    // The old header is removed from its parent before a new one
                                    // is created in the same coordinator layout, so only one
                                    // remains.
                                    mHomeThemeHeaderView.removeFromParent();
                                }
                                mHomeThemeHeaderView = ThemeComponent.createHomeThemeHeaderView(mActivity, mCoordinatorLayout);
                                if (mHomeThemeHeaderView != null) {
                                    mHomeThemeHeaderView.setScrollProgressListener(MainTabHomeWithThemeFragment.this);
                                    // A fresh header has no user info yet, since onResume only
                                    // filled in the previous one.
                                    mHomeThemeHeaderView.updateUserInfo(AppUtils.getGoSellUserCache());
                                }
                            }
                            // Called on success and on error alike, because updateStoreInfo is
                            // where the refresh spinner is turned off.
                            updateStoreInfo();
                        }

                        @Override
                        public void onError(Throwable e) {
                            updateStoreInfo();
                        }
                    });
        } else {
            // Mirrors the test branch above, including header replacement and the trailing
            // updateStoreInfo call.
            GoSellApi.getGoSellService().requestTheme(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId())
                    .map(res -> {
                        return ThemeCenter.getInstance().parseHomeThemes(res.body());
                    })
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<List<ThemeComponent>>() {
                        @Override
                        public void onSuccess(List<ThemeComponent> themeComponents) {
                            if (themeComponents != null && ThemeCenter.getInstance().isApplyCustomTheme()) {
                                adapter.updateNewData(ThemeCenter.getInstance().getHomeThemeComponents());
                                if (mHomeThemeHeaderView != null) {
                                    mHomeThemeHeaderView.removeFromParent();
                                }
                                mHomeThemeHeaderView = ThemeComponent.createHomeThemeHeaderView(mActivity, mCoordinatorLayout);
                                if (mHomeThemeHeaderView != null) {
                                    mHomeThemeHeaderView.setScrollProgressListener(MainTabHomeWithThemeFragment.this);
                                    mHomeThemeHeaderView.updateUserInfo(AppUtils.getGoSellUserCache());
                                }
                            }
                            updateStoreInfo();
                        }

                        @Override
                        public void onError(Throwable e) {
                            updateStoreInfo();
                        }
                    });
        }
    }

    private void updateStoreInfo() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            // Without network the spinner is stopped at once and no request is made.
            GoSellApi.getGoSellService().getStoreInfo(themeConfigModel.getShopId())
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<GSStoreInfoModel>>() {
                        @Override
                        public void onSuccess(@NonNull Response<GSStoreInfoModel> gsStoreInfoModelResponse) {
                            // The spinner stops as soon as any response arrives, before the body
                            // is checked.
                            mRefreshLayout.setRefreshing(false);
                            if (gsStoreInfoModelResponse != null && gsStoreInfoModelResponse.isSuccessful()
                                    && gsStoreInfoModelResponse.body() != null) {
                                GSStoreInfoModel model = gsStoreInfoModelResponse.body();
                                if (model != null) {
                                    // The store model is saved synchronously, then shop name, shop
                                    // URL and the model itself are set on the application before
                                    // the name-update event goes out.
                                    GoSellCacheHelper.getGoSellCache().putObjectToSharePreferenceSync(model);
                                    GoSellApplication.getInstance().setGoSellShopName(model.getShopName());
                                    GoSellApplication.getInstance().setGoSellShopUrl(model.getFullGoSellShopUrl());
                                    GoSellApplication.getInstance().setGStoreInfoModel(model);
                                    EventBus.getDefault().post(new UpdateShopEvent("UPDATE_SHOP_NAME_EVENT"));

                                    if (model != null && model.getGSLogos() != null) {
                                        // A logo event is posted and the logo cached under
                                        // SHOP_LOGO only when the logo group carries a shop logo.
                                        if (model.getGSLogos().getShopLogo() != null) {
                                            AmazonImageModel shopLogoModel = model.getGSLogos().getShopLogo();
                                            UpdateShopLogoEvent logoEvent =
                                                    new UpdateShopLogoEvent(TAG, shopLogoModel);
                                            EventBus.getDefault().post(logoEvent);
                                            GoSellCacheHelper.getGoSellCache()
                                                    .putObjectToSharePreference("SHOP_LOGO",
                                                            shopLogoModel);
                                        }
                                        // The header gets the store model only when the model has
                                        // a logo group; a model without one leaves the header as
                                        // it was.
                                        if (mHomeThemeHeaderView != null) {
                                            mHomeThemeHeaderView.updateInfo(model);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    });

        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onScrollProgress(float progress) {
        // Swipe refresh is allowed only at full progress: 1.0 enables it, while 0.5 disables it
        // and also cancels any spinner that is showing.
        mRefreshLayout.setEnabled(progress >= 1);
        if (progress < 1) {
            mRefreshLayout.setRefreshing(false);
            LogUtils.d("onScrollProgress --> setRefreshing(false)");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHomeThemeHeaderView != null) {
            // The offset listener is added here and removed in onPause, so the header receives
            // offset changes only while the fragment is resumed.
            mHomeThemeHeaderView.addOnOffsetChangedListener();
            mHomeThemeHeaderView.updateUserInfo(AppUtils.getGoSellUserCache());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHomeThemeHeaderView != null) {
            mHomeThemeHeaderView.removeOnOffsetChangedListener();
        }
    }

    @Override
    public void onDestroy() {
        // Balances the register in initView; skipping it would leave the fragment reachable from
        // EventBus after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tab_home_with_theme;
    }

    @Override
    public boolean onFragmentBackPress() {
        // Returns false every time, so this fragment never handles the back press itself.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LogoutEvent event) {
        if (mHomeThemeHeaderView != null) {
            mHomeThemeHeaderView.updateUserInfo(AppUtils.getGoSellUserCache());
        }
    }
}
