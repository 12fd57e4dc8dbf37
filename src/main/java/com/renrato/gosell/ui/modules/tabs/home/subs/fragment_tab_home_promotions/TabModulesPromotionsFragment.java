package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_promotions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.event.BaseEvent;
import com.renrato.gosell.ui.general.event.UpdateBottomViewHeightEvent;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SellerMenuModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_menus_provider.ShopMenusProvider;
import com.renrato.gosell.ui.modules.tabs.home.widget.filter_bar.HomeProductFilterBar;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Home tab listing promotion products, filtered by a menu item and a price sort, loaded PAGE_SIZE
 * items at a time as the list scrolls.
 */
@SuppressLint("ValidFragment")
public class TabModulesPromotionsFragment extends BaseFragment
        implements TabModulesPromotionsView,
        HomeProductFilterBar.EventListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final int PAGE_SIZE = 20;

    @BindView(R.id.fragment_tab_home_promotions_filter_bar)
    HomeProductFilterBar mFilterBar;

    @BindView(R.id.fragment_tab_home_promotions_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.fragment_tab_home_promotions_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_tab_promotion_bottom_navigation_cover)
    View mBottomCover;

    @BindView(R.id.fragment_tab_home_promotions_rl_empty_container)
    RelativeLayout mRlEmpty;

    private DealProductAdapter mAdapter;
    private TabModulesPromotionsPresenterImp mPresenter;
    private List<CollapsibleMenuItem> mMenuItemList = new ArrayList<>();
    private String mPriceSortType;
    private CollapsibleMenuItem mCurMenuItem;
    private CollapsibleMenuItem menuItemAll;

    /**
     * Zero-based page last requested; zero means the next result replaces the list instead of
     * being appended.
     */
    private int pageIndex = 0;
    /**
     * Total item count reported by the server; paging stops once the adapter holds this many
     * items.
     */
    private int mTotalCount = 0;
    private GSMobileThemeConfigModel themeConfigModel;

    public static TabModulesPromotionsFragment newInstance() {
        return new TabModulesPromotionsFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tab_home_promotions;
    }

    @Override
    protected void initView(View root) {
        // Checked first because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        themeConfigModel = GoSellApplication.getInstance().getMobileThemeConfigs();
        mRefreshLayout.setOnRefreshListener(this);

        menuItemAll = new CollapsibleMenuItem();
        menuItemAll.setLevel(0L);
        menuItemAll.setName(getString(R.string.market_sub_menu_item_all));

        // Starts on "All" so the first load, and any load before menus arrive, has a non-null
        // item.
        mCurMenuItem = menuItemAll;
        initRecyclerView();
        initFilterBar();
        // The presenter is created after initFilterBar is called, so loadNewData skips any load
        // triggered before this line.
        mPresenter = new TabModulesPromotionsPresenterImp(new TabModulesPromotionsInteractorImp());

        mPresenter.attachView(this);

        mFilterBar.setEventListener(this);

        if (themeConfigModel != null) {
            getSellerMenus(themeConfigModel.getShopId());
        }
    }

    /**
     * Resolves the store menu id, from the cache if present, otherwise from the seller menus, then
     * rebuilds the filter bar, which in turn reloads the data.
     */
    private void getSellerMenus(long id) {
        if (GoSellCacheHelper.getGoSellCache().isCachedOnSP("STORE_MENU_ID")) {
            long storeMenuMediaId = GoSellCacheHelper.getGoSellCache().getLong("STORE_MENU_ID");
            GoSellApplication.getInstance().setStoreMenuId(storeMenuMediaId);
            initFilterBar();
        } else {
            GoSellApi.getGoSellService().getSellerMenus(id)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<List<SellerMenuModel>>>() {
                        @Override
                        public void onSuccess(Response<List<SellerMenuModel>> response) {
                            try {
                                if (response != null && response.isSuccessful() && response.body() != null) {
                                    List<SellerMenuModel> listData = response.body();
                                    if (listData.size() > 0) {
                                        for (SellerMenuModel model : listData) {
                                            // Only the menu named "Top Menu" is used; if none
                                            // matches, the filter bar is not rebuilt and nothing
                                            // loads from here.
                                            if ("Top Menu".equals(model.getName())) {
                                                GoSellApplication.getInstance().setStoreMenuId(model.getId());
                                                GoSellCacheHelper.getGoSellCache().putLong("STORE_MENU_ID", model.getId());
                                                initFilterBar();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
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

    private void initFilterBar() {
        // Assumes getMobileThemeConfigs() is non-null here, unlike initView, which checks it
        // first.
        ShopMenusProvider.loadProductMenuItems(GoSellApplication.getInstance().getStoreMenuId(), GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), new ShopMenusProvider.LoadDataListener() {
            @Override
            public void onSuccess(List<CollapsibleMenuItem> menuItemList) {
                // The list is rebuilt with "All" always in first position.
                mMenuItemList.clear();
                mMenuItemList.add(menuItemAll);
                boolean isMatched = false;
                if (menuItemList != null && mCurMenuItem != null) {
                    for (CollapsibleMenuItem item : menuItemList) {
                        if (item.isContent(mCurMenuItem)) {
                            isMatched = true;
                            break;
                        }
                    }
                }

                // Set default menu item if needed
                if (mCurMenuItem == null) {
                    mCurMenuItem = mMenuItemList.get(0);
                } else if (!isMatched && mCurMenuItem.getId() != null) {
                    mCurMenuItem = mMenuItemList.get(0);
                }

                if (menuItemList != null) {
                    mMenuItemList.addAll(menuItemList);
                }
                // Only "All" is present, so no other menus were loaded and the selection is forced
                // back to "All".
                if (mMenuItemList.size() == 1) {
                    mCurMenuItem = menuItemAll;
                }
                mFilterBar.updateMenuItemList(mMenuItemList, mCurMenuItem);

                // Load data after updating UI
                loadNewData();
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Clears the provider's menu state so the refresh runs through getSellerMenus again.
        ShopMenusProvider.resetProductMenuItems();
        if (themeConfigModel != null) {
            getSellerMenus(themeConfigModel.getShopId());
        }
    }

    private void initRecyclerView() {
        /** Vertical orientation list layout: **/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new DealProductAdapter();
        mAdapter.setViewType(0);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Ignores scrolling while a page request is in flight, so the same page is not
                // requested twice.
                if (mPresenter != null && !mPresenter.isLoading()) {
                    int lastVisibleItemPosition = -1;
                    int totalItemCount = mAdapter.getItemCount();
                    // The cast depends on the view type: 1 means a grid, anything else a linear
                    // list, matching onButtonGridClicked and onButtonListClicked.
                    if (mAdapter.getViewType() == 1) {
                        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    } else {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    }
                    // Fetches the next page only when the last item is visible and the server
                    // holds more; for example, 20 of 45 items loaded requests page 1.
                    if (lastVisibleItemPosition == totalItemCount - 1 && totalItemCount < mTotalCount) {
                        pageIndex++;
                        if (mPresenter != null)
                            mPresenter.getHomePromotionData(themeConfigModel.getShopId(), mCurMenuItem, mPriceSortType, pageIndex, PAGE_SIZE);
                    }

                }
            }
        });
    }

    @Override
    public void loadNewData() {
        if (themeConfigModel != null && mPresenter != null) {
            // Resets paging so the result replaces the current list.
            pageIndex = 0;
            mPresenter.getHomePromotionData(themeConfigModel.getShopId(), mCurMenuItem, mPriceSortType, pageIndex, PAGE_SIZE);
        }
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
    }

    @Override
    public void onDestroyView() {
        // Detaching first keeps late presenter callbacks away from views that are being torn down.
        mPresenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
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

    @Override
    public void onGetHomePromotionDataSuccess(List<GSProductModel> productList, int totalCount) {
        // Stored before the page check so the scroll listener compares against the newest total.
        mTotalCount = totalCount;
        mRefreshLayout.setRefreshing(false);
        // The first page replaces the list and toggles the empty view; later pages are appended
        // even if empty.
        if (pageIndex == 0) {
            if (productList == null || productList.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
                mAdapter.setData(productList);
            }
        } else {
            mAdapter.addMoreData(productList);
        }
    }

    @Override
    public void onGetHomePromotionDataError(RestError beeError) {
        mRefreshLayout.setRefreshing(false);
        // A failed next page is asked for again on the next scroll to the bottom.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    @Override
    public void onFilterChanged(CollapsibleMenuItem menuItem, String sortType) {
        // A null item while one is already selected leaves the current item unchanged; the data is
        // still reloaded below with the new sort.
        if (mCurMenuItem != null && menuItem == null) {
            // wants to selection item "All" -> need to reload data
            // Do nothing here!
        } else {
            mCurMenuItem = menuItem;
        }
        mPriceSortType = sortType;
        loadNewData();
    }

    @Override
    public void onShowPageUrl(CollapsibleMenuItem menuItem) {
        Intent openIntent = new Intent(getContext(), GeneralFragmentContainerActivity.class);
        openIntent.putExtra("data_pa", menuItem);
        openIntent.putExtra("action_when_open", 10);

        ((MainActivity) getActivity()).openOtherActivityWithAnimation(openIntent);
    }

    public void selectMenuItem(CollapsibleMenuItem menuItem) {
        CollapsibleMenuItem selected = mFilterBar.setSelectedMenuItem(menuItem);
        // A null return means the filter bar did not select the item, so no reload happens.
        if (selected != null) {
            mCurMenuItem = selected;
            loadNewData();
        }
    }

    @Override
    public void onButtonGridClicked() {
        mAdapter.setViewType(1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is set again so its items are laid out for the new view type and layout
        // manager.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onFilterShowed() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideBottomNavigationCover();
            mBottomCover.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new BaseEvent("FILTER_SHOWED"));
    }

    @Override
    public void onFilterClosed() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showBottomNavigationCover();
            mBottomCover.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new BaseEvent("FILTER_HIDED"));
    }

    @Override
    public void onButtonListClicked() {
        mAdapter.setViewType(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Subscribe
    public void closeFilter(BaseEvent event) {
        if ("CLOSE_FILTER".equals(event.getTargetName())) {
            mFilterBar.hideFilter();
        }
    }

    @Subscribe
    public void updateMaxHeightForRlvMenus(UpdateBottomViewHeightEvent event) {
        int height = event.getBottomViewHeight();
        mFilterBar.setMaxHeightForRlvMenus(height);
    }
}
