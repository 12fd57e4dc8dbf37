/*
 * Singleton that drives one chat room in the Firebase Realtime Database. setRoomId and setSender
 * must come before any read or write, because every path and parsed message depends on them. Sends
 * and loads go through messageMap, keyed by message key, so a message already known is not parsed,
 * stored or posted twice. Results reach the screens only as EventBus events. loadMessageStartAt
 * leaves a live listener in place until release(), which also empties both maps.
 */
package com.renrato.gosell.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.firebase.event.FirebaseMessageHistoryDoneEvent;
import com.renrato.gosell.firebase.event.FirebaseMessageHistoryEvent;
import com.renrato.gosell.firebase.event.FirebaseNewMessageEvent;
import com.renrato.gosell.firebase.event.FirebaseNewMessageListEvent;
import com.renrato.gosell.firebase.event.MessageSentFailEvent;
import com.renrato.gosell.firebase.event.PostNewMessageEvent;
import com.renrato.gosell.firebase.event.PreparePushMessageEvent;
import com.renrato.gosell.firebase.helper.FirebaseHelper;
import com.renrato.gosell.firebase.listener.BCChildEventListener;
import com.renrato.gosell.firebase.listener.BCValueEventListener;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.firebase.model.Photo;
import com.renrato.gosell.firebase.model.Sender;
import com.renrato.gosell.ui.modules.messenger.chat.message.event.EmptyMessageEvent;
import com.renrato.gosell.ui.modules.messenger.data.entity.ChatMessageEntity;
import com.renrato.gosell.ui.modules.messenger.data.repository.ChatRepository;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.RandomString;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Messages of the open room, under Rooms/{roomId}/messages: sending, the history pages before a
 * time and the messages after it, each one parsed once (keyed in the message map) and kept in the
 * local store.
 */
public class MessageControllerImp {

    /**
     * The largest number of older messages that loadMessageEndAt posts per call.
     */
    private static final int PAGE_SIZE = 30;
    private static final String KEY_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private static volatile MessageControllerImp instance;

    /**
     * Message keys are 20 characters drawn from KEY_CHARS with SecureRandom. They are made on the
     * device, so a message can be shown and tracked before its write completes.
     */
    private final RandomString keyGenerator = new RandomString(20, new SecureRandom(), KEY_CHARS);
    /**
     * Every message seen in this room, sent or loaded, by key; parseNew uses it to drop
     * duplicates.
     */
    private final Map<String, Message> messageMap = new ConcurrentHashMap<>();
    /**
     * Only the messages this device sent that have not failed, by key.
     */
    private final Map<String, Message> mapMessageSentFromMyDevice = new ConcurrentHashMap<>();
    private Sender sender;
    private String roomId;
    private DatabaseReference newMessageRef;
    private BCChildEventListener newMessageListener;

    /**
     * Double-checked locking on the volatile field creates the instance only once, even when
     * several threads make the first call.
     */
    public static MessageControllerImp getInstance() {
        if (instance == null) {
            synchronized (MessageControllerImp.class) {
                if (instance == null) {
                    instance = new MessageControllerImp();
                }
            }
        }
        return instance;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Map<String, Message> getMessageMap() {
        return messageMap;
    }

    public Map<String, Message> getMapMessageSentFromMyDevice() {
        return mapMessageSentFromMyDevice;
    }

    /**
     * The path is built from the current roomId on each call, so changing the room redirects all
     * later reads and writes.
     */
    private DatabaseReference messagesRef() {
        return FirebaseDatabase.getInstance().getReference()
                .child(RoomControllerImp.LABEL_NODE_ROOM_KEY)
                .child(roomId)
                .child(RoomControllerImp.LABEL_NODE_ROOM_MESSAGE_KEY);
    }

    public void storeMessage(Message message) {
        // The message's own room id wins; the controller's current room is used only when the
        // message has none.
        final ChatMessageEntity entity = ChatMessageEntity.transform(message, message.getRoomId() != null ? message.getRoomId() : roomId);
        // The insert runs on the IO scheduler so the caller never waits on it; errors are only
        // logged.
        Completable.fromAction(() -> ChatRepository.getInstance().storeMessage(entity))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, e -> LogUtils.e("storeMessage | " + e));
    }

