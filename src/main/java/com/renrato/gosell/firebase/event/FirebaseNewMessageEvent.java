/*
 * Holds one new chat message, in a final field that is set once in the constructor and only read
 * after that.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.Message;

public class FirebaseNewMessageEvent {

    private final Message message;

    public FirebaseNewMessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
