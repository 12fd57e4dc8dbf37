package com.renrato.gosell.ui.modules.tabs.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.event.BaseEvent;
import com.renrato.gosell.ui.general.event.ToggleFullScreenEvent;
import com.renrato.gosell.ui.general.event.UpdateShopLogoEvent;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.product.MenuCollectionProductActivity;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MainTabPagerAdapter;
import com.renrato.gosell.ui.modules.tabs.home.event.SwitchFragmentEvent;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_list_store.ListStoreFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory.CategoryLevel2Fragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.search.CombineSearchActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.home.widget.ShopProfileTabLayout;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.BannerPagerAdapter;
import com.renrato.gosell.ui.widget.HomeActionBar;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.FontHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab screen: a swipeable pager of sections under a search action bar, with market
 * sub-screens (shop lists, level-2 categories) stacked over it in the child fragment manager.
 */
@SuppressLint("ValidFragment")
public class MainTabHomeFragment extends BaseFragment {

    public enum MarketType {
        PRODUCT,
        DEAL
    }

    public enum ShopType {
        NEW_OPENING,
        SPOTLIGHT
    }

    public enum CategoryType {
        PRODUCT,
        DEAL,
        PROMOTION,
        LAST_VOUCHER,
        LAST_MINUTE,
    }

    @BindView(R.id.fragment_home_search_searchBoxView)
    HomeActionBar mActionBarHome;

    @BindView(R.id.fragment_home_overlay)
    View mViewOverlay;

    @BindView(R.id.fragment_home_content_view_pager)
    NonSwipeableViewPager mViewPager;

    @BindView(R.id.fragment_home_content_tab)
    ShopProfileTabLayout mTabLayout;

    @BindView(R.id.fragment_home_content_tab_layout_cover)
    View mTabLayoutCover;

    @BindView(R.id.fragment_home_action_bar_cover)
    View mActionBarCover;

    private MainTabPagerAdapter mMainTabAdapter;
    private ListStoreFragment mShopFragment;
    private CategoryLevel2Fragment mCategoryLV2Fragment;
    /**
     * Defaults to DEAL when the no-argument constructor is used.
     */
    private MarketType mMarketType = MarketType.DEAL;

    /**
     * Milliseconds. SwitchFragmentEvents closer together than this are dropped.
     */
    private static final long MIN_CLICK_INTERVAL = 200;
    private long lastClickTime = 0;

    private boolean keyboardIsShow = false;

    public void exitVideoFullScreen() {
        mMainTabAdapter.exitVideoFullScreen();
    }

    /**
     * Carries the market type through the constructor, not arguments, so a system-recreated
     * instance falls back to the DEAL default.
     */
    public static MainTabHomeFragment newInstance(MainTabHomeFragment.MarketType type) {
        MainTabHomeFragment fragment = new MainTabHomeFragment(type);
        return fragment;
    }

    public MainTabHomeFragment() {
    }


    public MainTabHomeFragment(MarketType type) {
        this.mMarketType = type;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // initView can run again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initActionBar();

        initViewPager();
    }

