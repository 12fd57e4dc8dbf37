package com.renrato.gosell.firebase.model;

import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;

/**
 * Chat room view model built from a RoomEntity; flags are stored as ints where 1 means true and
 * any other value false.
 */
public class ChatRoom {

    private User me;
    private User friend;
    private String roomId;
    private String node;

    private Message lastMessage;

    private int hasNewMessage; // 1 là có tin mới / 0 không có tin mới
    private int chatRoomBelongToShop; // 1 là phòng chat thuộc shop / 0 là không
    private Shop shop;

    private long deleteAt;


    public long getDeleteAt() {
        return deleteAt;
    }

    public void setDeleteAt(long deleteAt) {
        this.deleteAt = deleteAt;
    }


    public boolean isChatRoomBelongToShop() {
        return chatRoomBelongToShop == 1;
    }

    public void setChatRoomBelongToShop(int chatRoomBelongToShop) {
        this.chatRoomBelongToShop = chatRoomBelongToShop;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public boolean hasNewMessage() {
        return hasNewMessage == 1;
    }

    public void setHasNewMessage(int hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }


    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    /**
     * Returns null when there is no friend or when reading the friend's avatar throws, for example
     * because getAvatarURL() returns null.
     */
    public AmazonImageModel getAvatarFriendUrl() {

        try {
            if (friend != null) {
                String prefix;
                String suffix;

                prefix = friend.getAvatarURL().getUrlPrefix();
                // The image id is turned into text with String.valueOf, so a null id becomes
                // "null" rather than failing.
                suffix = String.valueOf(friend.getAvatarURL().getImageId());

                return new AmazonImageModel(suffix, prefix);
            }
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * The shop is not copied from the entity, so getShop() stays null on a transformed room.
     */
    public static ChatRoom transform(RoomEntity roomEntity) {
        ChatRoom chatRoom = new ChatRoom();
        chatRoom.setNode(roomEntity.getNode());
        chatRoom.setRoomId(roomEntity.getRoomId());
        chatRoom.setMe(roomEntity.getMe());
        chatRoom.setFriend(roomEntity.getFriend());
        chatRoom.setLastMessage(roomEntity.getLastMessage());
        chatRoom.setHasNewMessage(roomEntity.getHasNewMessage());
        chatRoom.setChatRoomBelongToShop(roomEntity.getChatRoomBelongToShop());
        chatRoom.setDeleteAt(roomEntity.getDeleteAt());
        return chatRoom;
    }

    /**
     * Equality depends only on roomId. Null, an object of another type or a room with a null id is
     * not equal; hashCode follows roomId.
     */
    @Override
    public boolean equals(Object ob) {
        if (ob instanceof ChatRoom && ((ChatRoom) ob).getRoomId() != null && ((ChatRoom) ob).getRoomId().equals(getRoomId())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getRoomId() == null ? 0 : getRoomId().hashCode();
    }
}
