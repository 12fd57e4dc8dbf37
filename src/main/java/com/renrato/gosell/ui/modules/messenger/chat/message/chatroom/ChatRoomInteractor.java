/*
 * Data side of a chat room: it creates the room from a JSON body, reads stored messages first in
 * one batch and then by page, marks the room read, and fetches room details and a user profile.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.chatroom;

import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

import java.util.List;

import org.json.JSONObject;

public interface ChatRoomInteractor {

    void createChatRoom(JSONObject jsonObject, CreateChatRoomListener listener);

    void getLocalMessageByRoomIdFristTime(String roomId, long myExitTime, LocalMessageListener callback);

    /**
     * Differs from the first-batch read only by the extra startAt value.
     */
    void getLocalMessageByRoomIdPaging(String roomId, long startAt, long myExitTime, LocalPagingMessageListener callback);

    void updateReadForRoom(String roomId);

    void getRoomDetails(String roomId, LoadRoomDetailListener callback);

    void getProfileInfo(String userId, LoadUserProfileInfoListener listener);

    /**
     * Each listener here pairs a result callback with an empty or failure one, and callers must
     * handle both.
     */
    interface CreateChatRoomListener {
        void onChatRoomCreated(String roomId);

        void onCreateChatRoomFail();
    }

    interface LocalMessageListener {
        void onLocalMessageRecived(List<Message> messages);

        void onLocalMessageEmpty();
    }

    interface LocalPagingMessageListener {
        void onLocalPagingMessageRecived(List<Message> messages);

        void onLocalPagingMessageEmpty();
    }

    interface LoadRoomDetailListener {
        void onRoomReceived(RoomEntity roomEntity);

        void onRoomEmpty();
    }

    interface LoadUserProfileInfoListener {
        void onUserProfileInfoReceived(GoSellUser goSellUser);

        void onUserProfileInfoError();
    }
}
