/*
 * Feeds a view pager from a list of fragments supplied by the caller, with optional page titles.
 * Because getItemPosition always returns POSITION_NONE, each notifyDataSetChanged makes the pager
 * drop and rebuild all of its pages, not just the changed ones.
 */
package com.renrato.gosell.ui.general.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renrato.gosell.ui.general.base.BaseFragment;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> mPageTitles;

    public MainFragmentPagerAdapter(final FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        // The caller's list is kept by reference, so edits to it change the pages once the pager
        // is notified.
        mFragmentList = fragmentList;
    }

    public void setPageTitles(List<String> pageTitles) {
        mPageTitles = pageTitles;
    }

    @Override public Fragment getItem(int position) { return mFragmentList.get(position); }

    /**
     * Every page at this position must be a BaseFragment, or the cast throws ClassCastException.
     */
    public void scrollPageToTop(final int position) {
        ((BaseFragment) getItem(position)).scrollToTop();
    }

    @Override public int getCount() { return mFragmentList.size(); }

    @Override
    public CharSequence getPageTitle(final int position) {
        // With no titles set, or fewer titles than pages, the page has a null title instead of an
        // exception.
        if (mPageTitles != null && position < mPageTitles.size())
            return mPageTitles.get(position);
        return null;
    }

    @Override public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface FragmentListener {
        void onSwitchToNextFragment(final Fragment fragment);
    }
}
