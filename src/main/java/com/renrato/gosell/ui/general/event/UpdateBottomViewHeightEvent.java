package com.renrato.gosell.ui.general.event;

/**
 * Posted once the bottom navigation bar has been laid out, with its height in pixels.
 */
public class UpdateBottomViewHeightEvent {

    private final int bottomViewHeight;

    public UpdateBottomViewHeightEvent(int bottomViewHeight) {
        this.bottomViewHeight = bottomViewHeight;
    }

    public int getBottomViewHeight() {
        return bottomViewHeight;
    }
}
