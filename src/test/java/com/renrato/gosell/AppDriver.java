package com.renrato.gosell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.splash.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.StandInBackend;

/** Drives the app the way a user starts it: the stand-in backend, the launcher, then MainActivity. */
public final class AppDriver {
    private static StandInBackend backend;

    private AppDriver() {
    }

    /** One stand-in backend for the test JVM; the app's REST client is pointed at it before any call. */
    public static synchronized StandInBackend backend() {
        if (backend == null) {
            try {
                backend = StandInBackend.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("gosell.api.url", backend.baseUrl());
        }
        return backend;
    }

    /** Runs the main looper (and its clock) until the condition holds, letting background threads work. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    public static Intent nextStartedActivity(Class<? extends Activity> type, long timeoutMs) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        }, timeoutMs);
        return found[0];
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idleUntil(() -> false, 300);
        return controller.get();
    }

    /** Launches SplashScreenActivity against the stand-in and opens the MainActivity it starts. */
    public static MainActivity startApp(List<String> shownTexts) {
        backend();
        if (System.getProperty("gosell.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent main = nextStartedActivity(MainActivity.class, 20000);
        if (shownTexts != null) collectTexts(splash.getWindow().getDecorView(), shownTexts);
        if (main == null) throw new AssertionError("the splash did not open MainActivity");
        return open(MainActivity.class, main);
    }

    /** A user's tap: the view is scrolled into sight and must show, with a size, on the screen; then it is clicked. */
    public static void tap(View view) {
        idleUntil(() -> false, 100); // the last change is laid out first
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idleUntil(() -> false, 100);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(new Rect())
                || at[1] < 0 || at[1] + view.getHeight() > view.getRootView().getHeight()) {
            throw new AssertionError("not on the screen: " + view);
        }
        view.performClick();
        idleUntil(() -> false, 200);
    }

    /** Draws the view as the screen shows it into target/<name>.png and returns the file. */
    public static File png(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    public static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
