package com.renrato.gosell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.splash.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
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
    private static long lastTap;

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

    /** How long a wait for something that must happen may take: it ends as soon as that holds, so only a slow, busy machine comes near it. */
    public static final long WAIT_MS = 30000;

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

    /** Lets the stand-in answer the requests the app has made and the app take the answers, so that none lands in the next test. */
    public static void settle() {
        if (backend != null) idleUntil(() -> backend.quietFor(500), WAIT_MS);
    }

    /** Waits for something that must happen. */
    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(condition, WAIT_MS);
    }

    /** The next activity of that type the app starts; the ones of other types started before it are passed over. */
    public static Intent nextStartedActivity(Class<? extends Activity> type) {
        return nextStartedActivity(type, WAIT_MS);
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

    /** Opens the activity the app started, as the system does, and waits until its window is laid out. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return launch(type, intent).get();
    }

    /** As open, and keeps the controller for a test that pauses, resumes or ends the activity. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        View window = controller.get().getWindow().getDecorView();
        idleUntil(() -> !window.isLayoutRequested());
        return controller;
    }

    /** Launches SplashScreenActivity against the stand-in and opens the MainActivity it starts. */
    public static MainActivity startApp(List<String> shownTexts) {
        return launchApp(shownTexts).get();
    }

    /** As startApp, and keeps MainActivity's controller for a test that pauses and resumes it. */
    public static ActivityController<MainActivity> launchApp(List<String> shownTexts) {
        backend();
        if (System.getProperty("gosell.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent main = nextStartedActivity(MainActivity.class);
        if (shownTexts != null) collectTexts(splash.getWindow().getDecorView(), shownTexts);
        if (main == null) throw new AssertionError("the splash did not open MainActivity");
        return launch(MainActivity.class, main);
    }

    /** Scrolls the view into sight as a user does; tells whether it is laid out and its middle shows on the screen. */
    public static boolean inSight(View view) {
        if (!view.isShown() || view.getRootView().isLayoutRequested()) return false;
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /**
     * A finger on the view: once it is laid out and in sight, its middle is touched on its window (the view on top there
     * takes the tap), then frames are drawn until nothing moves. A disabled control is refused: a finger on it does nothing.
     */
    public static void tap(View view) {
        // The app takes one click a control per OnOneClickListener.MIN_CLICK_INTERVAL; a finger is no faster.
        idleUntil(() -> SystemClock.uptimeMillis() - lastTap > OnOneClickListener.MIN_CLICK_INTERVAL || SystemClock.uptimeMillis() < lastTap);
        if (!inSight(view) && !idleUntil(() -> inSight(view))) throw new AssertionError("not on the screen: " + view);
        if (!view.isEnabled()) throw new AssertionError("disabled: " + view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        lastTap = now;
        idleUntil(() -> !drawFrame(window));
    }

    /** Robolectric draws no frames; this one moves the scrolls in flight (a pager turning to a tapped tab) and tells whether any moved. */
    static boolean drawFrame(View view) {
        int x = view.getScrollX(), y = view.getScrollY();
        view.computeScroll();
        boolean moved = x != view.getScrollX() || y != view.getScrollY();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) moved |= drawFrame(((ViewGroup) view).getChildAt(i));
        return moved;
    }

    /** Pulls the layout down as a user does: its spinner shows and its refresh listener runs. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
