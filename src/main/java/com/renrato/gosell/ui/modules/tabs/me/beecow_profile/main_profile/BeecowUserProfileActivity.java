/*
 * Shows a user profile screen: a header with avatar, name, city, a gender-based cover and an
 * optional shop, above a tabbed pager of profile pages. It runs in one of two modes, chosen by the
 * "UserId" extra. With no id it shows the signed-in user, re-read from the cache on resume and
 * after login or profile events, and a container (flContainer) covers the screen while logged out.
 * With an id it loads that user through the presenter, and hides the tabs and the settings button.
 * Presenter callbacks fill the header and stop the refresh spinner. App-bar scrolling fades the
 * toolbar and allows pull-to-refresh only while the header is fully expanded.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile;

import android.content.Intent;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.general.setting.fragment.MoreSettingsFragment;
import com.renrato.gosell.ui.modules.messenger.chat.photo.PhotoViewerActivity;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.ImageInfo;
import com.renrato.gosell.ui.modules.messenger.model.NewsFeedImage;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.LogoutEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.ProfileEvent;
import com.renrato.gosell.ui.modules.messenger.utils.MatrixUtils;
import com.renrato.gosell.ui.modules.tabs.home.adapter.UserProfilePagerAdapter;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.MarketSmartImageView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;
import com.renrato.gosell.ui.widget.ProfileBackgroundFadingToolbar;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.CountryCityHelper;
import com.renrato.gosell.utils.FontHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeecowUserProfileActivity extends BaseActivity implements
        AppBarLayout.OnOffsetChangedListener, UserProfileView {
    public static final int ACTION_OPEN_TAB_PRODUCTS_ORDERED = 0;


    /**
     * Intent extra key holding the index of the tab to select when the screen opens; it defaults
     * to 0.
     */
    public static final String ACTION_WHEN_OPEN = "action_when_open";
    @BindView(R.id.social_profile_profile_viewPager)
    NonSwipeableViewPager mViewPager;
    @BindView(R.id.social_profile_profile_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.social_profile_profile_app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.item_social_profile_header_city)
    FontTextView mHeaderCity;
    @BindView(R.id.item_social_profile_header_img_avatar)
    RoundedImageViewPlus mImgAvatar;
    @BindView(R.id.item_social_profile_header_user_name)
    FontTextView mHeaderName;
    @BindView(R.id.item_social_profile_header_follower)
    FontTextView mHeaderFollower;
    @BindView(R.id.item_social_profile_header_shop_group)
    RelativeLayout mHeaderShopGroup;
    @BindView(R.id.item_social_profile_header_shop_follower)
    FontTextView mHeaderShopFollower;
    @BindView(R.id.item_social_profile_header_shop_name)
    FontTextView mHeaderShopName;
    @BindView(R.id.item_social_profile_header_shop_avatar)
    RoundedImageViewPlus mHeaderShopAvatar;
    @BindView(R.id.activity_social_profile_container)
    FrameLayout flContainer;
    @BindView(R.id.item_social_profile_header_img_cover)
    MarketSmartImageView mImgCover;
    @BindView(R.id.profile_background_fading_tool_bar_root)
    ProfileBackgroundFadingToolbar mActionBar;
    @BindView(R.id.activity_social_profile_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Built in initViewPager, which only runs after loadDataIntent, so it knows which mode the
     * screen is in.
     */
    private UserProfilePagerAdapter mUserProfileAdapter;
    private GoSellUser mGoSellUser;
    private UserProfilePresenterImp mPresenter;
    /**
     * Zero means the signed-in user's own profile; any other value is the id of the profile being
     * viewed.
     */
    private long userId;
    /**
     * Set only in loadDataIntent, before the action bar and pager are built, and never changed
     * afterwards.
     */
    private boolean isUserReview = false;
    private String coverImage;
    /**
     * Set only by a successful shop load; shopClicked does nothing while it is null.
     */
    private BeeCowUserStore mShopData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_social_profile;
    }

    @Override
    protected void initView() {
        // The presenter must be attached before loadDataIntent, which may call loadUsesById at
        // once. loadDataIntent must in turn run before initActionBar and initViewPager, because
        // both read isUserReview.
        mPresenter = new UserProfilePresenterImp(new UserProfileInteractorImp());
        mPresenter.attachView(this);
        setUpShowSubScreenFragment();
        loadDataIntent();
        initActionBar();
        initViewPager();
        // Stays off until onOffsetChanged reports an offset of 0, meaning the header is fully
        // expanded.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // In review mode only the viewed user is reloaded, and bindingData then skips the
            // shop. In own mode the visible tab and the shop are refreshed instead.
            if (isUserReview) {
                loadUserByUserId();
            } else {
                mUserProfileAdapter.refreshData(mViewPager.getCurrentItem());
                if (mGoSellUser != null && !isUserReview) {
                    mPresenter.loadShopProfile(mGoSellUser.getId());
                }
            }
        });
    }


    private void loadDataIntent() {
        // A missing extra gives 0, which keeps own-profile mode.
        userId = getIntent().getLongExtra("UserId", 0);
        if (userId != 0) {
            isUserReview = true;
            // The spinner keeps running until onLoadUserInfoSuccess or onLoadUserInfoError stops
            // it.
            mSwipeRefreshLayout.setRefreshing(true);
            loadUserByUserId();
        }
    }

    private void loadUserByUserId() {
        mPresenter.loadUsesById(userId);
    }

    private void bindingData() {
        // Returns early while no user is known yet, for example before a review-mode load
        // finishes.
        if (mGoSellUser == null) {
            return;
        }
        mHeaderCity.setText(CountryCityHelper.locationCode2CityString(mGoSellUser.getLocationCode()));
        mImgAvatar.loadImage(mGoSellUser.getAvatar());
        mHeaderName.setText(mGoSellUser.getDisplayName());
        mActionBar.setTitle(mGoSellUser.getDisplayName());
        // The toolbar is made fully opaque while the logged-out container is showing, and
        // transparent otherwise.
        if (flContainer.getVisibility() == View.VISIBLE) {
            mActionBar.setBackgroundColorTransparent(1);
        } else {
            mActionBar.setBackgroundColorTransparent(0);
        }

        // The cover follows the gender string. "MALE" gives user_cover, "FEMALE" gives
        // user_cover2, and null or any other value gives user_cover3. For example, "female" in
        // lower case falls through to user_cover3, because equals is case-sensitive.
        if (mGoSellUser.getGender() == null) {
            mImgCover.setImageResource(R.drawable.user_cover3);
            coverImage = "drawable://" + R.drawable.user_cover3;
        } else if (mGoSellUser.getGender().equals("MALE")) {
            mImgCover.setImageResource(R.drawable.user_cover);
            coverImage = "drawable://" + R.drawable.user_cover;
        } else if (mGoSellUser.getGender().equals("FEMALE")) {
            mImgCover.setImageResource(R.drawable.user_cover2);
            coverImage = "drawable://" + R.drawable.user_cover2;
        } else {
            mImgCover.setImageResource(R.drawable.user_cover3);
            coverImage = "drawable://" + R.drawable.user_cover3;
        }

        // Shop data is fetched only for the signed-in user's own profile; its result arrives in
        // onLoadShopProfileSuccess or onLoadShopProfileError.
        if (!isUserReview)
            mPresenter.loadShopProfile(mGoSellUser.getId());
    }

    private void initViewPager() {
        mUserProfileAdapter = new UserProfilePagerAdapter(getSupportFragmentManager(), 1, isUserReview);
        mViewPager.setAdapter(mUserProfileAdapter);

        // Tabs are created from the adapter's pages here, so setupCustomTabLayout must follow this
        // call.
        mTabLayout.setupWithViewPager(mViewPager);
        setupCustomTabLayout();

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        int tabIndexToOpen = getIntent().getIntExtra(ACTION_WHEN_OPEN, 0);


        // The null check skips an index from the extra that has no tab, which leaves the default
        // selection.
        if (mTabLayout.getTabAt(tabIndexToOpen) != null)
            mTabLayout.getTabAt(tabIndexToOpen).select();

        // This listener is added after the initial select() above, so that selection does not
        // trigger scrollToTop or loadNewData from here.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollToTop();
                mViewPager.setCurrentItem(tab.getPosition());
                mUserProfileAdapter.loadNewData(tab.getPosition());
                // The cast relies on setupCustomTabLayout having set a TextView as each tab's
                // custom view.
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTypeface(FontHelper.getInstance().getTypeface("bold"));
                    textView.setTextColor(getResources().getColor(R.color.colorBlack));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTypeface(FontHelper.getInstance().getTypeface("semibold"));
                    textView.setTextColor(getResources().getColor(R.color.home_tab_headline_text_unselected));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                scrollToTop();
            }
        });
        // A limit equal to the page count keeps every page alive when switching tabs.
        mViewPager.setOffscreenPageLimit(mUserProfileAdapter.getCount());
        // In review mode the tab strip is fixed and then hidden, so only the current page shows.
        if (isUserReview) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mTabLayout.setVisibility(View.GONE);
        }
    }

    private void setupCustomTabLayout() {
        // Tab 0 starts out styled as selected, matching the pager's default selection; every other
        // tab starts with the unselected font and colour.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TextView textView = new TextView(this);
            if (i == 0) {
                textView.setTypeface(FontHelper.getInstance().getTypeface("bold"));
                textView.setTextColor(getResources().getColor(R.color.colorBlack));
            } else {
                textView.setTypeface(FontHelper.getInstance().getTypeface("semibold"));
                textView.setTextColor(getResources().getColor(R.color.home_tab_headline_text_unselected));
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setAllCaps(false);
            textView.setText(mUserProfileAdapter.getPageTitle(i));
            textView.setGravity(Gravity.CENTER);
            mTabLayout.getTabAt(i).setCustomView(textView);
        }
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void initActionBar() {
        mActionBar.setCartViewVisible(View.GONE);
        mActionBar.setBtnBackListener(v -> onBackPressed());
        mActionBar.setImageRightButton(getResources().getDrawable(R.drawable.ic_setting));
        mActionBar.setBtnRightListener(v -> onMenuSettingClicked());
        // Viewing another user's profile hides the settings button.
        if (isUserReview)
            mActionBar.getBtnRight().setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so offset callbacks only arrive while the screen
        // is in the foreground.
        mAppBarLayout.addOnOffsetChangedListener(this);

        if (!isUserReview) {
            // The cache is re-read on every resume, so logging in or out elsewhere is reflected
            // when the user returns.
            mGoSellUser = AppUtils.getGoSellUserCache();
            if (!mGoSellUser.isLogged()) {
                flContainer.setVisibility(View.VISIBLE);
                mActionBar.setBackgroundColorTransparent(1);
                mActionBar.getSwitcherTitle().setText(AppUtils.getString(R.string.social_screen_title_profile));

            } else {
                bindingData();
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the superclass teardown, so later callbacks are not
        // delivered to the view.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Ignores the event while the activity is finishing.
        if (isFinishing()) return;

        // In review mode the cached signed-in user must not replace the viewed user.
        if (!isUserReview) {
            mGoSellUser = AppUtils.getGoSellUserCache();
            bindingData();
            flContainer.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileReceived(ProfileEvent event) {
        if (!isUserReview) {
            mGoSellUser = AppUtils.getGoSellUserCache();
            bindingData();
            flContainer.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEventReceived(LogoutEvent event) {
        // Runs in both modes. It shows the logged-out container, returns to tab 0, reloads it and
        // fully expands the header.
        flContainer.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(0);
        mUserProfileAdapter.loadNewData(0);

        mAppBarLayout.setExpanded(true);
        mActionBar.setBackgroundColorTransparent(1);
        mActionBar.getSwitcherTitle().setText(AppUtils.getString(R.string.social_screen_title_profile));

    }

    public void onMenuSettingClicked() {
        showSubScreenFragment(MoreSettingsFragment.showFragment(getSupportFragmentManager(), R.id.activity_social_profile_fl_sub_screen_container));
    }

    @Override
    public void onBackPressed() {
        // When the back press closed a sub-screen fragment, pages 1 and 2 are refreshed if one of
        // them is visible; otherwise the activity finishes with its exit animation.
        if (!handleSubScreenFragmentBackPress()) {
            finishActivityWithAnimation();
        } else {
            if (mViewPager.getCurrentItem() == 1 || mViewPager.getCurrentItem() == 2) {
                mUserProfileAdapter.refreshData(mViewPager.getCurrentItem());
            }
        }
    }

    private void setUpShowSubScreenFragment() {
        // Assigns inherited sub-screen fields; both transition callbacks are left empty.
        mSubScreenFragmentTransitionListener = new BaseFragment.SubScreenFragmentTransitionListener() {
            @Override
            public void onShowSubScreenFragmentTransitionEnd() {

            }

            @Override
            public void onHideSubScreenFragmentTransitionEnd() {

            }
        };

        // These containers are the ones that showSubScreenFragment and
        // handleSubScreenFragmentBackPress work with.
        rlMainScreenContainer = findViewById(R.id.activity_social_profile_fl_main_screen_container);
        flSubScreenContainer = findViewById(R.id.activity_social_profile_fl_sub_screen_container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK) {

                // request code of the login-by-email screen
                if (requestCode == 1012) {
                    // Posts a login event tagged with this class name and a suffix;
                    // onLoginSuccessEvent here then rebinds the header and hides the logged-out
                    // container.
                    EventBus.getDefault().post(new LoginSuccessEvent(BeecowUserProfileActivity.class.getSimpleName() + "_CODE_LOGIN_BY_EMAIL"));
                }
            }
        }

        // request code of the edit-profile screen
        if (requestCode == 1014 && resultCode == RESULT_OK) {
            // Unlike the login branch above, this branch does not require returned data.
            mUserProfileAdapter.loadNewData(mViewPager.getCurrentItem());
        }

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // No fading or refresh toggling happens while the logged-out container covers the screen.
        if (flContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        // An offset of 0 means fully expanded, and only then may pull-to-refresh start.
        mSwipeRefreshLayout.setEnabled(verticalOffset == 0);
        verticalOffset = Math.abs(verticalOffset);
        // The area between twice the toolbar height and the app bar height. For example, an app
        // bar of 600 with a toolbar of 100 gives 400, so the fade starts at about 266.7.
        float mMiddleAreaHeight = appBarLayout.getHeight() - mActionBar.getHeight() * 2;
        if (verticalOffset < 2 * mMiddleAreaHeight / 3) {
            // verticalOffset < 2/3 middle area height
            mActionBar.setBackgroundColorTransparent(0);
        } else {
            // The numerator is cut to an int before dividing. With the numbers above, offset 300
            // gives (int)33.3 = 33, and 33 / 133.3 is about 0.25. Offset 400 or more gives 1 or
            // above, so the toolbar is fully opaque.
            float percentage = (int) (verticalOffset - 2 * mMiddleAreaHeight / 3) / (mMiddleAreaHeight / 3);
            if (percentage >= 1)
                mActionBar.setBackgroundColorTransparent(1);
            else
                mActionBar.setBackgroundColorTransparent(percentage);
        }
    }

    @Override
    public void onLoadShopProfileSuccess(BeeCowUserStore userStore) {
        mShopData = userStore;
        // The shop group becomes visible only after a successful load and is hidden again on
        // error.
        mHeaderShopGroup.setVisibility(View.VISIBLE);
        mHeaderShopAvatar.loadImage(userStore.getStoreImage());
        mHeaderShopName.setText(userStore.getStoreName());
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadShopProfileError() {
        mHeaderShopGroup.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadUserInfoSuccess(GoSellUser mBeeCowUser) {
        // Replaces the current user and rebinds the header; in review mode this is the only way
        // the header is filled.
        mGoSellUser = mBeeCowUser;
        bindingData();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadUserInfoError() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.item_social_profile_header_img_avatar)
    public void avatarClicked(View view) {
        // Does nothing without a user or an avatar.
        if (mGoSellUser == null || mGoSellUser.getAvatar() == null) return;
        List<NewsFeedImage> images = new ArrayList<>();
        List<ImageInfo> imageInfoList = new ArrayList<>();

        NewsFeedImage img = new NewsFeedImage();
        // The viewer receives a full URL built from the avatar's id and URL prefix.
        img.setUrl(new AmazonImageModel(mGoSellUser.getAvatar().getId(), mGoSellUser.getAvatar().getUrlPrefix()).getFullUrl());
        images.add(img);

        ImageInfo info = new ImageInfo();
        int[] location = new int[2];

        // 获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度
        view.setTag(0);
        // The view's window position and size let the viewer start its transition from the
        // avatar's current spot.
        view.getLocationInWindow(location);

        // 获取宽度
        info.width = view.getWidth();
        info.height = view.getHeight();
        info.top = location[1];
        info.left = location[0];
        float[] initMatrixData = new float[9];
        // The cast holds because the avatar view is a RoundedImageViewPlus bound to this click id.
        ImageView imageView = (ImageView) view;
        Matrix imageMatrix = MatrixUtils.getImageMatrix(imageView);
        // Without an image matrix no ImageInfo is added, so the check below stops the viewer from
        // opening.
        if (imageMatrix != null) {
            imageMatrix.getValues(initMatrixData);
            info.setInitMatrixData(initMatrixData);
            imageInfoList.add(info);
        }

        if (imageInfoList.size() > 0) {
            PhotoViewerActivity.showImage(this, imageView, images, imageInfoList);
        }
    }

    @OnClick(R.id.item_social_profile_header_img_cover)
    public void coverClicked(View view) {
        // The cover can only be opened once a user is bound, because bindingData is what sets
        // coverImage.
        if (mGoSellUser == null) return;
        List<NewsFeedImage> images = new ArrayList<>();
        List<ImageInfo> imageInfoList = new ArrayList<>();

        NewsFeedImage img = new NewsFeedImage();
        img.setUrl(coverImage);
        images.add(img);

        ImageInfo info = new ImageInfo();
        int[] location = new int[2];

        // 获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度
        view.setTag(0);
        view.getLocationInWindow(location);

        // 获取宽度
        info.width = view.getWidth();
        info.height = view.getHeight();
        info.top = location[1];
        info.left = location[0];
        float[] initMatrixData = new float[9];
        ImageView imageView = (ImageView) view;
        Matrix imageMatrix = MatrixUtils.getImageMatrix(imageView);
        // As with the avatar, a null matrix leaves the info list empty and the viewer is not
        // opened.
        if (imageMatrix != null) {
            imageMatrix.getValues(initMatrixData);
            info.setInitMatrixData(initMatrixData);
            imageInfoList.add(info);
        }

        if (imageInfoList.size() > 0) {
            PhotoViewerActivity.showImage(this, imageView, images, imageInfoList);
        }
    }


    @OnClick(R.id.item_social_profile_header_shop_group)
    public void shopClicked() {
        // Ignored until a shop load has succeeded.
        if (mShopData == null)
            return;
        Intent intent = new Intent(this, ModulesShopProfileActivity.class);
        // The shop screen receives the store id and store type as extras.
        intent.putExtra("Detail_ShopId", mShopData.getStoreId());
        intent.putExtra("StoreType", mShopData.getStoreType());
        openOtherActivityWithAnimation(intent);
    }

    public void reloadUserProfile() {
        // Re-reads the cached signed-in user and rebinds the header, which also triggers a shop
        // reload in own mode.
        mGoSellUser = AppUtils.getGoSellUserCache();
        bindingData();
    }

    public GoSellUser getBeeCowUser() {
        // May return null before any user has been loaded or read from the cache.
        return mGoSellUser;
    }

    public void scrollToTop() {
        // Collapses the app bar with animation; it is called whenever a tab is selected or
        // reselected.
        mAppBarLayout.setExpanded(false, true);
    }

}
