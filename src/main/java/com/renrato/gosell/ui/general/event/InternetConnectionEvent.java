/*
 * Immutable event holding whether the device is online after the change.
 */
package com.renrato.gosell.ui.general.event;

/**
 * Posted on every connectivity change.
 */
public class InternetConnectionEvent {

    private final boolean onLine;

    public InternetConnectionEvent(boolean onLine) {
        this.onLine = onLine;
    }

    public boolean isOnLine() {
        return onLine;
    }
}