    private void initViewPager() {
        mViewPager.setEnableSwipe(true);
        mMainTabAdapter = new MainTabPagerAdapter(getChildFragmentManager());

        // init view pager
        mViewPager.setAdapter(mMainTabAdapter);
        // Keeps every page in memory, so switching tabs never rebuilds a page or loses its scroll
        // or video state.
        mViewPager.setOffscreenPageLimit(mMainTabAdapter.getCount());

        // init tab layout
        mTabLayout.setSelectedTabIndicatorColor(colorPrimaryConfig);
        mTabLayout.setTabTextColors(Color.parseColor("#BBBBBB"), colorPrimaryConfig);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after it.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.postInvalidate();

        // Keeps the tab indicator in step with pager swipes. The tab listener below handles the
        // other direction.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap moves the pager, and its custom view is restyled as selected.
                mViewPager.setCurrentItem(tab.getPosition());

                TextView selectTabView = (TextView) tab.getCustomView();
                if (selectTabView != null) {
                    selectTabView.setTypeface(FontHelper.getInstance().getTypeface("semibold"));
                    selectTabView.setTextColor(colorPrimaryConfig);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView unselectedTabView = (TextView) tab.getCustomView();
                if (unselectedTabView != null) {
                    unselectedTabView.setTypeface(FontHelper.getInstance().getTypeface("regular"));
                    unselectedTabView.setTextColor(Color.parseColor("#BBBBBB"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Must run after setupWithViewPager, because that call replaces the tabs and would drop
        // these custom views.
        setupCustomTabLayout();
    }

    private void setupCustomTabLayout() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TextView tabTextView = new TextView(getContext());

            // set style for first item
            if (i == 0) {
                tabTextView.setTypeface(FontHelper.getInstance().getTypeface("semibold"));
                tabTextView.setTextColor(colorPrimaryConfig);
            } else {
                tabTextView.setTypeface(FontHelper.getInstance().getTypeface("regular"));
                tabTextView.setTextColor(getResources().getColor(R.color.home_tab_headline_text_unselected));
            }

            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            tabTextView.setAllCaps(false);

            tabTextView.setText(mMainTabAdapter.getPageTitle(i));
            tabTextView.setGravity(Gravity.CENTER);

            // getTabAt is non-null because i stays below getTabCount().
            mTabLayout.getTabAt(i).setCustomView(tabTextView);
        }

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Menus reload on every start, so they can change while the app was in the background.
        BannerPagerAdapter.loadListMenus();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns false when no sub-screen is stacked, letting the host handle back. Otherwise the
     * back press is always consumed.
     */
    @Override
    public boolean onFragmentBackPress() {
        int countBackStack = getChildFragmentManager().getBackStackEntryCount();

        if (countBackStack == 0) {
            return false;
        }

        // The category screen takes precedence over the shop list when both exist.
        if (mCategoryLV2Fragment != null && mCategoryLV2Fragment.isAdded()) {
            mCategoryLV2Fragment.backBtnClicked();
        } else if (mShopFragment != null && mShopFragment.isAdded()) {
            mShopFragment.backBtnClicked();
        }

        return true;
    }

    @Override
    public void scrollToTop() {
        if (mCategoryLV2Fragment != null && mCategoryLV2Fragment.isAdded()) {
            mCategoryLV2Fragment.scrollToTop();
        } else if (mShopFragment != null && mShopFragment.isAdded()) {
            mShopFragment.scrollToTop();
        }
    }

    @Override
    public void handleNotification() {
        mActivity.runOnUiThread(() -> {
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchFragmentEvent event) {
        // Every instance gets the event, but only the visible one acts on it.
        if (!this.getUserVisibleHint()) return;

        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - lastClickTime;

        // ignore repeated events within the click interval
        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return;
        }
        // Updated only for accepted events, so a steady stream of events 100 ms apart passes only
        // the first.
        lastClickTime = currentClickTime;

        String targetName = event.getTargetName();
        // Only this target name is handled. Other targets are ignored.
        if ("View All Product".equals(targetName)) {

            Intent intent = new Intent(getContext(), MenuCollectionProductActivity.class);
            intent.putExtra("SELECTED_MENU", event.getMenuItemSelected());
            startActivity(intent);
            return;
        }
    }

    /**
     * Shop is type New Opening, Spotlight
     */
    private void startMarketShopList(ShopType shopType) {
        mShopFragment = ListStoreFragment.newInstance(mMarketType);
        mShopFragment.setSearchBoxWidget(mActionBarHome);
        mShopFragment.setShopType(shopType);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.add(R.id.fragment_home_content_main_view, mShopFragment);
        transaction.commit();

        transaction.addToBackStack("MarketListNewOpening");
        if (shopType == ShopType.SPOTLIGHT) {
            mActionBarHome.setTitle(AppUtils.getString(R.string.market_title_spotlights));
        } else {
            mActionBarHome.setTitle(AppUtils.getString(R.string.market_title_newopenings));
        }

        mActionBarHome.enableBackButton();
        mActionBarHome.disableProfileButton();
    }


    /**
     * Pushes a level-2 category screen for the given menu and shows the menu's display name as the
     * title.
     */
    private void startMarketCategoryLevel2(TermModel menu, CategoryType categoryType) {
        mCategoryLV2Fragment = CategoryLevel2Fragment.newInstance(mActivity);
        mCategoryLV2Fragment.setIdCategoryLoadProduct(menu);
        mCategoryLV2Fragment.setSearchBoxWidget(mActionBarHome);
        mCategoryLV2Fragment.setCategoryType(categoryType);
        mCategoryLV2Fragment.setMarketType(mMarketType);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.add(R.id.fragment_home_content_main_view, mCategoryLV2Fragment);
        transaction.commit();

        transaction.addToBackStack("MarketCategoryLV2");
        mActionBarHome.setTitle(menu.getDisplayName());
        mActionBarHome.enableBackButton();
        mActionBarHome.disableProfileButton();
    }


    /**
     * popBackStack is asynchronous, so the count read right after still includes the entry being
     * popped. "<= 1" therefore means the home state is being restored.
     */
    private void finishSubView() {
        getChildFragmentManager().popBackStack();

        int countBackStack = getChildFragmentManager().getBackStackEntryCount();
        if (countBackStack <= 1) {
            mActionBarHome.disableBackButton();
            mActionBarHome.disableProfileButton();
            if (mMarketType == MarketType.PRODUCT) {
                mActionBarHome.setTitle(R.string.general_tab_product);
            } else {
                mActionBarHome.setTitle(R.string.general_tab_deal);
            }

            // Restores the home search hint and clears any text a sub-screen typed into the shared
            // action bar.
            mActionBarHome.setSearchHint(R.string.text_search_deal_or_product);
            mActionBarHome.setSearchText("");
            ((MainActivity) mActivity).showBottomNavigation();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initActionBar() {
        mActionBarHome.showLogo();
        mActionBarHome.disableProfileButton();

        mActionBarHome.setActivity((BaseActivity) getActivity());
        mActionBarHome.setSearchHint(R.string.text_search_deal_or_product);

        mActionBarHome.setOnSearchButtonClick(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // open search screen
                mActivity.openOtherActivityWithAnimation(new Intent(mActivity, CombineSearchActivity.class));
            }
        });

        mActionBarHome.applyShopThemeMobileConfigs();
    }

    /**
     * The login and create-account buttons open the same activity, told apart by screen_type 0 or
     * 1. The result returns under the caller's requestCode.
     */
    private void showDialogAskToLogin(int requestCode) {
        AskForLoginOrCreateNewAccountDialogFragment.newInstance(
                AppUtils.getString(R.string.market_text_please_login_to_continue),
                new AskForLoginOrCreateNewAccountDialogFragment.AskForLoginOrCreateNewAccountDialogListener() {
                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked() {
                        Intent intent = new Intent(getContext(), LoginOrCreateAccountActivity.class);
                        intent.putExtra("screen_type", 0);
                        intent.putExtra("default_tab", 0);
                        ((MainActivity) getContext()).openOtherActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked() {
                        Intent intent = new Intent(getContext(), LoginOrCreateAccountActivity.class);
                        intent.putExtra("screen_type", 1);
                        intent.putExtra("default_tab", 0);
                        ((MainActivity) getContext()).openOtherActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked() {

                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean dontShowThisMessageAgain) {

                    }
                }).showDialog(getChildFragmentManager());
    }

    /**
     * With no cached user, the user counts as not logged in.
     */
    public boolean isUserLogged() {
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        if (goSellUser == null) {
            return false;
        }
        return goSellUser.isLogged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleFullScreenForPlayVideoEvent(ToggleFullScreenEvent event) {
        if (event == null) {
            return;
        }

        // Full-screen video hides the bars and locks swiping so a gesture cannot change the page
        // during playback.
        if (event.enterFullScreen) {
            mViewPager.setEnableSwipe(false);
            mActionBarHome.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
        } else {
            mViewPager.setEnableSwipe(true);
            mActionBarHome.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShopLogoEvent(UpdateShopLogoEvent event) {
        // The event can arrive after the views are unbound, when mActionBarHome is null.
        if (event != null && mActionBarHome != null) {
            mActionBarHome.updateShopLogo(event.shopLogo);
        }
    }

    /**
     * Both filter handlers receive every BaseEvent, on the posting thread, and act only on their
     * own target name.
     */
    @Subscribe
    public void onFilterShowed(BaseEvent event) {
        if ("FILTER_SHOWED".equals(event.getTargetName())) {
            // While a filter is open, cover views block the tabs and action bar, and swiping is
            // locked.
            mViewPager.setEnableSwipe(false);
            mTabLayoutCover.setVisibility(View.VISIBLE);
            mActionBarCover.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onFilterHided(BaseEvent event) {
        if ("FILTER_HIDED".equals(event.getTargetName())) {
            mViewPager.setEnableSwipe(true);
            mTabLayoutCover.setVisibility(View.GONE);
            mActionBarCover.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.fragment_home_content_tab_layout_cover)
    public void onTabLayoutCoverClick() {
        postEventToHideFilter();
    }

    @OnClick(R.id.fragment_home_action_bar_cover)
    public void onActionBarCoverClick() {
        postEventToHideFilter();
    }

    public void postEventToHideFilter() {
        // Tapping either cover asks the open filter to close. The filter then answers with
        // FILTER_HIDED, which removes the covers.
        EventBus.getDefault().post(new BaseEvent("CLOSE_FILTER"));
    }

    @Override
    public void onDestroyView() {
        // Unregistered here so that no event reaches views that are about to be unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }
}
