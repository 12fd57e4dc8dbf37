/*
 * Lists a user's product or deal orders, chosen by the "OrderType" intent extra. A drop-down lets
 * the user pick a status filter, and selecting an order opens its detail screen. The activity owns
 * the current filter enums and page number and hands loading to ListOrderPresenterImp. The
 * presenter reports back through the ListOrderView callbacks, which rebuild the adapter or show
 * the empty and no-connection layouts. A filter change, or a successful return from the detail
 * screen, reloads from page 0.
 */
package com.renrato.gosell.ui.general.module.list_ordered;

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
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.module.list_ordered.order_success_deal.OrderDealSuccessActivity;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ListNotificationAdapter;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MarketMainAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.MaxHeightRecyclerView;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail.OrderHistoryDetailActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ListOrderActivity extends BaseActivity implements ListOrderView {
    @BindView(R.id.fragment_user_profile_product_order_action_bar) ActionBarBasic mActionBar;
    @BindView(R.id.fragment_user_profile_product_order_list) RecyclerView mRvOders;
    @BindView(R.id.fragment_user_profile_product_order_menu_dropdown_content) MaxHeightRecyclerView mRecyclerViewFilter;
    @BindView(R.id.fragment_user_profile_product_order_no_order) RelativeLayout mLayoutNoOrder;
    @BindView(R.id.fragment_user_profile_product_order_menu_dropdown) View menuDropDown;
    @BindView(R.id.fragment_user_profile_product_order_ic_arrow) ImageView mImgArrow;
    @BindView(R.id.fragment_user_profile_product_order_filter_selected) FontTextView mTvFilterSelected;
    @BindView(R.id.fragment_user_profile_product_order_bg_overlay) View bgOverlay;

    private ListNotificationAdapter mRvOdersAdapter;
    private MarketMainAdapter mAdapterFilter;
    private ListOrderPresenterImp mPresenter;

    private boolean isFilterShow = false;
    private String[] mTextFilters;

    /**
     * Both filters start at ALL, matching the drop-down row that addDataFilter marks as selected
     * (position 0).
     */
    private PRODUCT_FILTER productStatus = PRODUCT_FILTER.ALL;
    private DEAL_FILTER dealStatus = DEAL_FILTER.ALL;
    private ORDER_TYPE orderType = ORDER_TYPE.DEAL;
    private String countryCode;

    /**
     * Hides the drop-down, shows the chosen label, turns the row position into a filter value for
     * the current order type, then reloads.
     */
    MultipleTypesAdapter.ItemSelected itemFilterSelected = new MultipleTypesAdapter.ItemSelected() {

        @Override
        public void onItemSelected(View view, int position) {

            hideFilter();
            mTvFilterSelected.setText(mTextFilters[position]);
            // Positions follow the order of the string arrays loaded in addDataFilter, not enum
            // ordinals. Position 2 gives PRODUCT_FILTER.CANCELLED in product mode but
            // DEAL_FILTER.AVAILABLE in deal mode. Reordering either array means updating these
            // cases.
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
                case 3:
                    productStatus = PRODUCT_FILTER.IN_DELIVERY;
                    break;
                case 4:
                    productStatus = PRODUCT_FILTER.DELIVERED;
                default:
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
                default:
                    break;
                }
            }
            // loadMainData always requests page 0, so onLoadOrderSuccess clears the old list
            // before adding the new results.
            loadMainData();
        }
    };

    /**
     * Unwraps the OrderModel stored in the tapped row and opens its detail screen, passing the id
     * as a string inside the "OrderInfo" bundle together with a buyer-review status.
     */
    private MultipleTypesAdapter.ItemSelected itemOrderSelected = new MultipleTypesAdapter.ItemSelected() {
        @Override
        public void onItemSelected(View view, int position) {
            final OrderModel orderHistoryModel = (OrderModel) ((BaseMarketModel) mRvOdersAdapter.getItem(position))
                    .getSingleData();

            Intent i = new Intent(ListOrderActivity.this, OrderHistoryDetailActivity.class);
            Bundle orderInfo = new Bundle();
            orderInfo.putString("OrderId", String.valueOf(orderHistoryModel.getId()));
            i.putExtra("OrderInfo", orderInfo);
            i.putExtra("OrderStatus", OrderDealSuccessActivity.OrderStatus.REVIEW_BY_BUYER);
            // Request code 1014 must match the check in onActivityResult, which reloads the list
            // when the detail screen returns RESULT_OK.
            openOtherActivityForResult(i, 1014);

        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_user_profile_product_order;
    }

    /**
     * Order matters here. loadDataIntent must run first because initActionBar and addDataFilter
     * read orderType, and the presenter must be attached before anything can trigger a load.
     * initFilter must create mAdapterFilter before addDataFilter fills it.
     */
    @Override
    protected void initView() {
        loadDataIntent();
        mPresenter = new ListOrderPresenterImp(new ListOrderInteractorImp());
        mPresenter.attachView(this);
        initActionBar();
        initListProduct();
        initFilter();
        addDataFilter();
    }

    @Override
    public void loadMainData() {
        loadProductOrder(0);
    }

    private void initActionBar() {
        if (orderType.equals(ORDER_TYPE.DEAL)) {
            mActionBar.setTitle(AppUtils.getString(R.string.fragment_general_more_settings_tv_deals_ordered));
        } else {
            mActionBar.setTitle(AppUtils.getString(R.string.fragment_general_more_settings_tv_products_ordered));
        }
        mActionBar.setBackBtnClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Replaces the default DEAL order type with the value passed in the intent. The country code
     * is cached here so it can be stamped onto each loaded order.
     */
    private void loadDataIntent() {
        orderType = (ORDER_TYPE) getIntent().getSerializableExtra("OrderType");
        countryCode = AppUtils.getGoSellUserCache().getCountryCode();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds one type-23 row per label, taking the product or deal label set to match the order
     * type, so the filter list and the switch in itemFilterSelected stay aligned.
     */
    private void addDataFilter() {
        if (orderType == ORDER_TYPE.PRODUCT) {
            mTextFilters = AppUtils.getStringArray(R.array.filter_product_order);
        } else {
            mTextFilters = AppUtils.getStringArray(R.array.filter_deal_order);
        }
        List<IBaseItem> data = new ArrayList<>();
        for (int i = 0; i < mTextFilters.length; i++) {
            BaseMarketModel mTextFilter = new BaseMarketModel<>();
            mTextFilter.setType(23);
            mTextFilter.setSingleData(mTextFilters[i]);
            data.add(mTextFilter);
        }
        mAdapterFilter.setData(data);
        mAdapterFilter.setSelectedPosition(0);
        mAdapterFilter.notifyDataSetChanged();
    }

    private void initFilter() {
        ListDividerItemDecoration itemDecoration = new ListDividerItemDecoration(this,
                R.drawable.market_sub_category_line_devider);
        itemDecoration.setLeftPadding(R.dimen.left_padding_divider_filter_orders);
        mAdapterFilter = new MarketMainAdapter(this, 800);
        mAdapterFilter.setItemSelectedListener(itemFilterSelected);
        mRecyclerViewFilter.setAdapter(mAdapterFilter);
        mRecyclerViewFilter.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewFilter.setTotalLinesVisible(5);
        mRecyclerViewFilter.addItemDecoration(itemDecoration);
    }

    /**
     * Remembers which page was last requested, so the success and error callbacks can tell a first
     * page (replace or show empty) from a later one (append or hide empty).
     */
    private int currentPage;

    private void loadProductOrder(int page) {
        currentPage = page;
        if (orderType == ORDER_TYPE.PRODUCT) {
            mPresenter.loadProductOrder(productStatus, currentPage);
        } else {
            mPresenter.loadDealOrder(dealStatus, currentPage);
        }
    }

    private void initListProduct() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ListDividerItemDecoration itemDecoration = new ListDividerItemDecoration(this, R.drawable.line_divider_10dp);
        mRvOdersAdapter = new ListNotificationAdapter(this, 800);
        mRvOdersAdapter.setItemSelectedListener(itemOrderSelected);
        mRvOders.setLayoutManager(layoutManager);
        mRvOders.setAdapter(mRvOdersAdapter);
        mRvOders.addItemDecoration(itemDecoration);
    }

    /**
     * Only a successful return from the order detail screen (request 1014) triggers a refresh. The
     * presenter's data is cleared before reloading page 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 1014) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                mPresenter.clearData();
                loadMainData();
            }
        }

    }

    /**
     * The same header toggles the drop-down open or closed according to isFilterShow.
     */
    @OnClick(R.id.fragment_user_profile_product_order_all_category)
    public void allCategoryClicked() {
        if (isFilterShow) {
            hideFilter();
        } else {
            showFilter();
        }

    }

    @OnClick(R.id.fragment_user_profile_product_order_bg_overlay)
    public void overlayClicked() {
        hideFilter();
    }

    /**
     * The overlay and menu are made visible as their enter animations start, and the arrow
     * animates to its expanded state.
     */
    private void showFilter() {
        isFilterShow = true;
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.menu_drop_down);
        Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        Animation animArrow = AnimationUtils.loadAnimation(this, R.anim.anim_arrow_expand);
        bgOverlay.setVisibility(View.VISIBLE);
        bgOverlay.startAnimation(animAlpha);
        menuDropDown.startAnimation(anim);
        menuDropDown.setVisibility(View.VISIBLE);
        mImgArrow.startAnimation(animArrow);
    }

    /**
     * The flag is cleared at once, but the views stay visible while the drop-up animation plays.
     */
    private void hideFilter() {
        isFilterShow = false;
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.menu_drop_up);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                menuDropDown.setVisibility(View.GONE);
                bgOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        Animation animArrow = AnimationUtils.loadAnimation(this, R.anim.anim_arrow_collapse);
        bgOverlay.startAnimation(animAlpha);
        menuDropDown.startAnimation(anim);
        mImgArrow.startAnimation(animArrow);
    }

    /**
     * A page-0 result first empties the adapter, and later pages append. The data is cast to a
     * list of OrderModel, and each order gets the cached country code and is wrapped as a type-22
     * row. Any result hides the empty and no-connection layouts and scrolls back to the top.
     */
    @Override
    public void onLoadOrderSuccess(Object data) {
        if (currentPage == 0) {
            mRvOdersAdapter.clearData();
            mRvOdersAdapter.notifyDataSetChanged();
        }

        List<OrderModel> listOrderHistory = ((List<OrderModel>) data);
        List<IBaseItem> listOrder = new ArrayList<>();
        for (int i = 0; i < listOrderHistory.size(); i++) {
            OrderModel order = listOrderHistory.get(i);
            order.setCountryCode(countryCode);
            BaseMarketModel model = new BaseMarketModel<>();
            model.setType(22);
            model.setSingleData(order);
            listOrder.add(model);
        }
        mRvOdersAdapter.addMoreData(listOrder);
        mLayoutNoOrder.setVisibility(View.GONE);
        mNoInternetView.setVisibility(View.GONE);
        mRvOders.scrollToPosition(0);
    }

    @Override
    public void onLoadOrderError() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (currentPage == 0) {
                mLayoutNoOrder.setVisibility(View.VISIBLE);
            } else {
                mLayoutNoOrder.setVisibility(View.GONE);
            }
            mNoInternetView.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onShowProgressBar() {
        showLoadingDialog();
    }

    @Override
    public void onHideProgressBar() {
        hideLoadingDialog();
    }

    @Override
    public int getLayoutNoInternetConnection() {
        return R.id.fragment_user_profile_product_order_no_internet;
    }

    @Override
    protected void onDestroy() {
        // Detaching before the base teardown stops the presenter from calling back into a
        // destroyed view.
        mPresenter.detachView();
        super.onDestroy();
    }

    private static ListOrderActivity instance;

    public static enum PRODUCT_FILTER {
        ALL,
        ORDERED,
        CANCELLED,
        IN_DELIVERY,
        DELIVERED,
        REJECTED
    }

    /**
     * Ordinals here differ from the drop-down positions (AVAILABLE is ordinal 1 but row 2), which
     * is why the filter listener maps rows with a switch instead of values()[position].
     */
    public static enum DEAL_FILTER {
        ALL,
        AVAILABLE,
        USED,
        EXPIRED,
        NOT_SHIP,
        DELIVERED
    }

    public static enum ORDER_TYPE {
        PRODUCT,
        DEAL
    }
}
