package com.renrato.gosell.ui.general.activity;

import android.view.WindowManager;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.fragment.WebViewFragment;
import com.renrato.gosell.ui.general.setting.fragment.EditBeecowProfileFragment;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchActivity;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchChooseCityFragment;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchChooseCountryFragment;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchChooseLanguageFragment;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchItemModel;
import com.renrato.gosell.ui.modules.firstlaunch.OnLoadAllCountryCityCodeListener;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.utils.AppUtils;

/**
 * Hosts one subscreen fragment, chosen by the ACTION_WHEN_OPEN int extra. The action codes are not
 * contiguous: 3 is unused and change-country is 100.
 */
public class GeneralFragmentContainerActivity extends BaseActivity {
    BaseFragment mFragment;
    public static final String ACTION_WHEN_OPEN = "action_when_open";
    public static final String PARAM_DATA = "data_pa";
    public static final String PARAM_DATA_TITLE = "data_pa_title";
    public static final int ACTION_OPEN_SCREEN_EDIT_PROFILE = 0;
    public static final int ACTION_OPEN_SCREEN_CHANGE_LANGUAGE = 1;
    public static final int ACTION_OPEN_SCREEN_CHANGE_LOCATION = 2;
    public static final int ACTION_OPEN_SCREEN_VIEW_PROFILE = 9;

