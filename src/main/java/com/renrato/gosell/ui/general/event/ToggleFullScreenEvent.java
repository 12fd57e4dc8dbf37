package com.renrato.gosell.ui.general.event;

/**
 * Posted by a video player entering or leaving full screen; sender is the posting screen's tag.
 */
public class ToggleFullScreenEvent {

    public String sender;
    public boolean enterFullScreen;

    public ToggleFullScreenEvent(String sender, boolean enterFullScreen) {
        this.sender = sender;
        this.enterFullScreen = enterFullScreen;
    }
}
