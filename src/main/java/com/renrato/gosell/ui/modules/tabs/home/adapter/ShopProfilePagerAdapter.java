package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_about.ShopProfileAboutFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review.ShopProfileReviewFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_shop.ShopProfileShopFragment;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Three fixed tabs; fragment tags are saved so getItem can reuse restored fragments rather than
 * the fresh copies made in the constructor.
 */
public class ShopProfilePagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final Map<Integer, String> mTags = new HashMap<>();
    private final List<CharSequence> mTitles = new ArrayList<>();

    private Bundle mSavedInstanceState = new Bundle();

    /**
     * For example position 1 gives the class name followed by ":1", so each page has its own key
     * in the saved Bundle.
     */
    private static String makeTagName(int position) {
        return ShopProfilePagerAdapter.class.getName() + ":" + position;
    }

    public ShopProfilePagerAdapter(FragmentManager fm, long shopID, String storeType) {
        super(fm);
        mFragmentManager = fm;

        // Tab order is shop, review, about, taken from title indices 2, 3 and 1; the array needs
        // at least four entries.
        String[] titles = AppUtils.getStringArray(R.array.market_shop_profile_page);
        addFragment(titles[2], ShopProfileShopFragment.newInstance(shopID, storeType));
        addFragment(titles[3], ShopProfileReviewFragment.newInstance(shopID));
        addFragment(titles[1], ShopProfileAboutFragment.newInstance(shopID));
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Non-empty only after onRestoreInstanceState received a Bundle holding tags from an
        // earlier save.
        final String tag = mSavedInstanceState.getString(makeTagName(position));

        if (!TextUtils.isEmpty(tag)) {
            final Fragment fragment = mFragmentManager.findFragmentByTag(tag);
            // Falls back to the new fragment when the manager no longer holds one with that tag.
            return fragment == null ? mFragments.get(position) : fragment;
        } else {
            // We return the fragment from mFragments, if we're not restoring it
            // from
            // a saved instance
            return mFragments.get(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Object fragment = super.instantiateItem(container, position);
        // Records the tag the manager actually used, so a later save can restore it, and keeps the
        // fragment shown (a restored one after a recreation) for refreshData and loadNewData.
        mTags.put(position, ((Fragment) fragment).getTag());
        mFragments.set(position, (Fragment) fragment);
        return fragment;
    }

    public void addFragment(CharSequence title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    public void onRestoreInstanceState(Bundle savedState) {
        // A null state is swapped for an empty Bundle so getItem can always read from it.
        mSavedInstanceState = savedState == null ? new Bundle() : savedState;
    }

    public void onSaveInstanceState(Bundle outState) {
        for (final Map.Entry<Integer, String> entry : mTags.entrySet()) {
            outState.putString(makeTagName(entry.getKey()), entry.getValue());
        }
    }

    public void refreshData(int position) {
        // Acts on the page shown; every page must be a BaseFragment or the cast fails.
        BaseFragment fragment = (BaseFragment) mFragments.get(position);
        fragment.refreshData();
    }

    public void loadNewData(int position) {
        BaseFragment fragment = (BaseFragment) mFragments.get(position);
        fragment.loadNewData();
    }
}