    public static final int ACTION_OPEN_ABOUT_GOSELL = 4;
    public static final int ACTION_OPEN_TERM_OF_USER_BEECOW = 5;
    public static final int ACTION_OPEN_PRIVACY_POLICY_BEECOW = 6;
    public static final int ACTION_OPEN_DETAILED_INFORMATION = 7;
    public static final int ACTION_OPEN_BEECOW_SUPPORT = 8;
    public static final int ACTION_OPEN_SCREEN_CHANGE_COUNTRY = 100;
    public static final int ACTION_OPEN_PAGE_URL = 10;
    public static final int ACTION_OPEN_PAGE_URL_EXT = 11;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_left_menu_subscreen_container;
    }

    @Override
    protected void initView() {
        // Without a cached user, no fragment is shown and the activity stays open and empty. The
        // langKey lookup below depends on this check.
        if (AppUtils.getGoSellUserCache() == null) {
            return;
        }
        // A missing extra gives -1, which falls to default and closes the activity.
        int openAction = getIntent().getIntExtra(ACTION_WHEN_OPEN, -1);
        String langKey = AppUtils.getGoSellUserCache().getLangKey();
        switch (openAction) {
            case ACTION_OPEN_SCREEN_EDIT_PROFILE:
                this.mFragment = EditBeecowProfileFragment.showFragment(getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl);
                break;
            case ACTION_OPEN_SCREEN_CHANGE_LANGUAGE:
                this.mFragment = FirstLaunchChooseLanguageFragment.showFragment(getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl);
                break;
            case ACTION_OPEN_SCREEN_CHANGE_COUNTRY:
                // getExtras() is used without a null check, so this action requires the intent to
                // carry extras. The item may be null if PARAM_DATA is absent.
                FirstLaunchItemModel currentCountryItem = getIntent().getExtras().getParcelable(PARAM_DATA);
                this.mFragment = FirstLaunchChooseCountryFragment.showFragment(getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl, currentCountryItem);
                break;

            case ACTION_OPEN_SCREEN_CHANGE_LOCATION:
                openChangeLocationScreen();
                break;
            // Nothing is shown and mFragment stays null, so the back press is ignored for this
            // action.
            case ACTION_OPEN_SCREEN_VIEW_PROFILE:
                break;
            case ACTION_OPEN_ABOUT_GOSELL:
                this.mFragment = WebViewFragment.showFragment(getResources().getString(R.string.fragment_general_more_settings_tv_about_gosell_title), "https://www.storefront.example/gioithieu-mobile", getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl);
                break;
            case ACTION_OPEN_TERM_OF_USER_BEECOW:
                this.mFragment = WebViewFragment.showFragment(getResources().getString(R.string.social_des_create_account_label_term_of_use), "https://www.storefront.example/dieu-khoan-su-dung/", getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl);
                break;
            case ACTION_OPEN_PRIVACY_POLICY_BEECOW:
                this.mFragment = WebViewFragment.showFragment(getResources().getString(R.string.social_des_create_account_label_privacy_policy_beecow), "https://www.storefront.example/chinh-sach-bao-mat/", getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl);
                break;
            case ACTION_OPEN_DETAILED_INFORMATION:
                String url = getIntent().getStringExtra("ProductDetailInformation");
                this.mFragment = WebViewFragment.showFragment(AppUtils.getString(R.string.market_title_detailed_info), url, getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl);
                break;
            case ACTION_OPEN_BEECOW_SUPPORT:
                // The FAQ language follows the cached user's language key.
                String urlSupport = "https://www.marketplace.example/FAQs/mobile?l=" + langKey;
                this.mFragment = WebViewFragment.showFragment(getResources().getString(R.string.fragment_general_more_settings_tv_beecow_support_title), urlSupport, getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl);
                break;
            case ACTION_OPEN_PAGE_URL:
                // The menu item's page URL is added after the shop base URL under "/page/".
                CollapsibleMenuItem collapsibleMenuItem = getIntent().getExtras().getParcelable(PARAM_DATA);
                if(collapsibleMenuItem != null) {
                    String urlToServerCms = GoSellApplication.getInstance().getGoSellShopUrl() + "/page/" + collapsibleMenuItem.getPageUrl();
                    this.mFragment = WebViewFragment.showFragment(collapsibleMenuItem.getName(), urlToServerCms, getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl);
                }
                break;
            case ACTION_OPEN_PAGE_URL_EXT:
                // For this action PARAM_DATA is a String URL, not a Parcelable. An empty or
                // missing URL leaves the screen blank.
                String urlToOpen = getIntent().getStringExtra(PARAM_DATA);
                if(null != urlToOpen && urlToOpen.length() > 0){
                    String titleUrl = getIntent().getStringExtra(PARAM_DATA_TITLE);
                    this.mFragment = WebViewFragment.showFragment(titleUrl, urlToOpen, getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl, false);
                }
                break;
            default:
                finish();
        }
    }


    /**
     * super is never called: back closes the activity only when a fragment exists and does not
     * handle the press itself. While mFragment is null, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (mFragment != null) {
            if (!mFragment.onFragmentBackPress()) {
                finishActivityWithAnimation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the layout shrinks above the keyboard and the keyboard
        // starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    /**
     * Loads the country list asynchronously, then opens the city picker for the user's country.
     * mFragment stays null until the callback runs.
     */
    private void openChangeLocationScreen() {
        FirstLaunchActivity.loadAllCountryCityCodeFromCache(GoSellApplication.getInstance(), new OnLoadAllCountryCityCodeListener() {
            @Override
            public void OnLoadAllCountryCityCodeSuccess() {
                GoSellUser goSellUser = AppUtils.getGoSellUserCache();
                if (goSellUser != null) {
                    String countryCodeChoose = goSellUser.getCountryCode();
                    String langKey = goSellUser.getLangKey();
                    if (FirstLaunchActivity.allCountriesCitiesList != null) {
                        for (int i = 0; i < FirstLaunchActivity.allCountriesCitiesList.size(); i++) {
                            // getCode() is called on each entry without a null check. The match
                            // ignores case; the first match wins and returns.
                            if (FirstLaunchActivity.allCountriesCitiesList.get(i).getCode().equalsIgnoreCase(countryCodeChoose)) {
                                String countryCode = FirstLaunchActivity.allCountriesCitiesList.get(i).getCode();
                                String countryTitle = FirstLaunchActivity.allCountriesCitiesList.get(i).getOutCountry();
                                // Uses the in-country name when isShowInCountryTitle approves the
                                // code and language pair, and the out-country name otherwise.
                                String countryTitleOpt =  FirstLaunchActivity.isShowInCountryTitle(countryCode, langKey) ? FirstLaunchActivity.allCountriesCitiesList.get(i).getInCountry() : countryTitle;

                                String urlImage = FirstLaunchActivity.allCountriesCitiesList.get(i).getFlag().getFullUrl();
                                FirstLaunchItemModel model = new FirstLaunchItemModel(countryCodeChoose, countryTitleOpt, urlImage);
                                mFragment = FirstLaunchChooseCityFragment.showFragment(getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl, model);
                                return;
                            }
                        }
                        // The user's country is not in the list: show the first listed country instead
                        if (FirstLaunchActivity.allCountriesCitiesList.size() > 0) {
                            String countryCode = FirstLaunchActivity.allCountriesCitiesList.get(0).getCode();
                            String countryTitle = FirstLaunchActivity.allCountriesCitiesList.get(0).getOutCountry();
                            String countryTitleOpt =  FirstLaunchActivity.isShowInCountryTitle(countryCode, langKey) ? FirstLaunchActivity.allCountriesCitiesList.get(0).getInCountry() : countryTitle;

                            String urlImage = FirstLaunchActivity.allCountriesCitiesList.get(0).getFlag().getFullUrl();
                            FirstLaunchItemModel model = new FirstLaunchItemModel(countryCode, countryTitleOpt, urlImage);
                            mFragment = FirstLaunchChooseCityFragment.showFragment(getSupportFragmentManager(), R.id.activity_left_menu_subscreen_container_fl, model);
                        }
                    }
                }
            }

            @Override
            public void OnLoadAllCountryCityCodeFailed() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the fragment and listener references before the base class runs its teardown.
        mFragment = null;
        mSubScreenFragmentTransitionListener = null;
        super.onDestroy();
    }
}
