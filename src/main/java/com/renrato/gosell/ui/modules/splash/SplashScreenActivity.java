package com.renrato.gosell.ui.modules.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.fb_retargeting.FacebookRetargeting;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.NetworkChangeReceiver;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.theme.ThemeCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.event.InternetConnectionEvent;
import com.renrato.gosell.ui.general.model.ConfigModel;
import com.renrato.gosell.ui.general.model.CountryResponseModel;
import com.renrato.gosell.ui.general.model.FbRetargetingConfigModel;
import com.renrato.gosell.ui.general.model.LanguageModel;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.model.WholeSaleUser;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class SplashScreenActivity extends BaseActivity {

  @BindView(R.id.splash_screen_riv_logo)
  RoundedImageViewPlus mRivLogo;

  @BindView(R.id.splash_screen_tv_shop_name)
  FontTextView mTextShopName;

  @BindView(R.id.splash_screen_tv_app_version)
  FontTextView mTextAppVersion;

  @BindView(R.id.splash_screen_activity_root)
  ConstraintLayout mRootView;

  private NetworkChangeReceiver
      mNetworkChangeReceiver; // Registered only when there is no internet connection at startup

  private boolean isConfigDataLoaded = true;
  private boolean isThemeLoaded = false;
  private boolean isPreActiveAccountAndLoadingFirstDataCompleted = true;
  // True while the first-launch account step waits for a connection.
  private boolean isPreActiveAccountSkipped;
  private String openLiveId;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_splash_screen;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Finishing here does not stop the rest of onCreate. The deep link, the network check and
    // initView still run for this instance.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
    }

    // Get params _id and open live stream
    Uri deepLink = getIntent().getData();
    if (deepLink != null) {
      LogUtils.d(
          "TEST DEEP LINK: "
              + deepLink
              + " | getLastPathSegment() --> openLiveId = "
              + deepLink.getLastPathSegment());
      // Only links whose text contains "/live/" set openLiveId. The last path segment becomes the
      // id, so ".../live/42" gives "42". Any other link leaves it null, and null is still passed
      // on to MainActivity.
      if (deepLink.toString().contains("/live/")) {
        openLiveId = deepLink.getLastPathSegment();
      }
    }

    // Checking connection
    if (!AppUtils.isNetworkAvailable(this)) {
      mNetworkChangeReceiver = new NetworkChangeReceiver();
      registerReceiver(
          mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
  }

  @Override
  protected void initView() {
    showAppVersion();
    showLogoAndShopName();
    loadCategory();
    loadConfigData();
    loadNotificationCount();
    checkFbEventLogEnable();
    // && binds tighter than ||. The pre-active account is created when the cached country is
    // empty, or when the cached user id is between 5 and 10 inclusive. Every other case takes the
    // returning-user branch.
    if (StringUtils.isEmpty(GoSellCacheHelper.getSocialCache().getString("country"))
        || AppUtils.getGoSellUserCache().getId() >= 5
            && AppUtils.getGoSellUserCache().getId() <= 10) {
      // Must create pre active and loading data to use create first account before showing home
      // screen
      loadAllCountryCityCode();
      // This sets isPreActiveAccountAndLoadingFirstDataCompleted to false, which holds back
      // startMainScreen until the account result or the first-launch data arrives. Offline, it
      // waits for onConnectionChangeEvent to run it again.
      createPreActiveGoSellAccount();
    } else {
      // Change local language by old user
      GoSellUser user = AppUtils.getGoSellUserCache();
      if (user != null) {
        LocaleUtil.init().setLanguage(StringUtils.isoLang2AndroidLang(user.getLangKey()));
        LogUtils.d(
            "LOG_LANG: getLang = "
                + Locale.getDefault().getLanguage()
                + " | Beecow lang = "
                + user.getLangKey());
      }

      // The first-launch path reaches this call later, from
      // onCreatePreActivateGoSellAccountSuccess. In both paths, the theme load that follows it is
      // what sets isThemeLoaded.
      updateMobileThemeConfigs();
    }

    // Reset alert is shown config dialog checkout for guest when user not login
    GoSellCacheHelper.getGoSellCache().putBoolean("ALREADY_OPEN_GUEST_CHECKOUT_DIALOG", false);
  }

  private void showAppVersion() {
    String appVersion = AppUtils.getAppVersion();

    if (StringUtils.isEmpty(appVersion)) {
      mTextAppVersion.setVisibility(View.GONE);
    } else {
      mTextAppVersion.setText(appVersion);
    }
  }

  private void showLogoAndShopName() {
    GSStoreInfoModel storeInfoModel = GoSellApplication.getInstance().getStoreInfo();
    if (storeInfoModel == null) {
      storeInfoModel = AppUtils.getGSStoreInfo();
    }

    if (storeInfoModel != null && storeInfoModel.getGSLogos() != null) {
      // The logo is requested and decoded at 168dp square. The same pixel size is passed to
      // getFullUrl, so the server image matches the override.
      int logoSize = AppUtils.dpToPixel(168, this);

      Glide.with(GoSellApplication.getInstance())
          .load(
              Uri.parse(
                  storeInfoModel
                      .getGSLogos()
                      .getShopLogo()
                      .getFullUrl(logoSize)))
          .override(logoSize, logoSize)
          .fitCenter()
          .placeholder(R.mipmap.ic_launcher)
          .into(mRivLogo);
    }

    String shopName = "";

    // The cached theme config is the fallback for the shop name when the store info has none. A
    // missing cache entry or a null config ends in the catch, and the current text stays as it is.
    if (storeInfoModel != null && storeInfoModel.getShopName() != null && !"".equals(storeInfoModel.getShopName())) {
      shopName = storeInfoModel.getShopName();

    } else {

      try {
        GSMobileThemeConfigModel configModel =
            GoSellCacheHelper.getGoSellCache().getObjectFromSharePreferenceSync(GSMobileThemeConfigModel.class);
        shopName = configModel.getShopName();
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    if (shopName != null && !"".equals(shopName))
      mTextShopName.setText(shopName);
  }

  /**
   * This is the second gate on navigation. startMainScreenWithDelayedTime checks the theme and
   * config flags, and startMainScreen checks this method. All of them must be true before
   * MainActivity starts.
   */
  private boolean isConfigurationCompletedLoading() {
    return isPreActiveAccountAndLoadingFirstDataCompleted && isConfigDataLoaded;
  }

  @Override
  protected void onDestroy() {
    if (mNetworkChangeReceiver != null) {
      unregisterReceiver(mNetworkChangeReceiver);
    }
    super.onDestroy();
  }

  private void loadNotificationCount() {
    GoSellApi.getMarketService()
        .getNotificationBell()
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(
            new DisposableSingleObserver<Response<Integer>>() {
              @Override
              public void onSuccess(Response<Integer> response) {
                if (response.isSuccessful() && response.body() != null) {
                  GoSellCacheHelper.getMarketCache().putInt("NotificationCount", response.body());
                }
              }

              @Override
              public void onError(Throwable e) {
              }
            });
  }

  private void updateMobileThemeConfigs() {
    GoSellApi.getGoSellService()
        .getMobileThemeConfigs(GoSellApplication.getInstance().getBundleId())
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(
            new DisposableSingleObserver<Response<GSMobileThemeConfigModel>>() {
              @Override
              public void onSuccess(Response<GSMobileThemeConfigModel> responseThemeConfigs) {
                try {
                  if (responseThemeConfigs != null
                      && responseThemeConfigs.isSuccessful()
                      && responseThemeConfigs.body() != null) {
                    // The response body is stored in the application, in the object cache and as
                    // separate color and store-id keys. Later screens can then read it without
                    // another request.
                    GoSellApplication.getInstance().setMobileThemeConfigModel(responseThemeConfigs.body());
                    GoSellCacheHelper.getGoSellCache()
                        .putObjectToSharePreference(responseThemeConfigs.body());
                    GoSellCacheHelper.getGoSellCache()
                        .putString("PRIMARY_COLOR", responseThemeConfigs.body().getColorPrimary());
                    GoSellCacheHelper.getGoSellCache()
                        .putString("SECONDARY_COLOR", responseThemeConfigs.body().getColorSecondary());
                    GoSellCacheHelper.getGoSellCache().putLong("STORE_ID", responseThemeConfigs.body().getShopId());
                    GoSellApplication.getInstance().setGoSellShopName(responseThemeConfigs.body().getShopName());

                    // colorPrimaryConfig and colorSecondaryConfig must be set before
                    // applyShopThemeMobileConfigs, which paints the root view with
                    // colorPrimaryConfig.
                    if (GoSellApplication.getInstance().getMobileThemeConfigs() != null) {

                      colorPrimaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();
                      colorSecondaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorSecondaryInt();

                    } else {
                      colorPrimaryConfig = getResources().getColor(R.color.colorPrimary);
                      colorSecondaryConfig = getResources().getColor(R.color.colorSecondary);
                    }

                    applyShopThemeMobileConfigs();

                    // The wholesale check runs only after a successful theme config, because it
                    // needs the shop id from that response.
                    checkUserIsWholeSale(responseThemeConfigs.body().getShopId(), AppUtils.getGoSellUserCache().getId());
                  }
                } catch (Exception e) {
                  LogUtils.e(e.toString());
                }

                // This runs after the try block even when the response was unsuccessful.
                // updateStoreInfo reads the shop id from the application's theme config.
                updateStoreInfo();

                // Every result of the theme-config request, including onError, goes on to
                // loadTheme. So isThemeLoaded is always decided after this request finishes.
                loadTheme();
              }

              @Override
              public void onError(Throwable e) {
                LogUtils.e(e.toString());

                loadTheme();
              }
            });
  }

  private void updateStoreInfo() {
    if (AppUtils.isNetworkAvailable(this)) {
      GoSellApi.getGoSellService()
              .getStoreInfo(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId())
              .compose(RxFunctions.applyIOSchedulersSingle())
              .subscribe(new DisposableSingleObserver<Response<GSStoreInfoModel>>() {

                @Override
                public void onSuccess(Response<GSStoreInfoModel> gsStoreInfoModelResponse) {
                  if (gsStoreInfoModelResponse != null && gsStoreInfoModelResponse.isSuccessful() && gsStoreInfoModelResponse.body() != null) {
                    GSStoreInfoModel model = gsStoreInfoModelResponse.body();
                    if (model != null) {
                      GoSellApplication.getInstance().setGStoreInfoModel(model);
                      showLogoAndShopName();
                      GoSellCacheHelper.getGoSellCache().putObjectToSharePreferenceSync(model);
                      GoSellApplication.getInstance().setGoSellShopName(model.getShopName());
                      GoSellApplication.getInstance().setGoSellShopUrl(model.getFullGoSellShopUrl());
                    }
                  }
                }

                @Override
                public void onError(Throwable e) {
                }
              });
    }
  }

  private void loadTheme() {
    // When offline, isThemeLoaded stays false and navigation cannot happen.
    // onConnectionChangeEvent restarts the chain when the connection comes back.
    if (NetworkChangeReceiver.isOnline()) {
      if (GoSellApplication.getInstance().isUsingThemeMockAPI()) {
        GoSellApi.getTestService()
            .requestTheme()
            .map(response -> ThemeCenter.getInstance().parseHomeThemes(response.body()))
            .compose(RxFunctions.applyIOSchedulersSingle())
            .subscribe(
                new DisposableSingleObserver<List<ThemeComponent>>() {
                  @Override
                  public void onSuccess(List<ThemeComponent> themeComponents) {
                    // The theme is marked loaded even though the parsed components are not used
                    // here. ThemeCenter parsed them inside map.
                    isThemeLoaded = true;
                    startMainScreenWithDelayedTime();
                  }

                  @Override
                  public void onError(Throwable e) {
                    // After a theme error, the flag is still set. Navigation is started only when
                    // no custom theme is applied; otherwise a later config or first-launch
                    // callback must call startMainScreenWithDelayedTime.
                    isThemeLoaded = true;
                    if (!ThemeCenter.getInstance().isApplyCustomTheme()) {
                      // Don't wait response
                      startMainScreenWithDelayedTime();
                    }
                  }
                });
      } else {
        GoSellApi.getGoSellService()
            .requestTheme(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId())
            .map(response -> ThemeCenter.getInstance().parseHomeThemes(response.body()))
            .compose(RxFunctions.applyIOSchedulersSingle())
            .subscribe(
                new DisposableSingleObserver<List<ThemeComponent>>() {
                  @Override
                  public void onSuccess(List<ThemeComponent> themeComponents) {
                    isThemeLoaded = true;
                    startMainScreenWithDelayedTime();
                  }

                  @Override
                  public void onError(Throwable e) {
                    isThemeLoaded = true;
                    if (!ThemeCenter.getInstance().isApplyCustomTheme()) {
                      // Don't wait response
                      startMainScreenWithDelayedTime();
                    }
                  }
                });
      }
    } else {
      isThemeLoaded = false;
    }
  }

  private void loadConfigData() {
    // The initial value true is cleared here before the request. Until a response path sets it
    // back, the splash cannot move on.
    isConfigDataLoaded = false;

    GoSellApi.getGeneralService()
        .loadConfigData()
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(
            new DisposableSingleObserver<Response<ConfigModel>>() {
              @Override
              public void onSuccess(Response<ConfigModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                  // A forced update leaves isConfigDataLoaded false, so the splash never
                  // navigates. The only way out is the dialog, which opens the store and finishes.
                  if (response.body().isForce()) {
                    // Show dialog force update
                    showDialogForceUpdate();

                  } else if (response.body().isWarning()) {
                    // Show dialog update
                    showDialogWarningUpdate();

                  } else {
                    isConfigDataLoaded = true;
                    startMainScreenWithDelayedTime();
                  }

                  if (response.body().isUpdateCategory()) {
                    clearCategoryCache();
                  }

                } else {
                  // An unsuccessful response or a network error does not block startup. The config
                  // counts as loaded so the app still opens.
                  isConfigDataLoaded = true;
                  startMainScreenWithDelayedTime();
                }
              }

              @Override
              public void onError(Throwable e) {
                isConfigDataLoaded = true;
                startMainScreenWithDelayedTime();
                e.printStackTrace();
              }
            });
  }

  @SuppressLint("CheckResult")
  private void clearCategoryCache() {

    // Each list holds parent categories. Their children are cached under "MarketCategoryLV2" +
    // parent id, so id 12 gives "MarketCategoryLV2" followed by 12. Those child keys are removed
    // here from a background read.
    if (GoSellCacheHelper.getMarketCache().isCachedOnSP("MarketCategoryLV2_Deal")) {
      GoSellCacheHelper.getMarketCache()
          .getArrayFromSharePreference(
              "MarketCategoryLV2_Deal", TermModel.class)
          .subscribeOn(Schedulers.io())
          .subscribe(
              list -> {
                for (TermModel parentCategory : list) {
                  GoSellCacheHelper.getMarketCache()
                      .removeKeyOnPreference("MarketCategoryLV2" + parentCategory.getId());
                }
              });
    }

    if (GoSellCacheHelper.getMarketCache().isCachedOnSP("MarketCategoryLV2_Product")) {
      GoSellCacheHelper.getMarketCache()
          .getArrayFromSharePreference(
              "MarketCategoryLV2_Product", TermModel.class)
          .subscribeOn(Schedulers.io())
          .subscribe(
              list -> {
                for (TermModel parentCategory : list) {
                  GoSellCacheHelper.getMarketCache()
                      .removeKeyOnPreference("MarketCategoryLV2" + parentCategory.getId());
                }
              });
    }

    // The list keys are removed right after subscribing to the reads above. "MarketCategoryAll" is
    // removed too, so loadCategory will fetch it again next time.
    GoSellCacheHelper.getMarketCache().removeKeyOnPreference("MarketCategoryLV2_Product");
    GoSellCacheHelper.getMarketCache().removeKeyOnPreference("MarketCategoryLV2_Deal");
    GoSellCacheHelper.getMarketCache().removeKeyOnPreference("CategoryDateSaved");
    GoSellCacheHelper.getMarketCache().removeKeyOnPreference("MarketCategoryAll");
  }

  private void showDialogWarningUpdate() {
    SplashScreenActivity activity = this;
    DialogFactory.newInstance(this)
        .setTitle(AppUtils.getString(R.string.dialog_title_new_version_available))
        .setMessage(
            AppUtils.getString(R.string.dialog_message_warning))
        .setNegativeButton(
            AppUtils.getString(R.string.dialog_button_next_time),
            (dialog, which) -> {
              dialog.dismiss();
              // Choosing "next time" counts as the config being loaded and continues startup.
              // Choosing update leaves through the store instead.
              activity.isConfigDataLoaded = true;
              activity.startMainScreenWithDelayedTime();
            })
        .setPositiveButton(
            AppUtils.getString(R.string.dialog_button_update),
            (dialog, which) -> {
              dialog.dismiss();
              activity.openAppStore();
              activity.finish();
            })
        .setCancelable(false)
        .show();
  }

  private void showDialogForceUpdate() {
    SplashScreenActivity activity = this;
    DialogFactory.newInstance(this)
        .setTitle(AppUtils.getString(R.string.dialog_title_new_version_available))
        .setMessage(
            AppUtils.getString(R.string.dialog_message_force_update))
        .setPositiveButton(
            AppUtils.getString(R.string.dialog_button_update),
                (dialog, which) -> {
                  dialog.dismiss();
                  activity.openAppStore();
                  activity.finish();
            })
        .setCancelable(false)
        .show();
  }

  private void openAppStore() {
    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
    try {
      // The market scheme opens the Play Store app. When no activity handles it, the fallback is
      // the web page for the same package.
      startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("market://details?id=" + appPackageName)));
    } catch (android.content.ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
  }

  @Override
  public void onBackPressed() {
    // Disable back on splash screen
  }

  private void loadCategory() {
    // The full category list is fetched only when it is not cached already. clearCategoryCache
    // removes this key so the list is fetched again.
    if (GoSellCacheHelper.getMarketCache().isCachedOnSP("MarketCategoryAll")) {
      return;
    }

    GoSellApi.getGeneralService()
        .getTerms("product-catalog")
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(
            new DisposableSingleObserver<Response<String>>() {
              @Override
              public void onSuccess(Response<String> response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                  Type listType = new TypeToken<List<TermModel>>() {
                  }.getType();
                  // The body is a JSON string and is parsed into List<TermModel> here. Gson needs
                  // a TypeToken to keep the generic element type.
                  List<TermModel> list = new Gson().fromJson(response.body(), listType);
                  GoSellCacheHelper.getMarketCache().putArrayToToSharePreference(
                          "MarketCategoryAll",
                          list);
                }
              }

              @Override
              public void onError(Throwable e) {
              }
            });
  }

  /**
   * Method to call create pre active account
   */
  private void createPreActiveGoSellAccount() {
    isPreActiveAccountSkipped = !AppUtils.isNetworkAvailable(this);
    if (isPreActiveAccountSkipped) {
      GoSellToast.shortMessage(R.string.general_no_internet_connection);
      return;
    }

    // Startup is blocked from this point until onCreatePreActivateGoSellAccountSuccess finishes
    // its first-launch data or the failure handler sets the flag back to true.
    isPreActiveAccountAndLoadingFirstDataCompleted = false;

    // New accounts always get city "VN-SG", sent lowercased as "vn-sg", and language "vi". The
    // cache values written on success match these.
    String cityISO = "VN-SG";

    String language = "vi";

    GoSellApi.getSocialService()
        .updateLocation(cityISO.toLowerCase(), language)
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(
            new DisposableSingleObserver<Response<GoSellUser>>() {
              @Override
              public void onSuccess(Response<GoSellUser> responseGoSellUser) {
                if (responseGoSellUser.isSuccessful() && responseGoSellUser.body() != null) {
                  onCreatePreActivateGoSellAccountSuccess(responseGoSellUser.body());
                } else {
                  // Failure does not stop startup. The handler clears the blocking flag and tries
                  // to navigate.
                  onCreatePreActivateGoSellAccountFailed(
                      "FirstLaunchActivity --> createPreActivateBeecowAccount FAILED"
                          + " | status: "
                          + responseGoSellUser.code()
                          + " | body: "
                          + responseGoSellUser.body());
                }
              }

              @Override
              public void onError(Throwable e) {
                onCreatePreActivateGoSellAccountFailed(
                    "FirstLaunchActivity --> createPreActivateBeecowAccount FAILED"
                        + " | error: "
                        + e.toString());
              }
            });
  }

  public void loadAllCountryCityCode() {
    GoSellApi.getGeneralService()
        .getAllCountries()
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(
            new DisposableSingleObserver<Response<ArrayList<CountryResponseModel>>>() {
              @Override
              public void onSuccess(
                  Response<ArrayList<CountryResponseModel>> countryArrayListResponse) {
                if (countryArrayListResponse != null
                    && countryArrayListResponse.isSuccessful()
                    && countryArrayListResponse.body() != null) {
                  GoSellCacheHelper.getMarketCache()
                      .putArrayToToSharePreference(
                          "GeneralCache_All_Countries_Cities",
                          countryArrayListResponse.body());
                  LogUtils.d("loadAllCountryCityCode -> SUCCESS");
                } else {
                  LogUtils.d(
                      "loadAllCountryCityCode -> FAILED: status = "
                          + countryArrayListResponse.code()
                          + " | body = "
                          + countryArrayListResponse.body());
                }
              }

              @Override
              public void onError(Throwable e) {
                LogUtils.d("loadAllCountryCityCode -> FAILED: error = " + e.toString());
              }
            });
  }

  /**
   * Created pre active account successful
   */
  private void onCreatePreActivateGoSellAccountSuccess(GoSellUser goSellUser) {
    // Save account to cache
    GoSellCacheHelper.getSocialCache().putLong("key_uer_id", goSellUser.getId());
    // Cache values are lowercased, so the country is stored as "vn" and the city as "vn-sg". The
    // non-empty "country" key makes the next launch take the returning-user branch.
    GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(goSellUser);
    GoSellCacheHelper.getSocialCache()
        .putString("language_iso", "vi".toLowerCase());
    GoSellCacheHelper.getSocialCache()
        .putString("country", "VN".toLowerCase());
    GoSellCacheHelper.getSocialCache()
        .putString("city", "VN-SG".toLowerCase());
    GoSellCacheHelper.getSocialCache()
        .putString(
            "language",
            AppUtils.convertToAndroidLangCode("vi".toLowerCase()));

    // Update local language to Vietnamese
    changeToDefaultLanguage();

    // Loading data for FIRST_LAUNCH_ACTIVITY
    loadFirstLaunchData();

    // The theme chain starts only after the account exists. Until then, isThemeLoaded is false and
    // the splash waits.
    updateMobileThemeConfigs();
  }

  /** Change local language as Vietnamese */
  private void changeToDefaultLanguage() {
    GoSellUser goSellUser = AppUtils.getGoSellUserCache();
    if (goSellUser != null) {
      // User has an account
      goSellUser.setLangKey(StringUtils.androidLang2IsoLang("vi"));
      GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(goSellUser);
    }
    // Set default locale that using api
    LocaleUtil.init().setLanguage("vi");
  }

  /**
   * Loading data of FIRST_LAUNCH_ACTIVITY screen: languages and term taxonomies
   */
  public void loadFirstLaunchData() {
    SplashScreenActivity activity = this;
    SingleSource<ArrayList<LanguageModel>> languagesSingle =
        observer ->
            GoSellApi.getGeneralService()
                .getLanguages()
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(
                    new DisposableSingleObserver<Response<ArrayList<LanguageModel>>>() {
                      @Override
                      public void onSuccess(Response<ArrayList<LanguageModel>> response) {
                        // Unsuccessful or failed language requests pass null on instead of an
                        // error. The zip function treats null as a failure and shows a toast.
                        if (response == null || !response.isSuccessful()) {
                          observer.onSuccess(null);
                          return;
                        }
                        observer.onSuccess(response.body());
                      }

                      @Override
                      public void onError(Throwable e) {
                        observer.onSuccess(null);
                      }
                    });

    SingleSource<List<TermModel>> termSingle =
        observer ->
            GoSellApi.getGeneralService()
                .getTerms()
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(
                    new DisposableSingleObserver<Response<List<TermModel>>>() {
                      @Override
                      public void onSuccess(Response<List<TermModel>> response) {
                        if (response == null
                            || !response.isSuccessful()
                            || response.body() == null) {
                          observer.onSuccess(null);
                          return;
                        }
                        observer.onSuccess(response.body());
                      }

                      @Override
                      public void onError(Throwable e) {
                        observer.onSuccess(null);
                      }
                    });

    // The zip function runs once both the language and the term sources have emitted. Its String
    // result is not used; it is just a value for the subscriber.
    Single.zip(
            languagesSingle,
            termSingle,
            new BiFunction<ArrayList<LanguageModel>, List<TermModel>, String>() {
              @Override
              public String apply(
                  ArrayList<LanguageModel> languageModels, List<TermModel> termModels) {

                if (languageModels == null) {
                  GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                } else {
                  GoSellCacheHelper.getGoSellCache()
                      .putArrayToToSharePreference(
                          "GoSellCacheLanguage", languageModels);
                }

                if (termModels == null) {
                  // When the terms fail, the gate is still released so startup is not stuck. No
                  // navigation is started from here, so another callback has to trigger it.
                  activity.isPreActiveAccountAndLoadingFirstDataCompleted = true;
                  GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                } else {
                  List<TermModel> termModelList = new ArrayList<>();
                  for (TermModel item : termModels) {
                    // From all taxonomies, only "product-catalog" terms are kept. This is the same
                    // set that loadCategory caches under "MarketCategoryAll".
                    if (item.getTaxonomy().equalsIgnoreCase("product-catalog")) {
                      termModelList.add(item);
                    }
                  }
                  GoSellCacheHelper.getMarketCache().putArrayToToSharePreference("MarketCategoryAll", termModelList);

                  activity.isPreActiveAccountAndLoadingFirstDataCompleted = true;

                  startMainScreenWithDelayedTime();

                  activity.hideLoadingDialog();
                }
                return "";
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe();
  }

  private void startMainScreenWithDelayedTime() {
    // Every loader calls this method when it finishes. Loaders that finish within the 150 ms post
    // each post startMainScreen; the first run opens MainActivity and finishes the splash.
    if (isThemeLoaded && isConfigDataLoaded) {
      new Handler()
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  startMainScreen();
                }
              },
              150);
    }
  }

  /** Start main screen which switch with each tab item view */
  private void startMainScreen() {
    if (isConfigurationCompletedLoading() && !isFinishing()) {

      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
      }

      Intent intent = new Intent(this, MainActivity.class);
      // The "ChangeLanguage" marker is forwarded only when it was passed to the splash with that
      // exact value.
      if ("ChangeLanguage".equals(
          getIntent().getStringExtra("ChangeLanguage"))) {
        intent.putExtra("ChangeLanguage", "ChangeLanguage");
      }

      intent.putExtra("OPEN_LIVE_STREAM", openLiveId);
      if ((getIntent().getExtras() != null)
          && (getIntent().getExtras().getSerializable("NotificationData") != null)) {
        intent.putExtra(
            "NotificationData",
            getIntent().getExtras().getSerializable("NotificationData"));
      }

      // With CLEAR_TOP, activities above an existing MainActivity are removed. The
      // BROUGHT_TO_FRONT flag matches the check in onCreate.
      intent.setFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP
              | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

      startActivity(intent);
      finish();
    }
  }

  private void onCreatePreActivateGoSellAccountFailed(String msg) {
    LogUtils.d(msg);
    GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);

    // The account failure releases the startup gate so the app still opens without the pre-active
    // account.
    isPreActiveAccountAndLoadingFirstDataCompleted = true;

    startMainScreenWithDelayedTime();
  }

  private void checkFbEventLogEnable() {
    GoSellApi.getGeneralService()
        .getFbRetargetingConfiguration(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId())
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(new DisposableSingleObserver<Response<FbRetargetingConfigModel>>() {
          @Override
          public void onSuccess(Response<FbRetargetingConfigModel> response) {
            if (response != null) {
              FbRetargetingConfigModel model = response.body();
              if (model != null) {
                GoSellCacheHelper.getGoSellCache().putObjectToSharePreferenceSync(model);
                FacebookRetargeting.getInstance().enableEventLog(model.getEnabled());
              }
            }
          }

          @Override
          public void onError(Throwable e) {

            LogUtils.d("loadFBRetargetingConfiguration -> FAILED: error = " + e.toString());
          }
        });

  }

  @Override
  protected void applyShopThemeMobileConfigs() {
    super.applyShopThemeMobileConfigs();

    // This runs after the base theme so the root background uses the color just chosen from the
    // shop config or the default.
    mRootView.setBackgroundColor(colorPrimaryConfig);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onConnectionChangeEvent(InternetConnectionEvent event) {
    // When connectivity returns, the skipped first-launch account step runs (its success starts
    // the theme chain), or else the whole theme chain is rerun. This is how an offline start
    // eventually gets isThemeLoaded.
    if (event != null && event.isOnLine()) {
      if (isPreActiveAccountSkipped) {
        createPreActiveGoSellAccount();
      } else {
        updateMobileThemeConfigs();
      }
    }
  }

  // Check whole sale user
  private void checkUserIsWholeSale (long shopId, long userId) {
    GoSellApi.getGoSellService()
        .checkUserHasWholeSale(shopId, userId)
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(new DisposableSingleObserver<Response<WholeSaleUser>>() {
          @Override
          public void onSuccess(Response<WholeSaleUser> response) {
            if (response.isSuccessful() && response.body() != null) {
              // The wholesale status is cached only for a successful response with a body. On
              // errors, the previous cached value is left as it was.
              GoSellCacheHelper.getGoSellCache().putBoolean("IS_WHOLE_SALE", response.body().isWholeSale());
            }
          }

          @Override
          public void onError(Throwable e) {

          }
        });
  }
}
