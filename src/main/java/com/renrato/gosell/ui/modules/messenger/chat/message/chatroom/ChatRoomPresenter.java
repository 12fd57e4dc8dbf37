/*
 * Presenter of a chat room; createChatRoom takes both parties' ids and types, whereas the
 * interactor's version takes a prepared JSON body.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.chatroom;

public interface ChatRoomPresenter {

    void createChatRoom(String myId, String myType, String friendId, String friendType);

    void getLocalMessageByRoomIdFristTime(String roomId, long myExitTime);

    void getLocalMessageByRoomIdPaging(String roomId, long startAt, long myExitTime);

    void updateReadForRoom(String roomId);

    void getRoomDetails(String roomId);

    void getUserProfileInfoByUserId(String userId);
}
