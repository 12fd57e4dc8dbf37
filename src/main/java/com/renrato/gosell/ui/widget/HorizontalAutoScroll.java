/*
 * Horizontal scroll view that moves its content by itself through a loop of delayed handler
 * messages. startScroll queues one message after DEFAULT_INTERVAL ms; when it arrives, the handler
 * moves the content 5 px further and queues the next message. The loop continues until stopScroll
 * removes the pending message or the view detaches from the window.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.core.view.MotionEventCompat;

import java.lang.ref.WeakReference;

public class HorizontalAutoScroll extends HorizontalScrollView {

    public static final int DEFAULT_INTERVAL = 50;
    /**
     * Message code for scroll ticks; both sending and removal are keyed on it.
     */
    public static final int SCROLL_WHAT = 0;

    private Handler mHandler;

    public HorizontalAutoScroll(Context context) {
        super(context);
        init();
    }

    public HorizontalAutoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalAutoScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHandler = new MyHandler(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MotionEventCompat.getActionMasked(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    private void sendScrollMessage( long delay) {
        // Removing first keeps at most one tick pending, so repeated startScroll calls do not
        // speed up the scroll.
        mHandler.removeMessages(SCROLL_WHAT);
        mHandler.sendEmptyMessageDelayed(SCROLL_WHAT, delay);
    }

    public void startScroll() {
        sendScrollMessage( DEFAULT_INTERVAL);
    }

    public void stopScroll() {
        mHandler.removeMessages(SCROLL_WHAT);
    }

    /**
     * A separate offset counter that is not read back from getScrollX, so a user drag does not
     * update it and the next tick jumps back to the counter's position.
     */
    int scrollX = 0;
    /**
     * Called when scroll should happen
     */
    public void onScroll() {
        // Each tick moves 5 px; at the 50 ms interval that is about 100 px per second.
        scrollX += 5;
        scrollTo(scrollX, 0);
    }

    /**
     * Static handler to prevent possible memory leak
     */
    private static class MyHandler extends Handler {

        private final WeakReference<HorizontalAutoScroll> horizontalAutoScroll;

        public MyHandler(HorizontalAutoScroll horizontalAutoScroll) {
            this.horizontalAutoScroll = new WeakReference<>(horizontalAutoScroll);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCROLL_WHAT) {

                // Through the weak reference, a view that has been collected simply ends the loop,
                // because no further message is queued.
                HorizontalAutoScroll autoScroll = horizontalAutoScroll.get();

                if (autoScroll != null) {
                    autoScroll.onScroll();
                    autoScroll.startScroll();
                }
            }
        }
    }
}
