/*
 * Connects the chat room view to ChatRoomInteractor. Each method forwards a request, and when the
 * result comes back it calls the matching method on the view. Callbacks for message loading and
 * room creation check isViewAttached first. The room details and profile callbacks call getMvpView
 * without that check. The interactor is supplied through the constructor and kept for the
 * presenter's lifetime.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.chatroom;

import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

import java.util.List;

import org.json.JSONObject;

public class ChatRoomPresenterImp extends BasePresenter<ChatRoomView> implements ChatRoomPresenter {

    private ChatRoomInteractor chatRoomInteractor;

    public ChatRoomPresenterImp(ChatRoomInteractor chatRoomInteractor) {
        this.chatRoomInteractor = chatRoomInteractor;
    }

    @Override
    public void createChatRoom(String myId, String myType, String friendId, String friendType) {
        try {
            // The body has the shape
            // {"me":{"userId":int,"userType":...},"friend":{"userId":int,"userType":...}}, with
            // ids parsed to integers. For example, myId "12" is sent as 12.
            JSONObject jsonObject = new JSONObject();

            JSONObject myJson = new JSONObject();
            // A non-numeric id makes Integer.valueOf throw NumberFormatException. The catch below
            // absorbs it, so no request is sent and neither view callback fires.
            myJson.put("userId", Integer.valueOf(myId));
            myJson.put("userType", myType);

            jsonObject.put("me", myJson);

            JSONObject friendJson = new JSONObject();
            friendJson.put("userId", Integer.valueOf(friendId));
            friendJson.put("userType", friendType);

            jsonObject.put("friend", friendJson);

            chatRoomInteractor.createChatRoom(jsonObject, new ChatRoomInteractor.CreateChatRoomListener() {
                @Override
                public void onChatRoomCreated(String roomId) {
                    // The result arrives later, so the view may have detached since the request.
                    // In that case the check drops the callback.
                    if (isViewAttached()) {
                        getMvpView().onChatRoomCreated(roomId);
                    }
                }

                @Override
                public void onCreateChatRoomFail() {
                    if (isViewAttached()) {
                        getMvpView().onCreateChatRoomFail();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Results reach the view only while it is attached. A load that finds nothing, or only
     * messages shown already, ends in onLocalMessageEmpty.
     */
    @Override
    public void getLocalMessageByRoomIdFristTime(String roomId, long myExitTime) {
        chatRoomInteractor.getLocalMessageByRoomIdFristTime(roomId, myExitTime, new ChatRoomInteractor.LocalMessageListener() {
            @Override
            public void onLocalMessageRecived(List<Message> messages) {
                if (isViewAttached()) {
                    getMvpView().onLocalMessageReceived(messages);
                }
            }

            @Override
            public void onLocalMessageEmpty() {
                if (isViewAttached()) {
                    getMvpView().onLocalMessageEmpty();
                }
            }
        });
    }

    @Override
    public void getLocalMessageByRoomIdPaging(String roomId, long startAt, long myExitTime) {
        // startAt and myExitTime pass through unchanged to the interactor's paging query.
        chatRoomInteractor.getLocalMessageByRoomIdPaging(roomId, startAt, myExitTime, new ChatRoomInteractor.LocalPagingMessageListener() {
            @Override
            public void onLocalPagingMessageRecived(List<Message> messages) {
                if (isViewAttached()) {
                    getMvpView().onLocalPagingMessageReceived(messages);
                }
            }

            @Override
            public void onLocalPagingMessageEmpty() {
                if (isViewAttached()) {
                    getMvpView().onLocalPagingMessageEmpty();
                }
            }
        });
    }

    @Override
    public void updateReadForRoom(String roomId) {
        // No callback reaches the view from here. The interactor signals a completed update by
        // posting UpdateChatRoomRead on EventBus.
        chatRoomInteractor.updateReadForRoom(roomId);
    }

    @Override
    public void getRoomDetails(String roomId) {
        chatRoomInteractor.getRoomDetails(roomId, new ChatRoomInteractor.LoadRoomDetailListener() {
            @Override
            public void onRoomReceived(RoomEntity roomEntity) {
                // Unlike the message callbacks, this call is not guarded by isViewAttached.
                getMvpView().onRoomReceived(roomEntity);
            }

            @Override
            public void onRoomEmpty() {
                getMvpView().onRoomEmpty();
            }
        });
    }

    @Override
    public void getUserProfileInfoByUserId(String userId) {
        chatRoomInteractor.getProfileInfo(userId, new ChatRoomInteractor.LoadUserProfileInfoListener() {
            @Override
            public void onUserProfileInfoReceived(GoSellUser goSellUser) {
                // The profile body from the network response is forwarded as received.
                getMvpView().onUserProfileInfoReceived(goSellUser);
            }

            @Override
            public void onUserProfileInfoError() {
                // Failures reach the view as a bare callback, with no error detail.
                getMvpView().onUserProfileInfoError();
            }
        });
    }
}
