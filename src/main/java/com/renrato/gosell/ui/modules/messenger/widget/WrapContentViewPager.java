/*
 * A ViewPager whose height follows the selected page and whose swiping can be switched off. A
 * page-change listener records the selected position and requests a new layout; onMeasure then
 * measures the child at that index with unlimited height, raises it to the minimum height and
 * forces the pager to exactly that height. The enabled flag replaces the view's own enabled state
 * and gates both touch handlers.
 */
package com.renrato.gosell.ui.modules.messenger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

    /**
     * Read and written by the isEnabled/setEnabled overrides below; the superclass enabled state
     * is left untouched.
     */
    private boolean enabled = true;
    private int minimumHeight = 0;
    private int currentPagePosition = 0;

    public WrapContentViewPager(Context context) {
        super(context);
        init();
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, or when the superclass throws IllegalArgumentException, the event is
        // reported as unhandled, so the pager neither scrolls nor intercepts touches meant for its
        // pages.
        try {
            if (this.enabled)
                return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (this.enabled)
                return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Uses the child whose index equals the last selected position; before any selection
            // that is index 0.
            View child = getChildAt(currentPagePosition);
            if (child != null) {
                // UNSPECIFIED lets the page report its full content height, while the width keeps
                // the pager's own spec.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                int height = child.getMeasuredHeight();
                // Example: a page measuring 300 with a minimum of 450 yields an exact height of
                // 450; with minimum 0 the page height of 300 is used unchanged.
                if (height < minimumHeight) {
                    height = minimumHeight;
                }

                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPagePosition = position;

                // The cast needs the pager's params to be FrameLayout.LayoutParams;
                // setLayoutParams triggers a new layout pass in which onMeasure replaces the fixed
                // 100 with the new page's height.
                ViewGroup.LayoutParams params = getLayoutParams();
                ((FrameLayout.LayoutParams) params).height = 100;
                setLayoutParams(params);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Unlike View.setMinimumHeight, this value is read only by onMeasure above and takes effect on
     * the next measure pass.
     */
    public void setMinimumHeightEx(int minimumHeight) {
        this.minimumHeight = minimumHeight;
    }
}
