package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_featured;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.event.ToggleFullScreenEvent;
import com.renrato.gosell.ui.general.event.UpdateShopEvent;
import com.renrato.gosell.ui.general.event.UpdateShopLogoEvent;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.modules.live.yt.player.YouTubePlayerView;
import com.renrato.gosell.ui.modules.live.yt.player.listeners.AbstractYouTubePlayerListener;
import com.renrato.gosell.ui.modules.live.yt.player.listeners.YouTubePlayerFullScreenListener;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MarketMainAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSBannerModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSUrl;
import com.renrato.gosell.ui.modules.tabs.home.model.MenuModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SellerMenuModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_address.ShopAddressFragment;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.BannerView;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Home "featured" tab: shows the store logo, one banner, an optional YouTube video, contact
 * buttons, and a list of new products followed by menu groups.
 */
@SuppressLint("ValidFragment")
public class TabModulesFeaturedFragment extends BaseFragment implements TabModulesFeaturedView, SwipeRefreshLayout.OnRefreshListener, YouTubePlayerFullScreenListener {

    public static final String TAG = TabModulesFeaturedFragment.class.getSimpleName();

    @BindView(R.id.fragment_tab_home_featured_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_tab_home_featured_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_tab_home_featured_loading_category)
    ProgressBar mLoadingCategoryView;
    @BindView(R.id.fragment_tab_home_featured_banner_view)
    BannerView mBannerView;
    @BindView(R.id.fragment_tab_home_featured_video_container)
    FrameLayout normalVideoContainer;
    @BindView(R.id.fragment_tab_home_featured_layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.fragment_tab_home_featured_info_fanpage)
    LinearLayout btnInfoFanpage;
    @BindView(R.id.fragment_tab_home_featured_info_instagram)
    LinearLayout btnInfoInstagram;
    @BindView(R.id.fragment_tab_home_featured_info_location)
    LinearLayout btnInfoLocation;
    @BindView(R.id.fragment_tab_home_featured_info_phone)
    LinearLayout btnInfoPhone;

    private MarketMainAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private TabModulesFeaturedPresenterImp mPresenter;
    private List<GSBannerModel> mBanners;
    private GSMobileThemeConfigModel themeConfigModel;
    private YouTubePlayerView mYouTubePlayerView;
    String youtubeId = "";
    private String youtubeUrl;

    @BindView(R.id.fragment_tab_home_featured_video_full_screen_container)
    FrameLayout videoFullScreenContainer;

    public static TabModulesFeaturedFragment newInstance() {
        TabModulesFeaturedFragment fragment = new TabModulesFeaturedFragment();
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tab_home_featured;
    }

    @Override
    protected void initView(View rootView) {
        // The theme config supplies the shop id. When it is null, no data is requested here, and
        // nothing is loaded until a refresh.
        themeConfigModel = GoSellApplication.getInstance().getMobileThemeConfigs();
        initRecyclerView();
        mLoadingCategoryView.getIndeterminateDrawable().setColorFilter(colorPrimaryConfig, PorterDuff.Mode.SRC_ATOP);
        mPresenter = new TabModulesFeaturedPresenterImp(new TabModulesFeaturedInteractorImp());
        mPresenter.attachView(this);

        // This first request uses whatever store menu id the application already holds.
        // getSellerMenus may request again once a cached or fetched id is known.
        if (themeConfigModel != null) {
            mPresenter.getHomeFeatureData(themeConfigModel.getShopId(), GoSellApplication.getInstance().getStoreMenuId());
            getSellerMenus(themeConfigModel.getShopId());
        }
        mRefreshLayout.setOnRefreshListener(this);

        // The fanpage and Instagram buttons start hidden and nothing in this class makes them
        // visible, so their click handlers only run if they are shown elsewhere.
        btnInfoFanpage.setVisibility(View.GONE);
        btnInfoInstagram.setVisibility(View.GONE);
    }

