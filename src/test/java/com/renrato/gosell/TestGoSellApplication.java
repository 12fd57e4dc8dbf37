package com.renrato.gosell;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * Robolectric builds "Test" + the manifest's application for every test. The app sets Glide's view tag in
 * onCreate, which Glide allows once per process; a new test in the same JVM would otherwise fail there.
 */
public class TestGoSellApplication extends GoSellApplication {
    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
