/*
 * Shows one shop's products as a paged grid or list, filtered by a chosen menu item and a price
 * sort. initView registers the fragment on EventBus and builds the recycler view and presenter. It
 * then either loads products at once, when the filter menu is hidden, or first gets the store menu
 * id from the cache or the seller menus request, fills the filter bar through ShopMenusProvider
 * and loads page 0. Each load sends mCurMenuItem, mPriceSortType and pageIndex to the presenter,
 * and results return through onGetHomeProductDataSuccess or onGetHomeProductDataError. Scrolling
 * to the last item asks for the next page while fewer than mTotalCount items are shown.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products;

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
import com.renrato.gosell.ui.modules.product.MenuCollectionProductActivity;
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

@SuppressLint("ValidFragment")
public class TabModulesProductsFragment extends BaseFragment implements TabModulesProductsView,
        HomeProductFilterBar.EventListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Number of products asked for per request; together with pageIndex it picks the slice the
     * interactor fetches.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Starting selection handed to newInstance; initView copies it into mCurMenuItem when it is
     * not null.
     */
    private CollapsibleMenuItem defaultMenuItem;
    private TabModulesProductsPresenterImp mPresenter;
    /**
     * Menu item whose products are shown; it stays null until initView or initFilterBar sets it,
     * and a null selection loads nothing.
     */
    private CollapsibleMenuItem mCurMenuItem;
    private String mPriceSortType;
    /**
     * Filter bar entries: menuItemAll first, then the items from ShopMenusProvider; rebuilt on
     * each initFilterBar success.
     */
    private List<CollapsibleMenuItem> mMenuItemList = new ArrayList<>();
    private DealProductAdapter mAdapter;
    /**
     * Zero-based page last requested; loadNewData resets it to 0, the scroll listener raises it,
     * and a failed next page lowers it again.
     */
    private int pageIndex = 0;

    /**
     * Total product count from the last response; the scroll listener asks for more only while the
     * adapter holds fewer items than this.
     */
    private int mTotalCount = 0;
    private boolean hideFilterMenu = false;
    /**
     * Makes the first loadNewData call do nothing when the host is MenuCollectionProductActivity.
     */
    private boolean firstStartFromProductActivity = true;
    @BindView(R.id.fragment_tab_home_products_filter_bar)
    HomeProductFilterBar mFilterBar;
    @BindView(R.id.fragment_tab_product_v_cover_filter_bar)
    View vCoverFilterBar;
    @BindView(R.id.fragment_tab_home_products_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_tab_home_products_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_tab_product_bottom_navigation_cover)
    View mBottomCover;
    @BindView(R.id.fragment_tab_home_products_rl_empty_container)
    RelativeLayout mRlEmpty;
    /**
     * Extra "All" entry placed first in mMenuItemList; only its name is set here.
     */
    private CollapsibleMenuItem menuItemAll;

    /**
     * Read from the application in initView; every request uses its shop id, and while it is null
     * no menus or products are requested.
     */
    private GSMobileThemeConfigModel themeConfigModel;

    /**
     * The given item becomes the starting selection once initView runs; null leaves the choice to
     * initFilterBar, which falls back to the "All" entry.
     */
    public static TabModulesProductsFragment newInstance(CollapsibleMenuItem defaultMenuItem) {
        TabModulesProductsFragment tabProductFragment = new TabModulesProductsFragment();
        tabProductFragment.defaultMenuItem = defaultMenuItem;
        return tabProductFragment;
    }

    @Override
    protected void initView(View view) {
        // The guard stops a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout.setOnRefreshListener(this);
        // The recycler view starts as a two-column grid; its scroll listener ignores scrolling
        // until mPresenter is created below.
        initRecyclerView();

        this.themeConfigModel = GoSellApplication.getInstance().getMobileThemeConfigs();
        this.menuItemAll = new CollapsibleMenuItem();
        this.menuItemAll.setName(getString(R.string.market_sub_menu_item_all));
        // Set mCurMenuItem if default menu item is not null
        if (defaultMenuItem != null) {
            mCurMenuItem = defaultMenuItem;
        }
        mPresenter = new TabModulesProductsPresenterImp(new TabModulesProductsInteractorImp());
        mPresenter.attachView(this);
        mFilterBar.setEventListener(this);

        // If hideFilterMenu is true load the products directly
        if (hideFilterMenu) {
            mFilterBar.hideMenuChooserView();
            loadNewData();
        } else {
            mFilterBar.showMenuChooserView();
            // Without a theme config there is no shop id, so no menus are requested and no
            // products load.
            if(themeConfigModel != null) {
                getSellerMenus(themeConfigModel.getShopId());
            }
        }
    }

    /**
     * Gets the store menu id and then builds the filter bar. An id already cached under
     * "STORE_MENU_ID" is used at once with no request; otherwise the shop's seller menus are
     * fetched.
     */
    private void getSellerMenus(long shopId) {
        if (GoSellCacheHelper.getGoSellCache().isCachedOnSP("STORE_MENU_ID")){
            long menuId = GoSellCacheHelper.getGoSellCache().getLong("STORE_MENU_ID");
            GoSellApplication.getInstance().setStoreMenuId(menuId);
            initFilterBar();
        } else {
            // Runs on the schedulers from RxFunctions.applyIOSchedulersSingle; a failure is only
            // logged, so the filter bar and product list stay as they were.
            GoSellApi.getGoSellService().getSellerMenus(shopId)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<List<SellerMenuModel>>>() {
                        @Override
                        public void onSuccess(Response<List<SellerMenuModel>> listResponse) {
                            try {
                                if (listResponse != null && listResponse.isSuccessful() && listResponse.body() != null) {
                                    List<SellerMenuModel> menus = listResponse.body();
                                    if (menus.size() > 0) {
                                        for (SellerMenuModel menu : menus) {
                                            // Only a menu named exactly "Top Menu" counts; its id
                                            // goes to the application and the cache so later calls
                                            // skip the request. If no menu has that name,
                                            // initFilterBar is never called and no products load.
                                            if ("Top Menu".equals(menu.getName())) {
                                                GoSellApplication.getInstance().setStoreMenuId(menu.getId());
                                                GoSellCacheHelper.getGoSellCache().putLong("STORE_MENU_ID", menu.getId());
                                                initFilterBar();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while reading the response is logged and
                                // swallowed.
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

    /**
     * Loads the items under the store menu id and rebuilds mMenuItemList as "All" plus those
     * items. It then settles mCurMenuItem, hands both to the filter bar and loads page 0.
     */
    private void initFilterBar() {
        ShopMenusProvider.loadProductMenuItems(GoSellApplication.getInstance().getStoreMenuId(), GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), new ShopMenusProvider.LoadDataListener() {
            @Override
            public void onSuccess(List<CollapsibleMenuItem> menuItems) {
                mMenuItemList.clear();
                mMenuItemList.add(menuItemAll);
                boolean isChecked = false;
                // The current selection counts as present when isContent on some loaded item
                // accepts it.
                if (menuItems != null && mCurMenuItem != null) {
                    for (CollapsibleMenuItem item : menuItems) {
                        if (item.isContent(mCurMenuItem)) {
                            isChecked = true;
                            break;
                        }
                    }
                }
                // No selection becomes "All". A selection with a non-null id that no loaded item
                // contains is also replaced by "All", while one with a null id is kept. Example: a
                // default item with id 7 and loaded items that do not contain it ends up as "All".
                if (mCurMenuItem == null) {
                    mCurMenuItem = mMenuItemList.get(0);
                } else if (!isChecked && mCurMenuItem.getId() != null) {
                    mCurMenuItem = mMenuItemList.get(0);
                }
                if (menuItems != null) {
                    mMenuItemList.addAll(menuItems);
                }
                // With no loaded items the list holds only "All", which is then forced as the
                // selection.
                if (mMenuItemList.size() == 1) {
                    mCurMenuItem = menuItemAll;
                }
                mFilterBar.updateMenuItemList(mMenuItemList, mCurMenuItem);
                loadNewData();
            }

            // A failure leaves the filter bar and product list as they were.
            @Override
            public void onError() {
            }
        });
    }

    /**
     * With the filter menu hidden, a pull-to-refresh only reloads page 0. Otherwise the provider's
     * menu items are reset and the menu steps run again, reaching loadNewData through
     * initFilterBar. A cached store menu id is reused rather than fetched again. The spinner stops
     * in the product result callbacks.
     */
    @Override
    public void onRefresh() {
        if(hideFilterMenu){
            loadNewData();
        } else {
            ShopMenusProvider.resetProductMenuItems();
            if(themeConfigModel != null) {
                getSellerMenus(themeConfigModel.getShopId());
            }
        }
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new DealProductAdapter();
        // view type 1 = grid, 0 = list
        mAdapter.setViewType(1);
        mRecyclerView.setAdapter(mAdapter);
        mFilterBar.btnGridClicked();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No request is made while one is running, so repeated scroll events at the bottom
                // don't ask for the same page twice.
                if (mPresenter == null || mPresenter.isLoading()) {
                    return;
                }
                int mCount = mAdapter.getItemCount();
                int lastPosition;
                // The cast follows the view type, so setViewType and the layout manager must
                // change together, as onButtonGridClicked and onButtonListClicked do.
                if (mAdapter.getViewType() == 1) {
                    lastPosition = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                } else {
                    lastPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
                // Example with a total of 45: at 20 items, reaching position 19 asks for page 1;
                // at 40 items, position 39 asks for page 2; at 45 items, no request is made.
                if (lastPosition == mCount - 1) {
                    if (mCount < mTotalCount) {
                        pageIndex++;
                        if (mPresenter != null) {
                            mPresenter.getHomeProductData(themeConfigModel.getShopId(), mCurMenuItem, mPriceSortType, pageIndex, PAGE_SIZE);
                        }
                    }
                }
            }
        });
    }

    /**
     * These loading and disconnection view callbacks have no effect in this fragment.
     */
    @Override
    public void onShowDisconnection() {
    }

    @Override
    public void onShowLoadingProgress() {
    }

    @Override
    public void onHideDisconnection() {
    }

    @Override
    public void onHideLoadingProgress() {
    }

    /**
     * Starts over at page 0 with the current selection and sort, so onGetHomeProductDataSuccess
     * replaces the list instead of appending.
     */
    @Override
    public void loadNewData() {
        // Inside MenuCollectionProductActivity the first call only clears the flag and loads
        // nothing; every later call loads normally.
        if (getActivity() instanceof MenuCollectionProductActivity && firstStartFromProductActivity) {
            firstStartFromProductActivity = false;
            return;
        }
        if (themeConfigModel != null && mPresenter != null) {
            pageIndex = 0;
            mPresenter.getHomeProductData(themeConfigModel.getShopId(), mCurMenuItem, mPriceSortType, pageIndex, PAGE_SIZE);
        }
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

    /**
     * Detaches the presenter and unregisters from EventBus, undoing initView, before the views are
     * released.
     */
    @Override
    public void onDestroyView() {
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
    protected int getContentViewId() {
        return R.layout.fragment_tab_home_products;
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    /**
     * Every response sets mTotalCount, empty ones included. Page 0 replaces the adapter data, or
     * hides the list and shows the empty container when it is null or empty; later pages are
     * appended. Only a non-empty page 0 makes the list visible again after an empty result.
     */
    @Override
    public void onGetHomeProductDataSuccess(List<GSProductModel> gsProductModels, int totalCount) {
        this.mTotalCount = totalCount;
        mRefreshLayout.setRefreshing(false);
        if (pageIndex == 0) {
            if (gsProductModels == null || gsProductModels.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mRlEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.setData(gsProductModels);
            }
        } else {
            mAdapter.addMoreData(gsProductModels);
        }
    }

    @Override
    public void onGetHomeProductDataError(RestError restError) {
        mRefreshLayout.setRefreshing(false);
        // A failed next page is asked for again on the next scroll to the bottom.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    /**
     * A null item from the filter bar never replaces an existing selection; it is stored only when
     * nothing was selected. The sort is always taken and page 0 reloads, then a
     * MenuCollectionProductActivity host gets the selection's name as its title.
     */
    @Override
    public void onFilterChanged(CollapsibleMenuItem mCurMenuItem, String priceSort) {
        if (this.mCurMenuItem == null || mCurMenuItem != null) {
            this.mCurMenuItem = mCurMenuItem;
        }
        this.mPriceSortType = priceSort;
        loadNewData();
        if (getActivity() instanceof MenuCollectionProductActivity && this.mCurMenuItem != null) {
            ((MenuCollectionProductActivity) getActivity()).updateActionBarTitle(this.mCurMenuItem.getName());
        }
    }

    /**
     * Opens GeneralFragmentContainerActivity with the item under "data_pa" and action code 10; the
     * host must be MainActivity.
     */
    @Override
    public void onShowPageUrl(CollapsibleMenuItem menuItem) {
        Intent intent = new Intent(getContext(), GeneralFragmentContainerActivity.class);
        intent.putExtra("data_pa", menuItem);
        intent.putExtra("action_when_open", 10);
        ((MainActivity) getActivity()).openOtherActivityWithAnimation(intent);
    }

    /**
     * Lets outside code pick a menu item. The filter bar decides which entry matches, and only a
     * non-null result changes the selection and reloads page 0.
     */
    public void selectMenuItem(CollapsibleMenuItem item) {
        CollapsibleMenuItem selectedMenuItem = mFilterBar.setSelectedMenuItem(item);
        if (selectedMenuItem != null) {
            mCurMenuItem = selectedMenuItem;
            loadNewData();
        }
    }

    /**
     * Switches to a two-column grid; setting the view type first keeps the scroll listener's cast
     * in step with the new layout manager.
     */
    @Override
    public void onButtonGridClicked() {
        mAdapter.setViewType(1);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Works only when the host is MainActivity. It hides the activity's bottom navigation cover,
     * shows this fragment's own cover and posts "FILTER_SHOWED"; onFilterClosed reverses each step
     * and posts "FILTER_HIDED".
     */
    @Override
    public void onFilterShowed() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideBottomNavigationCover();
            mBottomCover.setVisibility(View.VISIBLE);

            EventBus.getDefault().post(new BaseEvent("FILTER_SHOWED"));
        }
    }

    @Override
    public void onFilterClosed() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showBottomNavigationCover();
            mBottomCover.setVisibility(View.GONE);

            EventBus.getDefault().post(new BaseEvent("FILTER_HIDED"));
        }
    }

    /**
     * Single-column list; view type 0 pairs with the LinearLayoutManager the scroll listener then
     * casts to.
     */
    @Override
    public void onButtonListClicked() {
        mAdapter.setViewType(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Receives BaseEvent posts between initView and onDestroyView; only the "CLOSE_FILTER" target
     * closes the filter, and other targets are ignored.
     */
    @Subscribe
    public void closeFilter(BaseEvent event) {
        if ("CLOSE_FILTER".equals(event.getTargetName())) {
            mFilterBar.hideFilter();
        }
    }

    /**
     * Sets the height limit of the filter bar's menu list from the bottom view height carried by
     * the event.
     */
    @Subscribe
    public void updateMaxHeightForRlvMenus(UpdateBottomViewHeightEvent event) {
        int bottomViewHeight = event.getBottomViewHeight();
        mFilterBar.setMaxHeightForRlvMenus(bottomViewHeight);
    }

    /**
     * Must be set before initView runs; after that it only changes how onRefresh reloads.
     */
    public void setHideFilterMenu(boolean hideFilterMenu) {
        this.hideFilterMenu = hideFilterMenu;
    }
}
