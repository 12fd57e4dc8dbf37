package com.renrato.gosell.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the chosen app language in the default preferences and applies it to a context's
 * resources. The context itself is returned, so wrappers around it stay in place.
 */
public class LanguageHelper {

    private static final String SELECTED_LANGUAGE = "LanguageHelper.Selected.Language";

    public static Context onAttach(Context context) {
        return onAttach(context, getLanguage(context));
    }

    public static Context onAttach(Context context, String language) {
        return setLanguage(context, language);
    }

    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static Context setLanguage(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
