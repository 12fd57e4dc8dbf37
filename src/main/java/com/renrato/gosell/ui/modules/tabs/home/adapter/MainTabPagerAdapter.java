package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_featured.TabModulesFeaturedFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_products.TabModulesProductsFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_promotions.TabModulesPromotionsFragment;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Three fixed home tabs. Fragment tags are saved, so that after a restore the manager's existing
 * fragments are reused rather than the fresh instances.
 */
public class MainTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Bundle key for one page's fragment tag, for example the class name followed by ":1".
     */
    private static String makeTagName(int position) {
        return MainTabPagerAdapter.class.getName() + ":" + position;
    }

    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final Map<Integer, String> mTags = new HashMap<>();
    private final List<CharSequence> mTitles = new ArrayList<>();
    private Bundle mSavedInstanceState = new Bundle();

    public MainTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;

        // The string array must hold at least three names; their order matches the tab order.
        String[] tab_names = AppUtils.getStringArray(R.array.tab_name_on_main_fragment);
        addFragment(tab_names[0], TabModulesFeaturedFragment.newInstance());
        addFragment(tab_names[1], TabModulesProductsFragment.newInstance(null));
        addFragment(tab_names[2], TabModulesPromotionsFragment.newInstance());
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A saved tag takes priority; the new instance is used only when no fragment with that tag
        // exists.
        String tag = mSavedInstanceState.getString(makeTagName(position));
        if (!TextUtils.isEmpty(tag)) {
            Fragment fragment = mFragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                return fragment;
            }
        }

        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Records the tag the manager gave the fragment, so onSaveInstanceState can persist it,
        // and keeps the fragment shown (a restored one after a recreation) for the calls below.
        mTags.put(position, fragment.getTag());
        mFragments.set(position, fragment);
        return fragment;
    }

    public void addFragment(CharSequence title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A null bundle is replaced with an empty one, so that getItem can call getString safely.
        mSavedInstanceState = savedInstanceState == null ? new Bundle() : savedInstanceState;
    }

    public void onSaveInstanceState(Bundle outState) {
        for (Map.Entry<Integer, String> entry : mTags.entrySet()) {
            outState.putString(makeTagName(entry.getKey()), entry.getValue());
        }
    }

    /**
     * These calls go to the instance held in the list: the one the pager shows once it has been
     * instantiated.
     */
    public void refreshData(int index) {
        ((BaseFragment) mFragments.get(index)).refreshData();
    }

    public void loadNewData(int index) {
        ((BaseFragment) mFragments.get(index)).loadNewData();
    }

    public void exitVideoFullScreen() {
        if (mFragments.get(0) != null) {
            if (mFragments.get(0) instanceof TabModulesFeaturedFragment) {
                ((TabModulesFeaturedFragment) mFragments.get(0)).exitVideoFullScreen();
            }
        }
    }
}
