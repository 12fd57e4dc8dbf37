/*
 * Declares the chat-room operations: listing the rooms of a user or a shop, setting the user and
 * shop node ids, flagging a room as deleted, and updating and watching a room's read state.
 */
package com.renrato.gosell.firebase;

import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.firebase.model.Shop;
import com.renrato.gosell.firebase.model.User;

public interface RoomController {

    void getAllChatRoomForUser(User user);

    void getAllChatRoomForShop(Shop shop);

    void setUserNode(String userNode);

    void setShopNode(String shopNode);

    void markDeleteFlagChatRoom(ChatRoom chatRoom);

    void updateRoomIsRead(String roomId, String meId, boolean isRead);

    void listenIsReadOnRoom(String roomId, String meId);
}
