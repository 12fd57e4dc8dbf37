/*
 * Immutable event carrying one int, fixed at construction and read back through its getter.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.chatroom;

/**
 * Number of shop rooms holding unread messages.
 */
public class EmptyMessageChatShopEvent {

    private final int unreadRoomCount;

    public EmptyMessageChatShopEvent(int unreadRoomCount) {
        this.unreadRoomCount = unreadRoomCount;
    }

    public int getUnreadRoomCount() {
        return unreadRoomCount;
    }
}
