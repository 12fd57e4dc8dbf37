/*
 * Runs the data work behind the chat room screen and reports each result through a listener
 * callback on the Android main thread. Network calls go through the social service as Singles.
 * Local reads of messages and room rows run on the io scheduler inside Observable or Flowable
 * wrappers, which turn an empty result into an error so the listener's empty callback fires.
 * Locally loaded messages pass through parseMessageList. It sets incoming or outgoing types
 * against the current sender and records each message in the map shared through
 * MessageControllerImp, so a message already there is not delivered again.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.chatroom;

import com.renrato.gosell.firebase.MessageControllerImp;
import com.renrato.gosell.firebase.MessageType;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.firebase.model.Sender;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.messenger.chat.message.event.UpdateChatRoomRead;
import com.renrato.gosell.ui.modules.messenger.data.entity.ChatMessageEntity;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.data.repository.ChatRepository;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.chat.FirebaseChatRoom;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

public class ChatRoomInteractorImp implements ChatRoomInteractor {

    @Override
    public void createChatRoom(JSONObject jsonObject, CreateChatRoomListener listener) {
        // The caller builds the JSON. It is sent verbatim as the request body with a UTF-8 JSON
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Single<Response<FirebaseChatRoom>> observable = GoSellApi.getSocialService()
                .createChatRoom(body);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeeCowResponse<Response<FirebaseChatRoom>>() {
                    @Override
                    public void onData(Response<FirebaseChatRoom> data) {
                        // Only the room id from the response body is passed on, and the rest of
                        // the returned room is not used.
                        listener.onChatRoomCreated(data.body().getRoomId());
                    }

                    @Override
                    public void onError(RestError error) {
                        listener.onCreateChatRoomFail();
                    }
                });
    }

    @Override
    public void getLocalMessageByRoomIdFristTime(final String roomId, final long myExitTime, LocalMessageListener callback) {
        Observable.create(new ObservableOnSubscribe<List<Message>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Message>> e) throws Exception {
                List<Message> messageList = new ArrayList<>();
                // subscribeOn below moves this whole block onto an io thread, so the database
                // query runs off the main thread.
                List<ChatMessageEntity> chatMessageEntities = ChatRepository.getInstance().getMessageByRoomIdFristTime(roomId, myExitTime);
                // Two cases end in onError with the same empty callback: a null or empty result,
                // and a list whose entries are all already in the shared map.
                if (chatMessageEntities != null && (chatMessageEntities == null || chatMessageEntities.size() != 0)) {
                    // messageList is filled in place. The returned reference is the same list and
                    // is not used.
                    parseMessageList(messageList, chatMessageEntities, roomId);
                    if (messageList.size() > 0) {
                        e.onNext(messageList);
                        e.onComplete();
                    } else {
                        e.onError(new Throwable("Empty message"));
                    }
                } else {
                    e.onError(new Throwable("Empty message"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<List<Message>>() {
            @Override
            public void onNext(List<Message> messages) {
                callback.onLocalMessageRecived(messages);
            }

            // Any failure arrives here and is reported as empty, not as an error. This includes
            // exceptions thrown by the repository query or by parsing inside subscribe.
            @Override
            public void onError(Throwable e) {
                callback.onLocalMessageEmpty();
            }

            @Override
            public void onComplete() {
                LogUtils.d("getLocalMessageByRoomIdFristTime() - onComplete");
            }
        });
    }

    /**
     * Works like getLocalMessageByRoomIdFristTime but also passes startAt to the repository as the
     * paging position. ChatRepository decides how startAt and myExitTime limit the page.
     */
    @Override
    public void getLocalMessageByRoomIdPaging(final String roomId, final long startAt, final long myExitTime, LocalPagingMessageListener callback) {
        Observable.create(new ObservableOnSubscribe<List<Message>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Message>> e) throws Exception {
                List<Message> messageList = new ArrayList<>();
                List<ChatMessageEntity> chatMessageEntities = ChatRepository.getInstance().getMessageByRoomIdPaging(roomId, startAt, myExitTime);
                if (chatMessageEntities != null && (chatMessageEntities == null || chatMessageEntities.size() != 0)) {
                    LogUtils.d("MESSAGE_SIZE=" + chatMessageEntities.size());
                    parseMessageList(messageList, chatMessageEntities, roomId);
                    if (messageList.size() > 0) {
                        e.onNext(messageList);
                        e.onComplete();
                    } else {
                        e.onError(new Throwable("Empty message"));
                    }
                } else {
                    e.onError(new Throwable("Empty message"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<List<Message>>() {
            @Override
            public void onNext(List<Message> messages) {
                callback.onLocalPagingMessageRecived(messages);
            }

            @Override
            public void onError(Throwable e) {
                // Also reached when every message on the page was delivered earlier and filtered
                // out by the shared map.
                callback.onLocalPagingMessageEmpty();
            }

            @Override
            public void onComplete() {
                LogUtils.d("getLocalMessageByRoomIdPaging() - onComplete");
            }
        });
    }

    @Override
    public void updateReadForRoom(final String roomId) {
        Flowable.create(new FlowableOnSubscribe<RoomEntity>() {
            @Override
            public void subscribe(FlowableEmitter<RoomEntity> e) throws Exception {
                RoomEntity roomEntity = RoomRepository.getInstance().getRoomByRoomId(roomId);
                // Only a room whose hasNewMessage is 1 is rewritten. For a missing room or one
                // already read, nothing is emitted, the consumer never runs and no event is
                // posted.
                if (roomEntity != null && roomEntity.getHasNewMessage() == 1) {
                    roomEntity.setHasNewMessage(0);
                    // updateRoom is called before onNext, so the event is posted only after the
                    // update call has returned.
                    RoomRepository.getInstance().updateRoom(roomEntity);
                    e.onNext(roomEntity);
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RoomEntity>() {
            // Only an onNext consumer is supplied, so an error from the repository has no handler
            // here and goes to RxJavaPlugins.onError.
            @Override
            public void accept(@NonNull RoomEntity roomEntity) throws Exception {
                // Subscribers on the default EventBus receive the id of the room just marked read.
                EventBus.getDefault().post(new UpdateChatRoomRead(roomEntity.getRoomId()));
                LogUtils.d(String.format("ROOM_ID = %s update field hasNewMessage to %s", roomId, String.valueOf(roomEntity.getHasNewMessage())));
            }
        });
    }

    @Override
    public void getRoomDetails(final String roomId, final LoadRoomDetailListener callback) {
        Flowable.create(new FlowableOnSubscribe<RoomEntity>() {
            @Override
            public void subscribe(FlowableEmitter<RoomEntity> e) throws Exception {
                // A missing room becomes an error so the listener gets onRoomEmpty. At most one
                // item is ever emitted, so the LATEST strategy drops nothing.
                RoomEntity roomEntity = RoomRepository.getInstance().getRoomByRoomId(roomId);
                if (roomEntity != null) {
                    e.onNext(roomEntity);
                    e.onComplete();
                } else {
                    e.onError(new Throwable("Empty chat room"));
                }
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSubscriber<RoomEntity>() {
            @Override
            public void onNext(RoomEntity roomEntity) {
                callback.onRoomReceived(roomEntity);
            }

            @Override
            public void onError(Throwable t) {
                callback.onRoomEmpty();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getProfileInfo(String userId, LoadUserProfileInfoListener loadUserProfileInfoListener) {
        // Fetched over the network on every call, and the response body is handed to the listener
        // unchanged.
        Single<Response<GoSellUser>> observable = GoSellApi.getSocialService().getProfileInfo(userId);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeeCowResponse<Response<GoSellUser>>() {
                    @Override
                    public void onData(Response<GoSellUser> data) {

                        loadUserProfileInfoListener.onUserProfileInfoReceived(data.body());
                    }

                    @Override
                    public void onError(RestError error) {
                        loadUserProfileInfoListener.onUserProfileInfoError();
                    }
                });
    }


    // Converts entities to messages with incoming/outgoing types and skips messages already in the shared map
    private List<Message> parseMessageList(List<Message> messageList, List<ChatMessageEntity> chatMessageEntities, String roomId) {
        // Entities are handled in list order, so messageList keeps the repository's order with
        // skipped entries left out.
        for (ChatMessageEntity entity : chatMessageEntities) {
            Message msg = Message.transform(entity, roomId);
            // The current sender's id, compared with the message sender's id, decides between
            // outgoing and incoming.
            Sender sender = MessageControllerImp.getInstance().getSender();
            // Only TEXT, STICKER and PHOTO are retyped, and any other type keeps the value set by
            // transform. Example: a TEXT message whose sender id equals the current sender's id
            // becomes TEXT_OUTCOMMING, and one from anyone else becomes TEXT_INCOMMING.
            if (msg.getType().equals(MessageType.TEXT.name())) {
                if (msg.getSender().getId().equals(sender.getId())) {
                    msg.setType(MessageType.TEXT_OUTCOMMING.name());
                } else {
                    msg.setType(MessageType.TEXT_INCOMMING.name());
                }
            } else if (msg.getType().equals(MessageType.STICKER.name())) {
                if (msg.getSender().getId().equals(sender.getId())) {
                    msg.setType(MessageType.STICKER_OUTCOMMING.name());
                } else {
                    msg.setType(MessageType.STICKER_INCOMMING.name());
                }
            } else if (msg.getType().equals(MessageType.PHOTO.name())) {
                if (msg.getSender().getId().equals(sender.getId())) {
                    msg.setType(MessageType.PHOTO_OUTCOMMING.name());
                } else {
                    msg.setType(MessageType.PHOTO_INCOMMING.name());
                }
            }
            // A key already in the shared map means the message was delivered before, so it is
            // neither replaced nor added again. Example: with keys a and b on a page and a already
            // mapped, only b is returned and stored.
            if (MessageControllerImp.getInstance().getMessageMap()
                    .get(msg.getKey()) == null) {
                MessageControllerImp.getInstance().getMessageMap().put(msg.getKey(), msg);
                messageList.add(msg);
            }
        }
        return messageList;
    }
}
