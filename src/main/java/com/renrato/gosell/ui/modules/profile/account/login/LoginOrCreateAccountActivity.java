/*
 * Shows a sign-in or sign-up screen as a two-page pager with an email page first and a phone page
 * second. The screen-type extra picks which pages are used; any other value shows a dialog that
 * asks the user to choose. The same fragmentList feeds the pager adapter, the tab setup and the
 * back button. Facebook login runs through the activity: a request registers this activity as the
 * SDK callback, onActivityResult forwards the result once, and onSuccess hands the token to the
 * presenter. On login success the user is cached, the locale is set and a LoginSuccessEvent is
 * posted; the subscriber here then returns RESULT_OK and finishes.
 */
package com.renrato.gosell.ui.modules.profile.account.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.fcm.GoSellFirebaseInstanceIDService;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.profile.account.create.CreateAccountByEmailFragment;
import com.renrato.gosell.ui.modules.profile.account.create.CreateAccountByPhoneFragment;
import com.renrato.gosell.ui.modules.profile.account.login.email.LoginEmailFragment;
import com.renrato.gosell.ui.modules.profile.account.login.phone.LoginPhoneFragment;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginOrCreateAccountActivity extends BaseActivity
                                        implements TabLayout.OnTabSelectedListener,
                                                ViewPager.OnPageChangeListener,
                                                LoginByFacebookHandler,
                                                FacebookCallback<LoginResult>,
                                                LoginFacebookView {
    public static final String COUNTRY_CODE = "country_code";
    public static final String COUNTRY_NAME = "country_name";
    /**
     * DEFAULT_TAB values are pager page indexes: 0 opens the email page and 1 opens the phone
     * page.
     */
    public static final int DEFAULT_OPEN_EMAIL_TAB = 0;
    public static final int DEFAULT_OPEN_PHONE_TAB = 1;
    public static final String DEFAULT_TAB = "default_tab";
    public static final int ERROR_VALIDATE_DISPLAY_NAME_MAX_LENGTH = 1;
    public static final int ERROR_VALIDATE_DISPLAY_NAME_NO_INPUT = 0;
    public static final int ERROR_VALIDATE_DISPLAY_NAME_REGEX = 2;
    public static final String PHONE_DATA = "phone_data";
    public static final String PHONE_NUMBER = "phone_number";
    /**
     * Key in the social cache whose int value picks the start page when the intent has no
     * DEFAULT_TAB extra.
     */
    public static final String PREF_LOGIN_TYPE = "pref_login_type";

    /**
     * Intent extra read by initTabs. A missing extra reads as SCREEN_TYPE_UNSPECIFIED (-1), so it
     * takes the dialog path, as does any value other than 0 or 1.
     */
    public static final String SCREEN_TYPE_PARAM = "screen_type";
    public static final int SCREEN_TYPE_UNSPECIFIED = -1;
    public static final int SCREEN_TYPE_LOGIN = 0;
    public static final int SCREEN_TYPE_CREATE_ACCOUNT = 1;

    /**
     * Static and shared by all instances. It is true only between onResume and onPause of
     * whichever instance ran them last.
     */
    public static boolean onLoginOrCreateAccountScreen = false;

    @BindView(R.id.activity_social_create_account_root_view) LinearLayout rootView;
    @BindView(R.id.activity_social_create_account_v_pager_tabs_separate) View vSeparate;
    @BindView(R.id.social_layout_rl_toolbar) RelativeLayout mToolbar;
    @BindView(R.id.social_layout_toolbar_text) FontTextView tvScreenTitle;
    @BindView(R.id.activity_social_create_account_v2_tabs) TabLayout mTabLayout;
    @BindView(R.id.activity_social_create_account_v2_viewpager) ViewPager viewPager;

    /**
     * Pages of the pager in order, email at index 0 and phone at index 1. The custom tab views set
     * in setupTheRestOfThings assume this order.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override protected int getContentViewId() {
        return R.layout.activity_social_create_account_v2;
    }

    /**
     * The presenter is built after initTabs. onDestroy detaches it, so it must exist before the
     * activity can be destroyed.
     */
    @Override protected void initView() {
        mToolbar.setBackgroundColor(colorPrimaryConfig);
        initTabs();

        //start login by facebook
        loginPresenterImp = new LoginFacebookPresenterImp(new LoginFacebookInteractorImp());
        loginPresenterImp.attachView(this);
    }

    private void initTabs() {
        int screenType = getIntent().getIntExtra(SCREEN_TYPE_PARAM, SCREEN_TYPE_UNSPECIFIED);
        if (screenType == SCREEN_TYPE_LOGIN) {
            tvScreenTitle.setText(R.string.social_login);
            fragmentList.add(LoginEmailFragment.newInstance(this));
            fragmentList.add(LoginPhoneFragment.newInstance(this));
            setupTheRestOfThings();
        } else if (screenType == SCREEN_TYPE_CREATE_ACCOUNT){
            tvScreenTitle.setText(R.string.create_new_account);
            fragmentList.add(CreateAccountByEmailFragment.newInstance(this));
            fragmentList.add(CreateAccountByPhoneFragment.newInstance(this));
            setupTheRestOfThings();
        } else {
            rootView.setBackgroundResource(R.color.dialog_background);
            mTabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            mToolbar.setVisibility(View.GONE);
            vSeparate.setVisibility(View.GONE);
            final AskForLoginOrCreateNewAccountDialogFragment dialogFragment = AskForLoginOrCreateNewAccountDialogFragment.newInstance(AppUtils.getString(R.string.dialog_title_beefriend_asking_for_create_beecow_account), true, new AskForLoginOrCreateNewAccountDialogFragment.AskForLoginOrCreateNewAccountDialogListener() {
                @Override public void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean isContinueWithoutAccount) {
                    LoginOrCreateAccountActivity.this.finish();
                }
                @Override public void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked() {
                    LoginOrCreateAccountActivity.this.tvScreenTitle.setText(R.string.social_login);
                    // Clearing first keeps the list at exactly two pages even if it already held
                    // entries.
                    fragmentList.clear();
                    fragmentList.add(LoginEmailFragment.newInstance(LoginOrCreateAccountActivity.this));
                    fragmentList.add(LoginPhoneFragment.newInstance(LoginOrCreateAccountActivity.this));
                    setupTheRestOfThings();
                }
                @Override public void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked() {
                    LoginOrCreateAccountActivity.this.tvScreenTitle.setText(R.string.create_new_account);
                    fragmentList.clear();
                    fragmentList.add(CreateAccountByEmailFragment.newInstance(LoginOrCreateAccountActivity.this));
                    fragmentList.add(CreateAccountByPhoneFragment.newInstance(LoginOrCreateAccountActivity.this));
                    setupTheRestOfThings();
                }
                @Override public void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked() {}
            });
            dialogFragment.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Shows the pager UI and attaches a new adapter over fragmentList, which must already hold two
     * pages. Then it builds the two custom tabs and selects the start page.
     */
    private void setupTheRestOfThings() {
        rootView.setBackgroundColor(Color.WHITE);
        mToolbar.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        vSeparate.setVisibility(View.VISIBLE);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);

        //setup tabs
        mTabLayout.setSelectedTabIndicatorColor(colorPrimaryConfig);
        mTabLayout.setTabTextColors(Color.parseColor("#BBBBBB"), colorPrimaryConfig);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after this call.
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.addOnTabSelectedListener(this);

        View selectedTabCustomView = LayoutInflater.from(this).inflate(R.layout.social_item_custom_tab, null);
        ((TextView) selectedTabCustomView.findViewById(R.id.social_item_custom_tab_text)).setTextColor(colorPrimaryConfig);
        ((TextView) selectedTabCustomView.findViewById(R.id.social_item_custom_tab_text)).setText(R.string.social_register_by_email);
        ((ImageView) selectedTabCustomView.findViewById(R.id.social_item_custom_tab_icon)).setImageResource(R.drawable.ic_register_email);
        // SCREEN_TYPE_LOGIN (0) and SCREEN_TYPE_CREATE_ACCOUNT (1) serve here only as tab indexes.
        // Tab 0 starts styled as selected in the primary colour and tab 1 starts grey, which
        // matches the pager's initial page 0.
        mTabLayout.getTabAt(SCREEN_TYPE_LOGIN).setCustomView(selectedTabCustomView);
        ((ImageView) mTabLayout.getTabAt(SCREEN_TYPE_LOGIN).getCustomView().findViewById(R.id.social_item_custom_tab_icon)).getDrawable().setColorFilter(colorPrimaryConfig, PorterDuff.Mode.SRC_ATOP);

        View unSelectedTabCustomView = LayoutInflater.from(this).inflate(R.layout.social_item_custom_tab, null);
        ((TextView) unSelectedTabCustomView.findViewById(R.id.social_item_custom_tab_text)).setTextColor(Color.parseColor("#BBBBBB"));
        ((TextView) unSelectedTabCustomView.findViewById(R.id.social_item_custom_tab_text)).setText(R.string.social_register_by_phone);
        ((ImageView) unSelectedTabCustomView.findViewById(R.id.social_item_custom_tab_icon)).setImageResource(R.drawable.ic_register_phone);
        mTabLayout.getTabAt(SCREEN_TYPE_CREATE_ACCOUNT).setCustomView(unSelectedTabCustomView);
        ((ImageView) mTabLayout.getTabAt(SCREEN_TYPE_CREATE_ACCOUNT).getCustomView().findViewById(R.id.social_item_custom_tab_icon)).getDrawable().setColorFilter(Color.parseColor("#BBBBBB"), PorterDuff.Mode.SRC_ATOP);

        //set default tab
        int defaultTab = getIntent().getIntExtra(DEFAULT_TAB, -1);
        // -1 means the extra was not supplied. In that case the start page comes from the cached
        // PREF_LOGIN_TYPE value.
        if (defaultTab != -1) {
            viewPager.setCurrentItem(defaultTab);
        } else {
            viewPager.setCurrentItem(GoSellCacheHelper.getSocialCache().getInt(PREF_LOGIN_TYPE));
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override public void onPageSelected(int position) { }
    @Override public void onPageScrollStateChanged(int state) { }

    /**
     * Tints the selected tab's icon and text with the primary colour. onTabUnselected resets them
     * to grey, so only the current tab stands out. Both rely on the custom views set in
     * setupTheRestOfThings.
     */
    @Override public void onTabSelected(TabLayout.Tab tab) {
        ((ImageView) tab.getCustomView().findViewById(R.id.social_item_custom_tab_icon)).getDrawable().setColorFilter(colorPrimaryConfig, PorterDuff.Mode.SRC_ATOP);
        ((TextView) tab.getCustomView().findViewById(R.id.social_item_custom_tab_text)).setTextColor(colorPrimaryConfig);
    }
    @Override public void onTabUnselected(TabLayout.Tab tab) {
        ((ImageView) tab.getCustomView().findViewById(R.id.social_item_custom_tab_icon)).getDrawable().setColorFilter(Color.parseColor("#BBBBBB"), PorterDuff.Mode.SRC_ATOP);
        ((TextView) tab.getCustomView().findViewById(R.id.social_item_custom_tab_text)).setTextColor(Color.parseColor("#BBBBBB"));
    }
    @Override public void onTabReselected(TabLayout.Tab tab) { }

    //---------------------------- START LOGIN BY FACEBOOK ----------------------------
    public static final String EMAIL = "email";
    public static final String PROVIDER_FACEBOOK = "facebook";

    /**
     * Created for each login request and dropped after it forwards one result in onActivityResult.
     * Other activity results therefore never reach the Facebook SDK.
     */
    private CallbackManager callbackManager;
    private LoginFacebookPresenterImp loginPresenterImp;

    /**
     * Requests Facebook read permissions only when the network is available; otherwise it shows a
     * toast. The SDK's result comes back through onActivityResult and then onSuccess, onCancel or
     * onError.
     */
    @Override public void onRequestLoginByFacebook() {
        if (AppUtils.isNetworkAvailable(this)) {
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, this);
            LoginManager.getInstance().logInWithReadPermissions(this, FacebookPermision.getFacebookPermission());
        } else {
            GoSellToast.longMessage(R.string.error_no_connection);
        }
    }

    /**
     * Exchanges the Facebook access token for an app login through the presenter. It sends the
     * provider name, the cached user id, the token and the current shop name and URL.
     */
    @Override public void onSuccess(LoginResult loginResult) {
        LogUtils.d("FacebookCallback = onActive() --> call loginPresenterImp.socialLogin()");
        String shopName = GoSellApplication.getInstance().getGoSellShopName();
        String shopUrl = GoSellApplication.getInstance().getGoSellShopUrl();
        // The cached user id is stored as a long under "key_uer_id" and sent as text, for example
        // 42 becomes "42".
        loginPresenterImp.socialLogin(PROVIDER_FACEBOOK, String.valueOf(GoSellCacheHelper.getSocialCache().getLong("key_uer_id")), loginResult.getAccessToken().getToken(), shopName, shopUrl);
    }

    @Override public void onCancel() {
        LogUtils.d("FacebookCallback = onCancel()");
    }

    /**
     * Only an authorization error with a current access token gets handled. It logs out, then
     * retries the whole request after 1000 ms. Every other error is only logged.
     */
    @Override public void onError(FacebookException error) {
        LogUtils.d("FacebookCallback | FacebookException = " + error.toString());
        if (error instanceof FacebookAuthorizationException) {
            if (LoginManager.getInstance() != null && AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        onRequestLoginByFacebook();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Fills any empty language or location from the cached user and marks the login type as 4. It
     * saves the user synchronously before posting the success event, so the event's handlers can
     * read the stored user. It also applies the user's language, stores job-search defaults and
     * sends the device token.
     */
    @Override public void onLoginFacebookSuccess(GoSellUser goSellUser) {
        LogUtils.d("onLoginFacebookSuccess(GoSellUser): " + goSellUser);
        if (goSellUser != null) {
            GoSellUser goSellUserCache = AppUtils.getGoSellUserCache();
            if (StringUtils.isEmpty(goSellUser.getLangKey())) goSellUser.setLangKey(goSellUserCache.getLangKey());
            if (StringUtils.isEmpty(goSellUser.getLocationCode())) goSellUser.setLocationCode(goSellUserCache.getLocationCode());
            goSellUser.setLoginType(4);
            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(goSellUser);
            LocaleUtil.init().setLanguage(StringUtils.isoLang2AndroidLang(goSellUser.getLangKey()));
            saveDefaultJobLocationAndCategory(goSellUser);
            GoSellFirebaseInstanceIDService.sendRegistrationDeviceTokenToServer(FirebaseInstanceId.getInstance().getToken());
            LogUtils.d("onLoginFacebookSuccess | goSellUser = " + new Gson().toJson(goSellUser));
            EventBus.getDefault().post(new LoginSuccessEvent(LoginOrCreateAccountActivity.class.getSimpleName() + "_LOGIN_TYPE_FACEBOOK"));
        } else {
            LogUtils.d("onLoginFacebookFail |  GoSellUser NULL");
        }
    }

    /**
     * Stores job-search defaults. Location is the user's location code or, when that is null, the
     * country code plus "-ALL" (for example "VN" gives "VN-ALL"). Category is the first industry
     * interest, or -1 when there are none.
     */
    private void saveDefaultJobLocationAndCategory(GoSellUser goSellUser) {
        // The location code may already have been filled from the cache in onLoginFacebookSuccess.
        // This branch runs only when both the user's value and the cached value are null.
        if (goSellUser.getLocationCode() != null) {
            SPCache.getInstance().setString("key_job_search_location", goSellUser.getLocationCode());
        } else {
            String countryCode = goSellUser.getCountryCode();
            SPCache.getInstance().setString("key_job_search_location", countryCode + "-ALL");
        }
        if (goSellUser.getSettings() != null && goSellUser.getSettings().getUserCompanyIndustryInterests() != null && goSellUser.getSettings().getUserCompanyIndustryInterests().size() > 0) {
            long category = (long)goSellUser.getSettings().getUserCompanyIndustryInterests().get(0);
            SPCache.getInstance().setLong("key_job_search_category", category);
        } else {
            SPCache.getInstance().setLong("key_job_search_category", -1L);
        }
    }

    @Override public void onLoginFacebookFail(String errorMessage) {
        LogUtils.d("FacebookCallback | onLoginFacebookFail() --> error: " + errorMessage);
        GoSellToast.shortMessage("Can not login facebook");
    }

    /**
     * Forwards the result only while a Facebook request is pending, then clears the manager so a
     * later result is not forwarded twice.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            callbackManager = null;
        }
    }

    @Override public void showProgressLoading(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }
    //---------------------------- FINISH LOGIN BY FACEBOOK ----------------------------

    @OnClick(R.id.social_layout_toolbar_icon_left) public void requestFinishActivity() {
        // Asks every page to hide its keyboard before the finish animation runs.
        for (int index = 0; index < fragmentList.size(); index++) {
            fragmentList.get(index).requestHideKeyboard();
        }
        finishActivityWithAnimation();
    }

    @Override protected void onDestroy() {
        loginPresenterImp.detachView();
        super.onDestroy();
    }

    /**
     * Runs on the main thread for a LoginSuccessEvent posted after a successful login. It returns
     * RESULT_OK together with the launching intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        LogUtils.d(LoginOrCreateAccountActivity.class.getSimpleName() + " --> onLoginSuccessEvent()");
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override protected void onResume() {
        super.onResume();
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the form
        // fields stay visible.
        onLoginOrCreateAccountScreen = true;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override protected void onPause() {
        super.onPause();
        onLoginOrCreateAccountScreen = false;
    }

    /**
     * Reapplies the primary colour to the toolbar whenever the shop theme configs are applied
     * again.
     */
    @Override protected void applyShopThemeMobileConfigs() {
        super.applyShopThemeMobileConfigs();
        mToolbar.setBackgroundColor(colorPrimaryConfig);
    }

    /**
     * Reads fragmentList on each call, so the page count follows the list. The list is filled
     * before a new adapter is attached.
     */
    class FragmentPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override public int getCount() {
            return fragmentList.size();
        }
    }
}
