/*
 * Static helpers for an Android app: unit and screen-size conversions, keyboard and view tweaks,
 * resource and package lookups, time and version formatting, and reads of cached user, store and
 * locale data. The one piece of shared state is the static allCities list. loadAllCities fills it
 * asynchronously, from the market cache when a copy is stored and otherwise from the network.
 * extractCityName and extractCityISO3166Model then search it, so they return null until a load has
 * finished. extractCityName also calls isInCountry, which pairs the cached user's country code
 * with the cached language to pick a label.
 */
package com.renrato.gosell.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.ISO3166Model;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class AppUtils {

    /**
     * Two-letter prefixes that getDefaultCountryCodeInfo and isInCountry compare against the start
     * of cached location and country codes.
     */
    public static final String COUNTRY_CODE_VI = "VN";
    public static final String COUNTRY_CODE_MY = "MM";
    public static final String COUNTRY_CODE_CN = "CN";
    public static final String COUNTRY_CODE_TW = "TW";
    /**
     * Public, mutable and shared: loadAllCities clears and refills it, the extract methods search
     * it, and getAllCities hands out this same instance rather than a copy.
     */
    public static final List<ISO3166Model> allCities = new ArrayList<>();

    /**
     * Tries the SIM's country first, then the registered network's country, and accepts a value
     * only when it is exactly two characters long. On CDMA phones the network value is never
     * consulted. Any exception, such as a missing telephony service, ends in null.
     */
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) {
                // Lower-casing and then upper-casing leaves the code in upper case, so "vn"
                // becomes "VN".
                return simCountry.toLowerCase(Locale.US).toUpperCase();  // SIM country code available
            }
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    return networkCountry.toLowerCase(Locale.US).toUpperCase();
                }
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * The scale is densityDpi divided by the 160 dpi baseline, and the result is truncated toward
     * zero. At 480 dpi the scale is 3, so 10 dp gives 30 px and 10.5 dp gives 31 px. With a null
     * context the scale is treated as 1.
     */
    public static int dpToPixel(float dp, Context context) {
        // Get the screen's density scale
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
            // Convert the dps to pixels, based on density scale
            return (int) (dp * scale);
        } else {
            return (int) dp;
        }
    }

    /**
     * Inverse of dpToPixel with the same densityDpi / 160 scale and the same truncation. At 480
     * dpi, 31 px gives 10 dp.
     */
    public static int pixelsToDp(float pixel, Context context) {
        // Get the screen's density scale
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
            // Convert the pixels to dps, based on density scale
            return (int) (pixel / scale);
        } else {
            return (int) pixel;
        }
    }

    /**
     * Counts a network that is still connecting as available. Throws if the context is null,
     * because the context is dereferenced without a check.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(
            Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * getMetrics reports the size usable by the app, which can leave out system decoration such as
     * the navigation bar. A null context yields 1 rather than 0.
     */
    public static int getScreenWidth(Context context) {
        if (context != null) {
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final DisplayMetrics displaymetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            return displaymetrics.widthPixels;
        }
        return 1;
    }

    public static int getScreenHeight(Context context) {
        if (context != null) {
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final DisplayMetrics displaymetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            return displaymetrics.heightPixels;
        }
        return 1;
    }

    /**
     * Returns the logical density factor, which equals densityDpi / 160 (3.0 at 480 dpi). This is
     * the same scale that dpToPixel computes.
     */
    public static float getScreenDensity(Context context) {
        if (context != null) {
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final DisplayMetrics displaymetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            return displaymetrics.density;
        }
        return 1;
    }

    /**
     * Does nothing when the view's layout params carry no margins, as with plain
     * ViewGroup.LayoutParams. requestLayout is needed so the new margins are measured and drawn.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static Uri resourceToUri(Context context, int resID) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
            context.getResources().getResourcePackageName(resID) + '/' +
            context.getResources().getResourceTypeName(resID) + '/' +
            context.getResources().getResourceEntryName(resID));
    }

    /**
     * Null-safe. Hiding uses the field's window token, so it only has an effect while the field is
     * attached to a window.
     */
    public static void hideKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * View contexts may wrap their Activity in one or more ContextWrapper layers, so the loop
     * unwraps getBaseContext until it reaches an Activity. It does not request focus or call
     * showSoftInput; it only sets the window's soft input mode to visible. If no Activity is found
     * in the chain, nothing happens.
     */
    public static void showKeyboard(EditText editText) {
        if (editText != null) {
            Context context = editText.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
    }

    public static void showKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Reads the raw resource as UTF-8 text in 1024-character chunks into a StringWriter. Returns
     * "" for a null context. If reading fails partway, the characters read so far are still
     * returned, and the input stream is closed in the finally block.
     */
    public static String loadDataLocal(Context context, int rawFile) {
        final InputStream inputStream;
        String jsonData = "";
        if (context != null) {
            inputStream = context.getResources().openRawResource(rawFile);
            final Writer writer = new StringWriter();
            final char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            jsonData = writer.toString();
        }
        return jsonData;
    }

    /**
     * Maps the exact densityDpi to a label. Any dpi not listed falls back to its number as text,
     * so 440 gives "440". A null context gives "DENSITY_UNKNOWN".
     */
    public static String getScreenDensityText(Context context) {
        String screenDensity = "";
        if (context != null) {
            switch (context.getResources().getDisplayMetrics().densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    screenDensity = "LDPI";
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    screenDensity = "MDPI";
                    break;
                case DisplayMetrics.DENSITY_TV:
                    screenDensity = "DENSITY_TV";
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    screenDensity = "HDPI";
                    break;
                case DisplayMetrics.DENSITY_260:
                    screenDensity = "DENSITY_260";
                    break;
                case DisplayMetrics.DENSITY_280:
                    screenDensity = "DENSITY_280";
                    break;
                case DisplayMetrics.DENSITY_300:
                    screenDensity = "DENSITY_300";
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    screenDensity = "XHDPI";
                    break;
                case DisplayMetrics.DENSITY_340:
                    screenDensity = "DENSITY_340";
                    break;
                case DisplayMetrics.DENSITY_360:
                    screenDensity = "DENSITY_360";
                    break;
                case DisplayMetrics.DENSITY_400:
                    screenDensity = "DENSITY_400";
                    break;
                case DisplayMetrics.DENSITY_420:
                    screenDensity = "DENSITY_420";
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    screenDensity = "XXHDPI";
                    break;
                case DisplayMetrics.DENSITY_560:
                    screenDensity = "DENSITY_560";
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    screenDensity = "XXXHDPI";
                    break;
                default:
                    break;
            }
            // Only reached with an empty label when the switch hit the default branch.
            if (screenDensity.isEmpty()) {
                screenDensity = String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
            }
        }
        else {
            screenDensity = "DENSITY_UNKNOWN";
        }
        return screenDensity;
    }

    /**
     * Resolves through the application instance rather than a caller's context, so it can be
     * called without an Activity.
     */
    public static String getString(int stringID) {
        return GoSellApplication.getInstance().getString(stringID);
    }

    public static String getString(int stringID, Object... formatArgs) {
        return GoSellApplication.getInstance().getString(stringID, formatArgs);
    }

    public static String[] getStringArray(int stringArrayID) {
        return GoSellApplication.getInstance().getResources().getStringArray(stringArrayID);
    }

    /**
     * Reads the bottom stable inset through reflection on the hidden View field mAttachInfo and
     * its mStableInsets field. It returns 0 below API 21, when the view is not attached
     * (mAttachInfo is null), or when any reflection step throws.
     */
    public static int getViewInset(View view) {
        if (view == null || Build.VERSION.SDK_INT < 21) {
            return 0;
        }
        try {
            final Field mAttachInfoField = View.class.getDeclaredField("mAttachInfo");
            mAttachInfoField.setAccessible(true);
            Object mAttachInfo = mAttachInfoField.get(view);
            if (mAttachInfo != null) {
                Field mStableInsetsField = mAttachInfo.getClass().getDeclaredField("mStableInsets");
                mStableInsetsField.setAccessible(true);
                Rect insets = (Rect) mStableInsetsField.get(mAttachInfo);
                return insets.bottom;
            }
        } catch (Exception e) {}
        return 0;
    }

    /**
     * Looks up the platform dimen status_bar_height by name and returns its pixel size, or 0 if
     * the platform has no such resource. A null context yields the fixed value 56.
     */
    public static int getStatusBarHeight(Context context) {
        if (context != null) {
            int result = 0;
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }
        return 56;
    }

    public static int getDays(long longTimestamp) {
        // 86400000 ms = one day; a partial day counts as a whole day
        boolean isAddTime = (longTimestamp % 86400000L != 0L);
        // Example: 90,000,000 ms is 1 whole day with 3,600,000 ms left over, so the result is 2.
        // Exactly 86,400,000 ms gives 1, and 0 gives 0.
        return (int) (longTimestamp / 86400000L) + (isAddTime ? 1 : 0);
    }

    /**
     * The visibility argument is passed to setVisibility unchanged, so it should be View.VISIBLE,
     * INVISIBLE or GONE. A null view is ignored.
     */
    public static void hideView(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Sends the JSONObject's compact toString form as a UTF-8 JSON body. A null obj throws.
     */
    public static RequestBody createRequestBody(JSONObject obj) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
    }

    /**
     * A one-element array lets the anonymous observer store its result, because a captured local
     * variable must be effectively final. The method returns whatever the observer has stored once
     * subscribe returns; onError leaves it null.
     */
    public static GoSellUser getGoSellUserCache() {
        final GoSellUser[] goSellUser = new GoSellUser[1];
        GoSellCacheHelper.getSocialCache().getObjectFromSharePreference(GoSellUser.class)
            .subscribe(new DisposableSingleObserver<GoSellUser>() {
                @Override
                public void onSuccess(GoSellUser user) {
                    goSellUser[0] = user;
                }

                @Override
                public void onError(Throwable e) {
                    goSellUser[0] = null;
                }
            });
        return goSellUser[0];
    }

    /**
     * Reads the cached store info synchronously. Any failure, including a ClassCastException from
     * the cast, is printed and null is returned.
     */
    public static GSStoreInfoModel getGSStoreInfo() {
        GSStoreInfoModel models = null;
        try {
            models = (GSStoreInfoModel) GoSellCacheHelper.getGoSellCache().getObjectFromSharePreferenceSync(
                GSStoreInfoModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Formats hours and minutes on a 24-hour clock in the device's default time zone. Each call
     * makes its own SimpleDateFormat, so no formatter instance is shared across threads.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTempTime(long timestamp) {
        return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
    }

    /**
     * The pattern gives an abbreviated month name, a two-digit day, a four-digit year and 24-hour
     * time. The month name follows the default locale and the time follows the default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getSeparateTimestamp(long timestamp) {
        return new SimpleDateFormat("MMM dd, yyyy, HH:mm").format(new Date(timestamp));
    }

    /**
     * Two nulls count as equal and exactly one null as unequal. Otherwise both objects are
     * serialized with Gson and the JSON strings are compared. As a result, objects of different
     * classes with the same serialized fields compare equal, and fields Gson skips, such as
     * transient ones, are ignored.
     */
    public static boolean compareTwoObjects(Object firstObj, Object secondObj) {
        if (firstObj == null && secondObj == null) {
            return true;
        }
        if (firstObj == null || secondObj == null) {
            return false;
        } else {
            final Gson mGson = new Gson();
            return mGson.toJson(firstObj).equals(mGson.toJson(secondObj));
        }
    }

    /**
     * Returns false only when some running task's base activity belongs to this app's package. A
     * null context, an exception such as a task with no base activity, or no matching task all
     * give true.
     */
    public static boolean isAppForeclosed(final Context context) {
        if (context != null) {
            try {
                ActivityManager mActivityManager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> mRunningfTaskInfos = mActivityManager.getRunningTasks(
                    Integer.MAX_VALUE);
                for (ActivityManager.RunningTaskInfo runningTaskInfo : mRunningfTaskInfos) {
                    if (context.getPackageName()
                        .equalsIgnoreCase(runningTaskInfo.baseActivity.getPackageName())) {
                        return false;
                    }
                }
            } catch (Exception e) {
                LogUtils.d(e.toString());
                return true;
            }
            return true;
        }
        return true;
    }

    /**
     * Takes its answer from Foreground.get().isBackground(). If that call throws, the default of
     * true is kept.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        try {
            isInBackground = Foreground.get().isBackground();
        } catch (Exception ex) {
        }
        return isInBackground;
    }

    /**
     * Fills the caller's array in place, so result must have at least two slots. Slot 0 gets a
     * country name and slot 1 a dialing prefix, chosen by the first letters of the cached user's
     * location code. An empty code maps the same as "MM". A code with any other prefix returns
     * null and leaves result untouched.
     */
    public static String[] getDefaultCountryCodeInfo(String[] result) {
        String cityName = AppUtils.getGoSellUserCache().getLocationCode();
        if (StringUtils.isEmpty(cityName)) {
            result[0] = "Myanmar";
            result[1] = "+95";
        } else if (cityName.startsWith(COUNTRY_CODE_VI)) {
            result[0] = "Vietnam";
            result[1] = "+84";
        } else if (cityName.startsWith(COUNTRY_CODE_TW)) {
            result[0] = "Taiwan";
            result[1] = "+886";
        } else if (cityName.startsWith(COUNTRY_CODE_MY)) {
            result[0] = "Myanmar";
            result[1] = "+95";
        } else if (cityName.startsWith(COUNTRY_CODE_CN)) {
            result[0] = "China";
            result[1] = "+86";
        } else {
            return null;
        }
        return result;
    }

    public static Resources getResource() {
        return GoSellApplication.getInstance().getResources();
    }

    /**
     * The match ignores case and anything unlisted falls back to "zh". Note that "my-zawgyi" maps
     * to "my" while "my" maps to "un". Examples: "ZH-TW" gives "tw" and "zh-cn" gives "zh". The
     * code argument must not be null.
     */
    public static String convertToAndroidLangCode(String code) {
        String isoCode = "zh";
        if (code.equalsIgnoreCase("my-zawgyi")) {
            isoCode = "my";
        } else if (code.equalsIgnoreCase("en")) {
            isoCode = "en";
        } else if (code.equalsIgnoreCase("my")) {
            isoCode = "un";
        } else if (code.equalsIgnoreCase("vi")) {
            isoCode = "vi";
        } else if (code.equalsIgnoreCase("zh-tw")) {
            isoCode = "tw";
        }
        return isoCode;
    }

    /**
     * Reads the "city" key of the social cache, whereas loadAllCities reads the "country" key.
     */
    public static String getCurrentCountryCode() {
        return GoSellCacheHelper.getSocialCache().getString("city").toUpperCase();
    }

    /**
     * Returns the version name with a "Version: " prefix, or null if the package lookup fails.
     */
    public static String getAppVersion() {
        String version = null;
        try {
            PackageInfo pInfo = GoSellApplication.getInstance().getPackageManager().getPackageInfo(
                GoSellApplication.getInstance().getPackageName(), 0);
            version = String.format("Version: %s", pInfo.versionName);
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }

        return version;
    }

    /**
     * Same lookup as getAppVersion but returns the bare version name; checkForceLogoutVersion1_4
     * compares against this value.
     */
    public static String getVersionName() {
        String version = null;
        try {
            PackageInfo pInfo = GoSellApplication.getInstance().getPackageManager().getPackageInfo(
                GoSellApplication.getInstance().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }

        return version;
    }

    /**
     * Runs on the IO scheduler and only logs whether the manifest meta-data key is present. If the
     * app has no meta-data at all, the bundle is null and the resulting exception is caught and
     * printed.
     */
    public static void logFabric(final Context context) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                try {
                    ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = ai.metaData;
                    String apiKey = bundle.getString("io.fabric.ApiKey");
                    // Only report whether the key is present, never the key itself
                    LogUtils.i("io.fabric.ApiKey present: " + (apiKey != null));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * On API 17 and later, compares the real display size with the size usable by the app; any gap
     * means the system reserves screen space. For example, a real size of 1080x1920 against a
     * usable 1080x1794 gives true. Older versions report soft keys when there is neither a
     * permanent menu key nor a hardware back key. A null activity gives true.
     */
    public static boolean hasSoftKeys(Activity activity) {
        if (activity != null) {
            boolean hasSoftwareKeys = true;
            if (activity.getWindowManager() != null && Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.JELLY_BEAN_MR1) {
                Display d = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics realDisplayMetrics = new DisplayMetrics();
                d.getRealMetrics(realDisplayMetrics);
                int realHeight = realDisplayMetrics.heightPixels;
                int realWidth = realDisplayMetrics.widthPixels;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                d.getMetrics(displayMetrics);
                int displayHeight = displayMetrics.heightPixels;
                int displayWidth = displayMetrics.widthPixels;
                hasSoftwareKeys = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
            } else {
                boolean hasMenuKey = ViewConfiguration.get(activity)
                    .hasPermanentMenuKey();
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                hasSoftwareKeys = !hasMenuKey && !hasBackKey;
            }
            return hasSoftwareKeys;
        } else {
            return true;
        }
    }

    /**
     * The cached user's country code must have at least two characters, because only its first two
     * are compared. Each check pairs a country prefix with language codes from
     * convertToAndroidLangCode; "MM" accepts both "my" and "un". For example, a code starting "VN"
     * with language "vi" gives true, but with "en" gives false.
     */
    public static boolean isInCountry() {
        final GoSellUser user = getGoSellUserCache();
        final String countryCode = user.getCountryCode();
        final String language = GoSellCacheHelper.getSocialCache().getString("language");
        boolean isInCountry = false;
        if (COUNTRY_CODE_VI.equalsIgnoreCase(countryCode.substring(0, 2)) &&
            "vi".equalsIgnoreCase(language)) {
            isInCountry = true;
        }
        if (COUNTRY_CODE_MY.equalsIgnoreCase(countryCode.substring(0, 2)) &&
            ("my".equalsIgnoreCase(language) || "un".equalsIgnoreCase(language))) {
            isInCountry = true;
        }
        if (COUNTRY_CODE_TW.equalsIgnoreCase(countryCode.substring(0, 2)) &&
            "tw".equalsIgnoreCase(language)) {
            isInCountry = true;
        }
        if (COUNTRY_CODE_CN.equalsIgnoreCase(countryCode.substring(0, 2)) &&
            "zh".equalsIgnoreCase(language)) {
            isInCountry = true;
        }
        return isInCountry;
    }

    /**
     * Case-insensitive linear search by code. The label comes from getInCountry when isInCountry
     * holds and from getOutCountry otherwise. Returns null if the list is empty (for instance, not
     * yet loaded) or has no match.
     */
    public static String extractCityName(String cityCode) {
        if (allCities.size() > 0) {
            for (ISO3166Model iso3166Model : allCities) {
                if (iso3166Model.getCode().equalsIgnoreCase(cityCode)) {
                    if (AppUtils.isInCountry()) {
                        return iso3166Model.getInCountry();
                    } else {
                        return iso3166Model.getOutCountry();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search as extractCityName, but returns the whole model instead of a label.
     */
    public static ISO3166Model extractCityISO3166Model(String cityCode) {
        if (allCities.size() > 0) {
            for (ISO3166Model iso3166Model : allCities) {
                if (iso3166Model.getCode().equalsIgnoreCase(cityCode)) {
                    return iso3166Model;
                }
            }
        }
        return null;
    }

    public static List<ISO3166Model> getAllCities() {
        return allCities;
    }

    /**
     * The cache key adds the upper-cased "country" value, so "vn" uses "ALL_CITIES_VN". Both
     * branches finish asynchronously, so allCities may still be empty, or hold the previous
     * country's cities, when this method returns.
     */
    public static void loadAllCities() {
        final String countryCode = GoSellCacheHelper.getSocialCache().getString("country").toUpperCase();
        if (!GoSellCacheHelper.getMarketCache().isCachedOnSP(
            "ALL_CITIES_" + countryCode)) {
            GoSellApi.getMarketService()
                .getListCity(countryCode)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<List<ISO3166Model>>>() {
                    @Override
                    public void onSuccess(Response<List<ISO3166Model>> response) {
                        // Only a successful, non-empty body replaces the list and is written to
                        // the cache. An empty or failed response leaves both unchanged, so the
                        // next call tries the network again.
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            if (response.body().size() > 0) {
                                List<ISO3166Model> citiesList = response.body();
                                allCities.clear();
                                allCities.addAll(citiesList);
                                GoSellCacheHelper.getMarketCache().putArrayToToSharePreference(
                                    "ALL_CITIES_" + countryCode, citiesList);
                            }
                        }
                    }

                    // Errors are ignored, so a failed fetch keeps whatever allCities already held.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
        } else {
            // The cache returns an untyped object that is cast to a list. An empty cached list
            // leaves allCities as it was.
            GoSellCacheHelper.getMarketCache().getArrayFromSharePreference(
                "ALL_CITIES_" + countryCode, ISO3166Model.class)
                .subscribe(new DisposableSingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o != null) {
                            List<ISO3166Model> citiesList = (List<ISO3166Model>) o;
                            if (citiesList.size() > 0) {
                                allCities.clear();
                                allCities.addAll(citiesList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        }
    }

    /**
     * Hides the keyboard using the focused view's window token. When nothing has focus, a new View
     * stands in so getWindowToken is not called on null. The activity must not be null.
     */
    public static void hideKeyboard(Activity activity) {
        final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, and that case gives false. An ActivityNotFoundException on start also gives false;
     * true means startActivity was called.
     */
    public static boolean openApp(Context context, String packagename) {
        PackageManager manager = context.getPackageManager();
        Intent appIntent;
        try {
            appIntent = manager.getLaunchIntentForPackage(packagename);
            if (appIntent == null) {
                return false;
            }

            appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    public static void openSellerApp(BaseActivity activity) {
        if (!openApp(activity, "com.renrato.gosell.seller")) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.renrato.gosell.seller"));
            activity.openOtherActivityWithAnimation(webIntent);
        }
    }

    /**
     * Returns true at most once, and only when the version name is exactly "1.4", so "1.4.1" does
     * not match. The persisted ALREADY_FORCE_LOGOUT flag makes every later call return false. A
     * null version name also gives false.
     */
    public static boolean checkForceLogoutVersion1_4() {
        final String versionName = getVersionName();
        final boolean alreadyForceLogout = GoSellCacheHelper.getGoSellCache().getBoolean("ALREADY_FORCE_LOGOUT");
        LogUtils.d("CHECK_FORCE_LOGOUT: " + versionName + " / alreadyForceLogout = " + alreadyForceLogout);
        if ("1.4".equals(versionName) && !alreadyForceLogout) {
            GoSellCacheHelper.getGoSellCache().putBoolean("ALREADY_FORCE_LOGOUT", true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses 2.54 cm per inch, so 5.08 cm gives 2 inches.
     */
    public static float cm2Inch(float cm) {
        return cm / 2.54f;
    }

    /**
     * 2 inches gives 5.08 cm.
     */
    public static float inch2Cm(float inch) {
        return inch * 2.54f;
    }
}
