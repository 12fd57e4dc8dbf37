// Stand-in for the unserved smoothappbarlayout library: only the members this app calls.
package me.henrytao.smoothappbarlayout.base;

import android.view.View;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

public class Utils {
    /**
     * Scrolls scrollTarget to match the app bar's offset (0 or below, as AppBarLayout reports it)
     * when another view moved the bar; the view that moved it is already in place.
     */
    public static boolean syncOffset(SmoothAppBarLayout layout, View target, int verticalOffset, View scrollTarget) {
        if (scrollTarget == null || scrollTarget == target) {
            return false;
        }
        scrollTarget.scrollTo(0, Math.min(-verticalOffset, layout.getTotalScrollRange()));
        return true;
    }
}
