/*
 * Shows the current user's orders in a paged list with a drop-down status filter. initView
 * restores the order type from the arguments, attaches a presenter, builds the order list with an
 * endless-scroll listener, and fills the filter menu from a string array chosen by order type.
 * Picking a filter sets productStatus or dealStatus, clears the list and reloads page 0; scrolling
 * requests later pages. Results return through onLoadOrderSuccess and onLoadOrderError, which use
 * currentPage to decide whether to replace or append and whether to show the empty layout. Tapping
 * an order opens its detail screen for a result.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.tab_product_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.module.list_ordered.order_success_product.OrderProductSuccessActivity;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ListNotificationAdapter;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MarketMainAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.MaxHeightRecyclerView;
import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile.BeecowUserProfileActivity;
import com.renrato.gosell.ui.widget.EndlessRecyclerOnScrollListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileProductOrderFragment extends BaseFragment implements ProfileProductOrderView {
    @BindView(R.id.fragment_user_profile_product_order_list)
    RecyclerView mRvOders;
    @BindView(R.id.fragment_user_profile_product_order_ic_arrow)
    ImageView mImgArrow;
    @BindView(R.id.fragment_user_profile_product_order_no_order)
    RelativeLayout mLayoutNoOrder;
    @BindView(R.id.fragment_user_profile_product_order_menu_dropdown_content)
    MaxHeightRecyclerView mRecyclerViewFilter;
    @BindView(R.id.fragment_user_profile_product_order_bg_overlay)
    View bgOverlay;
    @BindView(R.id.fragment_user_profile_product_order_menu_dropdown)
    View menuDropDown;
    @BindView(R.id.fragment_user_profile_product_order_filter_selected)
    FontTextView mTvFilterSelected;
    /**
     * Overwritten by every newInstance call.
     */
    private static ProfileProductOrderFragment instance;

    private ProfileProductOrderPresenterImp mPresenter;
    private ListNotificationAdapter mRvOdersAdapter;
    private String[] mTextFilters;

    private MarketMainAdapter mAdapterFilter;
    /**
     * Page of the most recent request, set when the request is made; the result callbacks compare
     * it with 0, so with overlapping requests they follow the latest one.
     */
    private int currentPage;
    /**
     * Drives the arrow toggle in allCategoryClicked.
     */
    private boolean isFilterShow = false;

    /**
     * Sent with every product-order load; changed only through the filter menu.
     */
    private PRODUCT_FILTER productStatus = PRODUCT_FILTER.ALL;
    private DEAL_FILTER dealStatus = DEAL_FILTER.ALL;
    /**
     * Read from the user cache on loadNewData and refreshData and stamped on each received order.
     */
    private String countryCode;

    /**
     * Starts as PRODUCT; the constructor and then the arguments in initView can replace it.
     */
    private ORDER_TYPE orderType = ORDER_TYPE.PRODUCT;

    /**
     * Used when the system recreates the fragment; the order type comes back from the arguments.
     */
    public ProfileProductOrderFragment() {
        super();
    }

    /**
     * Sets the type directly; newInstance also stores it in the arguments, so the value survives
     * recreation through the no-argument constructor.
     */
    public ProfileProductOrderFragment(ORDER_TYPE orderType) {
        super();

        this.orderType = orderType;
    }

    public static ProfileProductOrderFragment newInstance(ORDER_TYPE orderType) {
        instance = new ProfileProductOrderFragment(orderType);
        Bundle arguments = new Bundle();
        // Read back in initView under the same key.
        arguments.putSerializable("orderType", orderType);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_user_profile_product_order;
    }

    @Override
    protected void initView(View view) {
        // Without arguments, the field keeps the value set by the constructor.
        if (getArguments() != null) {
            orderType = (ORDER_TYPE) getArguments().getSerializable("orderType");
        }
        // A new presenter is created for each view; onDestroyView detaches it.
        mPresenter = new ProfileProductOrderPresenterImp(new ProfileProductOrderInteractorImp());
        mPresenter.attachView(this);
        // Order matters: initFilter creates mAdapterFilter, and addDataFilter writes into it.
        initListProduct();
        initFilter();
        addDataFilter();
    }

    @Override
    public void loadNewData() {
        // refreshData does the same work: reload page 0 and refresh countryCode.
        loadProductOrder(0);
        countryCode = AppUtils.getGoSellUserCache().getCountryCode();
    }

    @Override
    public void refreshData() {
        loadProductOrder(0);
        countryCode = AppUtils.getGoSellUserCache().getCountryCode();
    }

    private void addDataFilter() {

        // The chosen array decides the menu labels; its order must match the position switch in
        // itemFilterSelected.
        if (orderType == ORDER_TYPE.PRODUCT) {
            mTextFilters = AppUtils.getStringArray(R.array.filter_product_order);
        } else {
            mTextFilters = AppUtils.getStringArray(R.array.filter_deal_order);
        }

        List<IBaseItem> mLisns = new ArrayList<>();
        BaseMarketModel baseMarketModel;
        // Each label becomes a type-23 item, so list index equals the position later passed to
        // itemFilterSelected.
        for (int i = 0; i < mTextFilters.length; i++) {
            baseMarketModel = new BaseMarketModel<String>();
            baseMarketModel.setType(23);
            baseMarketModel.setSingleData(mTextFilters[i]);
            mLisns.add(baseMarketModel);
        }
        mAdapterFilter.setData(mLisns);
        mAdapterFilter.notifyDataSetChanged();
    }

    private void initFilter() {
        mAdapterFilter = new MarketMainAdapter(mActivity, 800);
        mAdapterFilter.setItemSelectedListener(itemFilterSelected);
        mRecyclerViewFilter.setAdapter(mAdapterFilter);
        mRecyclerViewFilter.setLayoutManager(new LinearLayoutManager(getContext()));
        // Caps the drop-down's height at five rows.
        mRecyclerViewFilter.setTotalLinesVisible(5);
        mRecyclerViewFilter.addItemDecoration(new ListDividerItemDecoration(getContext(), R.drawable.market_sub_category_line_devider));
    }

    /**
     * The position maps to a status through a switch. For example, in product mode position 2
     * gives CANCELLED, and in deal mode position 1 gives NOT_SHIP. A position with no case leaves
     * the status unchanged, but the label still updates.
     */
    MultipleTypesAdapter.ItemSelected itemFilterSelected = new MultipleTypesAdapter.ItemSelected() {
        @Override
        public void onItemSelected(View view, int position) {
            hideFilter();
            mTvFilterSelected.setText(mTextFilters[position]);

            if (orderType == ORDER_TYPE.PRODUCT) {
                switch (position) {
                    case 0:
                        productStatus = PRODUCT_FILTER.ALL;
                        break;
                    case 1:
                        productStatus = PRODUCT_FILTER.ORDERED;
                        break;
                    case 2:
                        productStatus = PRODUCT_FILTER.CANCELLED;
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        dealStatus = DEAL_FILTER.ALL;
                        break;
                    case 1:
                        dealStatus = DEAL_FILTER.NOT_SHIP;
                        break;
                    case 2:
                        dealStatus = DEAL_FILTER.AVAILABLE;
                        break;
                    case 3:
                        dealStatus = DEAL_FILTER.EXPIRED;
                        break;
                    case 4:
                        dealStatus = DEAL_FILTER.USED;
                        break;
                }

            }
            // Clearing first removes the old filter's orders at once, before page 0 of the new
            // filter arrives.
            mRvOdersAdapter.clearData();
            // The host must be a BeecowUserProfileActivity, because the next line casts mActivity
            // to scroll the profile back to the top.
            loadProductOrder(0);

            ((BeecowUserProfileActivity) mActivity).scrollToTop();
        }
    };

    // Only product orders are fetched; deal orders load nothing.
    private void loadProductOrder(int page) {
        // Recorded even in deal mode, where no request follows.
        currentPage = page;

        if (orderType == ORDER_TYPE.PRODUCT) {
            mPresenter.loadProductOrder(productStatus, page);
        }
    }

    private void initListProduct() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // The scroll listener calls onLoadMore with a page number as the list nears its end;
        // routing through loadProductOrder keeps currentPage in step.
        EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                loadProductOrder(page);
            }
        };
        ListDividerItemDecoration listDividerItemDecoration = new ListDividerItemDecoration(mActivity, R.drawable.line_divider_10dp);
        mRvOdersAdapter = new ListNotificationAdapter(mActivity, 800);
        mRvOdersAdapter.setItemSelectedListener(itemOrderSelected);
        mRvOders.setLayoutManager(layoutManager);
        mRvOders.setAdapter(mRvOdersAdapter);
        mRvOders.addItemDecoration(listDividerItemDecoration);
        mRvOders.addOnScrollListener(onScrollListener);
    }

    /**
     * Tapping outside the menu closes it without changing the filter.
     */
    @OnClick(R.id.fragment_user_profile_product_order_menu_dropdown_overlay)
    public void overlayClicked() {
        hideFilter();
    }

    private void hideFilter() {
        // The flag resets immediately; the menu and overlay disappear only after the drop-up
        // animation ends.
        isFilterShow = false;
        Animation dropup = AnimationUtils.loadAnimation(mActivity, R.anim.menu_drop_up);
        dropup.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding only at the end of the animation keeps the menu visible while it slides
                // away.
                menuDropDown.setVisibility(View.GONE);
                bgOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation fade = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        Animation arUp = AnimationUtils.loadAnimation(getContext(), R.anim.anim_arrow_collapse);
        bgOverlay.startAnimation(fade);
        menuDropDown.startAnimation(dropup);
        mImgArrow.startAnimation(arUp);
    }

    private MultipleTypesAdapter.ItemSelected itemOrderSelected = new MultipleTypesAdapter.ItemSelected() {
        @Override
        public void onItemSelected(View view, int position) {
            // Every list item must be a BaseMarketModel wrapping an OrderModel, as built in
            // onLoadOrderSuccess; anything else fails this cast.
            OrderModel orderModel = (OrderModel) ((BaseMarketModel) mRvOdersAdapter.getItem(position)).getSingleData();

            Intent intent = new Intent(mActivity, OrderProductSuccessActivity.class);
            // The detail activity receives the order id under the "OrderId" key and is opened
            // through the host activity for a result.
            intent.putExtra("OrderId", orderModel.getId());
            ((BeecowUserProfileActivity) mActivity).openOtherActivityForResult(intent, 1014);
        }
    };

    /**
     * Toggles the menu based on isFilterShow.
     */
    @OnClick(R.id.fragment_user_profile_product_order_ic_arrow)
    public void allCategoryClicked() {
        if (isFilterShow) {
            hideFilter();
        } else {
            showFilter();
        }
    }

    private void showFilter() {
        isFilterShow = true;
        Animation dropDown = AnimationUtils.loadAnimation(getContext(), R.anim.menu_drop_down);
        Animation fade = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        Animation arDown = AnimationUtils.loadAnimation(getContext(), R.anim.anim_arrow_expand);
        // The overlay is made visible before its fade-in starts so the animation is seen; the menu
        // is shown right after its drop-down starts.
        bgOverlay.setVisibility(View.VISIBLE);
        bgOverlay.startAnimation(fade);
        menuDropDown.startAnimation(dropDown);
        menuDropDown.setVisibility(View.VISIBLE);
        mImgArrow.startAnimation(arDown);
    }

    @Override
    public void onShowProgressBar() {
    }

    @Override
    public void onLoadOrderSuccess(Object objects) {
        // Page 0 replaces the list and later pages append. For example, three orders on page 0
        // give three rows; three more on page 1 give six.
        if (currentPage == 0) {
            mRvOdersAdapter.clearData();
        }

        // objects must be a List of OrderModel; any other type fails when the elements are read.
        List<OrderModel> orderModels = (List<OrderModel>) objects;
        List<IBaseItem> orders = new ArrayList<>();
        for (int i = 0; i < orderModels.size(); i++) {
            OrderModel orderModel = orderModels.get(i);
            // Each order carries the country code captured by the last loadNewData or refreshData.
            orderModel.setCountryCode(countryCode);
            BaseMarketModel<OrderModel> itemModel = new BaseMarketModel<>();
            itemModel.setType(22);
            itemModel.setSingleData(orderModel);
            orders.add(itemModel);
        }

        mRvOdersAdapter.addMoreData(orders);
        // Every success hides the empty-state layout, including a page that holds no orders.
        mLayoutNoOrder.setVisibility(View.GONE);
    }

    @Override
    public void onLoadOrderError() {
        // An error on the first page shows the empty layout; on a later page the existing rows
        // stay and the empty layout stays hidden.
        if (currentPage == 0) {
            mLayoutNoOrder.setVisibility(View.VISIBLE);
        } else {
            mLayoutNoOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHideProgressBar() {
    }

    @Override
    public boolean onFragmentBackPress() {
        // Returns false in every case.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Detaching before the base teardown stops presenter results from reaching views that are
        // being released.
        mPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Constants are picked by an explicit switch rather than by ordinal, so their order here does
     * not affect the menu.
     */
    public enum PRODUCT_FILTER {
        ALL,
        ORDERED,
        CANCELLED,
        REJECTED
    }

    /**
     * The declaration order differs from the menu order; for example, NOT_SHIP is declared fifth
     * but selected by position 1.
     */
    public enum DEAL_FILTER {
        ALL,
        AVAILABLE,
        USED,
        EXPIRED,
        NOT_SHIP,
        DELIVERED;
    }

    /**
     * Chooses the filter labels and whether any orders are loaded.
     */
    public enum ORDER_TYPE {
        PRODUCT,
        DEAL;
    }
}
