/*
 * Creates all pages up front and hands them to a ViewPager through FragmentPagerAdapter. Every
 * page is the same kind: an EmptyFragmentForReviewUser when isUserReview is true, otherwise a
 * product-order fragment. All pages share one title. refreshData and loadNewData forward to the
 * fragment stored at a given position.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.empty_for_review_user.EmptyFragmentForReviewUser;
import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.tab_product_order.ProfileProductOrderFragment;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of a user profile: the products ordered for one's own profile, an empty page when viewing
 * another user.
 */
public class UserProfilePagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments = new ArrayList<>();

    public UserProfilePagerAdapter(FragmentManager fm, int pageCount, boolean isUserReview) {
        super(fm);
        // pageCount sets how many fragments are built; with 0 or less the adapter has no pages,
        // because getCount reports the list size.
        for (int i = 0; i < pageCount; i++) {
            fragments.add(isUserReview ? EmptyFragmentForReviewUser.newInstance()
                    : ProfileProductOrderFragment.newInstance(ProfileProductOrderFragment.ORDER_TYPE.PRODUCT));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..getCount()-1, or List.get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Ignores position: every tab gets the same string resource.
        return AppUtils.getString(R.string.fragment_general_more_settings_tv_products_ordered);
    }

    public void refreshData(int position) {
        // Acts on the instance built in the constructor; an out-of-range position throws, as in
        // getItem.
        fragments.get(position).refreshData();
    }

    public void loadNewData(int position) {
        fragments.get(position).loadNewData();
    }
}