    /**
     * Shows the message at once as sending, then writes it (a photo is uploaded first) with the
     * server time. Its key is remembered so the room listener does not add it a second time.
     */
    public void sendMessage(final Message message) {
        // The key is set first because the reference, both maps and the event below all depend on
        // it.
        message.setKey(keyGenerator.nextString());
        final DatabaseReference ref = messagesRef().child(message.getKey());
        // The type is read before parseMessageType runs, and this captured value is the one write
        // stores.
        final String type = message.getType();
        message.setRoomId(roomId);
        // A device timestamp lets the message be ordered on screen until write replaces it with
        // the server's time.
        message.setTimestamp(System.currentTimeMillis());
        FirebaseHelper.parseMessageType(message, sender);
        // Status 0 while sending; write sets it to 1 after reading the stored message back.
        message.setStatus(0);
        messageMap.put(message.getKey(), message);
        mapMessageSentFromMyDevice.put(message.getKey(), message);
        // The message is posted before any network work, so the screen shows it at once. A later
        // failure posts MessageSentFailEvent with the same object.
        EventBus.getDefault().post(new PreparePushMessageEvent(message));

        if (!AppUtils.isNetworkAvailable(GoSellApplication.getInstance())) {
            onSendFail(message);
        } else if (MessageType.PHOTO.name().equals(type)) {
            Photo photo = new Photo();
            photo.setUrl(message.getPhotoURL());
            FirebaseHelper.uploadPhoto(photo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uploaded -> {
                        if (uploaded.getStatus() == 0) {
                            message.setPhotoURL(uploaded.getUrl());
                            write(ref, message, type);
                        } else {
                            onSendFail(message);
                        }
                    });
        } else {
            write(ref, message, type);
        }
    }

