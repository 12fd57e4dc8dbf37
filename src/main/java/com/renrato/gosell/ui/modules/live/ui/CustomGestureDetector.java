package com.renrato.gosell.ui.modules.live.ui;

import android.content.Context;
import android.view.GestureDetector;

/**
 * Feeds the touches of a GestureRelativeLayout to its GestureListener.
 */
public class CustomGestureDetector extends GestureDetector {

    public CustomGestureDetector(Context context, GestureRelativeLayout.GestureListener listener) {
        super(context, listener);
    }
}
