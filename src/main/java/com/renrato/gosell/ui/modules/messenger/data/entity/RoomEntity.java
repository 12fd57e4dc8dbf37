/*
 * Room entity for one chat room in room_table, one row per roomId. transform copies a Firebase
 * ChatRoom into it, turns its two boolean flags into 1/0 ints, and derives lastTimeMessageSent
 * from the last message. It also tags the row with the user id currently in the social cache.
 * ChatRoomTypeConverters stores the User and Message fields, and RoomRepository reads and writes
 * these rows.
 */
package com.renrato.gosell.ui.modules.messenger.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.firebase.model.User;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.data.converter.ChatRoomTypeConverters;

@Entity(tableName = "room_table",
        primaryKeys = {"roomId"})
@TypeConverters(ChatRoomTypeConverters.class)
public class RoomEntity {

    private String node;
    @NonNull
    private String roomId;
    // The me, friend and lastMessage objects are stored through ChatRoomTypeConverters.
    private User me;
    private User friend;
    private Message lastMessage;
    // Holds 1 or 0 rather than a boolean; transform maps true to 1 and false to 0.
    private int hasNewMessage;
    private int chatRoomBelongToShop;

    private long deleteAt;
    // Copied from lastMessage's timestamp, so it can be queried without decoding the stored
    // message.
    private long lastTimeMessageSent;
    /** For identify each user's data*/
    private long userId;

    // Uses the no-arg constructor and setters; Room itself uses the full constructor.
    public static RoomEntity transform(ChatRoom chatRoom) {
        RoomEntity roomEntity = new RoomEntity();
        roomEntity.setNode(chatRoom.getNode());
        roomEntity.setRoomId(chatRoom.getRoomId());
        roomEntity.setMe(chatRoom.getMe());
        roomEntity.setFriend(chatRoom.getFriend());
        roomEntity.setLastMessage(chatRoom.getLastMessage());
        roomEntity.setHasNewMessage(chatRoom.hasNewMessage() ? 1 : 0);
        roomEntity.setChatRoomBelongToShop(chatRoom.isChatRoomBelongToShop() ? 1 : 0);
        roomEntity.setDeleteAt(chatRoom.getDeleteAt());
        // A room with no last message gets 0. One whose last message has timestamp 1700 gets 1700.
        roomEntity.setLastTimeMessageSent(chatRoom.getLastMessage() == null ? 0 : chatRoom.getLastMessage().getTimestamp());
        // The owner id comes from the social cache at the moment of conversion, not from chatRoom,
        // so the row is tagged with whichever user is cached then.
        roomEntity.setUserId(GoSellCacheHelper.getSocialCache().getLong("key_uer_id"));
        return roomEntity;
    }

    // Room's constructor for reading rows; parameter names must match the field names.
    public RoomEntity(String node, String roomId, User me, User friend, Message lastMessage, int hasNewMessage, int chatRoomBelongToShop, long deleteAt, long lastTimeMessageSent, long userId) {
        this.node = node;
        this.roomId = roomId;
        this.me = me;
        this.friend = friend;
        this.lastMessage = lastMessage;
        this.hasNewMessage = hasNewMessage;
        this.chatRoomBelongToShop = chatRoomBelongToShop;
        this.deleteAt = deleteAt;
        this.lastTimeMessageSent = lastTimeMessageSent;
        this.userId = userId;
    }
    @Ignore
    public RoomEntity() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLastTimeMessageSent() {
        return lastTimeMessageSent;
    }

    public void setLastTimeMessageSent(long lastTimeMessageSent) {
        this.lastTimeMessageSent = lastTimeMessageSent;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public User getMe() {
        return me;
    }

    public void setMe(User me) {
        this.me = me;
    }

    public User getFriend() {
        return friend;
    }

    public void setFriend(User friend) {
        this.friend = friend;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getHasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(int hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public int getChatRoomBelongToShop() {
        return chatRoomBelongToShop;
    }

    public void setChatRoomBelongToShop(int chatRoomBelongToShop) {
        this.chatRoomBelongToShop = chatRoomBelongToShop;
    }

    public long getDeleteAt() {
        return deleteAt;
    }

    public void setDeleteAt(long deleteAt) {
        this.deleteAt = deleteAt;
    }


}
