package com.renrato.gosell.ui.modules.messenger.model.event;

/**
 * Tells the chat room controller that a user account has been created.
 */
public class UserCreatedEvent {
    private long userId;

    public UserCreatedEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
