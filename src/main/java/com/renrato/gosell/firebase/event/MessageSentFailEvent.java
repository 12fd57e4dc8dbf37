/*
 * Holds a message whose sending failed, in a final field that is set once in the constructor and
 * only read.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.Message;

public class MessageSentFailEvent {

    private final Message message;

    public MessageSentFailEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
