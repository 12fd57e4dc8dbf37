/*
 * Two callbacks of a floating live window: go full screen, or close.
 */
package com.renrato.gosell.ui.modules.live;

public interface LiveStreamFloatingWindowListener {

    void onFullScreen();

    void onClose();
}
