/*
 * Shows a paged, pull-to-refresh list of market items for one MarketType, with a drop-down of
 * second-level sub-categories that filters the list. initView creates the presenter, attaches this
 * fragment as its view, and then builds the sub-category menu and the product list. The presenter
 * answers through the ListStoreMVPView callbacks. loadDataProduct records the requested page in
 * currentPage, and onLoadMainContentResponse reads it to decide whether to replace the list (page
 * 0) or append to it. Picking a sub-category sets the presenter's category id, updates the search
 * box hint and reloads from page 0.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_list_store;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment.MarketType;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment.ShopType;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MarketCategoryAdapter;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MarketMainAdapter;
import com.renrato.gosell.ui.modules.tabs.home.event.SwitchFragmentEvent;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.MaxHeightRecyclerView;
import com.renrato.gosell.ui.widget.EndlessRecyclerOnScrollListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.HomeActionBar;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ListStoreFragment extends BaseFragment implements ListStoreMVPView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fragment_market_list_shop_product)
    RecyclerView mRecyclerViewProduct;

    @BindView(R.id.fragment_market_list_shop_swipedown)
    SwipeRefreshLayout mLayoutRefresh;

    @BindView(R.id.fragment_market_list_shop_ic_arrow)
    ImageView mImgArrow;

    @BindView(R.id.fragment_market_list_shop_menu_dropdown_content)
    MaxHeightRecyclerView mRecyclerViewSubCategoryLV2;

    @BindView(R.id.fragment_market_list_shop_menu_dropdown)
    View menuDropDown;

    @BindView(R.id.fragment_market_list_shop_bg_overlay)
    View bgOverlay;

    @BindView(R.id.fragment_market_list_shop_menu_lv2)
    RelativeLayout mViewMenuLV2;

    @BindView(R.id.fragment_market_list_shop_menu_group)
    RelativeLayout mLayoutMenu;

    @BindView(R.id.fragment_market_list_shop_sub_category_name)
    FontTextView tvSubCategoryName;

    private HomeActionBar mSearchBoxWidget;

    /**
     * Used when the no-argument constructor creates the fragment; initView passes it to the
     * interactor.
     */
    private MarketType mMarketType = MarketType.DEAL;

    /**
     * The back button and the menu toggle read this to choose between closing the drop-down and
     * their other action.
     */
    private boolean subCategoryLV2IsShow = false;

    private MarketMainAdapter mProductAdapter;
    private MarketCategoryAdapter mAdapterSubCategoryLV2;
    private ListStorePresenterImp mPresenterImp;
    private EndlessRecyclerOnScrollListener scrollListener;

    /**
     * Null while the "all" entry is selected; getDataSelected returns it.
     */
    private TermModel mCategorySelected;
    /**
     * Page of the latest request; onLoadMainContentResponse uses it to choose between replacing
     * and appending.
     */
    private int currentPage;
    /**
     * Sub-category terms with the "all" term at index 0, in the same order as the drop-down rows,
     * so a clicked position indexes this list directly.
     */
    private List<TermModel> lstDataSubCategoryLV2;
    private ShopType shopType;

    /**
     * Position 0 is the "all" entry inserted by onLoadSubCategoryResponse: it clears the filter by
     * sending id 0 and restores the default hint through the empty string. Any other position
     * filters by that term's id and shows its name as the hint. In both cases the drop-down
     * closes, the list reloads from page 0, and the label shows the picked entry's name.
     */
    MultipleTypesAdapter.ItemSelected categoryLV2Selected = new MultipleTypesAdapter.ItemSelected() {

        @Override
        public void onItemSelected(View v, int position) {
            hideSubCategoryLevel2();
            if (position == 0) {
                mPresenterImp.setCategoryId(0L);
                changeTextSearchIn("");
                mCategorySelected = null;
            } else {
                mPresenterImp.setCategoryId(lstDataSubCategoryLV2.get(position).getId());
                changeTextSearchIn(lstDataSubCategoryLV2.get(position).getDisplayName());
                mCategorySelected = lstDataSubCategoryLV2.get(position);
            }
            loadDataProduct(0);
            tvSubCategoryName.setText(lstDataSubCategoryLV2.get(position).getDisplayName());
        }
    };

    private View.OnClickListener emptyViewClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenterImp.loadMainData();
            mPresenterImp.loadSubCategory();
        }
    };

    /**
     * Lets the system recreate the fragment without arguments; mMarketType then keeps its default.
     */
    public ListStoreFragment() {
    }

    public ListStoreFragment(MarketType type) {
        mMarketType = type;
    }

    public static ListStoreFragment newInstance(MarketType type) {
        return new ListStoreFragment(type);
    }

    @Override
    protected void initView(View view) {
        // The interactor receives the market type here, so mMarketType must be set before the view
        // is created.
        mPresenterImp = new ListStorePresenterImp(new ListStoreInteractorImp(getContext(), mMarketType));
        mPresenterImp.attachView(this);

        mLayoutRefresh.setOnRefreshListener(this);

        int styleToolbarHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height);
        // Starts the refresh spinner one filter-bar height down and lets it travel to two heights,
        // so the bar over the list does not hide it.
        mLayoutRefresh.setProgressViewOffset(false, styleToolbarHeight, styleToolbarHeight * 2);

        // The sub-category adapter must exist before onLoadSubCategoryResponse arrives, because
        // that callback writes into it.
        initSubCategoryLV2();
        initRecyclerViewProduct();
    }

    @Override
    public void loadNewData() {
        super.loadNewData();
        // Restarts the list from page 0 and requests the sub-category menu again.
        loadDataProduct(0);
        mPresenterImp.loadSubCategory();
    }

    @Override
    public void backBtnClicked() {
        if (subCategoryLV2IsShow) {
            hideSubCategoryLevel2();
        } else {
            // With the drop-down closed, back posts a SwitchFragmentEvent with an empty string on
            // the default EventBus for a subscriber to act on.
            EventBus.getDefault().post(new SwitchFragmentEvent(""));
        }
    }


    //for button back press
    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerViewProduct != null) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerViewProduct.getLayoutManager();
            // smoothScrollToPosition needs a State argument, so a new one is passed; the target is
            // position 0.
            mLayoutManager.smoothScrollToPosition(mRecyclerViewProduct, new RecyclerView.State(), 0);
        }
    }

    @Override
    public void onLoadSubCategoryResponse(List<TermModel> data) {
        // With no sub-categories the menu toggle is hidden, and the adapter keeps whatever rows it
        // had.
        if (data.size() <= 0) {
            mViewMenuLV2.setVisibility(View.GONE);
            return;
        }

        TermModel mTermSelected = getTermAll();
        // Inserts the "all" term into the caller's list itself; the position-0 branch of
        // categoryLV2Selected relies on it being first.
        data.add(0, mTermSelected);

        lstDataSubCategoryLV2 = data;

        List<IBaseItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            BaseMarketModel itemParent = new BaseMarketModel();
            // Each term is wrapped as single data in a BaseMarketModel of type 7, because the
            // adapter takes IBaseItem rows.
            itemParent.setType(7);
            itemParent.setSingleData(data.get(i));
            items.add(itemParent);
        }

        mAdapterSubCategoryLV2.setData(items);
        mAdapterSubCategoryLV2.notifyDataSetChanged();
    }

    private TermModel getTermAll() {
        // The "all" term comes from a bundled raw JSON resource parsed with Gson, so it is read
        // and parsed again on every sub-category response.
        String jsonAllCategory = AppUtils.loadDataLocal(mActivity, R.raw.sub_category_lv2_all_category);
        TermModel termModel = new Gson().fromJson(jsonAllCategory, TermModel.class);
        return termModel;
    }

    private void initSubCategoryLV2() {
        mAdapterSubCategoryLV2 = new MarketCategoryAdapter(mActivity);
        mAdapterSubCategoryLV2.setItemSelectedListener(categoryLV2Selected);
        mRecyclerViewSubCategoryLV2.setAdapter(mAdapterSubCategoryLV2);
        mRecyclerViewSubCategoryLV2.setLayoutManager(new LinearLayoutManager(getContext()));

        //add line devider
        mRecyclerViewSubCategoryLV2.addItemDecoration(new ListDividerItemDecoration(getContext(), R.drawable.market_sub_category_line_devider));

        mRecyclerViewSubCategoryLV2.setTotalLinesVisible(5);
    }

    private void initRecyclerViewProduct() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // One scroll listener drives both paging and the filter bar. onLoadMore requests the next
        // page, onMoved shifts the bar up by the scrolled distance, onShow animates it back to 0,
        // and onHide moves it up by one bar height.
        scrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                loadDataProduct(current_page);
            }

            @Override
            public void onMoved(int distance) {
                mLayoutMenu.setTranslationY(-distance);
            }

            @Override
            public void onShow() {
                mLayoutMenu.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void onHide() {
                mLayoutMenu.animate().translationY(-getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height))
                        .setInterpolator(new AccelerateInterpolator(2)).start();
            }
        };
        // Starts with fresh paging state; onLoadMainContentResponse resets it again each time page
        // 0 arrives.
        scrollListener.resetState();
        scrollListener.setToolbarHeight(getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height));
        mProductAdapter = new MarketMainAdapter(mActivity, 600);
        // Top padding of one filter-bar height keeps the first row clear of the bar above the
        // list.
        mRecyclerViewProduct.setPadding(mRecyclerViewProduct.getPaddingLeft(), getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height) * 1,
                mRecyclerViewProduct.getPaddingRight(), mRecyclerViewProduct.getPaddingBottom());
        mRecyclerViewProduct.setLayoutManager(mLayoutManager);
        mRecyclerViewProduct.setAdapter(mProductAdapter);

        mRecyclerViewProduct.addOnScrollListener(scrollListener);
    }

    private void showSubCategoryLevel2() {
        subCategoryLV2IsShow = true;
        Animation menu_drop_down = AnimationUtils.loadAnimation(getContext(), R.anim.menu_drop_down);
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        Animation animationArrowExpand = AnimationUtils.loadAnimation(getContext(), R.anim.anim_arrow_expand);

        // Made visible before the animations start, so the animations can be seen.
        menuDropDown.setVisibility(View.VISIBLE);
        bgOverlay.setVisibility(View.VISIBLE);

        bgOverlay.startAnimation(fadeIn);
        menuDropDown.startAnimation(menu_drop_down);
        mImgArrow.startAnimation(animationArrowExpand);
    }

    private void hideSubCategoryLevel2() {
        subCategoryLV2IsShow = false;
        Animation menu_drop_up = AnimationUtils.loadAnimation(mActivity, R.anim.menu_drop_up);
        menu_drop_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The views are hidden only when the drop-up finishes, so the slide-out stays
                // visible; the overlay fade-out runs at the same time.
                menuDropDown.setVisibility(View.GONE);
                bgOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        Animation animationArrowExpand = AnimationUtils.loadAnimation(getContext(), R.anim.anim_arrow_collapse);

        bgOverlay.startAnimation(fadeOut);

        menuDropDown.startAnimation(menu_drop_up);

        mImgArrow.startAnimation(animationArrowExpand);
    }

    public void setSearchBoxWidget(HomeActionBar mSearchBoxWidget) {
        this.mSearchBoxWidget = mSearchBoxWidget;
        // Routes the action bar's back button to backBtnClicked, so an open drop-down closes
        // before any navigation happens.
        this.mSearchBoxWidget.setBackButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnClicked();
            }
        });
    }

    private void changeTextSearchIn(String textReplace) {
        // An empty string restores the widget's own title as the hint; any other text replaces it.
        // This relies on setSearchBoxWidget having been called.
        if (textReplace.equals("")) {
            mSearchBoxWidget.setSearchHint(mSearchBoxWidget.getTitle());
        } else {
            mSearchBoxWidget.setSearchHint(textReplace);
        }
    }

    @OnClick(R.id.fragment_market_list_shop_bg_overlay)
    public void overlayClicked() {
        hideSubCategoryLevel2();
    }

    @OnClick(R.id.fragment_market_list_shop_menu_lv2)
    public void allCategoryClicked() {
        // Opens or closes the drop-down depending on subCategoryLV2IsShow.
        if (subCategoryLV2IsShow) {
            hideSubCategoryLevel2();
        } else {
            showSubCategoryLevel2();
        }
    }

    //============================================ HANDLE MVP INTERFACE METHODS ================================================
    @Override
    public int getLayoutNoInternetConnection() {
        // This is a view id inside this fragment's layout, unlike getContentViewId, which returns
        // a layout.
        return R.id.fragment_market_list_shop_no_internet;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_market_list_shop;
    }

    private void loadDataProduct(int currentPage) {
        if (currentPage == 0) {
            // Only a first-page load shows the refresh spinner, and onHideLoadingProgress stops
            // it; later pages load without it.
            mLayoutRefresh.setRefreshing(true);
        }

        // The shop type goes to the presenter on every load, so a setShopType call takes effect on
        // the next request.
        mPresenterImp.setShopType(shopType);
        mPresenterImp.loadMainData(currentPage);

        // onLoadMainContentResponse reads this when the result arrives.
        this.currentPage = currentPage;
    }

    @Override
    public void onDestroyView() {
        // Detaches this fragment from the presenter and clears listeners before the base class
        // releases the views.
        mPresenterImp.detachView();
        mLayoutRefresh.setOnRefreshListener(null);
        scrollListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMainContentError() {
    }

    @Override
    public void onLoadSubCategoryError() {
    }

    @Override
    public void onRefresh() {
        // A pull to refresh restarts from page 0 with the current category and shop type.
        loadDataProduct(0);
    }

    @Override
    public void onLoadMainContentResponse(Object data) {
        // Page 0 replaces the rows, resets paging so scrolling can request later pages again, and
        // scrolls back to the top; any other page appends its rows to the current list.
        if (currentPage == 0) {
            scrollListener.resetState();
            // The raw cast assumes the presenter delivers a List that the adapter accepts.
            mProductAdapter.setData((List) data);
            mProductAdapter.notifyDataSetChanged();
            scrollToTop();
        } else {
            mProductAdapter.addMoreData((List) data);
        }
    }

    @Override
    public void onShowLoadingProgress() {
    }

    @Override
    public void onHideLoadingProgress() {
        // Stops the refresh spinner started for page 0; this runs whichever page was loaded.
        mLayoutRefresh.setRefreshing(false);
    }

    @Override
    public void onShowDisconnection() {
    }

    @Override
    public void onHideDisconnection() {
    }

    /**
     * Takes effect on the next loadDataProduct call, which forwards it to the presenter.
     */
    public void setShopType(ShopType shopType) {
        this.shopType = shopType;
    }

    public ShopType getStoreType() {
        return shopType;
    }

    /**
     * Null when nothing is selected or the "all" entry is selected.
     */
    public TermModel getDataSelected() {
        return mCategorySelected;
    }
}
