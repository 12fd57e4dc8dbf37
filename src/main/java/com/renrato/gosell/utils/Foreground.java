/*
 * Counts resumed activities through the application's lifecycle callbacks, so any code can ask
 * whether the app has a screen in front. init must run once with the Application before get is
 * called; later init calls return the same instance without registering again.
 */
package com.renrato.gosell.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether any activity of the app is resumed.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;
    /**
     * Rises on each resume and falls on each pause. The other lifecycle callbacks leave it alone.
     */
    private int resumedActivities;

    public static Foreground init(Application application) {
        // This guard makes init idempotent, so the callbacks are never registered twice and no
        // event is counted twice.
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static Foreground get() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised");
        }
        return instance;
    }

    public boolean isBackground() {
        // Android pauses the old activity before the new one resumes, so during a switch between
        // screens this briefly reads true.
        return resumedActivities == 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivities++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
