package com.renrato.gosell.ui.modules.messenger.utils.keyboard;

public interface KeyboardHeightObserver {

    /**
     * @param height      keyboard height in pixels, 0 when it is closed
     * @param orientation Configuration.ORIENTATION_* of the screen
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