    private void write(final DatabaseReference ref, final Message message, String type) {
        Map<String, Object> data = new HashMap<>();
        data.put("sender", message.getSender());
        data.put("type", type);
        putIfSet(data, "text", message.getText());
        putIfSet(data, "stickerId", message.getStickerId());
        putIfSet(data, "photoURL", message.getPhotoURL());
        // The server fills in ServerValue.TIMESTAMP, so the stored time comes from the server's
        // clock, not the device's.
        data.put(RoomControllerImp.LABEL_NODE_ROOM_MESSAGE_TIMESTAMP_KEY, ServerValue.TIMESTAMP);
        ref.setValue(data)
                .addOnSuccessListener(aVoid -> ref.addValueEventListener(new BCValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        ref.removeEventListener(this);
                        Message stored = dataSnapshot.getValue(Message.class);
                        if (stored != null) {
                            message.setTimestamp(stored.getTimestamp());
                        }
                        message.setStatus(1);
                        storeMessage(message);
                        EventBus.getDefault().post(new PostNewMessageEvent(message));
                    }
                }))
                .addOnFailureListener(e -> onSendFail(message));
    }

    /**
     * Null fields are left out, so a text message carries no stickerId or photoURL child.
     */
    private static void putIfSet(Map<String, Object> data, String name, String value) {
        if (value != null) {
            data.put(name, value);
        }
    }

    /**
     * The failed message leaves both maps, so afterwards only the posted event refers to it.
     */
    private void onSendFail(Message message) {
        messageMap.remove(message.getKey());
        mapMessageSentFromMyDevice.remove(message.getKey());
        EventBus.getDefault().post(new MessageSentFailEvent(message));
    }

    /**
     * Posts the messages from startAt on, then each new one as it arrives, until release().
     */
    public void loadMessageStartAt(final long startAt) {
        // The whole message node is read once in timestamp order and filtered in memory; for
        // example, startAt 1000 keeps messages at 1000 and later.
        final Query query = messagesRef().orderByChild(RoomControllerImp.LABEL_NODE_ROOM_MESSAGE_TIMESTAMP_KEY);
        query.addValueEventListener(new BCValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                query.removeEventListener(this);
                List<Message> messages = parseNew(inRange(dataSnapshot, startAt, Long.MAX_VALUE));
                // EmptyMessageEvent is posted when no unseen message lies at or after startAt;
                // otherwise one list event carries all of them.
                EventBus.getDefault().post(messages.isEmpty() ? new EmptyMessageEvent() : new FirebaseNewMessageListEvent(messages));
                // The live listener starts only after the first snapshot has been handled.
                listenNewMessage(startAt);
            }
        });
    }

    private void listenNewMessage(final long startAt) {
        // Any earlier listener is removed first, so the controller holds at most one live
        // listener.
        removeNewMessageListener();
        newMessageRef = messagesRef();
        newMessageListener = new BCChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                Message message = dataSnapshot.getValue(Message.class);
                // onChildAdded also fires for each child already present when the listener is
                // attached; the timestamp check drops those older than startAt.
                if (message != null && message.getTimestamp() >= startAt) {
                    FirebaseHelper.parseFriendMessage(dataSnapshot)
                            .subscribe(newMessage -> EventBus.getDefault().post(new FirebaseNewMessageEvent(newMessage)));
                }
            }
        };
        newMessageRef.addChildEventListener(newMessageListener);
    }

    /**
     * Posts the page of at most PAGE_SIZE messages after deleteAt and before endAt, as the last
     * page when nothing older remains.
     */
    public void loadMessageEndAt(final long deleteAt, final long endAt) {
        final Query query = messagesRef().orderByChild(RoomControllerImp.LABEL_NODE_ROOM_MESSAGE_TIMESTAMP_KEY);
        query.addValueEventListener(new BCValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                query.removeEventListener(this);
                List<Message> older = inRange(dataSnapshot, deleteAt, endAt);
                // isLastPage is decided on the full range before trimming. For example, 45 older
                // messages give a page of the newest 30 (indexes 15 to 44) with more to come,
                // while 30 or fewer give the last page.
                boolean isLastPage = older.size() <= PAGE_SIZE;
                // Keys already in messageMap are dropped after trimming, so a page can hold fewer
                // than PAGE_SIZE messages.
                List<Message> page = parseNew(older.subList(Math.max(0, older.size() - PAGE_SIZE), older.size()));
                EventBus.getDefault().post(isLastPage ? new FirebaseMessageHistoryDoneEvent(page) : new FirebaseMessageHistoryEvent(page));
            }
        });
    }

    /**
     * Posts EmptyMessageEvent when the room holds no message at all.
     */
    public void countMessage() {
        final DatabaseReference ref = messagesRef();
        ref.addValueEventListener(new BCValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ref.removeEventListener(this);
                // The check only asks whether the node has any child; nothing is posted when it
                // has one.
                if (!dataSnapshot.getChildren().iterator().hasNext()) {
                    EventBus.getDefault().post(new EmptyMessageEvent());
                }
            }
        });
    }

    /**
     * Messages with from <= timestamp < to, in timestamp order.
     */
    private static List<Message> inRange(DataSnapshot dataSnapshot, long from, long to) {
        List<Message> messages = new ArrayList<>();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            Message message = child.getValue(Message.class);
            // The range is half-open, so a message at exactly to is left out; an endAt equal to
            // the oldest shown message's time does not load that message again.
            if (message != null && message.getTimestamp() >= from && message.getTimestamp() < to) {
                // The snapshot key becomes the message key, which parseNew needs to find
                // duplicates.
                message.setKey(child.getKey());
                messages.add(message);
            }
        }
        return messages;
    }

    private List<Message> parseNew(List<Message> messages) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            // Only unseen keys are parsed, stored and returned, in the order they came in.
            if (messageMap.get(message.getKey()) == null) {
                FirebaseHelper.parseMessageType(message, sender);
                messageMap.put(message.getKey(), message);
                storeMessage(message);
                result.add(message);
            }
        }
        return result;
    }

    private void removeNewMessageListener() {
        if (newMessageRef != null) {
            newMessageRef.removeEventListener(newMessageListener);
            newMessageRef = null;
        }
    }

    /**
     * Stops live updates and forgets every message, so the next room starts with empty maps;
     * sender and roomId keep their values.
     */
    public void release() {
        removeNewMessageListener();
        messageMap.clear();
        mapMessageSentFromMyDevice.clear();
    }
}
