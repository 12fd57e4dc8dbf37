/*
 * Holds a message being prepared for push, in a final field set once in the constructor and only
 * read.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.Message;

public class PreparePushMessageEvent {

    private final Message message;

    public PreparePushMessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
