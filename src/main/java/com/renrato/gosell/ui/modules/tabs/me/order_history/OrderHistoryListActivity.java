/*
 * Shows a user's order history as five pages, one per order status, in a swipeable view pager with
 * a tab strip above it. initView must build the fragment and title lists first, because
 * initViewPager hands them to the pager adapter. setupWithViewPager then creates the tabs that
 * setupCustomTabLayout replaces with styled TextViews. The tab listener restyles those views on
 * selection: semibold in the shop's primary color when selected, regular in a fixed gray when not.
 * The action bar background follows the same primary color through applyShopThemeMobileConfigs.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindDimen;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MainFragmentPagerAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.enums.OrderStatus;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.ShopProfileTabLayout;
import com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_list.view.OrderHistoryFragment;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.FontHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryListActivity extends BaseActivity {

    @BindView(R.id.ab_order_history_list)
    ActionBarBasic mActionBar;

    @BindView(R.id.activity_order_history_list_vp_pages)
    NonSwipeableViewPager mViewPager;

    @BindView(R.id.activity_order_history_list_tl_titles)
    ShopProfileTabLayout mTabLayout;

    @BindDimen(R.dimen.default_margin_viewpager)
    int mDefaultMarginViewPager;

    /**
     * Parallel lists: the title at index i labels the fragment at index i, so both must be added
     * together and in the same order.
     */
    private List<Fragment> mFragmentList;
    private List<String> mPageTitles;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_history_list;
    }

    @Override
    protected void initView() {
        initData();
        initActionBar();
        initViewPager();
        initTabLayout();

    }

    private void initData() {
        mFragmentList = new ArrayList<>();
        mPageTitles = new ArrayList<>();

        // Insertion order fixes tab positions: 0 ORDERED, 1 WAITING, 2 SHIPPING, 3 SHIPPED, 4
        // CANCELLED.
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        fragment.setOrderHistoryType(OrderStatus.ORDERED);
        mFragmentList.add(fragment);
        mPageTitles.add(getString(R.string.filter_to_be_confirmed));

        fragment = new OrderHistoryFragment();
        fragment.setOrderHistoryType(OrderStatus.WAITING);
        mFragmentList.add(fragment);
        mPageTitles.add(getString(R.string.filter_waiting));

        fragment = new OrderHistoryFragment();
        fragment.setOrderHistoryType(OrderStatus.SHIPPING);
        mFragmentList.add(fragment);
        mPageTitles.add(getString(R.string.filter_shipping));

        fragment = new OrderHistoryFragment();
        fragment.setOrderHistoryType(OrderStatus.SHIPPED);
        mFragmentList.add(fragment);
        mPageTitles.add(getString(R.string.filter_shipped));

        fragment = new OrderHistoryFragment();
        fragment.setOrderHistoryType(OrderStatus.CANCELLED);
        mFragmentList.add(fragment);
        mPageTitles.add(getString(R.string.filter_cancelled));

    }

    private void initViewPager() {
        mViewPager.setEnableSwipe(true);
        MainFragmentPagerAdapter mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mainFragmentPagerAdapter.setPageTitles(mPageTitles);
        mViewPager.setAdapter(mainFragmentPagerAdapter);
        // The limit equals the page count (5), so every page stays within range of any current
        // page and no fragment is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(mainFragmentPagerAdapter.getCount());
        // The margin is the dimension already converted to pixels when the views were bound.
        mViewPager.setPageMargin(mDefaultMarginViewPager);
        // This creates one tab per adapter page, titled from the adapter; setupCustomTabLayout
        // relies on these tabs existing.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    private void initActionBar() {
        mActionBar.setTitle(AppUtils.getString(R.string.fragment_general_more_settings_tv_products_ordered));
        mActionBar.setBackBtnClicked(v -> onBackPressed());
    }


    private void initTabLayout() {
        mTabLayout.setSelectedTabIndicatorColor(colorPrimaryConfig);
        mTabLayout.setTabTextColors(Color.parseColor("#4A4A4A"), colorPrimaryConfig);
        // Schedules a redraw so the new indicator and text colors show without waiting for another
        // layout pass.
        mTabLayout.postInvalidate();

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to the matching page, keeping both in step.
                mViewPager.setCurrentItem(tab.getPosition());

                // The custom view is a TextView only after setupCustomTabLayout has run; before
                // that it is null and the restyle is skipped.
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {

                    textView.setTypeface(FontHelper.getInstance().getTypeface("semibold"));
                    textView.setTextColor(colorPrimaryConfig);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {

                    textView.setTypeface(FontHelper.getInstance().getTypeface("regular"));
                    textView.setTextColor(Color.parseColor("#4A4A4A"));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        setupCustomTabLayout();

    }

    private void setupCustomTabLayout() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TextView textView = new TextView(this);
            // Tab 0 starts styled as selected because the pager opens on page 0, and the listener
            // fires only on later changes.
            if (i == 0) {
                textView.setTypeface(FontHelper.getInstance().getTypeface("semibold"));
                textView.setTextColor(colorPrimaryConfig);
            } else {
                textView.setTypeface(FontHelper.getInstance().getTypeface("regular"));
                textView.setTextColor(Color.parseColor("#4A4A4A"));
            }
            // A fixed 12sp text size, scaled by the user's font-size setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setAllCaps(false);
            if (mViewPager.getAdapter() != null) {
                // The text comes from the titles given to the adapter in initViewPager.
                textView.setText(mViewPager.getAdapter().getPageTitle(i));
            }

            textView.setGravity(Gravity.CENTER);
            if (mTabLayout.getTabAt(i) != null) {
                mTabLayout.getTabAt(i).setCustomView(textView);
            }

        }
        // Fill gravity stretches the five tabs to share the full strip width.
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code, or any result other than RESULT_OK, are ignored.
        if (requestCode == 1014 && resultCode == Activity.RESULT_OK) {
            loadMainData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void applyShopThemeMobileConfigs() {
        super.applyShopThemeMobileConfigs();

        // Runs after the base theme is applied, so the action bar takes the configured primary
        // color.
        mActionBar.setBackgroundColor(colorPrimaryConfig);
    }
}
