/*
 * Holds a list of new messages, in a final field set in the constructor. The list reference is
 * kept as given rather than copied into the event.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.Message;

import java.util.List;

public class FirebaseNewMessageListEvent {

    private final List<Message> messageList;

    public FirebaseNewMessageListEvent(List<Message> messageList) {
        this.messageList = messageList;
    }

    public List<Message> getMessageList() {
        return messageList;
    }
}
