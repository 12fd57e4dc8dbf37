package com.renrato.gosell.ui.modules.firstlaunch;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.NetworkChangeReceiver;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.general.model.CountryResponseModel;
import com.renrato.gosell.ui.general.model.LanguageModel;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.NoInternetConnectionView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FirstLaunchActivity extends BaseActivity implements OnLoadAllCountryCityCodeListener {

    /**
     * Static list shared by every caller and kept for the life of the process. An empty list means
     * "not loaded yet", and every loader checks size() == 0 before fetching.
     */
    public static final ArrayList<CountryResponseModel> allCountriesCitiesList = new ArrayList<>();

    private String mLangCode;
    private String mCountryCode;
    private String mCityCode;

    private BaseFragment currentFragment;

    public static final String TAXONOMY_HOBBIES = "hobby";
    public static final String TAXONOMY_EDUCATION = "education";
    public static final String TAXONOMY_COMPANY_INDUSTRY = "company-industry";


    @BindView(R.id.activity_general_first_launch_container)
    FrameLayout flContainer;

    @BindView(R.id.activity_general_first_launch_no_internet_connection_view)
    NoInternetConnectionView mNoInternetConnectionView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_general_first_launch;
    }

    @Override
    protected void initView() {
        // Shows the language picker at once. It is replaced again in
        // OnLoadAllCountryCityCodeSuccess, so the picker is rebuilt with the country list in
        // place.
        currentFragment = FirstLaunchChooseLanguageFragment.showFragment(getSupportFragmentManager(), R.id.activity_general_first_launch_container);

        toggleNoInternetVisibility();

        mNoInternetConnectionView.setListener(new NoInternetConnectionView.NoInternetConnectionViewListener() {
            @Override
            public void onNoInternetConnectionViewRetry() {
                // Retry only reloads while the shared list is still empty; the overlay follows
                // the connection either way.
                if (allCountriesCitiesList.size() == 0) {
                    FirstLaunchActivity.loadAllCountryCityCodeFromCache(FirstLaunchActivity.this, FirstLaunchActivity.this);
                }
                toggleNoInternetVisibility();
            }
        });

        // Tries the cache first and falls back to the network. On success the activity's own
        // OnLoadAllCountryCityCodeSuccess runs and the fragment is swapped.
        loadAllCountryCityCodeFromCache(this, this);
    }

    /**
     * Shows either the no-internet view or the fragment container, never both. The state is read
     * once per call and is not watched afterwards.
     */
    public void toggleNoInternetVisibility() {
        if (NetworkChangeReceiver.isOnline(this)) {
            mNoInternetConnectionView.setVisibility(View.GONE);
            flContainer.setVisibility(View.VISIBLE);
        } else {
            mNoInternetConnectionView.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A null fragment can only occur during the brief swap in OnLoadAllCountryCityCodeSuccess.
        // Back presses are ignored then, so the activity is not closed halfway through.
        if (currentFragment == null) return;
        // The fragment gets first claim on back. The activity only closes when the fragment
        // returns false.
        if (!currentFragment.onFragmentBackPress())
            super.onBackPressed();
    }

    /**
     * Fetches every country with its cities from the server. On success it replaces the shared
     * list and writes the same body to the market cache under "GeneralCache_All_Countries_Cities".
     * The listener may be null.
     */
    public static void loadAllCountryCityCode(final OnLoadAllCountryCityCodeListener listener) {
        GoSellApi.getGeneralService().getAllCountries()
                .compose(RxFunctions.<Response<ArrayList<CountryResponseModel>>>applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<ArrayList<CountryResponseModel>>>() {
                    @Override
                    public void onSuccess(@NonNull Response<ArrayList<CountryResponseModel>> response) {
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            GoSellApplication.getInstance();
                            // Clear then addAll, so repeated loads replace the entries instead of
                            // adding duplicates.
                            allCountriesCitiesList.clear();
                            allCountriesCitiesList.addAll(response.body());
                            // The key must match the one read by loadAllCountryCityCodeFromCache,
                            // or the cache path will never hit.
                            GoSellCacheHelper.getMarketCache().putArrayToToSharePreference("GeneralCache_All_Countries_Cities", response.body());
                            if (listener != null)
                                listener.OnLoadAllCountryCityCodeSuccess();
                            LogUtils.d("loadAllCountryCityCode -> SUCCESS");
                        } else {
                            if (listener != null)
                                listener.OnLoadAllCountryCityCodeFailed();
                            LogUtils.d("loadAllCountryCityCode -> FAILED: status = " + response.code() + " | body = " + response.body());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (listener != null)
                            listener.OnLoadAllCountryCityCodeFailed();
                        LogUtils.d("loadAllCountryCityCode -> FAILED: error = " + e.toString());
                    }
                });
    }

    /**
     * Order: in-memory list, then the SharedPreferences cache, then the network. The listener is
     * told of success at once when the list is already filled.
     */
    public static void loadAllCountryCityCodeFromCache(Context context, final OnLoadAllCountryCityCodeListener listener) {
        if (allCountriesCitiesList.size() == 0) {
            if (GoSellCacheHelper.getMarketCache().isCachedOnSP("GeneralCache_All_Countries_Cities")) {
                GoSellCacheHelper.getMarketCache().getArrayFromSharePreference("GeneralCache_All_Countries_Cities", CountryResponseModel.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<CountryResponseModel>>() {
                            @Override
                            public void accept(List<CountryResponseModel> countryResponseModelList) throws Exception {

                                try {
                                    // A null cached value counts as a cache miss and falls through
                                    // to the network. It is not reported as a failure.
                                    if (countryResponseModelList != null) {
                                        allCountriesCitiesList.clear();
                                        allCountriesCitiesList.addAll(countryResponseModelList);
                                        if (listener != null)
                                            listener.OnLoadAllCountryCityCodeSuccess();
                                    } else {
                                        loadAllCountryCityCode(listener);
                                    }
                                } catch (Exception e) {
                                    if (listener != null)
                                        listener.OnLoadAllCountryCityCodeFailed();
                                    LogUtils.e(e.toString());
                                }

                            }
                        });
            } else {
                loadAllCountryCityCode(listener);
            }
        } else {
            if (listener != null)
                listener.OnLoadAllCountryCityCodeSuccess();
        }
    }

    /**
     * Loads languages and taxonomy terms in parallel and combines the results. The main screen is
     * started only when the terms arrive.
     */
    public void loadFirstLaunchData() {
        // Each source emits null instead of an error, so the zipper always runs
        Single.zip(new SingleSource<ArrayList<LanguageModel>>() {
            @Override
            public void subscribe(final SingleObserver<? super ArrayList<LanguageModel>> observer) {
                GoSellApi.getGeneralService()
                        .getLanguages()
                        .compose(RxFunctions.<Response<ArrayList<LanguageModel>>>applyIOSchedulersSingle())
                        .subscribe(new DisposableSingleObserver<Response<ArrayList<LanguageModel>>>() {
                            @Override
                            public void onSuccess(@NonNull Response<ArrayList<LanguageModel>> response) {
                                if (response != null && response.isSuccessful()) {
                                    observer.onSuccess(response.body());
                                } else {
                                    observer.onSuccess(null);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                observer.onSuccess(null);
                            }
                        });
            }
        }, new SingleSource<List<TermModel>>() {
            @Override
            public void subscribe(final SingleObserver<? super List<TermModel>> observer) {
                GoSellApi.getGeneralService()
                        .getTerms()
                        .compose(RxFunctions.<Response<List<TermModel>>>applyIOSchedulersSingle())
                        .subscribe(new DisposableSingleObserver<Response<List<TermModel>>>() {
                            @Override
                            public void onSuccess(@NonNull Response<List<TermModel>> response) {
                                // response.body() is a List, so equals("") never holds. Only the
                                // null and success checks decide the result.
                                if (response != null && response.isSuccessful() && response.body() != null && !response.body().equals("")) {
                                    observer.onSuccess(response.body());
                                } else {
                                    observer.onSuccess(null);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                observer.onSuccess(null);
                            }
                        });
            }
        }, new BiFunction<ArrayList<LanguageModel>, List<TermModel>, String>() {
            @Override
            public String apply(@NonNull ArrayList<LanguageModel> languages, @NonNull List<TermModel> terms) throws Exception {
                GoSellApplication.getInstance();
                // Languages missing is reported with a toast, but it does not block progress. Only
                // null terms keep the user on this screen.
                if (languages != null) {
                    GoSellCacheHelper.getGoSellCache().putArrayToToSharePreference("GoSellCacheLanguage", languages);
                } else {
                    GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                }

                if (terms != null) {
                    List<TermModel> listTaxonomyHobbies = new ArrayList<>();
                    List<TermModel> listTaxonomyEducation = new ArrayList<>();
                    List<TermModel> listTaxonomyCompanyIndustry = new ArrayList<>();
                    List<TermModel> listTaxonomyCategory = new ArrayList<>();

                    // Terms are grouped by taxonomy, ignoring case. Only the "product-catalog"
                    // group is cached. A term with a null taxonomy would throw here and skip the
                    // navigation.
                    for (TermModel model : terms) {
                        if (model.getTaxonomy().equalsIgnoreCase(TAXONOMY_HOBBIES)) {
                            listTaxonomyHobbies.add(model);
                        } else if (model.getTaxonomy().equalsIgnoreCase(TAXONOMY_EDUCATION)) {
                            listTaxonomyEducation.add(model);
                        } else if (model.getTaxonomy().equalsIgnoreCase(TAXONOMY_COMPANY_INDUSTRY)) {
                            listTaxonomyCompanyIndustry.add(model);
                        } else if (model.getTaxonomy().equalsIgnoreCase("product-catalog")) {
                            listTaxonomyCategory.add(model);
                        }
                    }

                    GoSellCacheHelper.getMarketCache().putArrayToToSharePreference("MarketCategoryAll", listTaxonomyCategory);
                    // Runs inside the zipper, which is observed on the main thread, so starting
                    // the activity and dismissing the dialog happen on the UI thread.
                    startMainScreen();
                    hideLoadingDialog();
                } else {
                    GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                }

                // The zipped value is unused. zip needs a non-null result, so an empty string is
                // returned.
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private void startMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity. finish() then drops this
        // screen so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        finish();
    }

    //------------------------------------------------------------------------------------------------------------------
    //  PRE-ACTIVATE BEECOW ACCOUNT
    //------------------------------------------------------------------------------------------------------------------

    private void createPreActivateBeecowAccount(OnCreatePreActivateBeecowAccountListener listener) {
        if (AppUtils.isNetworkAvailable(this)) {
            showLoadingDialog();

            // Requires both mCityCode and mLangCode to be set. selectCity sets the city just
            // before this runs, and a language must already have been chosen.
            SPCache.getInstance().setString("key_job_search_location", mCityCode.toLowerCase());

            GoSellApi.getSocialService()
                    .updateLocation(mCityCode.toLowerCase(), mLangCode.toLowerCase())
                    .compose(RxFunctions.<Response<GoSellUser>>applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<GoSellUser>>() {
                        @Override
                        public void onSuccess(Response<GoSellUser> response) {
                            if (response.isSuccessful() && response.body() != null) {

                                // The activity's own handler runs first, and it starts
                                // loadFirstLaunchData. The caller's listener is told afterwards.
                                onCreatePreActivateBeecowAccountSuccess(response.body());

                                if (listener != null) {
                                    listener.onCreatePreActivateBeecowAccountSuccess(response.body());
                                }
                            } else {

                                String message = "FirstLaunchActivity --> createPreActivateBeecowAccount FAILED | status: " + response.code() + " | body: " + response.body();

                                onCreatePreActivateBeecowAccountFailed(message);

                                if (listener != null) {
                                    listener.onCreatePreActivateBeecowAccountFailed(message);
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                            String message = "FirstLaunchActivity --> createPreActivateBeecowAccount FAILED | error: " + e.toString();

                            onCreatePreActivateBeecowAccountFailed(message);

                            if (listener != null) {
                                listener.onCreatePreActivateBeecowAccountFailed(message);
                            }
                        }
                    });

        } else {
            GoSellToast.shortMessage(R.string.general_no_internet_connection);
            // Unlike the network branches, this call is not null-checked, so callers must pass a
            // listener.
            listener.onCreatePreActivateBeecowAccountFailed(AppUtils.getString(R.string.general_no_internet_connection));
        }
    }

    /**
     * Saves the user and the chosen language, country and city to the social cache before loading
     * the first-launch data. The loading dialog stays up until loadFirstLaunchData navigates away.
     */
    private void onCreatePreActivateBeecowAccountSuccess(GoSellUser user) {
        //---------- PUT USER CACHE ------------
        GoSellCacheHelper.getSocialCache().putLong("key_uer_id", user.getId());
        GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(user);

        //---------- PUT LANG ISO, COUNTRY & CITY ------------
        GoSellCacheHelper.getSocialCache().putString("language_iso", mLangCode.toLowerCase());
        GoSellCacheHelper.getSocialCache().putString("country", mCountryCode.toLowerCase());
        GoSellCacheHelper.getSocialCache().putString("city", mCityCode.toLowerCase());

        // Stores the Android form of the language code alongside the server ISO code stored above.
        GoSellCacheHelper.getSocialCache().putString("language", AppUtils.convertToAndroidLangCode(mLangCode.toLowerCase()));

        //---------- LOAD LANGUAGES & TERMS ------------
        showLoadingDialog();
        loadFirstLaunchData();
    }

    private void onCreatePreActivateBeecowAccountFailed(String message) {
        hideLoadingDialog();
        GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
    }

    //------------------------------------------------------------------------------------------------------------------

    public boolean isShowInCountryTitle() {
        if (mLangCode == null || mCountryCode == null)
            return false;

        if (mLangCode.equalsIgnoreCase("vi") && mCountryCode.equalsIgnoreCase("VN")) {
            return true;
        } else if (mLangCode.equalsIgnoreCase("zh-tw") && mCountryCode.equalsIgnoreCase("TW")) {
            return true;
        } else if (mLangCode.equalsIgnoreCase("zh-cn") && mCountryCode.equalsIgnoreCase("CN")) {
            return true;
        } else if ((mLangCode.equalsIgnoreCase("my") || mLangCode.equalsIgnoreCase("my-zawgyi")) && mCountryCode.equalsIgnoreCase("MM")) {
            return true;
        } else
            return false;
    }

    /**
     * Same pairing as above, but against a given country. countryCode must be non-null.
     */
    public boolean isShowInCountryTitle(String countryCode) {
        if (mLangCode == null)
            return false;

        if (mLangCode.equalsIgnoreCase("vi") && countryCode.equalsIgnoreCase("VN")) {
            return true;
        } else if (mLangCode.equalsIgnoreCase("zh-tw") && countryCode.equalsIgnoreCase("TW")) {
            return true;
        } else if (mLangCode.equalsIgnoreCase("zh-cn") && countryCode.equalsIgnoreCase("CN")) {
            return true;
        } else if ((mLangCode.equalsIgnoreCase("my") || mLangCode.equalsIgnoreCase("my-zawgyi")) && countryCode.equalsIgnoreCase("MM")) {
            return true;
        } else
            return false;
    }

    /**
     * Static form for callers that have no activity. langCode may be null, but countryCode may
     * not.
     */
    public static boolean isShowInCountryTitle(String countryCode, String langCode) {
        if (langCode == null)
            return false;

        if (langCode.equalsIgnoreCase("vi") && countryCode.equalsIgnoreCase("VN")) {
            return true;
        } else if (langCode.equalsIgnoreCase("zh-tw") && countryCode.equalsIgnoreCase("TW")) {
            return true;
        } else if (langCode.equalsIgnoreCase("zh-cn") && countryCode.equalsIgnoreCase("CN")) {
            return true;
        } else if ((langCode.equalsIgnoreCase("my") || langCode.equalsIgnoreCase("my-zawgyi")) && countryCode.equalsIgnoreCase("MM")) {
            return true;
        } else
            return false;
    }

    public void selectLanguage(String langCode) {

        this.mLangCode = langCode;
        String androidLangCode = AppUtils.convertToAndroidLangCode(langCode);

        // Applies the locale immediately, so the screens that follow render in the chosen
        // language.
        LocaleUtil.init().setLanguage(androidLangCode);

        // Starts the country fetch early if it has not finished yet. No listener is given, so the
        // UI is not refreshed from here.
        if (allCountriesCitiesList.size() == 0)
            FirstLaunchActivity.loadAllCountryCityCode(null);
    }

    public void selectCountry(String countryCode) {
        this.mCountryCode = countryCode;
    }

    /**
     * Choosing a city is the last step. It triggers account creation with the three selections
     * gathered so far.
     */
    public void selectCity(String cityCode, OnCreatePreActivateBeecowAccountListener listener) {
        this.mCityCode = cityCode;
        createPreActivateBeecowAccount(listener);
    }

    @Override
    public void OnLoadAllCountryCityCodeSuccess() {
        // The commit may throw IllegalStateException if it runs after the activity has saved its
        // state, for example when the async load finishes in the background. The swap is skipped
        // then.
        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(currentFragment)
                    .commit();
            currentFragment = null;

            currentFragment = FirstLaunchChooseLanguageFragment.showFragment(getSupportFragmentManager(), R.id.activity_general_first_launch_container);
        } catch (IllegalStateException e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void OnLoadAllCountryCityCodeFailed() {
        if (AppUtils.isNetworkAvailable(this)) {
            GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
        } else {
            GoSellToast.shortMessage(R.string.general_no_internet_connection);
        }
    }

    public static void loadLanguages() {
        GoSellApi.getGeneralService()
                .getLanguages()
                .compose(RxFunctions.<Response<ArrayList<LanguageModel>>>applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<ArrayList<LanguageModel>>>() {
                    @Override
                    public void onSuccess(Response<ArrayList<LanguageModel>> response) {
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            List<LanguageModel> languages = response.body();
                            GoSellCacheHelper.getGoSellCache().putArrayToToSharePreference("GoSellCacheLanguage", languages);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        try {
            if (currentFragment != null) {
                // The transaction is built but never committed, so only the field and the
                // container views are cleared.
                getSupportFragmentManager().beginTransaction()
                        .remove(currentFragment);
                currentFragment = null;
                flContainer.removeAllViews();
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }
}
