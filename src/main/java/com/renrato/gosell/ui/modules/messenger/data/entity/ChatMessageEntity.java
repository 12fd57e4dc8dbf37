/*
 * Room entity for one chat message, stored in message_table with one row per key and an index on
 * timestamp. transform builds a row from a Firebase Message plus the id of the room it belongs to,
 * and normalises the message type on the way. Room reads rows back through the full constructor,
 * and ChatMessageTypeConverters turns the Sender object into a storable column.
 */
package com.renrato.gosell.ui.modules.messenger.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.TypeConverters;

import com.renrato.gosell.firebase.helper.FirebaseHelper;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.firebase.model.Sender;
import com.renrato.gosell.ui.modules.messenger.data.converter.ChatMessageTypeConverters;

/**
 * The timestamp index serves lookups that filter or order by time, such as the paging calls the
 * repository passes a timestamp to.
 */
@Entity(tableName = "message_table",
        primaryKeys = {"key"},
        indices = @Index("timestamp"))
@TypeConverters(ChatMessageTypeConverters.class)
public class ChatMessageEntity {

    // As the primary key this must be non-null when stored, so any Message given to transform must
    // carry a key.
    @NonNull
    private String key;
    private Sender sender;
    private String text;
    private String type;
    private long timestamp;
    private String photoURL;
    private String roomId;
    private String stickerId;

    // Room builds rows with this constructor because the no-arg one is @Ignore'd, so its parameter
    // names must keep matching the field names.
    public ChatMessageEntity(String key, Sender sender, String text, String type, long timestamp, String photoURL,
                             String roomId, String stickerId) {
        this.key = key;
        this.sender = sender;
        this.text = text;
        this.type = type;
        this.timestamp = timestamp;
        this.photoURL = photoURL;
        this.roomId = roomId;
        this.stickerId = stickerId;
    }

    // Hidden from Room; only transform uses it, filling the fields through setters.
    @Ignore
    public ChatMessageEntity() {
    }

    // The room id comes from the caller rather than the Message, so the row records which room it
    // belongs to. Every other field is copied as-is except type, which goes through
    // FirebaseHelper.formatMessageType.
    public static ChatMessageEntity transform(Message message, String roomId) {
        ChatMessageEntity messageEntity = new ChatMessageEntity();
        messageEntity.setRoomId(roomId);
        messageEntity.setPhotoURL(message.getPhotoURL());
        messageEntity.setKey(message.getKey());
        messageEntity.setSender(message.getSender());
        messageEntity.setText(message.getText());
        messageEntity.setType(FirebaseHelper.formatMessageType(message.getType()));
        messageEntity.setTimestamp(message.getTimestamp());
        messageEntity.setStickerId(message.getStickerId());
        return messageEntity;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
