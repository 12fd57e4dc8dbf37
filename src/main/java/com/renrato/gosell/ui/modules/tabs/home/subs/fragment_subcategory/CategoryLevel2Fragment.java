package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment.CategoryType;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment.MarketType;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MarketMainAdapter;
import com.renrato.gosell.ui.modules.tabs.home.event.SwitchFragmentEvent;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.MaxHeightRecyclerView;
import com.renrato.gosell.ui.widget.EndlessRecyclerOnScrollListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.HomeActionBar;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;
import com.renrato.gosell.utils.AppEventHelper;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class CategoryLevel2Fragment extends BaseFragment implements ProductCategoryView, SwipeRefreshLayout.OnRefreshListener {
    private ProductCategoryPresenterImp mPresenter;

    // View
    @BindView(R.id.fragment_market_category_lv2_sub_category_name)
    FontTextView tvSubCategoryName;
    @BindView(R.id.fragment_market_category_lv2_tab_seller)
    FontTextView tabSeller;
    @BindView(R.id.fragment_market_category_lv2_tab_newest)
    FontTextView tabNewest;
    @BindView(R.id.fragment_market_category_lv2_menu_dropdown_content)
    MaxHeightRecyclerView mRecyclerViewSubCategoryLV2;
    @BindView(R.id.fragment_market_category_lv2_content_category_lv3)
    RecyclerView mRecyclerViewSubCategoryLV3;
    @BindView(R.id.fragment_market_category_lv2_content_sub_level3)
    View menuSubLevel3;
    @BindView(R.id.fragment_market_category_lv2_menu_dropdown)
    View menuDropDown;
    @BindView(R.id.fragment_market_category_lv2_swipedown)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.fragment_market_category_lv2_ic_arrow)
    ImageView mImgArrow;
    @BindView(R.id.fragment_market_category_lv2_bg_overlay)
    View bgOverlay;
    @BindView(R.id.fragment_market_category_lv2_content_product)
    RecyclerView mRecyclerViewProduct;
    @BindView(R.id.fragment_market_category_lv2_empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.fragment_market_category_lv2_menu_group)
    RelativeLayout mLayoutMenu;
    @BindView(R.id.fragment_market_category_lv2_empty_text)
    FontTextView mEmptyText;
    // Widget
    private HomeActionBar mSearchBoxWidget;

    // Adapter
    private MarketMainAdapter mAdapterSubCategoryLV3;
    private MarketMainAdapter mAdapterSubCategoryLV2;
    private DealProductAdapter mDealProductAdapter;

    // Data
    private String sortBy;
    private long idCategoryLoadProduct;
    private long levelCategoryLoadProduct;
    private int currentPage;
    private List<TermModel> lstDataSubCategoryLV2;
    private List<TermModel> lstDataSubCategoryLV3;
    private TermModel mDataSelected;
    private TermModel mDataParent;
    private EndlessRecyclerOnScrollListener scrollListener;

    private final String BEST_SELLER = "BEST_SELLER";
    private final String NEWEST = "NEWEST";
    private final int MENU_VIEW_HEIGHT = 94;

    // Constructor
    @SuppressLint("ValidFragment")
    public CategoryLevel2Fragment(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public static CategoryLevel2Fragment newInstance(BaseActivity mActivity) {
        return new CategoryLevel2Fragment(mActivity);
    }

    /**
     * Must be called before the first load, because loadSubCategory and loadDataProduct query with
     * the id and level set here.
     */
    public void setIdCategoryLoadProduct(TermModel mDataParent) {
        this.mDataParent = mDataParent;
        this.mDataSelected = mDataParent;
        idCategoryLoadProduct = mDataParent.getId();
        this.levelCategoryLoadProduct = mDataParent.getTermLevel();
    }

    private boolean subCategoryLV2IsShow = false;
    private boolean subCategoryLV3IsShow = false;
    private boolean viewIsAttach = false;
    // Type
    private CategoryType mCategoryType;
    private MarketType mMarketType;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_market_category_lv2;
    }

    @Override
    public int getLayoutNoInternetConnection() {
        return R.id.fragment_market_category_lv2_no_internet;
    }

    @Override
    protected void initView(View currentView) {
        mPresenter = new ProductCategoryPresenterImp(new ProductCategoryInteractorImp(mActivity));
        mPresenter.attachView(this);

        initRecyclerViewProduct();
        initSortBy();
        initSubCategoryLV2();
        initSubCategoryLV3();

        initLayoutRefresh();
    }

    @Override
    public void loadNewData() {
        super.loadNewData();
        loadSubCategory();
        // Products load 300 ms after the sub-category request is sent; both are started here and
        // run independently.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDataProduct(0);
            }
        }, 300);

    }

    @Override
    public boolean onFragmentBackPress() {
        return true;
    }

    private void initLayoutRefresh() {
        mLayoutRefresh.setOnRefreshListener(this);
        int minHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height);
        mLayoutRefresh.setProgressViewOffset(false, minHeight, minHeight * 2);
    }

    private void loadSubCategory() {
        // Voucher and last-minute lists have no sub-category menu, so no sub-category request is
        // made and initSubCategoryLV2 hides the menu.
        if (mCategoryType == CategoryType.LAST_VOUCHER || mCategoryType == CategoryType.LAST_MINUTE) {
            // These types have no sub category menu
        } else {
            mPresenter.getCategorySub(idCategoryLoadProduct);
        }
    }


    private void initSortBy() {
        sortBy = NEWEST;
        tabSeller.setSelected(false);
        tabNewest.setSelected(true);
    }

    private void initSubCategoryLV2() {
        // With the menu gone, the product list's top padding is set to 0 so items do not sit below
        // an empty header space.
        if (mCategoryType == CategoryType.LAST_VOUCHER || mCategoryType == CategoryType.LAST_MINUTE) {
            mLayoutMenu.setVisibility(View.GONE);
            mRecyclerViewProduct.setPadding(mRecyclerViewProduct.getPaddingLeft(),
                    0,
                    mRecyclerViewProduct.getPaddingRight(),
                    mRecyclerViewProduct.getPaddingBottom());
        } else {
            mAdapterSubCategoryLV2 = new MarketMainAdapter(mActivity, 400);
            mAdapterSubCategoryLV2.setItemSelectedListener(categoryLV2Selected);

            mRecyclerViewSubCategoryLV2.setAdapter(mAdapterSubCategoryLV2);
            mRecyclerViewSubCategoryLV2.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerViewSubCategoryLV2.setTotalLinesVisible(5);
            mRecyclerViewSubCategoryLV2.addItemDecoration(new ListDividerItemDecoration(getContext(), R.drawable.market_sub_category_line_devider));

        }

    }

    MultipleTypesAdapter.ItemSelected categoryLV2Selected = new MultipleTypesAdapter.ItemSelected() {
        @Override
        public void onItemSelected(View v, int pos) {
            // Position 0 is the "all" entry inserted by setDatasLV2, so selecting it resets the
            // product query to the parent category and drops any level 3 row.
            if (pos == 0) { // select all category
                // The empty list is set before hideSubCategoryLevel3 so that a later
                // showSubCategoryLevel3 call returns early instead of showing stale level 3 items.
                lstDataSubCategoryLV3 = new ArrayList<>();
                hideSubCategoryLevel3();
                idCategoryLoadProduct = mDataParent.getId();
                levelCategoryLoadProduct = mDataParent.getTermLevel();

                mDataSelected = mDataParent;
                changeTextSearchIn("");

            } else {
                if (pos != 0) {
                    // Binding must come before showSubCategoryLevel3, because binding fills
                    // lstDataSubCategoryLV3 and the show step hides the row when that list is
                    // empty.
                    bindingDataSubCategoryLV3((lstDataSubCategoryLV2.get(pos)));
                    showSubCategoryLevel3();
                    idCategoryLoadProduct = lstDataSubCategoryLV2.get(pos).getId();
                    levelCategoryLoadProduct = lstDataSubCategoryLV2.get(pos).getTermLevel();
                    changeTextSearchIn(lstDataSubCategoryLV2.get(pos).getDisplayName());
                    mDataSelected = lstDataSubCategoryLV2.get(pos);
                }
            }
            hideSubCategoryLevel2();

            // Reads the same list the adapter was built from, so pos must be a valid index into
            // lstDataSubCategoryLV2; position 0 shows the display name of the "all" entry.
            tvSubCategoryName.setText(lstDataSubCategoryLV2.get(pos).getDisplayName());
            loadDataProduct(0);
        }
    };

    private void initSubCategoryLV3() {
        mAdapterSubCategoryLV3 = new MarketMainAdapter(mActivity, 400);
        mAdapterSubCategoryLV3.setItemSelectedListener(categoryLV3Selected);
        mRecyclerViewSubCategoryLV3.setAdapter(mAdapterSubCategoryLV3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewSubCategoryLV3.setLayoutManager(layoutManager);
    }

    MultipleTypesAdapter.ItemSelected categoryLV3Selected = new MultipleTypesAdapter.ItemSelected() {
        @Override
        public void onItemSelected(View v, int pos) {
            idCategoryLoadProduct = lstDataSubCategoryLV3.get(pos).getId();
            levelCategoryLoadProduct = lstDataSubCategoryLV3.get(pos).getTermLevel();
            mDataSelected = lstDataSubCategoryLV3.get(pos);
            changeTextSearchIn(lstDataSubCategoryLV3.get(pos).getDisplayName());
            loadDataProduct(0);
        }
    };

    private void initRecyclerViewProduct() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int pos) {
                loadDataProduct(pos);
            }

            @Override
            public void onMoved(int distance) {
                // The menu moves up by the distance scrolled, so it scrolls away with the content.
                mLayoutMenu.setTranslationY(-distance);
            }

            @Override
            public void onShow() {
                mLayoutMenu.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .start();
            }

            @Override
            public void onHide() {
                // When the level 3 row is showing, the menu is taller, so it must move further up
                // to be fully hidden.
                if (subCategoryLV3IsShow) {
                    mLayoutMenu.animate()
                            .translationY(-getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height_3))
                            .setInterpolator(new AccelerateInterpolator(2))
                            .start();
                } else {
                    mLayoutMenu.animate()
                            .translationY(-getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height))
                            .setInterpolator(new AccelerateInterpolator(2))
                            .start();
                }

            }
        };
        scrollListener.resetState();
        scrollListener.setToolbarHeight(getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height));
        mDealProductAdapter = new DealProductAdapter();
        mDealProductAdapter.setItemSelectedListener(new MultipleTypesAdapter.ItemSelected() {
            @Override
            public void onItemSelected(View v, int pos) {
                Intent intent = new Intent(mActivity, ItemDetailsActivity.class);
                intent.putExtra("Detail_ItemId", mDealProductAdapter.getDataItem(pos).getId());
                mActivity.openOtherActivityWithAnimation(intent);
            }
        });

        // The top padding equals the filter bar height so the first row starts below the menu that
        // overlays the list; showSubCategoryLevel3 and hideSubCategoryLevel3 change it along with
        // the toolbar height.
        mRecyclerViewProduct.setPadding(mRecyclerViewProduct.getPaddingLeft(),
                getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height) * 1,
                mRecyclerViewProduct.getPaddingRight(),
                mRecyclerViewProduct.getPaddingBottom());
        mRecyclerViewProduct.setLayoutManager(layoutManager);
        mRecyclerViewProduct.setAdapter(mDealProductAdapter);
        mRecyclerViewProduct.addOnScrollListener(scrollListener);
    }

    public void setDatasLV2(List<TermModel> subCategoryLV2) {
        lstDataSubCategoryLV2 = subCategoryLV2;

        List<IBaseItem> baseMarketModels = new ArrayList<>();
        // Inserts the "all" entry at index 0 of the caller's own list, which is also stored as
        // lstDataSubCategoryLV2, so list positions and adapter positions stay equal and position 0
        // always means "whole parent category".
        subCategoryLV2.add(0, getTermAll());

        for (int i = 0; i < subCategoryLV2.size(); i++) {
            BaseMarketModel baseMarketModel = new BaseMarketModel();
            baseMarketModel.setType(7);
            baseMarketModel.setSingleData(subCategoryLV2.get(i));
            baseMarketModels.add(baseMarketModel);
        }

        mAdapterSubCategoryLV2.setData(baseMarketModels);
        mAdapterSubCategoryLV2.notifyDataSetChanged();
        mAdapterSubCategoryLV2.setSelectedPosition(0);
        mRecyclerViewSubCategoryLV2.getLayoutManager().scrollToPosition(0);


    }

    private TermModel getTermAll() {
        Gson gson = new Gson();
        String data = AppUtils.loadDataLocal(mActivity, R.raw.sub_category_lv2_all);
        TermModel termModel = gson.fromJson(data, TermModel.class);

        return termModel;
    }

    private void showSubCategoryLevel2() {
        // The flag keeps the drop-down animation from restarting while the menu is already open;
        // hideSubCategoryLevel2 uses the same check.
        if (subCategoryLV2IsShow) {
            return;
        }
        subCategoryLV2IsShow = true;

        Animation menuDropDownShow = AnimationUtils.loadAnimation(getContext(), R.anim.menu_drop_down);
        Animation overlayShow = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        Animation arrowDownShow = AnimationUtils.loadAnimation(getContext(), R.anim.anim_arrow_expand);

        menuDropDown.setVisibility(View.VISIBLE);
        bgOverlay.setVisibility(View.VISIBLE);

        bgOverlay.startAnimation(overlayShow);
        menuDropDown.startAnimation(menuDropDownShow);
        mImgArrow.startAnimation(arrowDownShow);

    }

    private void hideSubCategoryLevel2() {
        if (!subCategoryLV2IsShow) {
            return;
        }
        subCategoryLV2IsShow = false;


        Animation menuDropUpHide = AnimationUtils.loadAnimation(mActivity, R.anim.menu_drop_up);
        menuDropUpHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Views are hidden only after the slide-up ends, so the menu stays visible while
                // it animates out.
                menuDropDown.setVisibility(View.GONE);
                bgOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation overlayHide = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        Animation arrowUpHide = AnimationUtils.loadAnimation(getContext(), R.anim.anim_arrow_collapse);

        bgOverlay.startAnimation(overlayHide);
        menuDropDown.startAnimation(menuDropUpHide);
        mImgArrow.startAnimation(arrowUpHide);
    }

    public void showSubCategoryLevel3() {
        // A category without children hides the row that an earlier one showed.
        if (lstDataSubCategoryLV3 == null || lstDataSubCategoryLV3.size() < 1) {
            hideSubCategoryLevel3();
            return;
        }
        // The padding, refresh offset and scroll toolbar height below must match the header height
        // including the level 3 row; hideSubCategoryLevel3 restores the single-row values.
        subCategoryLV3IsShow = true;

        menuSubLevel3.setVisibility(View.VISIBLE);
        scrollListener.setToolbarHeight(getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height_3));

        mRecyclerViewProduct.setPadding(mRecyclerViewProduct.getPaddingLeft(),
                getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height_3),
                mRecyclerViewProduct.getPaddingRight(),
                mRecyclerViewProduct.getPaddingBottom());
        // The spinner starts at the bottom of the header and stops at 1.5× the header height, e.g.
        // 150 px for a 100 px header.
        mLayoutRefresh.setProgressViewOffset(false, scrollListener.getToolbarHeight(), scrollListener.getToolbarHeight() + scrollListener.getToolbarHeight() / 2);
        mEmptyView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height_2), 0, 0);
    }

    public void hideSubCategoryLevel3() {
        if (!subCategoryLV3IsShow) {
            return;
        }
        subCategoryLV3IsShow = false;

        menuSubLevel3.setVisibility(View.GONE);
        scrollListener.setToolbarHeight(getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height));

        mRecyclerViewProduct.setPadding(mRecyclerViewProduct.getPaddingLeft(),
                getResources().getDimensionPixelOffset(R.dimen.filter_bar_header_height),
                mRecyclerViewProduct.getPaddingRight(),
                mRecyclerViewProduct.getPaddingBottom());
        // Here the spinner stops at twice the header height, as in initLayoutRefresh.
        mLayoutRefresh.setProgressViewOffset(false, scrollListener.getToolbarHeight(), scrollListener.getToolbarHeight() + scrollListener.getToolbarHeight());
        mEmptyView.setPadding(0, 0, 0, 0);
    }

    public void setSearchBoxWidget(HomeActionBar searchBoxWidget) {
        mSearchBoxWidget = searchBoxWidget;
        mSearchBoxWidget.setBackButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnClicked();
            }
        });
    }

    /**
     * Change text of Search box when user choose category
     *
     * @param name : Name of category
     */
    private void changeTextSearchIn(String name) {
        // An empty name means "all", so the hint falls back to the parent category's name;
        // mDataParent must have been set through setIdCategoryLoadProduct.
        if (name.equals("")) {
            mSearchBoxWidget.setSearchHint(mDataParent.getDisplayName());
        } else {
            mSearchBoxWidget.setSearchHint(name);
        }
    }

    private void bindingDataSubCategoryLV3(TermModel mSubCategoryLV3) {
        mAdapterSubCategoryLV3.setData(loadDataSubCategoryLV3(mSubCategoryLV3.getChildren()));
        mAdapterSubCategoryLV3.notifyDataSetChanged();
        mRecyclerViewSubCategoryLV3.getLayoutManager().scrollToPosition(0);

    }

    private List<IBaseItem> loadDataSubCategoryLV3(List<TermModel> subLV3) {
        List<IBaseItem> baseMarketModels = new ArrayList<>();
        for (int i = 0; i < subLV3.size(); i++) {
            BaseMarketModel baseMarketModel = new BaseMarketModel();
            baseMarketModel.setType(8);
            baseMarketModel.setSingleData(subLV3.get(i));
            baseMarketModels.add(baseMarketModel);
        }
        // Keeps the item list in step with the adapter so categoryLV3Selected can index it by the
        // same position.
        lstDataSubCategoryLV3 = subLV3;
        return baseMarketModels;
    }

    private void loadDataProduct(int pos) {
        // Page 0 starts a new query with the current category, level and sort, and only page 0
        // logs the view event; higher pages let the presenter continue its last query.
        if (pos == 0) {
            mLayoutRefresh.setRefreshing(true);
            mPresenter.getProductCategoryMainData(idCategoryLoadProduct, levelCategoryLoadProduct, sortBy, pos, mCategoryType, mMarketType);
            AppEventHelper.getInstance().viewItemList(mDataSelected, levelCategoryLoadProduct);
        } else {
            mPresenter.loadMainData(pos);
        }

        // Set right after the request is made, so onLoadMainContentResponse treats the result as a
        // replacement (page 0) or an append (later pages).
        currentPage = pos;
    }

    public boolean isViewIsAttach() {
        return viewIsAttach;
    }


    @Override
    public void onShowLoadingProgress() {
    }

    @Override
    public void onHideLoadingProgress() {
        mLayoutRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMainContentResponse(Object data) {
        // A page 0 result replaces the list and resets the endless scroll state; without the
        // reset, paging would carry on from the previous query's count.
        if (currentPage == 0) {
            scrollListener.resetState();
            mDealProductAdapter.setData((List) data);
            scrollToTop();
        } else {
            mDealProductAdapter.addMoreData((List) data);
            mDealProductAdapter.notifyDataSetChanged();
        }
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMainContentError() {
        // Any load error shows the empty view, with deal-specific text for the deal market; list
        // contents are left as they are.
        mEmptyView.setVisibility(View.VISIBLE);
        if (mMarketType == MarketType.DEAL) {
            mEmptyText.setText(R.string.market_no_deal_available);
        } else {
            mEmptyText.setText(R.string.market_no_product_available);
        }
    }

    @Override
    public void onLoadSubCategoryResponse(List<TermModel> mSubCategoryLV2) {
        setDatasLV2(mSubCategoryLV2);
    }

    @Override
    public void onLoadSubCategoryError() {

    }

    @Override
    public void onShowDisconnection() {
    }

    @Override
    public void onHideDisconnection() {
    }

    @Override
    public void backBtnClicked() {
        // Back closes an open drop-down first; otherwise it clears the level 3 row and posts a
        // switch event through EventBus.
        if (subCategoryLV2IsShow) {
            hideSubCategoryLevel2();
        } else {
            hideSubCategoryLevel3();
            EventBus.getDefault().post(new SwitchFragmentEvent(""));
        }

    }

    @OnClick(R.id.fragment_market_category_lv2_tab_seller)
    public void tabSellerClicked() {
        // Does nothing when best seller is already selected (newest not selected), so repeated
        // taps send no request.
        if (!tabNewest.isSelected()) {
            return;
        }
        sortBy = BEST_SELLER;
        tabSeller.setSelected(true);
        tabNewest.setSelected(false);

        hideSubCategoryLevel2();
        loadDataProduct(0);
    }

    @OnClick(R.id.fragment_market_category_lv2_tab_newest)
    public void tabNewestClicked() {
        // Does nothing when newest is already selected, so repeated taps send no request.
        if (tabNewest.isSelected()) {
            return;
        }

        sortBy = NEWEST;
        tabNewest.setSelected(true);
        tabSeller.setSelected(false);

        hideSubCategoryLevel2();
        loadDataProduct(0);
    }

    @OnClick(R.id.fragment_market_category_lv2_tab_sub_categories)
    public void tabSub3Clicked() {
        if (subCategoryLV2IsShow) {
            hideSubCategoryLevel2();
        } else {
            showSubCategoryLevel2();
        }
    }

    @OnClick(R.id.fragment_market_category_lv2_bg_overlay)
    public void overlayClicked() {
        hideSubCategoryLevel2();
    }

    @Override
    public void scrollToTop() {
        ((GridLayoutManager) mRecyclerViewProduct.getLayoutManager()).smoothScrollToPosition(mRecyclerViewProduct, new RecyclerView.State(), 0);
    }

    /**
     * viewIsAttach follows the attach/detach lifecycle and is exposed by isViewIsAttach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewIsAttach = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        viewIsAttach = false;
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views go away, so later responses are not delivered
        // to unbound views.
        mPresenter.detachView();
        mLayoutRefresh.setOnRefreshListener(null);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        loadDataProduct(0);
    }

    public CategoryType getCategoryType() {
        return mCategoryType;
    }

    public void setCategoryType(CategoryType mCategoryType) {
        this.mCategoryType = mCategoryType;
    }

    public void setMarketType(MarketType mMarketType) {
        this.mMarketType = mMarketType;
    }

    public TermModel getDataSelected() {
        return mDataSelected;
    }
}
