/*
 * Gates both touch paths on enableSwipe: while it is false, onInterceptTouchEvent and onTouchEvent
 * return false without calling ViewPager's handlers, so touches reach the pages and no drag
 * starts; setCurrentItem works either way.
 */
package com.renrato.gosell.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that changes page only through setCurrentItem until swiping is enabled.
 */
public class NonSwipeableViewPager extends ViewPager {

    /**
     * Off by default; can be changed at any time.
     */
    private boolean enableSwipe = false;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so ViewPager never sees the event while swiping is off and builds
        // no drag state.
        return enableSwipe && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enableSwipe && super.onTouchEvent(event);
    }
}
