package com.renrato.gosell.firebase;

import androidx.collection.ArrayMap;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.firebase.event.DeleteChatRoomEvent;
import com.renrato.gosell.firebase.event.PostChatRoomEvent;
import com.renrato.gosell.firebase.event.ReadChatRoomEvent;
import com.renrato.gosell.firebase.event.ShopEvent;
import com.renrato.gosell.firebase.event.UserEvent;
import com.renrato.gosell.firebase.helper.FirebaseHelper;
import com.renrato.gosell.firebase.listener.BCChildEventListener;
import com.renrato.gosell.firebase.listener.BCValueEventListener;
import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.firebase.model.Shop;
import com.renrato.gosell.firebase.model.User;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.chat.message.job.ChatRoomJob;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.chat.FirebaseUserNode;
import com.renrato.gosell.ui.modules.messenger.model.event.StoreCreatedEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.UserCreatedEvent;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class RoomControllerImp implements RoomController {

    public static final String LABEL_NODE_ROOM_KEY = "Rooms";
    public static final String LABEL_NODE_USER_KEY = "Users";
    public final static String LABEL_NODE_ROOM_MESSAGE_KEY = "messages";
    public final static String LABEL_NODE_ROOM_ON_USER_KEY = "rooms";
    public final static String LABEL_NODE_USER_ON_ROOM_KEY = "users";
    public static final String LABEL_NODE_ROOM_MESSAGE_TIMESTAMP_KEY = "timestamp";
    public static final String LABEL_NODE_DELETE_AT = "startAt";
    public static final String LABEL_NODE_IS_READ = "isRead";

    public static final int SCREEN_ROOM_LIST = 0;
    public static final int SCREEN_ROOM_LIST_SHOP = 1;

    public static volatile RoomControllerImp instance;
    private JobManager jobManager;

    private String userNode = "";
    private String shopNode = "";

    // save record the time latest of user deleted message
    private Map<String, Long> deleteAtMap = new HashMap<>();

    private Map<String, Message> lastMessageMap = new HashMap<>();

    private boolean isSeller = false;
    private boolean isRegistered = false;

    private Map<String, Long> deleteMap = new ArrayMap<>();

    // The last-message listener of each room, replaced when the room is parsed again.
    private Map<String, ChildEventListener> lastMessageListenerMap = new HashMap<>();

    /**
     * This uses double-checked locking, which needs the volatile field to guarantee that a fully
     * built instance is seen.
     */
    public static RoomControllerImp getInstance() {
        if (instance == null) {
            synchronized (RoomControllerImp.class) {
                if (instance == null) {
                    instance = new RoomControllerImp();
                }
            }
        }
        return instance;
    }

    public void init() {
        // With no cached user, isSeller keeps its previous value instead of being reset.
        if (AppUtils.getGoSellUserCache() != null) {
            if (AppUtils.getGoSellUserCache().getBeeCowUserStore() != null) {
                isSeller = true;
            } else {
                isSeller = false;
            }
        }
        jobManager = GoSellApplication.getInstance().getJobManager();
    }

    public void registerEventBus() {
        // The flag stops double registration, which EventBus rejects with an exception.
        if (!isRegistered) {
            EventBus.getDefault().register(this);
            isRegistered = true;
        }
    }

    public void unRegisterEventBus() {
        // unregister is called even when the flag was already false.
        isRegistered = false;
        EventBus.getDefault().unregister(this);
    }

    public Map<String, Message> getLastMessageMap() {
        return lastMessageMap;
    }

    public void release() {
        // deleteAtMap is only cleared in the code shown and is never filled.
        lastMessageMap.clear();
        deleteMap.clear();
        deleteAtMap.clear();
    }

    @Override
    public void getAllChatRoomForUser(User user) {
        getAllRoomIdBelongToNode(user.getUserNode());
    }

    @Override
    public void getAllChatRoomForShop(Shop shop) {
        getAllRoomIdBelongToNode(shop.getShopNode());
    }

    @Override
    public void setUserNode(String userNode) {
        this.userNode = userNode;
    }

    @Override
    public void setShopNode(String shopNode) {
        this.shopNode = shopNode;
    }

    public String getUserNode() {
        // An empty field falls back to the cached node, so a value can be returned before
        // setUserNode or a UserEvent runs. The cached string may itself be empty.
        if (StringUtils.isEmpty(userNode)) {
            return GoSellCacheHelper.getSocialCache().getString("pref_beecow_user_node_2");
        }
        return userNode;
    }

    public String getShopNode() {
        if (StringUtils.isEmpty(shopNode)) {
            return GoSellCacheHelper.getSocialCache().getString("pref_beecow_shop_node_1");
        }
        return shopNode;
    }

    @Subscribe
    public void handleUserEventComming(UserEvent event) {
        // Events with no user or an empty node are ignored, so a later empty value never clears a
        // known node.
        if (event.getUser() != null && !StringUtils.isEmpty(event.getUser().getUserNode())) {
            userNode = event.getUser().getUserNode();
        }
    }

    @Subscribe
    public void handleShopEventComming(ShopEvent event) {
        if (event.getShop() != null && !StringUtils.isEmpty(event.getShop().getShopNode())) {
            shopNode = event.getShop().getShopNode();
        }
    }

    private void getAllRoomIdBelongToNode(final String meUserNode) {
        DatabaseReference userReference = FirebaseDatabase.getInstance().getReference()
                .child(LABEL_NODE_USER_KEY)
                .child(meUserNode)
                .child(LABEL_NODE_ROOM_ON_USER_KEY);
        // Each call adds another listener that is never removed. Calling this twice for the same
        // node makes every room id arrive twice, and each room gets its own chain of listeners.
        userReference.addChildEventListener(new BCChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                // Each child of the node's rooms list holds a room id as its value.
                String roomId = dataSnapshot.getValue(String.class);
                if (!StringUtils.isEmpty(roomId))
                    getLastConversationByRoomId(roomId, meUserNode);
            }
        });
    }

    public void getLastConversationByRoomId(final String roomId, final String friendUserNode) {
        DatabaseReference userReference = FirebaseDatabase.getInstance().getReference()
                .child(LABEL_NODE_ROOM_KEY)
                .child(roomId)
                .child(LABEL_NODE_USER_ON_ROOM_KEY);
        // This is a persistent value listener, so every change under the room's users node, such
        // as an isRead or startAt update, parses the room again. That repeats
        // checkWithLastTimeMsgSent, which replaces the room's last-message listener.
        userReference.addValueEventListener(new BCValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                FirebaseHelper.parseUserOnChatRoom(dataSnapshot, friendUserNode, roomId)
                        .subscribeOn(Schedulers.single())
                        .subscribe(new Consumer<ChatRoom>() {
                            @Override
                            public void accept(@NonNull ChatRoom chatRoom) throws Exception {
                                checkWithLastTimeMsgSent(chatRoom);
                                RoomEntity roomEntity = RoomRepository.getInstance().getRoomByRoomId(chatRoom.getRoomId());

                                // chatRoom is dereferenced on the line above and in
                                // checkWithLastTimeMsgSent, so the null check here never changes
                                // the outcome. A delete time equal to the stored last message's
                                // timestamp still counts as cleared.
                                if (chatRoom != null && roomEntity != null && roomEntity.getLastMessage() != null && chatRoom.getDeleteAt() >= roomEntity.getLastMessage().getTimestamp()) {
                                    // room was cleared after its last stored message: keep that message and notify the UI
                                    chatRoom.setLastMessage(roomEntity.getLastMessage());
                                    updateChatRoomLocal(chatRoom);
                                    EventBus.getDefault().post(new DeleteChatRoomEvent(chatRoom));
                                } else {
                                    if (chatRoom != null && chatRoom.getFriend() != null) {
                                        UserControllerImp.getInstance().listenOnFriendUserChanged(chatRoom.getFriend().getKey());
                                    }
                                }
                            }
                        });
            }
        });
    }

    private void checkWithLastTimeMsgSent(final ChatRoom chatRoom) {
        DatabaseReference roomReference = FirebaseDatabase
                .getInstance()
                .getReference()
                .child(LABEL_NODE_ROOM_KEY)
                .child(chatRoom.getRoomId())
                .child(LABEL_NODE_ROOM_MESSAGE_KEY);

        // Ordering by timestamp and keeping only the last child means onChildAdded fires once for
        // the current newest message, then again each time a newer message displaces it.
        Query query1 = roomReference.orderByChild(LABEL_NODE_ROOM_MESSAGE_TIMESTAMP_KEY).limitToLast(1);

        ChildEventListener previous = lastMessageListenerMap.remove(chatRoom.getRoomId());
        if (previous != null) {
            query1.removeEventListener(previous);
        }
        lastMessageListenerMap.put(chatRoom.getRoomId(), query1.addChildEventListener(new BCChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                FirebaseHelper.parseMessage(dataSnapshot, chatRoom, true)
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Message>() {
                            @Override
                            public void accept(@NonNull Message message) throws Exception {
                                handleMessage(chatRoom, message);
                            }
                        });
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                // changes are only handled while a chat screen is open
                if (StringUtils.isEmpty(ChatRoomActivity.currentChatRoomId)) {
                    return;
                }

                FirebaseHelper.parseMessage(dataSnapshot, chatRoom, false)
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Message>() {
                            @Override
                            public void accept(@NonNull Message message) throws Exception {
                                handleMessage(chatRoom, message);
                            }
                        });
            }
        }));
    }

    private void handleMessage(ChatRoom chatRoom, Message message) {
        // Only messages newer than this user's own startAt reach the room list; a message stamped
        // exactly at startAt is dropped, so messages at or before the point where this user
        // cleared the room stay hidden.
        if (message.getTimestamp() > chatRoom.getMe().getStartAt()) {
            LogUtils.d("ROOM_LIST:=handleMessage()");
            chatRoom.setLastMessage(message);
            publishData(chatRoom, message);
            // The room the user is looking at has no unread count, because its messages are seen
            // as they arrive.
            if (chatRoom.getRoomId().equals(ChatRoomActivity.currentChatRoomId)) {
                chatRoom.setHasNewMessage(0);
            }
            storeChatRoom(chatRoom, message);
        }
    }

    private void publishData(ChatRoom chatRoom, Message message) {
        if (chatRoom != null) {
            // Rooms whose node equals the shop node are only stored, so a shop's rooms never
            // appear through PostChatRoomEvent. getShopNode() may read the cache, and a null node
            // here throws.
            if (!chatRoom.getNode().equals(getShopNode())) { // rooms of the shop node are not posted
                EventBus.getDefault().post(new PostChatRoomEvent(chatRoom, false));
            }
            if (chatRoom.getFriend() != null) {
                UserControllerImp.getInstance().listenOnFriendUserChanged(chatRoom.getFriend().getKey());
            }
        }
    }

    private Shop buildShopObject(BeeCowUserStore beecowStore) {
        Shop shop = new Shop();

        shop.setShopName(beecowStore.getStoreName());
        // This throws if the store has no image. The requested size is 70.
        shop.setShopAvatar(beecowStore.getStoreImage().getFullUrl(70));
        return shop;
    }

    /**
     * This needs init() to have run first, because jobManager is null before that.
     */
    public void storeChatRoom(ChatRoom chatRoom, Message message) {
        jobManager.addJobInBackground(new ChatRoomJob(chatRoom, message));
    }

    /**
     * The message argument is only passed on to the job, the same way storeChatRoom does. The
     * one-argument overload below instead writes the entity directly on the io scheduler.
     */
    public void updateChatRoomLocal(ChatRoom chatRoom, Message message) {
        jobManager.addJobInBackground(new ChatRoomJob(chatRoom, message));
    }

    @Override
    public void markDeleteFlagChatRoom(final ChatRoom chatRoom) {
        Map<String, Object> flag = new HashMap<>();
        // The room is marked deleted up to its current last message's timestamp; handleMessage
        // then shows only messages newer than that on this node. This needs a non-null last
        // message, both here and again in the success callback.
        flag.put(LABEL_NODE_DELETE_AT, chatRoom.getLastMessage().getTimestamp());
        FirebaseDatabase.getInstance()
                .getReference()
                .child(LABEL_NODE_ROOM_KEY)
                .child(chatRoom.getRoomId())
                .child(LABEL_NODE_USER_ON_ROOM_KEY)
                .child(chatRoom.getNode())
                .updateChildren(flag)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The local state changes only after the server write succeeds. On failure
                        // nothing is updated, so the room stays visible and unchanged.
                        chatRoom.setHasNewMessage(0);
                        chatRoom.setDeleteAt(chatRoom.getLastMessage().getTimestamp());
                        deleteMap.put(chatRoom.getRoomId(), chatRoom.getLastMessage().getTimestamp());
                        updateChatRoomLocal(chatRoom);
                        EventBus.getDefault().post(new DeleteChatRoomEvent(chatRoom));
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
    }

    final HashSet<String> isReadListenedSet = new HashSet<>();

    @Override
    public void updateRoomIsRead(final String roomId, String meId, boolean isRead) {
        FirebaseDatabase.getInstance()
                .getReference()
                .child(LABEL_NODE_ROOM_KEY)
                .child(roomId)
                .child(LABEL_NODE_USER_ON_ROOM_KEY)
                .child(meId)
                .child(LABEL_NODE_IS_READ)
                .setValue(isRead);
    }

    @Override
    public void listenIsReadOnRoom(final String roomId, final String meId) {
        // The key is plain concatenation, so different pairs can collide, for example "ab"+"c" and
        // "a"+"bc"; the colliding second pair then gets no listener. Entries are never removed,
        // and release() does not clear this set.
        if (isReadListenedSet.contains(roomId + meId)) {
            return;
        }
        isReadListenedSet.add(roomId + meId);

        LogUtils.d("FIREBASE_USER_NODE_STATUS | LISTENCE ON IS READ CHANGED | roomId = " + roomId + " | meId = " + meId);

        FirebaseDatabase.getInstance()
                .getReference()
                .child(LABEL_NODE_ROOM_KEY)
                .child(roomId)
                .child(LABEL_NODE_USER_ON_ROOM_KEY)
                .child(meId)
                .child(LABEL_NODE_IS_READ)
                .addValueEventListener(new BCValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                            try {
                                // The cast throws if the stored value is not a Boolean; the empty
                                // catch below swallows that, so such a value is ignored.
                                boolean isRead = (boolean) dataSnapshot.getValue();
                                if (isRead) {
                                    // Only a true value has an effect. Switching back to false
                                    // leaves the local unread count as it is.
                                    EventBus.getDefault().post(new ReadChatRoomEvent(roomId));

                                    LogUtils.d("FIREBASE_USER_NODE_STATUS | RECEIVE IS READ = TRUE | roomId = " + roomId + " | meId = " + meId);
                                    RoomEntity roomEntity = RoomRepository.getInstance().getRoomByRoomId(roomId);
                                    if (roomEntity != null) {
                                        roomEntity.setHasNewMessage(0);
                                        RoomRepository.getInstance().storeRoom(roomEntity);
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
    }

    public void updateChatRoomLocal(final ChatRoom chatRoom) {
        // The emitter never completes or emits. The subscription exists only to run the repository
        // update off the main thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                RoomRepository.getInstance().updateRoom(RoomEntity.transform(chatRoom));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public Map<String, Long> getDeleteMap() {
        return deleteMap;
    }

    /**
     * This handler only logs. When no shop node is cached, it performs no request of its own.
     */
    @Subscribe
    public void onStoreCreated(StoreCreatedEvent storeCreatedEvent) {
        LogUtils.d("onStoreCreated()");
        if (!StringUtils.isEmpty(GoSellCacheHelper.getSocialCache().getString("pref_beecow_shop_node_1"))) {
            return;
        }
        LogUtils.d("onStoreCreated() call api");
    }

    @Subscribe
    public void onUserCreated(UserCreatedEvent userCreateEvent) {
        LogUtils.d("onUserCreated()");
        String userNode = GoSellCacheHelper.getSocialCache().getString("pref_beecow_user_node_2");
        // A cached node is reused, so the node request is made only on first creation or after the
        // cache is cleared.
        if (!StringUtils.isEmpty(userNode)) {
            UserControllerImp.getInstance().startNotifyMeOnline(userNode);
            return;
        }
        LogUtils.d("onUserCreated() call api");
        getNodeAndListener(UserType.USER.name(), userCreateEvent.getUserId());
    }

    private void getNodeAndListener(final String userType, long userIdBeeCowApp) {
        LogUtils.d("getNodeAndListener() call api");
        GoSellApi.getSocialService()
                .getFirebaseUserNode(userType, userIdBeeCowApp, "ANDROID_" + FirebaseInstanceId.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeeCowResponse<Response<FirebaseUserNode>>() {
                    @Override
                    public void onData(Response<FirebaseUserNode> response) {
                        if (response.body() == null) {
                            return;
                        }
                        String myUserNode = response.body().getUserNode();
                        if (!StringUtils.isEmpty(myUserNode)) {
                            String key = "";
                            // A userType other than USER or STORE leaves key empty, so the node is
                            // neither stored nor listened on.
                            if (userType.equals(UserType.USER.name())) {
                                key = "pref_beecow_user_node_2";
                                setUserNode(myUserNode);
                            } else if (userType.equals(UserType.STORE.name())) {
                                key = "pref_beecow_shop_node_1";
                                setShopNode(myUserNode);
                            }

                            if (!StringUtils.isEmpty(key)) {
                                LogUtils.d(key + "=" + response.body().getUserNode());
                                GoSellCacheHelper.getSocialCache().putString(key, myUserNode);
                                UserControllerImp.getInstance().startNotifyMeOnline(myUserNode);
                                // This starts the room listeners for the new node. Calling this
                                // again for the same node adds duplicate listeners.
                                getAllRoomIdBelongToNode(myUserNode);
                            }
                        }
                    }

                    @Override
                    public void onError(RestError restError) {
                        LogUtils.e(restError.getMessage());
                    }
                });
    }
}
