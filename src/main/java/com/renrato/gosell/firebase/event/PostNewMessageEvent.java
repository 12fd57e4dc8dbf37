/*
 * Holds a message that is to be posted, in a final field that is set once in the constructor and
 * only read.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.Message;

public class PostNewMessageEvent {

    private final Message message;

    public PostNewMessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
