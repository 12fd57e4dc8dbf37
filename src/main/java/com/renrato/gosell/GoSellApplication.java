/*
 * Sets up SDKs, caches and locale when the process starts, then holds process-wide store and theme
 * state. onCreate sets up the Facebook SDK and Foreground before calling init(). init() stores the
 * singleton reference, prepares cached preferences, crash reporting, Firebase, fonts and Joda time
 * data, and seeds the theme model from cache. getInstance() returns null until init() has run. The
 * job manager and the observable subject are created on first request, and
 * releaseAppObservableSubject lets the next request build a new subject. attachBaseContext applies
 * the saved language to the base context before MultiDex is installed.
 */
package com.renrato.gosell;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.bumptech.glide.request.target.ViewTarget;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renrato.gosell.fcm.GoSellFirebaseInstanceIDService;
import com.renrato.gosell.firebase.RoomControllerImp;
import com.renrato.gosell.rest.NetworkChangeReceiver;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.general.fragment.ChooseCountryCodeListDialogFragment;
import com.renrato.gosell.ui.general.service.MediaStoreService;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchActivity;
import com.renrato.gosell.ui.modules.messenger.chat.message.service.MyGcmJobService;
import com.renrato.gosell.ui.modules.messenger.chat.message.service.MyJobService;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.profile.ProfileUtils;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.widget.FontButton;
import com.renrato.gosell.ui.widget.FontEditText;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.SegmentTextIosStyle;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.FontHelper;
import com.renrato.gosell.utils.Foreground;
import com.renrato.gosell.utils.LanguageHelper;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.fabric.sdk.android.Fabric;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class GoSellApplication extends MultiDexApplication {
    /**
     * Stays null until the first getAppObservableSubject call, and again after
     * releaseAppObservableSubject.
     */
    private PublishSubject<Object> mAppObservableSubject;
    /**
     * Built on the first getJobManager call, which is synchronized, so only one instance is
     * created.
     */
    private JobManager jobManager;
    /**
     * Assigned in init() rather than a constructor, so getInstance returns null until onCreate
     * reaches init().
     */
    private static GoSellApplication app;

    public static GoSellApplication getInstance() {
        return app;
    }

    /**
     * Zero until setStoreMenuId is called.
     */
    private long storeMenuId = 0;

    /**
     * init() replaces this with a model seeded from cached colors and store id;
     * setMobileThemeConfigModel can later swap in another.
     */
    private GSMobileThemeConfigModel mobileThemeConfigs;

    private String goSellShopName = "";

    private String goSellShopUrl = "";

    private GSStoreInfoModel storeInfo;

    /**
     * A null argument is stored first, and then the toString call in the log line throws
     * NullPointerException.
     */
    public void setMobileThemeConfigModel (GSMobileThemeConfigModel mobileThemConfigModel) {
        this.mobileThemeConfigs = mobileThemConfigModel;
        LogUtils.i(mobileThemConfigModel.toString());
    }

    public GSMobileThemeConfigModel getMobileThemeConfigs() {
        return mobileThemeConfigs;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Facebook setup runs before init(), so it runs before the singleton is assigned and
        // before SPCache is initialised.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        Foreground.init(this);

        init();
    }

    private void init() {
        // Assigned first, so getInstance() returns this instance to everything run later in this
        // method.
        app = this;
        // Initialised before the cached user and theme values are read further down.
        SPCache.init(this);
        Fabric.with(this, new Crashlytics());
        FirebaseApp.initializeApp(this);
        RoomControllerImp.getInstance().init();
        // Gives Glide its own view tag id, so its request tag does not clash with other setTag
        // uses on views.
        ViewTarget.setTagId(R.id.glide_tag);
        BeeCowMonitor.setup(this);
        //init MediaStore
        MediaStoreService.initialize(this);
        //for change font in app
        FontHelper.init(this);
        ChooseCountryCodeListDialogFragment.getCountryCodeLists(this);
        // The default font comes from FontHelper, so FontHelper.init must run first. Calligraphy
        // sets the typeface on SegmentTextIosStyle but skips the three Font* widgets.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(FontHelper.getInstance().getFontDefault())
                .setFontAttrId(R.attr.fontPath)
                .addCustomViewWithSetTypeface(SegmentTextIosStyle.class)
                .addCustomViewWithIgnoreSetTypeface(FontTextView.class)
                .addCustomViewWithIgnoreSetTypeface(FontEditText.class)
                .addCustomViewWithIgnoreSetTypeface(FontButton.class)
                .build());
        JodaTimeAndroid.init(this);

        NetworkChangeReceiver.retryFailRequest(this);
        // Runs after FirebaseApp.initializeApp, and passes whatever token FirebaseInstanceId holds
        // at this moment.
        GoSellFirebaseInstanceIDService.sendRegistrationDeviceTokenToServer(FirebaseInstanceId.getInstance().getToken());
        LogUtils.v("Firebase device token retrieved");
        //init lang
        GoSellUser goSellUserCache = AppUtils.getGoSellUserCache();
        // With no cached user, the locale stays as attachBaseContext set it.
        if (goSellUserCache != null) {
            // Converts the user's ISO language key to the Android form before applying it.
            LocaleUtil.init().setLanguage(StringUtils.isoLang2AndroidLang(goSellUserCache.getLangKey()));
            LogUtils.d("LOG_LANG: getLang = " + Locale.getDefault().getLanguage() + " | Vendor lang = " + goSellUserCache.getLangKey());
        }
        FirstLaunchActivity.loadAllCountryCityCodeFromCache(this, null);

        // A fresh model is built on each launch from the PRIMARY_COLOR, SECONDARY_COLOR and
        // STORE_ID cache keys.
        mobileThemeConfigs = new GSMobileThemeConfigModel();
        mobileThemeConfigs.setColorPrimary(GoSellCacheHelper.getGoSellCache().getString("PRIMARY_COLOR"));
        mobileThemeConfigs.setColorSecondary(GoSellCacheHelper.getGoSellCache().getString("SECONDARY_COLOR"));
        mobileThemeConfigs.setShopId(GoSellCacheHelper.getGoSellCache().getLong("STORE_ID"));

        ProfileUtils.getInstance().init();
    }

    /**
     * Synchronized, so concurrent first calls build only one JobManager; later calls return that
     * same instance.
     */
    public synchronized JobManager getJobManager() {
        if (jobManager == null) {
            configureJobManager();
        }
        return jobManager;
    }

    private void configureJobManager() {
        // The logger sends debug and error text under the JOBS tag after String.format, reports
        // debug as enabled, and discards verbose messages.
        Configuration.Builder builder = new Configuration.Builder(this)
                .customLogger(new CustomLogger() {
                    private static final String TAG = "JOBS";

                    @Override
                    public boolean isDebugEnabled() {
                        return true;
                    }

                    @Override
                    public void d(String text, Object... args) {
                        Log.d(TAG, String.format(text, args));
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        Log.e(TAG, String.format(text, args), t);
                    }

                    @Override
                    public void e(String text, Object... args) {
                        Log.e(TAG, String.format(text, args));
                    }

                    @Override
                    public void v(String text, Object... args) {

                    }
                })
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(2)//up to 2 consumers at a time
                .loadFactor(2)//2 jobs per consumer
                .consumerKeepAlive(12);//wait 12 seconds
        // API 21 and above use the framework scheduler with MyJobService. Older devices get the
        // GCM scheduler only when Play services report SUCCESS; otherwise no scheduler is
        // attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.scheduler(FrameworkJobSchedulerService.createSchedulerFor(this, MyJobService.class), true);
        } else {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                builder.scheduler(GcmJobSchedulerService.createSchedulerFor(this, MyGcmJobService.class), true);
            }
        }
        // Assigned last, so if building throws, the field stays null and the next getJobManager
        // call tries again.
        jobManager = new JobManager(builder.build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Resources resolve in the stored language from the start because the wrapped context is
        // passed up; MultiDex is installed afterwards.
        super.attachBaseContext(LanguageHelper.onAttach(base, LanguageHelper.getLanguage(base)));
        MultiDex.install(this);
    }

    /**
     * Returns a raw-typed subject, creating it only when none is held, and the same one until it
     * is released.
     */
    public PublishSubject getAppObservableSubject() {
        if (mAppObservableSubject == null) {
            mAppObservableSubject = PublishSubject.create();
        }
        return mAppObservableSubject;
    }

    /**
     * Only drops the reference. The old subject is not completed here, so its subscribers stay
     * attached to it while later callers get a new one.
     */
    public void releaseAppObservableSubject() {
        mAppObservableSubject = null;
    }

    public String getGoSellShopName() {
        return goSellShopName;
    }

    public void setGoSellShopName(String goSellShopName) {
        this.goSellShopName = goSellShopName;
    }

    public long getStoreMenuId() {
        return storeMenuId;
    }

    public void setStoreMenuId(long storeMenuId) {
        this.storeMenuId = storeMenuId;
    }

    public String getGoSellShopUrl() {
        return goSellShopUrl;
    }

    public void setGoSellShopUrl(String goSellShopUrl) {
        this.goSellShopUrl = goSellShopUrl;
    }

    /**
     * Stored as given; getStoreInfo returns null until this is called.
     */
    public void setGStoreInfoModel(GSStoreInfoModel storeInfoModel) {
        this.storeInfo = storeInfoModel;
    }

    public GSStoreInfoModel getStoreInfo() {
        return storeInfo;
    }

    /**
     * Holds the same text as BuildConfig.APPLICATION_ID, but it is a separate constant, so
     * changing one does not change the other.
     */
    private final static String bundleId = "com.renrato.shop282";

    public String getBundleId() {
        return bundleId;
    }

    // Theme Mockable
    private final static String themeMockEndPoint = "https://theme-mock.example/";
    /**
     * A constant false, so isUsingThemeMockAPI always returns false.
     */
    private final static boolean isUsingThemeMockAPI = false;

    public String getThemeMockEndPoint() {return themeMockEndPoint;}

    public boolean isUsingThemeMockAPI() {return isUsingThemeMockAPI;}
}
