package com.renrato.gosell.utils;

import android.util.Log;

import com.renrato.gosell.BuildConfig;

/**
 * App log under one tag. Debug, verbose and info lines are written in debug builds only; errors
 * always.
 */
public class LogUtils {

    private static final String TAG = "GoSell";

    public static void d(String message) {
        if (BuildConfig.DEBUG) Log.d(TAG, String.valueOf(message));
    }

    public static void v(String message) {
        if (BuildConfig.DEBUG) Log.v(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        if (BuildConfig.DEBUG) Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
