package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_photo;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ShopProfilePhotoAdapter;
import com.renrato.gosell.ui.widget.GridSpacingItemDecoration;
import com.renrato.gosell.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;
import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

/**
 * Shop profile tab that shows photos in a three-column grid inside the shared NestedScrollView.
 */
public class ShopProfilePhotoViewImp extends BaseFragment implements ObservableFragment {
    @BindView(R.id.fragment_market_shop_profile_photo_root)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.fragment_market_shop_profile_photo_product)
    RecyclerView mRecyclerViewProduct;
    private ShopProfilePhotoAdapter mProductAdapter;
    private static ShopProfilePhotoViewImp instance;
    private final int shopId;

    /**
     * Used when the system recreates the fragment; shopId is not read here.
     */
    public ShopProfilePhotoViewImp() {
        this(0);
    }

    public ShopProfilePhotoViewImp(int shopId) {
        this.shopId = shopId;
    }

    public static ShopProfilePhotoViewImp newInstance(int shopId) {
        instance = new ShopProfilePhotoViewImp(shopId);
        return instance;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_market_shop_profile_photo;
    }

    @Override
    protected void initView(View parentView) {

        // The TypeToken keeps the generic List<String> type, so Gson produces a list of strings
        // rather than raw objects.
        Type listType = new TypeToken<List<String>>(){}.getType();
        // The photo list is read from the bundled raw resource, not from the shop's own data, so
        // shopId plays no part here.
        List<String> photos = new Gson().fromJson(AppUtils.loadDataLocal(mActivity,R.raw.photo),listType);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mProductAdapter = new ShopProfilePhotoAdapter();
        mProductAdapter.setData(photos);
        mRecyclerViewProduct.setLayoutManager(gridLayoutManager);
        mRecyclerViewProduct.setAdapter(mProductAdapter);
        // The grid sits inside the NestedScrollView, so the outer view does the scrolling and the
        // app bar sync sees it.
        mRecyclerViewProduct.setNestedScrollingEnabled(false);
        // Must match the span count given to the GridLayoutManager above, or the spacing will not
        // line up with the columns.
        int spanCount = 3; // 3 columns
        int spacing = getResources().getDimensionPixelSize(R.dimen.choose_photo_item_padding);
        // With no edge spacing, gaps go only between cells and not along the outer border of the
        // grid.
        boolean includeEdge = false;
        mRecyclerViewProduct.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public View getScrollTarget() {
        return this.mNestedScrollView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View target, int offset) {
        return Utils.syncOffset(appBarLayout, target, offset, getScrollTarget());
    }

}
