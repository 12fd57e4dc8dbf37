package com.renrato.gosell;

import com.bumptech.glide.request.target.ViewTarget;
import com.renrato.gosell.db.BeeCowDbHelper;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;

import java.lang.reflect.Field;

/**
 * GoSellApplication as the tests run it: Robolectric creates a new application for each test in one process,
 * while Glide keeps a process-wide flag that forbids setting its view tag id again once an image was loaded.
 * The flag is cleared so that each test starts the app the way a new process does. When a test ends, the app's requests
 * in flight are answered and taken, and the chat database is closed, before the next test's application is set up, as a process that ends takes them along.
 * An error that nothing handles on the main thread ends the process on a device; here it fails the test that caused it.
 */
public class TestGoSellApplication extends GoSellApplication {
    @Override
    public void onCreate() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> {
            throw error instanceof RuntimeException ? (RuntimeException) error : new IllegalStateException(error);
        });
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        AppDriver.settle();
        // the chat database goes with the process too: the next test's app opens its own, not this one's closed file
        RoomRepository.getInstance().releaseRoomDao();
        BeeCowDbHelper.getInstance().releaseBeeCowDb();
        super.onTerminate();
    }
}