    private void getSellerMenus(long shopId) {

        // A cached menu id skips the network call. After the first successful lookup, the id stays
        // fixed until the cache entry is cleared.
        if (GoSellCacheHelper.getGoSellCache().isCachedOnSP("STORE_MENU_ID")) {

            long menuId = GoSellCacheHelper.getGoSellCache().getLong("STORE_MENU_ID");

            GoSellApplication.getInstance().setStoreMenuId(menuId);
            if (themeConfigModel != null) {
                mPresenter.getHomeFeatureData(themeConfigModel.getShopId(), GoSellApplication.getInstance().getStoreMenuId());
            }
        } else {
            GoSellApi.getGoSellService().getSellerMenus(shopId).compose(RxFunctions.applyIOSchedulersSingle()).subscribe(new DisposableSingleObserver<Response<List<SellerMenuModel>>>() {
                @Override
                public void onSuccess(Response<List<SellerMenuModel>> response) {
                    try {

                        if (response != null && response.isSuccessful() && response.body() != null) {

                            List<SellerMenuModel> list = response.body();

                            // Every entry named "Top Menu" updates the id, writes it to the cache
                            // and triggers a reload, so with duplicate names the last one wins
                            // after several reloads. When no entry matches, nothing is cached and
                            // the menu id is left as it was.
                            if (list.size() > 0) {
                                for (SellerMenuModel model : list) {
                                    if ("Top Menu".equals(model.getName())) {
                                        GoSellApplication.getInstance().setStoreMenuId(model.getId());
                                        GoSellCacheHelper.getGoSellCache().putLong("STORE_MENU_ID", model.getId());

                                        if (themeConfigModel != null) {
                                            mPresenter.getHomeFeatureData(themeConfigModel.getShopId(), GoSellApplication.getInstance().getStoreMenuId());
                                        }

                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Failures here are only logged; the screen keeps the data from the
                        // earlier request.
                        LogUtils.e(e.toString());
                    }

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.toString());
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            // This dereferences themeConfigModel without a null check, so a refresh depends on the
            // config having been present.
            mPresenter.getHomeFeatureData(themeConfigModel.getShopId(), GoSellApplication.getInstance().getStoreMenuId());
        }
    }

    private void initRecyclerView() {
        // The second argument is passed to the adapter as given.
        mAdapter = new MarketMainAdapter(mActivity, 200);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.offsetTopAndBottom(5);
        mLayoutManager = new LinearLayoutManager(mActivity);
        // Prefetching four items lets nested horizontal lists lay out before they scroll into
        // view.
        mLayoutManager.setInitialPrefetchItemCount(4);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mYouTubePlayerView != null) {
            // The video is paused when the fragment leaves the foreground, so it does not keep
            // playing in the background.
            mYouTubePlayerView.pauseVideo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first so late responses do not touch views that are being torn
        // down. The player is destroyed before the views go.
        mPresenter.detachView();
        if (mYouTubePlayerView != null) {
            mYouTubePlayerView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onGetHomeFeatureStoreInfoSuccess(GSStoreInfoModel gsStoreInfoModel) {

        if (gsStoreInfoModel != null) {
            GoSellApplication.getInstance().setGoSellShopName(gsStoreInfoModel.getShopName());
            GoSellApplication.getInstance().setGoSellShopUrl(gsStoreInfoModel.getFullGoSellShopUrl());
            GoSellApplication.getInstance().setGStoreInfoModel(gsStoreInfoModel);
        }

        // These all run even when the model is null. Each one then hides its section; showShopInfo
        // still binds handlers that check for null themselves.
        showShopLogo(gsStoreInfoModel);
        showBanner(gsStoreInfoModel);
        showYoutubeVideo(gsStoreInfoModel);
        showShopInfo(gsStoreInfoModel);
        mRefreshLayout.setRefreshing(false);

        // Other screens listen for this event to re-read the shop name that was stored on the
        // application above.
        EventBus.getDefault().post(new UpdateShopEvent("UPDATE_SHOP_NAME_EVENT"));
    }

    @Override
    public void onGetHomeFeatureStoreInfoError(RestError error) {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetTop6NewProductsAndGroupMenuSuccess(List<GSProductModel> products, List<MenuModel> menuModelList) {
        showTopNewProductAndGroupMenus(products, menuModelList);
        mLoadingCategoryView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetTop6NewProductsError(RestError error) {

    }

    @Override
    public void onGetGroupMenusError(RestError error) {

    }

    public void exitVideoFullScreen() {
        // Both calls are made: the first one notifies listeners, and the second one resets the
        // player's internal state without a callback.
        mYouTubePlayerView.exitFullScreen();
        mYouTubePlayerView.exitFullScreenSilent();
    }

    private void showShopInfo(GSStoreInfoModel gsStoreInfoModel) {
        btnInfoFanpage.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {

                if (gsStoreInfoModel != null) {
                    if (gsStoreInfoModel.getUrls() != null) {
                        for (GSUrl url : gsStoreInfoModel.getUrls()) {
                            if ("FACEBOOK".equals(url.getUrlType())) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.getUrlValue()));
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                }
            }
        });
        btnInfoInstagram.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {

                if (gsStoreInfoModel != null) {
                    if (gsStoreInfoModel.getUrls() != null) {
                        for (GSUrl url : gsStoreInfoModel.getUrls()) {
                            if ("INSTAGRAM".equals(url.getUrlType())) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.getUrlValue()));
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                }
            }
        });

        btnInfoLocation.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {

                // A non-empty address list opens a dialog with one entry per line; otherwise the
                // ADDRESS_PAGE link is opened if there is one.
                if (gsStoreInfoModel != null && !StringUtils.isEmpty(gsStoreInfoModel.getAddressList())) {
                    String[] shopAddresses =  gsStoreInfoModel.getAddressList().split("\n");

                    ShopAddressFragment shopAddressFragment = new ShopAddressFragment();
                    shopAddressFragment.setShopAddresses(shopAddresses);
                    shopAddressFragment.showDialog(getChildFragmentManager());
                } else {
                    if (gsStoreInfoModel != null) {
                        if (gsStoreInfoModel.getUrls() != null) {
                            for (GSUrl url : gsStoreInfoModel.getUrls()) {
                                if ("ADDRESS_PAGE".equals(url.getUrlType())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.getUrlValue()));
                                    startActivity(intent);
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        });

        btnInfoPhone.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (gsStoreInfoModel != null) {
                    if (gsStoreInfoModel.getContactNumber() != null) {
                        // Devices with no dialer throw ActivityNotFoundException, which is ignored
                        // so the tap does nothing instead of crashing.
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + gsStoreInfoModel.getContactNumber()));
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // Do Nothing
                        }

                    }
                }
            }
        });
    }

    private void showShopLogo(GSStoreInfoModel storeInfoModel) {
        if (storeInfoModel != null) {
            if (storeInfoModel.getGSLogos() != null) {
                if (storeInfoModel.getGSLogos().getShopLogo() != null) {
                    AmazonImageModel logo = storeInfoModel.getGSLogos().getShopLogo();
                    // The logo is broadcast for live screens and also cached so it can be shown
                    // before the next load.
                    EventBus.getDefault().post(new UpdateShopLogoEvent(TAG, logo));

                    GoSellCacheHelper.getGoSellCache().putObjectToSharePreference("SHOP_LOGO", logo);
                }
            }
        }

        // The banner is hidden here and shown again by showBanner only if a suitable banner
        // exists, so this call must stay before showBanner.
        mBannerView.setVisibility(View.GONE);
    }

    private void showBanner(GSStoreInfoModel storeInfoModel) {
        if (storeInfoModel != null) {
            if (storeInfoModel.getBanners() != null && storeInfoModel.getBanners().size() > 0) {

                mBanners = storeInfoModel.getBanners();

                for (GSBannerModel bannerModel : mBanners) {
                    // Only the first banner at position 0 is shown, wrapped as a single-item list.
                    // A null position is skipped so the comparison does not unbox null.
                    if (bannerModel.getPosition() != null && bannerModel.getPosition() == 0) {
                        ArrayList<GSBannerModel> banners = new ArrayList<>();
                        banners.add(bannerModel);
                        mBannerView.setData(banners);
                        mBannerView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }

        mBannerView.setVisibility(View.GONE);
    }

    private void showYoutubeVideo(GSStoreInfoModel storeInfoModel) {

        if (storeInfoModel != null && storeInfoModel.getUrls() != null) {
            for (GSUrl urlModel : storeInfoModel.getUrls()) {
                if ("YOUTUBE_VIDEO".equals(urlModel.getUrlType())) {
                    youtubeUrl = urlModel.getUrlValue();

                    // The video id is taken as the text after the first '=', for example
                    // "watch?v=abc" gives "abc". Anything after a second '=' is dropped, and a URL
                    // with no '=' leaves the container visible state unchanged but creates no
                    // player.
                    String[] videoId  = youtubeUrl.split("=");
                    if (videoId != null  && videoId.length > 1) {
                        youtubeId = videoId[1];
                        normalVideoContainer.setVisibility(View.VISIBLE);

                        // Any earlier player is destroyed and removed before a new one is created,
                        // so refreshes do not stack players or leak them.
                        if (mYouTubePlayerView != null) {
                            mYouTubePlayerView.destroy();
                            normalVideoContainer.removeAllViews();
                        }
                        mYouTubePlayerView = new YouTubePlayerView(getContext());
                        mYouTubePlayerView.getPlayerUIController().showBufferingProgress(true);
                        mYouTubePlayerView.getPlayerUIController().showCurrentTime(true);
                        mYouTubePlayerView.getPlayerUIController().showDuration(true);
                        mYouTubePlayerView.getPlayerUIController().showFullscreenButton(true);
                        mYouTubePlayerView.getPlayerUIController().showSeekBar(true);
                        mYouTubePlayerView.getPlayerUIController().showUI(true);
                        mYouTubePlayerView.getPlayerUIController().showPlayPauseButton(true);
                        mYouTubePlayerView.addFullScreenListener(this);

                        mYouTubePlayerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        normalVideoContainer.addView(mYouTubePlayerView);
                        mYouTubePlayerView.initialize(player -> player.addListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady() {
                                    // The video is loaded at 0 seconds and paused right away, so
                                    // it is ready without playing automatically.
                                    player.loadVideo(youtubeId, 0);
                                    player.pause();
                            }
                        }), true);
                    }

                    // Only the first YOUTUBE_VIDEO URL is used; the return also keeps the
                    // container from being hidden below.
                    return;
                }
            }
        }

        normalVideoContainer.setVisibility(View.GONE);
    }

    private void showTopNewProductAndGroupMenus(List<GSProductModel> products, List<MenuModel> menuModelList) {
        List<IBaseItem> items = new ArrayList<>();

        if (products != null) {

            MenuModel menuModel = new MenuModel();
            menuModel.setName(getString(R.string.fragment_tab_featured_label_new_products));
            menuModel.setProducts(products);

            BaseMarketModel<MenuModel> marketModel = new BaseMarketModel<>();
            // "New products" takes order 0, and the menus follow from order 1 in list order, for
            // example three menus get orders 1, 2 and 3. Every row uses the same adapter type.
            marketModel.setOrder(0);
            marketModel.setType(31);
            marketModel.setSingleData(menuModel);
            items.add(marketModel);
        }

        if (menuModelList != null) {
            for (int index = 0; index < menuModelList.size(); index++) {
                BaseMarketModel<MenuModel> marketModel = new BaseMarketModel<>();
                marketModel.setOrder(index + 1);
                marketModel.setType(31);
                marketModel.setSingleData(menuModelList.get(index));
                items.add(marketModel);
            }
        }

        mAdapter.setData(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onYouTubePlayerEnterFullScreen() {

        // The other content is hidden and the player is moved into the full-screen container. A
        // view can have only one parent, so it is removed from its current parent before it is
        // added.
        EventBus.getDefault().post(new ToggleFullScreenEvent(TAG, true));
        mRefreshLayout.setEnabled(false);
        mBannerView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        layoutInfo.setVisibility(View.GONE);

        mYouTubePlayerView.enterFullScreenSilent();
        videoFullScreenContainer.removeAllViews();

        ViewGroup parent = (ViewGroup) mYouTubePlayerView.getParent();
        if (parent != null) {
            parent.removeView(mYouTubePlayerView);
        }

        videoFullScreenContainer.addView(mYouTubePlayerView);
        videoFullScreenContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {

        EventBus.getDefault().post(new ToggleFullScreenEvent(TAG, false));
        mRefreshLayout.setEnabled(true);
        // The banner is made visible again unconditionally, even if showBanner had hidden it.
        mBannerView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        layoutInfo.setVisibility(View.VISIBLE);

        mYouTubePlayerView.exitFullScreenSilent();
        // The player goes back into the inline container. That container is cleared first so it
        // holds only this one player.
        normalVideoContainer.removeAllViews();

        ViewGroup parent = (ViewGroup) mYouTubePlayerView.getParent();
        if (parent != null) {
            parent.removeView(mYouTubePlayerView);
        }

        normalVideoContainer.addView(mYouTubePlayerView);
        videoFullScreenContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public void onShowLoadingProgress() {

    }

    @Override
    public void onHideLoadingProgress() {

    }

    @Override
    public void onShowDisconnection() {

    }

    @Override
    public void onHideDisconnection() {

    }
}
