/*
 * Adjusts the consumed flag of nested flings that reach an AppBarLayout, then hands them to the
 * standard behaviour. It searches the fling's target for a scrolling view, stepping through a
 * ViewPager, and uses that view's scroll offset to decide the flag.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        ScrollingView scrollingChild = findScrollingTarget(target);

        if (scrollingChild != null) {
            // A downward content fling (positive velocityY) is reported as consumed, and so is any
            // fling while the list is scrolled away from its top. Only an upward fling with the
            // list at offset 0 is reported unconsumed; if no scrolling view is found, the incoming
            // flag is kept.
            consumed = velocityY > 0 || scrollingChild.computeVerticalScrollOffset() > 0;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Nullable
    private ScrollingView findScrollingTarget(View target) {
        if (target instanceof ScrollingView) {
            return (ScrollingView) target;
        }

        // For a pager, the search continues from the child view whose index equals the current
        // item.
        if (target instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) target;
            target = viewPager.getChildAt(viewPager.getCurrentItem());
        }

        if (target instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) target;

            // Only the first child of each group is followed, so a scrolling view at any later
            // position is not found and null comes back.
            if (viewGroup.getChildCount() > 0) {
                return findScrollingTarget(viewGroup.getChildAt(0));
            }
        }

        return null;
    }
}
