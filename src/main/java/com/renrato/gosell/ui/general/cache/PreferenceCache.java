/*
 * Opens the named preference file anew on every call through the application instance, so that
 * instance must exist before any method is used. Primitive getters return a fixed default for a
 * missing key. Writes go through apply(), except for the one Sync put, which commits. Gson
 * serialises objects and lists to JSON strings; the keyless overloads use the runtime class name
 * as the key.
 */
package com.renrato.gosell.ui.general.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.modules.tabs.home.model.SearchHashTag;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * One SharedPreferences file. Objects and lists are stored as JSON; an object stored without a key
 * is kept under its class name. The Single getters run when subscribed, on the subscribing thread,
 * and fail when nothing is stored under the key.
 */
public class PreferenceCache {

    /**
     * The only key that the hashtag-list getter and setter read and write.
     */
    private static final String KEY_SEARCH_HASH_TAGS = "SearchHashTagList";

    private final String name;
    private final Gson gson = new Gson();

    PreferenceCache(String name) {
        this.name = name;
    }

    /**
     * MODE_PRIVATE keeps the file visible only to this app; the file name is the one passed to the
     * constructor.
     */
    private SharedPreferences prefs() {
        return GoSellApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A missing key returns the default, so an absent value looks the same as a stored default.
     * Call isCachedOnSP to tell them apart.
     */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as 0, just as a stored 0 does.
     */
    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0L.
     */
    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean isCachedOnSP(String key) {
        return prefs().contains(key);
    }

    public void removeKeyOnPreference(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * The key is the runtime class, so a subclass instance of Base ends up under the subclass's
     * name, and a keyless read with Base.class will not find it.
     */
    public void putObjectToSharePreference(Object object) {
        putObjectToSharePreference(object.getClass().getName(), object);
    }

    public void putObjectToSharePreference(String key, Object object) {
        prefs().edit().putString(key, gson.toJson(object)).apply();
    }

    /**
     * commit() writes to disk before returning, unlike apply() elsewhere, so this call blocks the
     * calling thread; it uses the same class-name key as the keyless put.
     */
    public void putObjectToSharePreferenceSync(Object object) {
        prefs().edit().putString(object.getClass().getName(), gson.toJson(object)).commit();
    }

    public <T> T getObjectFromSharePreferenceSync(Class<T> clazz) {
        return getObjectFromSharePreferenceSync(clazz.getName(), clazz);
    }

    public <T> T getObjectFromSharePreferenceSync(String key, Class<T> clazz) {
        // With nothing stored, the null string makes Gson return null. A value stored as a
        // different type can fail to parse.
        return gson.fromJson(prefs().getString(key, null), clazz);
    }

    public <T> Single<T> getObjectFromSharePreference(Class<T> clazz) {
        return getObjectFromSharePreference(clazz.getName(), clazz);
    }

    public <T> Single<T> getObjectFromSharePreference(String key, Class<T> clazz) {
        // Nothing is read until subscription, so the value seen is the one present at that moment,
        // not when the Single was created.
        return Single.fromCallable(() -> getObjectFromSharePreferenceSync(key, clazz));
    }

    public <T> void putArrayToToSharePreference(String key, List<T> list) {
        prefs().edit().putString(key, gson.toJson(list)).apply();
    }

    public <T> Single<List<T>> getArrayFromSharePreference(String key, Class<T> clazz) {
        // The parameterised type List<clazz> makes Gson build elements of clazz; without it the
        // elements would come back as generic maps.
        return Single.fromCallable(() -> gson.<List<T>>fromJson(prefs().getString(key, null),
                TypeToken.getParameterized(List.class, clazz).getType()));
    }

    /**
     * Returns null when nothing is stored, rather than an empty list or an error as the Single
     * getters give.
     */
    public ArrayList<SearchHashTag> getSearchHashTagList() {
        return gson.fromJson(prefs().getString(KEY_SEARCH_HASH_TAGS, null),
                new TypeToken<ArrayList<SearchHashTag>>() {}.getType());
    }

    /**
     * Replaces the whole stored list; entries are not merged.
     */
    public void putSearchHashTagList(List<SearchHashTag> list) {
        prefs().edit().putString(KEY_SEARCH_HASH_TAGS, gson.toJson(list)).apply();
    }
}
