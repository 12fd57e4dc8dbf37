/*
 * Auto-scroll is a Runnable that re-posts itself on the view's queue. startAutoScroll clears any
 * pending run and schedules one; each run advances a page and schedules the next; stopAutoScroll
 * or detaching removes it. The autoScroll flag survives a detach, so attaching again restarts the
 * cycle. Swiping is blocked by refusing both touch interception and touch handling.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that can turn its pages by itself every few seconds, going back to the first page
 * after the last; swiping can be switched off.
 */
public class InfiniteViewPager extends ViewPager {

    /**
     * Milliseconds between page turns, that is 4 seconds.
     */
    private static final long AUTO_SCROLL_INTERVAL = 4000;

    private boolean enableSwipe = true;
    private boolean autoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                int next = getCurrentItem() + 1;
                if (next >= getAdapter().getCount()) {
                    // The wrap back to page 0 jumps without animation, while other turns scroll
                    // smoothly: with 3 pages, 0 to 1 and 1 to 2 animate, and 2 to 0 jumps.
                    setCurrentItem(0, false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            // Re-posts even while the adapter is missing or empty, so turning resumes once pages
            // arrive.
            postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first stops repeated starts from stacking several task chains.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, AUTO_SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableSwipe && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableSwipe && super.onTouchEvent(ev);
    }
}
