/*
 * Screen callbacks of a chat room, each mirroring one ChatRoomInteractor listener method: room
 * created or not, first and paged stored messages or none, room details or none, and a user
 * profile or an error.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.chatroom;

import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

import java.util.List;

public interface ChatRoomView extends MvpView {

    void onChatRoomCreated(String roomId);

    void onCreateChatRoomFail();

    void onLocalMessageReceived(List<Message> messages);

    void onLocalMessageEmpty();

    void onLocalPagingMessageReceived(List<Message> messages);

    void onLocalPagingMessageEmpty();

    void onRoomReceived(RoomEntity roomEntity);

    void onRoomEmpty();

    void onUserProfileInfoReceived(GoSellUser goSellUser);

    void onUserProfileInfoError();
}
