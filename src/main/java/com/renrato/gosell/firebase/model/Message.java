package com.renrato.gosell.firebase.model;

import com.renrato.gosell.ui.modules.messenger.data.entity.ChatMessageEntity;

/**
 * A chat message: the stored record plus its delivery status on this device (0 sending, 1 sent,
 * 2 failed). Two messages are the same message when their keys are equal.
 */
public class Message extends ChatMessageEntity {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static Message transform(ChatMessageEntity entity, String roomId) {
        Message message = new Message();
        message.setKey(entity.getKey());
        message.setSender(entity.getSender());
        message.setText(entity.getText());
        message.setType(entity.getType());
        message.setTimestamp(entity.getTimestamp());
        message.setPhotoURL(entity.getPhotoURL());
        message.setStickerId(entity.getStickerId());
        message.setRoomId(roomId);
        message.setStatus(1);
        return message;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Message && getKey() != null && getKey().equals(((Message) o).getKey());
    }

    @Override
    public int hashCode() {
        return getKey() == null ? 0 : getKey().hashCode();
    }
}
