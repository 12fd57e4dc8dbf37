/*
 * Carries a user whose display name changed, in a final field set in the constructor.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.User;

public class UserUpdateDisplayNameEvent {

    private final User user;

    public UserUpdateDisplayNameEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
