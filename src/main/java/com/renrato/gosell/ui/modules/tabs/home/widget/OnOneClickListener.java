/*
 * Passes a click on only if more than 300ms have passed since the last click it passed on.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class OnOneClickListener implements View.OnClickListener {

    public final static int MIN_CLICK_INTERVAL = 300;

    private long lastClickTime = 0L;

    @Override
    public final void onClick(View v) {
        // elapsedRealtime is monotonic, so a wall-clock change can't open or close the window.
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - lastClickTime;

        // The gap is measured from the last accepted click: of clicks at 1000, 1200 and 1350ms,
        // only the first and third run.
        if (elapsedTime > MIN_CLICK_INTERVAL) {
            lastClickTime = currentClickTime;
            onOneClick(v);
        }
    }

    public abstract void onOneClick(View v);
}
