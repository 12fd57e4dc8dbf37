/*
 * Counts down against SystemClock.elapsedRealtime, so changes to the wall clock don't shift it.
 * start fixes endTime and posts the tick, and each tick shows the remaining time and re-posts
 * itself. pause only removes the pending tick and keeps no remainder, so resuming means calling
 * start again with a new duration.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss, updated every second; tells the listener when it reaches zero.
 */
public class CountdownView extends AppCompatTextView {

    private long endTime;
    private OnCountdownEndListener mOnCountdownEndListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = Math.max(0, endTime - SystemClock.elapsedRealtime());
            showTime(remain);
            if (remain > 0) {
                // Waits one second, or only the remainder when less is left, so the zero tick
                // lands on time: with 2500 ms left it shows 00:00:02 and waits 1000 ms.
                postDelayed(this, Math.min(1000, remain));
            } else if (mOnCountdownEndListener != null) {
                mOnCountdownEndListener.onEnd(CountdownView.this);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisInFuture) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        post(tick);
    }

    public void pause() {
        removeCallbacks(tick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    private void showTime(long millis) {
        long seconds = millis / 1000;
        // Hours are not wrapped at 24: 90061 seconds left shows 25:01:01.
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
