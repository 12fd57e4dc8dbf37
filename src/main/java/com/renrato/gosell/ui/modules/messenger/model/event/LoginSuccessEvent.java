package com.renrato.gosell.ui.modules.messenger.model.event;

/**
 * Posted when a user has logged in; from names the screen that posted it.
 */
public class LoginSuccessEvent {
    public final String from;

    public LoginSuccessEvent(String from) {
        this.from = from;
    }
}
