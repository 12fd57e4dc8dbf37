/*
 * Reports and changes the app language through a lazily created shared instance. The current
 * language is always read from the JVM default Locale. setLanguage changes that default, updates
 * the application's resource configuration, and stores the choice.
 */
package com.renrato.gosell.utils;

import android.content.res.Configuration;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;

import java.util.Locale;

public class LocaleUtil {
    private static LocaleUtil sInstance;

    /**
     * Locking on lockObject lets concurrent first calls create only one instance.
     */
    public static LocaleUtil init() {
        synchronized (lockObject) {
            if (sInstance == null) {
                sInstance = new LocaleUtil();
            }

            return sInstance;
        }
    }

    private static Object lockObject = new Object();

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Reads the country from the cached user data rather than from the locale.
     */
    public boolean isMyanmarCountry() {
        return "MM".equalsIgnoreCase(AppUtils.getGoSellUserCache().getCountryCode());
    }

    public boolean isMyanmarLanguage() {
        String lang = getLanguage();
        return "un".equalsIgnoreCase(lang)
                || "my".equalsIgnoreCase(lang);
    }

    /**
     * Returns false and changes nothing when lang is empty or already equals the current language;
     * otherwise it updates the locale and resources, passes the change to LanguageHelper, stores
     * lang under "language" and returns true.
     */
    public boolean setLanguage(String lang) {
        if (StringUtils.isEmpty(lang) || getLanguage().equals(lang)) {
            return false;
        }

        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        GoSellApplication.getInstance().getBaseContext().getResources().updateConfiguration(config,
                GoSellApplication.getInstance().getBaseContext().getResources().getDisplayMetrics());

        LanguageHelper.setLanguage(GoSellApplication.getInstance(), lang);
        GoSellCacheHelper.getSocialCache().putString("language", lang);
        return true;
    }
}
