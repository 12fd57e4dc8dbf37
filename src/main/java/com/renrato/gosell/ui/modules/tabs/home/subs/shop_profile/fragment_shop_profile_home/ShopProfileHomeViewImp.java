package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_home;

import android.view.View;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.widget.FontTextView;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;
import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

/**
 * Fragment shown as a tab of the shop profile; it exposes its scroll view so the
 * SmoothAppBarLayout can follow its scrolling.
 */
public class ShopProfileHomeViewImp extends BaseFragment implements ObservableFragment {
    @BindView(R.id.fragment_market_shop_profile_home_root)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.fragment_market_shop_profile_home_text_test)
    FontTextView mTxtTest;

    private static ShopProfileHomeViewImp instance;
    private final int shopId;

    /**
     * Used when the system recreates the fragment; shopId is not read here.
     */
    public ShopProfileHomeViewImp() {
        this(0);
    }

    public ShopProfileHomeViewImp(int shopId) {
        this.shopId = shopId;
    }

    /**
     * Each call overwrites the static instance field, so it only ever holds the most recently
     * created fragment.
     */
    public static ShopProfileHomeViewImp newInstance(int shopId) {
        instance = new ShopProfileHomeViewImp(shopId);
        return instance;
    }

    @Override
    protected void initView(View parentView) {
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public View getScrollTarget() {
        return this.mNestedScrollView;
    }

    /**
     * Keeps the scroll view in step with the collapsing app bar; the return value comes straight
     * from Utils.syncOffset.
     */
    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View target, int offset) {
        return Utils.syncOffset(appBarLayout, target, offset, getScrollTarget());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_market_shop_profile_home;
    }
}
