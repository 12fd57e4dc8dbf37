/*
 * Shows one shop's products in a two-column grid that loads further pages as the user scrolls,
 * with a swipe-to-refresh spinner and an empty state. Shop id and type travel in the fragment
 * arguments and are read in initView, which then builds the presenter and interactor, attaches
 * itself and wires the grid. Every reload goes through loadDataProduct, where page 0 clears the
 * adapter. Results come back through the ModulesBaseMVPView callbacks, and only a page 0 failure
 * switches to the empty view.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_shop;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;
import com.renrato.gosell.ui.widget.EndlessRecyclerOnScrollListener;
import com.renrato.gosell.ui.widget.FontTextView;

import java.util.List;

public class ShopProfileShopFragment extends BaseFragment implements ModulesBaseMVPView {

    /**
     * Holds the fragment most recently created by newInstance; nothing else here writes it.
     */
    private static ShopProfileShopFragment instance;


    @BindView(R.id.fragment_market_shop_profile_shop_product)
    RecyclerView mRecyclerViewProduct;

    @BindView(R.id.fragment_market_shop_profile_shop_empty)
    RelativeLayout mEmptyProduct;

    @BindView(R.id.fragment_market_shop_profile_shop_swipe)
    SwipeRefreshLayout mRefreshLayout;

    private long shopId;

    private EndlessRecyclerOnScrollListener scrollListener;

    private ShopProfileShopPresenterImp mPresenterImp;

    @BindView(R.id.fragment_market_shop_profile_shop_empty_text)
    FontTextView mShopEmptyText;

    private DealProductAdapter mDealProductAdapter;
    private int currentPage;
    private String shopType;

    /**
     * Used when the system recreates the fragment; shop id and type come back from the arguments.
     */
    public ShopProfileShopFragment() {
    }

    /**
     * initView reads both values back from the arguments, so any construction path must leave
     * these two keys set before the view is built.
     */
    public ShopProfileShopFragment(long shopId, String shopType) {
        Bundle arguments = new Bundle();
        arguments.putLong("shopId", shopId);
        arguments.putString("shopType", shopType);
        setArguments(arguments);
    }

    public static ShopProfileShopFragment newInstance(long shopId, String shopType) {
        instance = new ShopProfileShopFragment(shopId, shopType);
        return instance;
    }

    @Override
    protected void initView(View view) {
        shopId = getArguments().getLong("shopId");
        shopType = getArguments().getString("shopType");
        mPresenterImp = new ShopProfileShopPresenterImp(new ShopProfileShopInteractorImp(shopId));
        mPresenterImp.attachView(this);

        initMainContentView();
        initTextEmptyView();
    }

    private void initTextEmptyView() {
        // Exactly "DEAL" selects the deal wording; null or any other type falls back to the
        // product wording.
        if (shopType != null && shopType.equals("DEAL")) {
            mShopEmptyText.setText(R.string.market_no_deal_posted);
        } else {
            mShopEmptyText.setText(R.string.market_no_product_posted);
        }
    }

    @Override
    public void refreshData() {
        if (scrollListener != null) {
            scrollListener.resetState();
        }
        loadDataProduct(0);
    }

    /**
     * Unlike refreshData, this shows the spinner first. It re-enables the layout because
     * onHideLoadingProgress disables it after loading.
     */
    @Override
    public void loadNewData() {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setRefreshing(true);
        if (scrollListener != null) {
            scrollListener.resetState();
        }
        loadDataProduct(0);
    }

    private void initMainContentView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        mDealProductAdapter = new DealProductAdapter();
        // resetState is called before each page 0 reload, and onLoadMore passes along the page
        // number to request.
        scrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadDataProduct(currentPage);
            }
        };

        mRecyclerViewProduct.setLayoutManager(mLayoutManager);

        mRecyclerViewProduct.setAdapter(mDealProductAdapter);
        mRecyclerViewProduct.addOnScrollListener(scrollListener);
    }

    private void loadDataProduct(int currentPage) {
        // Remembered so onLoadMainContentError can tell a first-page failure from a later one.
        this.currentPage = currentPage;
        mPresenterImp.loadMainData(currentPage);
        // A page 0 load replaces the list, so old items are dropped; later pages are appended in
        // onLoadMainContentResponse.
        if (currentPage == 0) {
            mDealProductAdapter.clearData();
        }
    }

    @Override
    public void onShowLoadingProgress() {

    }

    @Override
    public void onHideLoadingProgress() {
        // Disabling also blocks the swipe gesture until loadNewData enables it again.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMainContentResponse(Object data) {
        mEmptyProduct.setVisibility(View.GONE);
        mRecyclerViewProduct.setVisibility(View.VISIBLE);
        // Appends rather than replaces; data must be the List the interactor delivers, or the cast
        // fails.
        mDealProductAdapter.addMoreData((List) data);
        mDealProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMainContentError() {
        // A failed or empty later page, which the interactor reports as an error, leaves the
        // loaded items visible; only page 0 shows the empty view. For example, with pages 0 and 1
        // loaded and page 2 coming back empty, the grid stays as it is.
        if (currentPage != 0) {
            return;
        }

        mEmptyProduct.setVisibility(View.VISIBLE);
        mRecyclerViewProduct.setVisibility(View.GONE);
    }

    @Override
    public void onShowDisconnection() {

    }

    @Override
    public void onHideDisconnection() {

    }

    @Override
    public void onDestroyView() {
        mPresenterImp.detachView();
        super.onDestroyView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_market_shop_profile_shop;
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }
}
