/*
 * Posted by LiveStreamBroadcastReceiver: true after the screen turns on, false after it turns off.
 */
package com.renrato.gosell.ui.modules.live.event;

public class ScreenOnOffEvent {

    private final boolean wasScreenOn;

    public ScreenOnOffEvent(boolean wasScreenOn) {
        this.wasScreenOn = wasScreenOn;
    }

    public boolean isWasScreenOn() {
        return wasScreenOn;
    }
}
