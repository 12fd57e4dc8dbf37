/*
 * Pairs a user with an online flag. Both are final and are set together in the constructor, so the
 * flag given there is the one reported, whatever user.isOnline() computes.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.User;

public class UserOnlineEvent {

    private final User user;
    private final boolean isOnline;

    public UserOnlineEvent(User user, boolean isOnline) {
        this.user = user;
        this.isOnline = isOnline;
    }

    public User getUser() {
        return user;
    }

    public boolean isOnline() {
        return isOnline;
    }
}
