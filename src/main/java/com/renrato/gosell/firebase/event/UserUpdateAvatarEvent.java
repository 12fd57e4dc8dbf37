/*
 * Carries a user whose avatar changed, in a final field set in the constructor.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.User;

public class UserUpdateAvatarEvent {

    private final User user;

    public UserUpdateAvatarEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
