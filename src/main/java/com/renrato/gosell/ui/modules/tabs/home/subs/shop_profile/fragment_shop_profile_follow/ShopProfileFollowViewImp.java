package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_follow;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MarketMainAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopModel;
import com.renrato.gosell.ui.widget.EndlessRecyclerOnScrollListener;
import com.renrato.gosell.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;
import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

/**
 * Fragment that lists shops for one follow direction; the list is filled from a bundled raw
 * resource, and shopId is stored but not read by any code here.
 */
public class ShopProfileFollowViewImp extends BaseFragment implements ObservableFragment {

    private final int shopId;
    /**
     * Holds only the most recent instance built by newInstance; each call replaces it.
     */
    private static ShopProfileFollowViewImp instance;
    private FollowType mFollowType;
    private EndlessRecyclerOnScrollListener scrollListener;
    private MarketMainAdapter mProductAdapter;

    @BindView(R.id.fragment_market_shop_profile_follow_root)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.fragment_market_shop_profile_follow_product)
    RecyclerView mRecyclerViewProduct;
    @BindView(R.id.fragment_market_shop_profile_follow_swipe)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.fragment_market_shop_profile_follow_search)
    EditText mEdtSearch;
    @BindView(R.id.fragment_market_shop_profile_follow_group_search)
    RelativeLayout mLayoutSearch;

    /**
     * Used when the system recreates the fragment; the follow type comes back from the arguments
     * and shopId is not read here.
     */
    public ShopProfileFollowViewImp() {
        this(0);
    }

    public ShopProfileFollowViewImp(int shopId) {
        this.shopId = shopId;
    }

    /**
     * The follow type must be set here, before initView runs, because the row type is chosen from
     * it while the list is built. It is kept in the arguments for a recreated instance.
     */
    public static ShopProfileFollowViewImp newInstance(int shopId, FollowType type) {
        instance = new ShopProfileFollowViewImp(shopId);
        instance.setFollowType(type);
        Bundle arguments = new Bundle();
        arguments.putSerializable("followType", type);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_market_shop_profile_follow;
    }

    @Override
    protected void initView(View contentView) {
        if (mFollowType == null && getArguments() != null) {
            mFollowType = (FollowType) getArguments().getSerializable("followType");
        }
        initMainContentView();
        initSearchView();
    }

    /**
     * With focus, the search hint icon is removed and text aligns left; on blur it recenters only
     * when the field is empty, so typed text keeps its left alignment.
     */
    private void initSearchView() {
        mEdtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdtSearch.setCompoundDrawables(null, null, null, null);
                    // Uses 0 to drop the centering rule so the field can sit left while typing.
                    changeGravitySearch(0);
                    mEdtSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                } else {
                    if (mEdtSearch.getText().length() == 0) {
                        mEdtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_look_up, 0, 0, 0);
                        mEdtSearch.setGravity(Gravity.CENTER);
                        changeGravitySearch(-1);
                    }
                }
            }
        });
        mLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdtSearch.requestFocus();
                AppUtils.showKeyboard(mEdtSearch);
            }
        });
        // Tapping the list takes focus from the search field, which triggers the blur branch
        // above.
        mRecyclerViewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdtSearch.clearFocus();
            }
        });
    }

    // 0 removes the horizontal centering rule, -1 (RelativeLayout.TRUE) applies it
    private void changeGravitySearch(int position) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mEdtSearch.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, position);
    }

    private void initMainContentView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The 700 argument is passed straight to the adapter; its meaning is defined there.
        mProductAdapter = new MarketMainAdapter(mActivity, 700);
        List<IBaseItem> baseItems = fakeData();
        mProductAdapter.setData(baseItems);
        // onLoadMore is empty, so scrolling to the end loads no further pages.
        scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {

            }
        };
        mRecyclerViewProduct.setLayoutManager(linearLayoutManager);
        mRecyclerViewProduct.setAdapter(mProductAdapter);
        // Nested scrolling is off so the outer NestedScrollView drives scrolling and the app bar
        // offset stays in sync.
        mRecyclerViewProduct.setNestedScrollingEnabled(false);
        mRecyclerViewProduct.addOnScrollListener(scrollListener);
    }

    /**
     * Parses the raw JSON into ShopModel items and wraps each as a market row. An empty array
     * yields an empty list.
     */
    private List<IBaseItem> fakeData() {
        String json = AppUtils.loadDataLocal(mActivity, R.raw.shop_data);
        Type userListType = new TypeToken<List<ShopModel>>() {
        }.getType();
        List<ShopModel> shopModels = new Gson().fromJson(json, userListType);
        List<IBaseItem> iBaseItems = new ArrayList<>();
        for (ShopModel shopModel : shopModels) {
            BaseMarketModel<ShopModel> marketModel = new BaseMarketModel<>();
            // Row type 17 is used for Follower and 18 for anything else, including a null follow
            // type.
            marketModel.setType(mFollowType == FollowType.Follower ? 17 : 18);
            marketModel.setSingleData(shopModel);
            iBaseItems.add(marketModel);
        }
        return iBaseItems;
    }

    @Override
    public View getScrollTarget() {
        return mNestedScrollView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout layout, View target, int offset) {
        // Keeps the smooth app bar and this fragment's scroll view at the same offset.
        return Utils.syncOffset(layout, target, offset, getScrollTarget());
    }

    @Override
    public boolean onFragmentBackPress() {
        // Returns false so back press is not consumed here.
        return false;
    }

    public void setFollowType(FollowType mFollowType) {
        this.mFollowType = mFollowType;
    }

    public enum FollowType {
        Follower,
        Following
    }
}
