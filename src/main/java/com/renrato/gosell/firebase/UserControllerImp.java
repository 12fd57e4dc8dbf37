package com.renrato.gosell.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.renrato.gosell.firebase.event.UserOnlineEvent;
import com.renrato.gosell.firebase.event.UserTypingEvent;
import com.renrato.gosell.firebase.event.UserUpdateAvatarEvent;
import com.renrato.gosell.firebase.event.UserUpdateDisplayNameEvent;
import com.renrato.gosell.firebase.listener.BCValueEventListener;
import com.renrato.gosell.firebase.model.User;
import com.renrato.gosell.rest.NetworkChangeReceiver;
import com.renrato.gosell.ui.general.event.InternetConnectionEvent;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tracks presence and typing state for the signed-in user nodes and their friends under the
 * "Users" node, and republishes friend changes on the EventBus.
 */
public class UserControllerImp implements UserController {
    public static final String LABEL_START_PRESENCE_TIME_KEY = "startPresenceTime";
    public static final String LABEL_END_PRESENCE_TIME_KEY = "endPresenceTime";
    public static final String LABEL_LAST_TIME_TYPING_KEY = "lastTimeTyping";
    public static final String LABEL_TYPING_ROOM_ID_KEY = "typingRoomId";

    /**
     * Declare label value
     */
    public static final String LABEL_NODE_USER_KEY = "Users";

    //region [FIELDS]
    private static Object lockObject = new Object();
    public static UserControllerImp INSTANCE;

    /**
     * Lazily creates the shared instance under a lock so concurrent first calls get one object;
     * INSTANCE is public, so assigning it elsewhere bypasses this.
     */
    public static UserControllerImp getInstance() {
        synchronized (lockObject) {
            if (INSTANCE == null) {
                INSTANCE = new UserControllerImp();
            }

            return INSTANCE;
        }
    }

    private DatabaseReference mDatabaseReference;
    private final HashMap<String, User> allFriendUsers = new HashMap<>();
    /**
     * Node ids of the signed-in user; presence and typing writes go to every id in this list, and
     * duplicates are not filtered.
     */
    private final ArrayList<String> meUserNodeIdList = new ArrayList<>();
    
    private Timer timerRefreshPresenceStatus;

