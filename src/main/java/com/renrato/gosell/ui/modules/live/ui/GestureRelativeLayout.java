/*
 * A RelativeLayout that watches touch events on their way to its children, feeds each one to a
 * gesture detector built from a listener, and reports gestures to that listener without taking the
 * events. The listener records a text description of the most recent gesture and logs it. A
 * listener must be set before any touch arrives, because the intercept path uses both it and its
 * detector.
 */
package com.renrato.gosell.ui.modules.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.renrato.gosell.utils.LogUtils;

public class GestureRelativeLayout extends RelativeLayout {

    private GestureListener mGestureListener;
    private CustomGestureDetector mCustomGestureDetector;

    public GestureRelativeLayout(Context context) {
        super(context);
    }

    public GestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureListener(GestureListener listener) {
        mGestureListener = listener;
        // A new detector is created on every call and bound to this listener, so calling again
        // replaces both the listener and the detector.
        mCustomGestureDetector = new CustomGestureDetector(getContext(), mGestureListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction returns the raw action value, so this matches only when the last finger lifts;
        // pointer-up events in a multi-touch gesture have a different value.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // onUp is called before the detector sees the same event. It is reported here because
            // OnGestureListener has no lift callback.
            mGestureListener.onUp(ev);
        }
        mCustomGestureDetector.onTouchEvent(ev);

        // The result comes from RelativeLayout, so this method only observes and leaves the
        // decision to intercept unchanged.
        return super.onInterceptTouchEvent(ev);
    }

    public static class GestureListener implements GestureDetector.OnGestureListener {

        /**
         * This is null until the first callback, and each later callback overwrites it.
         */
        private String currentGestureDetected;

        public String getCurrentGestureDetected() {
            return currentGestureDetected;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            currentGestureDetected = "| onDown --> " + ((e  != null )? e.toString() : "NULL");
            LogUtils.d("GestureRelativeLayout --> " + currentGestureDetected);
            // Returns true to report the down event as handled.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            currentGestureDetected = "| onShowPress --> " + (e  != null ? e.toString() : "NULL");
            LogUtils.d("GestureRelativeLayout --> " + currentGestureDetected);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            currentGestureDetected = "| onSingleTapUp --> " + (e  != null ? e.toString() : "NULL");
            LogUtils.d("GestureRelativeLayout --> " + currentGestureDetected);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1,
                                MotionEvent e2,
                                float distanceX,
                                float distanceY) {
            // distanceX and distanceY are measured since the previous scroll callback, not since
            // e1.
            currentGestureDetected = " onScroll --> " +
                    "distanceX = " + distanceX + "  | " +
                    "distanceY = " + distanceY;
            LogUtils.d("GestureRelativeLayout --> " + currentGestureDetected);
            return true;
        }



        @Override
        public void onLongPress(MotionEvent e) {
            currentGestureDetected = "| onLongPress --> " + (e  != null ? e.toString() : "NULL");
            LogUtils.d("GestureRelativeLayout --> " + currentGestureDetected);
        }

        @Override
        public boolean onFling(MotionEvent e1,
                               MotionEvent e2,
                               float velocityX,
                               float velocityY) {
            // Velocities are in pixels per second.
            currentGestureDetected = " onFling --> " +
                    "velocityX = " + velocityX + " | " +
                    "velocityY = " + velocityY;
            LogUtils.d("GestureRelativeLayout --> " + currentGestureDetected);
            return true;
        }

        /**
         * Not part of the gesture interface; it is called only from the layout's intercept path on
         * ACTION_UP.
         */
        public boolean onUp(MotionEvent e) {
            currentGestureDetected = " onUp --> " + (e  != null ? e.toString() : "NULL");
            LogUtils.d("GestureRelativeLayout --> " + currentGestureDetected);
            return true;
        }

        /**
         * Only logs the given values and has no other effect.
         */
        public void handleFlingAnimation(float progressStart, float progressEnd, long flingDuration){
            LogUtils.d("GestureRelativeLayout --> handleFlingAnimation: " + "progressStart = "+progressStart + " | " +
                    "progressEnd = " + progressEnd + " | " +
                    "flingDuration = " + flingDuration);
        }
    }
}
