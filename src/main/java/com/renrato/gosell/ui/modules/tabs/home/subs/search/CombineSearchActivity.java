package com.renrato.gosell.ui.modules.tabs.home.subs.search;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.greenfrvr.hashtagview.HashtagView;
import com.greenfrvr.hashtagview.ItemData;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.fb_retargeting.FacebookRetargeting;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.adapter.SearchAdapter;
import com.renrato.gosell.ui.modules.tabs.home.adapter.SearchSuggestionAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SearchHashTag;
import com.renrato.gosell.ui.modules.tabs.home.model.SearchSuggestionModel;
import com.renrato.gosell.ui.modules.tabs.home.model.search_v2.BaseSearchModel;
import com.renrato.gosell.ui.modules.tabs.home.model.search_v2.PADSearchModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_categories_provider.ShopCategoriesProvider;
import com.renrato.gosell.ui.modules.tabs.home.widget.filter_bar.SearchFilterBar;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellSearchBar;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Product search screen combining a keyword bar, live suggestions, a cached search-history tag
 * list, a category and sort filter bar, and a paged two-column result grid.
 */
public class CombineSearchActivity extends BaseActivity implements CombineSearchView, SearchFilterBar.OnFilterChangeListener {
    @BindView(R.id.fl_main_content)
    FrameLayout mFlMainContent;

    @BindView(R.id.rl_hash_tag_wrapper)
    RelativeLayout mHashTagWrapper;

    @BindView(R.id.hash_tag_search_history)
    HashtagView mHashTagView;

    @BindView(R.id.btn_clear_all_hash_tag)
    ImageView mBtnClearAllHashTags;

    @BindView(R.id.rv_search_results)
    RecyclerView mRvSearchResults;

    @BindView(R.id.search_bar)
    GoSellSearchBar mSearchBar;

    @BindView(R.id.search_filter_bar)
    SearchFilterBar mFilterBar;