    /**
     * Every 10 seconds (see startRefreshPresenceTimeTask) reposts each cached friend's online
     * state, so presence that depends on time alone is refreshed without a database change.
     */
    private TimerTask taskRefreshPresenceStatus = new TimerTask() {
        @Override
        public void run() {
            // Exceptions are swallowed so one failing run does not kill the Timer thread, which
            // would stop all later runs.
            try {
                if (allFriendUsers.size() <= 0) {
                    return;
                }

                // The map is also written from database callbacks on another thread; a concurrent
                // put can make this iteration throw, which the catch absorbs until the next tick.
                for (Map.Entry<String, User> entry : allFriendUsers.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }

                    boolean isOnline = entry.getValue().isOnline();
                    EventBus.getDefault().post(new UserOnlineEvent(entry.getValue(), isOnline));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    //endregion


    //region [OVERRIDE DEFAULT]
    public UserControllerImp() {
        this.mDatabaseReference = FirebaseDatabase.getInstance().getReference();
    }
    //endregion


    //region [ACCESSORS]
    public User getFriendUser(String userNodeFriendKey) {
        return allFriendUsers.get(userNodeFriendKey);
    }
    //endregion


    //region [IMPLEMENT ACTIONS]
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        updateMeStartPresenceTime();

        startRefreshPresenceTimeTask();
    }

    /**
     * Clearing the cache makes the next snapshot for each friend look new, so it posts a
     * UserOnlineEvent rather than a change event.
     */
    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        allFriendUsers.clear();

        stopRefreshPresenceTimeTask();
    }

    /**
     * End presence is written before clearing the ids; reversed, the loop in
     * updateMeEndPresenceTime would find no ids and write nothing.
     */
    public void logout() {
        updateMeEndPresenceTime();
        allFriendUsers.clear();
        meUserNodeIdList.clear();
    }

    @Override
    public void startNotifyMeOnline(String meUserNodeFirebaseId) {
        if (meUserNodeFirebaseId == null) {
            return;
        }

        // Checks the friend map, not meUserNodeIdList, so the same id can be added more than once.
        if (!allFriendUsers.containsKey(meUserNodeFirebaseId)) {
            // Add me user to user list
            meUserNodeIdList.add(meUserNodeFirebaseId);

            // Publish the start presence time for the newly added user
            updateMeStartPresenceTime();
        }
    }

    /**
     * Does nothing until at least one own node id has been registered through startNotifyMeOnline.
     */
    public void listenOnFriendUserChangedInsideRoom(String chatRoomId) {
        if (meUserNodeIdList.size() <= 0) {
            return;
        }

        for (String meUserNodeId : meUserNodeIdList) {
            RoomControllerImp.getInstance().getLastConversationByRoomId(chatRoomId, meUserNodeId);
        }
    }

    @Override
    public void listenOnFriendUserChanged(String friendUserNodeId) {
        if (friendUserNodeId == null) {
            return;
        }

        // Only a friend not yet cached gets a listener; the listener's first snapshot fills the
        // cache, so a second call before that snapshot arrives attaches a second listener.
        if (!allFriendUsers.containsKey(friendUserNodeId)) {
            mDatabaseReference
                    .child(LABEL_NODE_USER_KEY)
                    .child(friendUserNodeId)
                    .addValueEventListener(new BCValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot == null) {
                                return;
                            }

                            try {
                                // Read the friend user stored at this node
                                User currentFriendUser = dataSnapshot.getValue(User.class);

                                if (currentFriendUser == null) {
                                    return;
                                }

                                // The key comes from the snapshot, so the cache is keyed by node
                                // id, the same key checked above.
                                currentFriendUser.setKey(dataSnapshot.getKey());
                                User lastFriendUser = allFriendUsers.get(currentFriendUser.getKey());

                                // Only one change is reported per snapshot, in this order: name,
                                // avatar, presence, typing. A snapshot that changes the name and
                                // the presence posts only the name event.
                                if (lastFriendUser != null) {
                                    // An old null name never triggers the event, so the first name
                                    // set after null is not reported.
                                    if (lastFriendUser.getDisplayName() != null && !lastFriendUser.getDisplayName().equals(currentFriendUser.getDisplayName())) {
                                        EventBus.getDefault().post(new UserUpdateDisplayNameEvent(currentFriendUser));

                                        //LOG DEBUG
                                        LogUtils.d("FIREBASE_USER_NODE_STATUS | UPDATE DISPLAY NAME | " +
                                                dataSnapshot.getKey() +
                                                " | Old friend name: " + lastFriendUser.getDisplayName() +
                                                " | New friend name: " + currentFriendUser.getDisplayName());
                                    } else if (lastFriendUser.getAvatarUrlByString() != null && !lastFriendUser.getAvatarUrlByString().equals(currentFriendUser.getAvatarUrlByString())) {
                                        EventBus.getDefault().post(new UserUpdateAvatarEvent(currentFriendUser));

                                        //LOG DEBUG
                                        LogUtils.d("FIREBASE_USER_NODE_STATUS | UPDATE NEW  AVATAR  | " +
                                                dataSnapshot.getKey() +
                                                " | Old friend avatar: " + lastFriendUser.getAvatarUrlByString() +
                                                " | New friend avatar: " + currentFriendUser.getAvatarUrlByString());
                                    } else if (lastFriendUser.getStartPresenceTime() != currentFriendUser.getStartPresenceTime() || lastFriendUser.getEndPresenceTime() != currentFriendUser.getEndPresenceTime()) {
                                        EventBus.getDefault().post(new UserOnlineEvent(currentFriendUser, currentFriendUser.isOnline()));

                                        //LOG DEBUG
                                        if (currentFriendUser.isOnline()) {
                                            LogUtils.d("FIREBASE_USER_NODE_STATUS | ONLINE              | " +
                                                    dataSnapshot.getKey() +
                                                    " | Friend name: " + currentFriendUser.getDisplayName());
                                        } else {
                                            LogUtils.d("FIREBASE_USER_NODE_STATUS | OFFLINE             | " +
                                                    dataSnapshot.getKey() +
                                                    " | Friend name: " + currentFriendUser.getDisplayName());
                                        }
                                    } else {
                                        // Typing is reported only when lastTimeTyping moved
                                        // forward, so repeated snapshots with the same timestamp
                                        // do not post again.
                                        if (currentFriendUser.getTypingRoomId() != null && currentFriendUser.getLastTimeTyping() > lastFriendUser.getLastTimeTyping()) {
                                            // A room id of one character, such as the "_" stop
                                            // marker written by updateTypingRoom, means typing
                                            // stopped.
                                            boolean isTyping = currentFriendUser.getTypingRoomId().length() > 1;
                                            EventBus.getDefault().post(new UserTypingEvent(currentFriendUser.getTypingRoomId(), isTyping, currentFriendUser));

                                            //LOG DEBUG
                                            if (isTyping) {
                                                LogUtils.d("FIREBASE_USER_NODE_STATUS | RECEIVED TYPING     | " +
                                                        "typingRoomId = " + currentFriendUser.getTypingRoomId() +
                                                        " | Friend name: " + currentFriendUser.getDisplayName());
                                            } else {
                                                LogUtils.d("FIREBASE_USER_NODE_STATUS | RECEIVED END TYPING | " +
                                                        "typingRoomId = " + currentFriendUser.getTypingRoomId() +
                                                        " | Friend name: " + currentFriendUser.getDisplayName());
                                            }
                                        }
                                    }
                                } else {
                                    EventBus.getDefault().post(new UserOnlineEvent(currentFriendUser, currentFriendUser.isOnline()));

                                    //LOG DEBUG
                                    if (currentFriendUser.isOnline()) {
                                        LogUtils.d("FIREBASE_USER_NODE_STATUS | ONLINE              | " +
                                                dataSnapshot.getKey() +
                                                " | Friend name: " + currentFriendUser.getDisplayName());
                                    } else {
                                        LogUtils.d("FIREBASE_USER_NODE_STATUS | OFFLINE             | " +
                                                dataSnapshot.getKey() +
                                                " | Friend name: " + currentFriendUser.getDisplayName());
                                    }
                                }

                                // Then saving current friend user to list.
                                allFriendUsers.put(currentFriendUser.getKey(), currentFriendUser);
                            } catch (Exception e) {
                                LogUtils.e(e.toString());
                            }
                        }
                    });
        }
    }

    @Override
    public void updateMeStartPresenceTime() {
        // Skipped when offline; onConnectionChanged calls this again once the connection returns.
        if (meUserNodeIdList.size() <= 0 || !NetworkChangeReceiver.isOnline()) {
            return;
        }

        for (String meUserNodeId : meUserNodeIdList) {
            LogUtils.d("FIREBASE_USER_NODE_STATUS: ***** UPDATE START PRESENCE FOR ME: " + meUserNodeId + " *****");

            // Update current_user startPresenceTime = server timestamp
            if (meUserNodeId != null) {
                mDatabaseReference
                        .child(UserControllerImp.LABEL_NODE_USER_KEY)
                        .child(meUserNodeId)
                        .child(UserControllerImp.LABEL_START_PRESENCE_TIME_KEY)
                        .setValue(ServerValue.TIMESTAMP);

                // Any pending disconnect write is cancelled before a new one is registered, so
                // only one end-time write stays queued on the server.
                mDatabaseReference
                        .child(UserControllerImp.LABEL_NODE_USER_KEY)
                        .child(meUserNodeId)
                        .child(UserControllerImp.LABEL_END_PRESENCE_TIME_KEY)
                        .onDisconnect()
                        .cancel();

                // The server stamps endPresenceTime when this client disconnects, so presence ends
                // even if the app is killed.
                mDatabaseReference
                        .child(UserControllerImp.LABEL_NODE_USER_KEY)
                        .child(meUserNodeId)
                        .child(UserControllerImp.LABEL_END_PRESENCE_TIME_KEY)
                        .onDisconnect()
                        .setValue(ServerValue.TIMESTAMP);
            }
        }
    }

    @Override
    public void updateMeEndPresenceTime() {
        if (meUserNodeIdList.size() <= 0) {
            return;
        }

        for (String meUserNodeId : meUserNodeIdList) {
            LogUtils.d("FIREBASE_USER_NODE_STATUS: ***** UPDATE END PRESENCE FOR ME: " + meUserNodeId + " *****");

            // Update current_user endPresenceTime = server timestamp
            if (meUserNodeId != null) {
                mDatabaseReference
                        .child(UserControllerImp.LABEL_NODE_USER_KEY)
                        .child(meUserNodeId)
                        .child(UserControllerImp.LABEL_END_PRESENCE_TIME_KEY)
                        .setValue(ServerValue.TIMESTAMP);

                // The disconnect write is cancelled after a clean end so a later disconnect does
                // not overwrite the explicit end time.
                mDatabaseReference
                        .child(UserControllerImp.LABEL_NODE_USER_KEY)
                        .child(meUserNodeId)
                        .child(UserControllerImp.LABEL_END_PRESENCE_TIME_KEY)
                        .onDisconnect()
                        .cancel();
            }
        }
    }

    @Override
    public void updateTypingRoom(String typingRoomId, final String text) {
        if (meUserNodeIdList.size() <= 0 || typingRoomId == null) {
            return;
        }

        for (String meUserNodeId : meUserNodeIdList) {
            mDatabaseReference
                    .child(UserControllerImp.LABEL_NODE_USER_KEY)
                    .child(meUserNodeId)
                    .child(UserControllerImp.LABEL_TYPING_ROOM_ID_KEY)
                    .setValue(typingRoomId);

            // "_" marks stop typing; lastTimeTyping is not stamped for it, so receivers see no
            // newer timestamp for a stop alone.
            if (!"_".equals(typingRoomId)) {
                mDatabaseReference
                        .child(UserControllerImp.LABEL_NODE_USER_KEY)
                        .child(meUserNodeId)
                        .child(UserControllerImp.LABEL_LAST_TIME_TYPING_KEY)
                        .setValue(ServerValue.TIMESTAMP);
            }

            if ("_".equals(typingRoomId)) {
                LogUtils.d("FIREBASE_USER_NODE_STATUS | SENT TYPING STOP  | " +
                        "typingRoomId = " + typingRoomId +
                        " | Me = " + meUserNodeId + " | text = " + text);
            } else {
                LogUtils.d("FIREBASE_USER_NODE_STATUS | SENT TYPING START | " +
                        "typingRoomId = " + typingRoomId +
                        " | Me = " + meUserNodeId + " | text = " + text);
            }
        }
    }

    public User findFriendById(String userId) {
        if (userId != null) {
            for (Map.Entry<String, User> entry : allFriendUsers.entrySet()) {
                // Compares against the string form of getUserId, so a numeric id matches its
                // decimal text, for example 42 and "42".
                if (entry.getValue() != null && userId.equals(String.valueOf(entry.getValue().getUserId()))) {
                    return entry.getValue();
                }
            }
        }

        return null;
    }
    //endregion


    /*******************************************************************************************************************
     * EVENT BUS HANDLE
     *******************************************************************************************************************/

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectionChanged(InternetConnectionEvent event) {
        // Only the change to online matters; going offline is covered by the disconnect write
        // registered in updateMeStartPresenceTime.
        if (event == null || !event.isOnLine()) {
            return;
        }

        if (event.isOnLine()) {
            updateMeStartPresenceTime();
        }
    }


    /*******************************************************************************************************************
     * OPERATIONS
     *******************************************************************************************************************/

    private void startRefreshPresenceTimeTask() {
        try {
            timerRefreshPresenceStatus = new Timer();
            // A cancelled Timer or TimerTask cannot be scheduled again, so each start creates a new
            // Timer and a new TimerTask that runs the shared refresh.
            timerRefreshPresenceStatus.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    taskRefreshPresenceStatus.run();
                }
            }, 0, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRefreshPresenceTimeTask() {
        try {
            // Throws NullPointerException if the timer was never started; the catch only logs it.
            timerRefreshPresenceStatus.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
