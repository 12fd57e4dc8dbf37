/*
 * Immutable event pairing a message with an int position, both fixed at construction; what the
 * position indexes is left to the poster and its subscribers.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.event;

import com.renrato.gosell.firebase.model.Message;

public class RetryMessageEvent {

    private final Message message;
    private final int position;

    public RetryMessageEvent(Message message, int position) {
        this.message = message;
        this.position = position;
    }

    public Message getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }
}
