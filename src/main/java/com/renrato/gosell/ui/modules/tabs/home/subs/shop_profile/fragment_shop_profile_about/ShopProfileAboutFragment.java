/*
 * Shows a shop's about details: description, city, categories, and an external link, address,
 * email and phone that are each hidden when empty, all inside a pull-to-refresh scroll view. The
 * shop id travels in the fragment arguments. initView reads it back, builds a presenter around an
 * interactor for that id, and attaches this fragment as the presenter's view. refreshData and
 * loadNewData ask the presenter to load. onLoadMainContentResponse then fills the views, and
 * onDestroyView detaches from the presenter. The scroll view is exposed as the scroll target so
 * the smooth app bar can follow it.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_about;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopProfileAboutModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.StringUtils;

import java.util.Iterator;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;
import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

public class ShopProfileAboutFragment extends BaseFragment implements ObservableFragment, ModulesBaseMVPView {

    /**
     * Holds the fragment made by the latest newInstance call; each call replaces it.
     */
    private static ShopProfileAboutFragment instance;

    /**
     * Filled from the arguments in initView, not from the constructor parameter.
     */
    private long shopId;

    /**
     * Used when the system recreates the fragment; the shop id comes back from the arguments.
     */
    public ShopProfileAboutFragment() {
    }

    /**
     * The shop id is kept in the arguments and passed on to the interactor when the view is
     * initialised.
     */
    public ShopProfileAboutFragment(long shopId) {
        // Arguments survive recreation through the no-argument constructor, while a field set here
        // would not; the "shopId" key must match the one read in initView.
        Bundle arguments = new Bundle();
        arguments.putLong("shopId", shopId);
        setArguments(arguments);
    }

    @BindView(R.id.fragment_market_shop_profile_about_root)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.fragment_market_shop_profile_about_desc)
    FontTextView mTxtDesc;

    @BindView(R.id.fragment_market_shop_profile_about_swipe)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.fragment_market_shop_profile_about_city)
    FontTextView mTxtCity;

    @BindView(R.id.fragment_market_shop_profile_about_categories)
    FontTextView mTxtCategories;

    @BindView(R.id.fragment_market_shop_profile_about_external_link)
    FontTextView mTxtExternalLink;

    @BindView(R.id.fragment_market_shop_profile_about_address)
    FontTextView mTxtAddress;

    @BindView(R.id.fragment_market_shop_profile_about_email)
    FontTextView mTxtEmail;

    @BindView(R.id.fragment_market_shop_profile_about_phone)
    FontTextView mTxtPhone;

    @BindView(R.id.fragment_market_shop_profile_about_address_group)
    LinearLayout addressGroup;

    private ShopProfileAboutModel mData;

    private ShopProfileAboutPresenterImp mPresenterImp;

    public static ShopProfileAboutFragment newInstance(long shopId) {
        instance = new ShopProfileAboutFragment(shopId);
        return instance;
    }

    @Override
    protected void initView(View rootView) {
        // Relies on arguments having been set by the id constructor or newInstance.
        shopId = getArguments().getLong("shopId");
        mPresenterImp = new ShopProfileAboutPresenterImp(new ShopProfileAboutInteractorImp(shopId));
        mPresenterImp.attachView(this);
    }

    @Override
    public void refreshData() {
        mPresenterImp.loadMainData();
    }

    @Override
    public void loadNewData() {
        // Unlike refreshData, this shows the spinner before loading starts.
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setRefreshing(true);

        mPresenterImp.loadMainData();
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_market_shop_profile_about;
    }

    @Override
    public void onDestroyView() {
        // Detaches from the presenter first, while the base class has not yet torn the view down.
        mPresenterImp.detachView();
        super.onDestroyView();
    }

    @Override
    public View getScrollTarget() {
        return mNestedScrollView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View child, int offset) {
        // Keeps the app bar's offset in step with the nested scroll view returned by
        // getScrollTarget.
        return Utils.syncOffset(appBarLayout, child, offset, getScrollTarget());
    }

    @Override
    public void onShowDisconnection() {

    }

    @Override
    public void onHideDisconnection() {

    }

    @Override
    public void onLoadMainContentResponse(Object response) {
        // The response must be a ShopProfileAboutModel, the type the interactor hands its
        // listener; any other type throws ClassCastException here.
        mData = (ShopProfileAboutModel) response;

        mTxtDesc.setText(mData.getDescription());
        mTxtCity.setText(mData.getCityAndCountryName());
        mTxtCategories.setText(getStrCategories(mData.getCategories()));

        // Each optional field is made visible again when it has a value, because a previous load
        // may have hidden it.
        if (StringUtils.isEmpty(mData.getExternalLink())) {
            mTxtExternalLink.setVisibility(View.GONE);
        } else {
            mTxtExternalLink.setVisibility(View.VISIBLE);
            mTxtExternalLink.setText(mData.getExternalLink());
        }

        if (StringUtils.isEmpty(mData.getCompanyAddress())) {
            // An empty address hides the whole group, not just the text.
            addressGroup.setVisibility(View.GONE);
        } else {
            addressGroup.setVisibility(View.VISIBLE);
            mTxtAddress.setText(mData.getCompanyAddress());
        }

        if (StringUtils.isEmpty(mData.getEmail())) {
            mTxtEmail.setVisibility(View.GONE);
        } else {
            mTxtEmail.setVisibility(View.VISIBLE);
            mTxtEmail.setText(mData.getEmail());
        }

        if (StringUtils.isEmpty(mData.getContactNumber())) {
            mTxtPhone.setVisibility(View.GONE);
        } else {
            mTxtPhone.setVisibility(View.VISIBLE);
            mTxtPhone.setText(mData.getContactNumber());
        }

    }

    @Override
    public void onLoadMainContentError() {

    }

    /**
     * Joins display names with ", ". For ["Food", "Drinks"], the loop builds ", Food, Drinks" and
     * substring(2) gives "Food, Drinks". The early return for an empty list also keeps
     * substring(2) from running on "".
     */
    private String getStrCategories(List<TermModel> categories) {
        if (categories.size() <= 0)
            return "";

        String strCategories = "";

        for (TermModel model : categories) {
            strCategories = strCategories + ", " + model.getDisplayName();
        }

        // drop the leading ", "
        return strCategories.substring(2);
    }

    @Override
    public void onShowLoadingProgress() {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onHideLoadingProgress() {
        // Disabling the layout also turns off the swipe gesture until the next load shows
        // progress.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setRefreshing(false);
    }
}