    @BindView(R.id.srl_search_combine)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_no_results_found)
    FontTextView mTvNoResultsFound;

    @BindView(R.id.activity_search_combine_suggestion_list_suggestion)
    RecyclerView mRvSearchSuggestion;

    @BindView(R.id.activity_search_combine_suggestion_layout)
    RelativeLayout mLayoutSuggestion;

    private CombineSearchPresenter mPresenter;
    private SearchAdapter mAdapter;
    private SearchSuggestionAdapter mAdapterSearchSuggestion;
    private TermModel mCategory;
    private String mSort;
    private String mKeyword = "";
    private int mCurrentPage;
    private boolean mIsRefresh;
    private boolean mIsSearching;
    private boolean mIsSearchingMore;
    private boolean mIsFirstTime = true;
    private boolean isShowSuggestion = true;
    private boolean mCanSearchMore = true;
    private int mLastVisibleItem;
    private int mTotalItemCount;
    /**
     * Currently unused by the scroll check, which loads more only once the very last item is
     * visible.
     */
    private int mVisibleThreshold = 4;
    private List<SearchHashTag> mHashTagList = new ArrayList<>();
    private List<TermModel> mCategoryList;
    private SearchHashTag mSelectedHashTag;
    private List<BaseSearchModel> mData;

    /**
     * Marks only the tag whose text equals mSelectedHashTag as selected; mSelectedHashTag must be
     * non-null whenever the list is not empty, which holds because this is called only from the
     * tag select listener.
     */
    private void updateHashTagItemView() {
        if (mHashTagList.isEmpty()) {
            return;
        }
        List<ItemData> items = mHashTagView.getMyData();
        for (ItemData item : items) {
            if (mSelectedHashTag.getHashTag().equals(((SearchHashTag) item.getData()).getHashTag())) {
                item.setSelected(true);
                item.getView().setSelected(true);
            } else {
                item.setSelected(false);
                item.getView().setSelected(false);
            }
            mHashTagView.redecorateItem(item);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_combine;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets the window draw under the system bars on KitKat and newer.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // initData must run first because the later steps use mPresenter and mAdapter.
        initData();
        initSearchSuggestion();
        initSearchBar();
        initFilterBar();
        initSearchContent();
    }

    private void initSearchSuggestion() {
        mAdapterSearchSuggestion = new SearchSuggestionAdapter(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapterSearchSuggestion.setListener(new SearchSuggestionAdapter.OnSearchSuggestionSelected() {
            @Override
            public void onSearchSuggestionSelectKeyword(String keyword) {

                // Suppresses the suggestion panel for results coming back from a search the user
                // did not type.
                isShowSuggestion = false;
                mSearchBar.clearFocusSearch();
                mSearchBar.setText(keyword);
                search();
                mLayoutSuggestion.setVisibility(View.GONE);
            }
        });
        mRvSearchSuggestion.setLayoutManager(layoutManager);
        mRvSearchSuggestion.setAdapter(mAdapterSearchSuggestion);

        // Hides the keyboard when the suggestion list is touched; returning false leaves scrolling
        // and item clicks to the list.
        mRvSearchSuggestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    private void initData() {
        mPresenter = new CombineSearchPresenterImp(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), this);
        mAdapter = new SearchAdapter(this);
        mCategoryList = new ArrayList<>();
    }

    private void initSearchBar() {
        mSearchBar.setBtnCancelVisible(false);
        mSearchBar.setHint(R.string.text_type_a_keyword);
        mSearchBar.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isShowSuggestion = false;
                    mLayoutSuggestion.setVisibility(View.GONE);
                    search();
                }
                // Always consumes the editor action, so actions other than search do nothing.
                return true;
            }
        });
        mSearchBar.getBackButton().setVisibility(View.VISIBLE);
        mSearchBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(CombineSearchActivity.this);
                onBackPressed();
            }
        });
        mSearchBar.showKeyboard();
        mSearchBar.setListener(new GoSellSearchBar.OnBeecowSearchBarListener() {
            @Override
            public void onCancelSearch() {
                mLayoutSuggestion.setVisibility(View.GONE);
            }

            @Override
            public void onSearchInTyping(String keyword) {
                if (StringUtils.isEmpty(keyword)) {
                    mLayoutSuggestion.setVisibility(View.GONE);
                } else {
                    mPresenter.suggestion(keyword);
                }
            }

            @Override
            public void onSubmit(String query) {
                search();
                mLayoutSuggestion.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                mLayoutSuggestion.setVisibility(View.GONE);
            }
        });
        mSearchBar.setInputSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input means the user is typing again, so suggestions may be shown.
                isShowSuggestion = true;
            }
        });
    }

    private void initFilterBar() {
        ShopCategoriesProvider.loadProductCategories(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), new ShopCategoriesProvider.LoadDataListener() {
            @Override
            public void onError() {
                mFilterBar.onLoadCategoriesError();
            }

            @Override
            public void onSuccess(List<?> objects) {
                mFilterBar.onLoadCategoriesSuccess((List<TermModel>) objects);
            }
        });

        mFilterBar.setFilterChangeListener(this);
    }

    private void initSearchContent() {
        mFlMainContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(mSearchBar.getSearchEditText());
            }
        });

        initSearchHistory();
        initSearchResults();
    }

    private void initSearchResults() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // product items take one column, other rows span the full width
                return mAdapter.getItemViewType(position) == 0 ? 1 : 2;
            }
        });
        mRvSearchResults.setLayoutManager(gridLayoutManager);
        mRvSearchResults.setAdapter(mAdapter);

        mRvSearchResults.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips the first scroll callback, which layout fires without any user scrolling.
                if (mIsFirstTime) {
                    mIsFirstTime = false;
                    return;
                }
                if (dx != 0 || dy != 0) {
                    mSearchBar.hideKeyboard();
                }
                // Loads the next page only when no search is in flight and the last page was full.
                if (!mIsSearching && !mIsSearchingMore && mCanSearchMore) {
                    mTotalItemCount = recyclerView.getLayoutManager().getItemCount();
                    mLastVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    // Fires once the last item is on screen, e.g. with 40 items when position 39
                    // becomes visible.
                    if (mTotalItemCount <= mLastVisibleItem + 1) {
                        searchMore();
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a running search is ignored, but the spinner is stopped only by
                // handleAfterSearched of that search.
                if (mIsSearchingMore || mIsSearching) {
                    return;
                }
                refresh();
            }
        });
    }

    private void initSearchHistory() {
        mHashTagView.setMinItemWidth(AppUtils.dpToPixel(64.0F, this));
        mHashTagView.setComposeMode(1);
        mHashTagView.setRowGravity(Gravity.LEFT);

        ArrayList<SearchHashTag> hashTagList = GoSellCacheHelper.getMarketCache().getSearchHashTagList();
        if (hashTagList != null) {
            mHashTagList.addAll(hashTagList);
        }

        if (!mHashTagList.isEmpty()) {
            // Tag listeners and data are attached only when cached history exists, so the history
            // panel stays hidden on a fresh install.
            mHashTagView.setData(mHashTagList, mSearchHashTagTransform, mSearchHashTagSelector);
            mHashTagWrapper.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mTvNoResultsFound.setVisibility(View.GONE);

            mHashTagView.addOnTagSelectListener(new HashtagView.TagsSelectListener() {
                @Override
                public void onItemSelected(Object item, boolean selected) {
                    if (selected) {
                        mSelectedHashTag = (SearchHashTag) item;
                        updateHashTagItemView();
                        mKeyword = mSelectedHashTag.getHashTag();
                        isShowSuggestion = false;
                        mSearchBar.setText(mKeyword);
                        search();
                    }
                }
            });
        }

        mBtnClearAllHashTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHashTagList.clear();
                mHashTagView.setData(mHashTagList);
                mHashTagWrapper.setVisibility(View.GONE);
                // Saves the now empty list so the cleared history also stays cleared on the next
                // launch.
                GoSellCacheHelper.getMarketCache().putSearchHashTagList(mHashTagList);
            }
        });
    }

    private HashtagView.DataTransform<SearchHashTag> mSearchHashTagTransform = new HashtagView.DataTransform<SearchHashTag>() {
        @Override
        public CharSequence prepare(SearchHashTag searchHashTag) {
            return searchHashTag.getHashTag();
        }
    };

    private HashtagView.DataSelector<SearchHashTag> mSearchHashTagSelector = new HashtagView.DataSelector<SearchHashTag>() {

        @Override
        public boolean preselect(SearchHashTag item) {
            // Reselects the last chosen tag when the view is rebuilt.
            return mSelectedHashTag != null && mSelectedHashTag.getHashTag().equals(item.getHashTag());
        }

        @Override
        public boolean preError(SearchHashTag item) {
            return item == null;
        }
    };

    /**
     * Interface CombineSearchView
     */
    @Override
    public void showProgressDialog() {
        // do nothing..
    }

    @Override
    public void hideProgressDialog() {
        // Only hiding is forwarded, since showProgressDialog is deliberately empty.
        super.hideLoadingDialog();
    }

    @Override
    public void bindPAD(List<GSProductModel> products) {
        FacebookRetargeting.getInstance().logSearchedEvent(CombineSearchActivity.this, "product", mKeyword, true);

        // The loading row added by searchMore must go before the next page is appended.
        if (mIsSearchingMore) {
            mAdapter.removeProgressBar();
        }
        // a page with fewer than 20 items is the last one
        if (products.size() < 20) {
            mCanSearchMore = false;
        }

        List<BaseSearchModel> data = new ArrayList<>();
        for (GSProductModel productModel : products) {
            // Shows the first image if there is one, else an empty URL.
            PADSearchModel padSearchModel = new PADSearchModel(String.valueOf(productModel.getId()), productModel.getName(), BCNumberFormat.formatPrice(Double.valueOf(productModel.getUnitPrice())), productModel.getCurrency(), productModel.getLstImages() != null && !productModel.getLstImages().isEmpty() ? ((AmazonImageModel) productModel.getLstImages().get(0)).getFullUrl() : "");
            padSearchModel.setProductModel(productModel);
            data.add(padSearchModel);
        }

        // A new search replaces the results; a "load more" appends to them.
        if (!mIsSearchingMore) {
            mData = null;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);

        mAdapter.setData(mData);
        // Jumps to the top only for a new search, so paging keeps the scroll position.
        if (!mIsSearchingMore) {
            mRvSearchResults.scrollToPosition(0);
        }

        handleAfterSearched();
    }

    @Override
    public void bindSuggestion(SearchSuggestionModel suggestions) {

        if (suggestions != null) {
            mAdapterSearchSuggestion.generateDataFromObject(suggestions);
        }
        if (isShowSuggestion) {
            if (suggestions != null && suggestions.getKeywords() != null && suggestions.getKeywords().size() > 0) {
                mLayoutSuggestion.setVisibility(View.VISIBLE);
            } else {
                mLayoutSuggestion.setVisibility(View.GONE);
            }
        } else {
            mLayoutSuggestion.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNoResultsFound() {
        FacebookRetargeting.getInstance().logSearchedEvent(CombineSearchActivity.this, "product", mKeyword, false);

        // Clearing here also drops earlier pages if a "load more" page came back empty.
        mData = null;
        mAdapter.setData(null);
        mCurrentPage = 0;
        // Left true so the next scroll past the end may request again.
        mCanSearchMore = true;
        if (mIsSearchingMore) {
            mAdapter.removeProgressBar();
        }

        handleAfterSearched();
    }

    /**
     * Ends every search path: picks between the grid and the "no results" text, stops the refresh
     * spinner and clears all search-in-progress flags.
     */
    private void handleAfterSearched() {
        if (mAdapter.isEmpty()) {
            mRefreshLayout.setVisibility(View.GONE);
            mTvNoResultsFound.setVisibility(View.VISIBLE);
        } else {
            mFilterBar.setVisibility(View.VISIBLE);
            mFilterBar.showPriceFilter();
            mRefreshLayout.setVisibility(View.VISIBLE);
            mTvNoResultsFound.setVisibility(View.GONE);
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mIsRefresh = false;
        mIsSearching = false;
        mIsSearchingMore = false;
    }

    @Override
    public void onFilterClicked() {
        // do nothing..
    }

    /**
     * A new category or sort starts over from the first page with no prior data.
     */
    @Override
    public void onFilterChanged(TermModel category, String sort) {
        mCategory = category;
        mSort = sort;
        mCurrentPage = 0;
        mCanSearchMore = true;
        mData = null;
        search();
    }

    /**
     * Runs a search for the text in the bar at mCurrentPage; if the text differs from the last
     * keyword, paging restarts from page 0.
     */
    public void search() {
        mIsSearching = true;
        if (mCurrentPage == 0 && !mIsRefresh) {
            showProgressDialog();
        }
        mSearchBar.clearFocusSearch();
        AppUtils.hideKeyboard(this);

        mHashTagWrapper.setVisibility(View.GONE);
        // Checked before mKeyword is overwritten, so a changed keyword resets paging even during
        // searchMore.
        if (mSearchBar.getText() == null || !mSearchBar.getText().equals(mKeyword)) {
            mCurrentPage = 0;
            mCanSearchMore = true;
            mData = null;
        }
        mKeyword = mSearchBar.getText();

        // Adds the keyword to the front of the history unless it is already there, ignoring case,
        // and saves the list; empty keywords are not recorded.
        if (!StringUtils.isEmpty(mKeyword)) {
            boolean canAdd = true;
            if (!mHashTagList.isEmpty()) {
                for (int i = 0; i < mHashTagList.size(); i++) {
                    if (mHashTagList.get(i).getHashTag().equalsIgnoreCase(mKeyword)) {
                        canAdd = false;
                    }
                }
                if (canAdd) {
                    mHashTagList.add(0, new SearchHashTag(mKeyword));
                    GoSellCacheHelper.getMarketCache().putSearchHashTagList(mHashTagList);
                }

            } else {
                // Empty history is appended to directly.
                mHashTagList.add(new SearchHashTag(mKeyword));
                GoSellCacheHelper.getMarketCache().putSearchHashTagList(mHashTagList);
            }
        }

        // Null after onDestroy, so a search triggered during teardown sends no request.
        if (mPresenter != null) {
            mPresenter.searchPAD(mCurrentPage, mKeyword, mCategory, mSort);
        }
    }

    private void refresh() {
        mIsRefresh = true;
        // Ignores the first scroll event after the refresh, like on first load.
        mIsFirstTime = true;

        mCurrentPage = 0;
        mCanSearchMore = true;
        mData = null;
        search();
    }

    /**
     * Flags are set before search() so no second page request starts from the scroll listener
     * while this one runs.
     */
    private void searchMore() {
        mIsSearching = true;
        mIsSearchingMore = true;
        mCurrentPage++;
        mAdapter.addProgressBar();
        search();
    }

    @Override
    protected void onDestroy() {
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    protected void applyShopThemeMobileConfigs() {
        super.applyShopThemeMobileConfigs();

        mSearchBar.setBackgroundColor(colorPrimaryConfig);
    }
}
