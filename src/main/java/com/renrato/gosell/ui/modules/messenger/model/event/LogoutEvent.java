package com.renrato.gosell.ui.modules.messenger.model.event;

/**
 * Posted when the cached user is logged out; from names the class that posted it.
 */
public class LogoutEvent {
    public final String from;

    public LogoutEvent(String from) {
        this.from = from;
    }
}
