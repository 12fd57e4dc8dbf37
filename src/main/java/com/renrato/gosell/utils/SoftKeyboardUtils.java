/*
 * Watches global layout passes of a root layout and tells a callback when the keyboard state
 * changes. Construction registers the listener, setSoftKeyboardCallback picks who is told, and
 * unRegisterSoftKeyboardCallback removes both.
 */
package com.renrato.gosell.utils;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * Reports the soft keyboard opening and closing over a root layout: the keyboard counts as shown
 * while it hides more than a quarter of the root view.
 */
public class SoftKeyboardUtils {

    private final RelativeLayout layout;
    private SoftKeyboardChanged callback;
    /**
     * Starts false, so a first layout with the keyboard closed sends no event. Only a change of
     * state sends one.
     */
    private boolean keyboardShown;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            layout.getWindowVisibleDisplayFrame(visible);
            int rootHeight = layout.getRootView().getHeight();
            // Example: a root 1920 px high with the visible frame ending at 1000 leaves 920 px
            // covered. That is more than 480 px, so the keyboard counts as shown.
            boolean shown = rootHeight - visible.bottom > rootHeight / 4;
            if (shown != keyboardShown) {
                keyboardShown = shown;
                // The state is updated even without a callback, so a callback set later is told
                // only about later changes.
                if (callback != null) {
                    if (shown) {
                        callback.onSoftKeyboardShow();
                    } else {
                        callback.onSoftKeyboardHide();
                    }
                }
            }
        }
    };

    public SoftKeyboardUtils(RelativeLayout layout, InputMethodManager inputMethodManager) {
        this.layout = layout;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setSoftKeyboardCallback(SoftKeyboardChanged callback) {
        this.callback = callback;
    }

    /**
     * Call this when the layout is torn down. Otherwise the listener stays on the view tree and
     * keeps the callback reachable.
     */
    public void unRegisterSoftKeyboardCallback() {
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        callback = null;
    }

    public interface SoftKeyboardChanged {
        void onSoftKeyboardHide();

        void onSoftKeyboardShow();
    }
}
