/*
 * Carries one user, in a final field that is set in the constructor.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.User;

public class UserEvent {

    private final User user;

    public UserEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
