/*
 * Holds a single preference file named SPCache behind one static instance. init() must run before
 * any other method, because until then prefs is null and every read or write throws
 * NullPointerException. Each write is applied, not committed, and objects are stored as Gson JSON
 * strings.
 */
package com.renrato.gosell.ui.general.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Preference store set up once with init(); objects are kept as JSON, under their class name when
 * saved without a key.
 */
public class SPCache {

    private static final SPCache INSTANCE = new SPCache();

    private final Gson gson = new Gson();
    private SharedPreferences prefs;

    /**
     * Uses the application context, so the file handle does not hold on to a passed-in activity.
     * Calling init again just swaps in a handle to the same file.
     */
    public static void init(Context context) {
        INSTANCE.prefs = context.getApplicationContext().getSharedPreferences("SPCache", Context.MODE_PRIVATE);
    }

    public static SPCache getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void removeString(String key) {
        prefs.edit().remove(key).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Keyless saves use the runtime class name as the key, so loading needs
     * loadObjectGSON(obj.getClass().getName(), ...) with that same exact class.
     */
    public void saveObjectGSON(Object object) {
        saveObjectGSON(object.getClass().getName(), object);
    }

    public void saveObjectGSON(String key, Object object) {
        prefs.edit().putString(key, gson.toJson(object)).apply();
    }

    /**
     * Gson returns null when the key is absent, because the null string gets parsed.
     */
    public <T> T loadObjectGSON(String key, Class<T> clazz) {
        return gson.fromJson(prefs.getString(key, null), clazz);
    }

    public void removeObjectGSON(String key) {
        prefs.edit().remove(key).apply();
    }
}
