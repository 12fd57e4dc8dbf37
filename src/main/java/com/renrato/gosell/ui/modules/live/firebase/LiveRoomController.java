package com.renrato.gosell.ui.modules.live.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.renrato.gosell.ui.modules.live.event.LiveEndEvent;
import com.renrato.gosell.ui.modules.live.model.LiveCommentModel;
import com.renrato.gosell.ui.modules.live.model.UserActionLiveStream;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveRoomController {
    public static final String LABEL_NODE_LIVE_STREAM_VIEWS = "views";
    public static final String LABEL_NODE_LIVE_STREAM_COMMENT = "comment";
    public static final String LABEL_NODE_LIVE_STREAM_PRODUCT = "product";
    public static final String LABEL_NODE_LIVE_STREAM = "Livestream";
    public static final String LABEL_NODE_LIVE_STREAM_END_TIME = "endTime";
    public static final String LABEL_NODE_LIVE_STREAM_USER_ACTION = "UserAction";

    private final ArrayList<FirebaseRefListener> arrFirebaseRefListener = new ArrayList<>();
    private final HashMap<String, FirebaseRefListener> mapLiveEndRefListener = new HashMap<>();

    // SINGLETON
    public static volatile LiveRoomController instance;
    public static LiveRoomController getInstance() {
        if (instance == null) {
            synchronized (LiveRoomController.class) {
                if (instance == null) {
                    instance = new LiveRoomController();
                }
            }
        }
        return instance;
    }

    public void getListCommentByLiveRoomId(final String liveRoomId, final LiveRoomControllerListener listener) {
        final DatabaseReference comRef = FirebaseDatabase.getInstance().getReference()
                .child(LABEL_NODE_LIVE_STREAM).child(liveRoomId).child(LABEL_NODE_LIVE_STREAM_COMMENT);
        FirebaseRefListener firebaseRefListener = new FirebaseRefListener(comRef, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                final ArrayList<LiveCommentModel> comments = new ArrayList<>();
                LogUtils.d("====================================START======================================");
                LogUtils.d("LiveRoomController | addValueEventListener | key = " + dataSnapshot.getKey() + " | START --> comments.size() = " + comments.size());
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    try {
                        LiveCommentModel comment = postSnapshot.getValue(LiveCommentModel.class);
                        comments.add(comment);
                        LogUtils.d("LiveRoomController | addValueEventListener | key = " + postSnapshot.getKey() + " | " + comment.getDisplayName() + " --> " + comment.getContent());
                    } catch (Exception e) {
                        LogUtils.e("LiveRoomController | addValueEventListener | key = " + postSnapshot.getKey() + " | " + e.toString());
                    }
                }
                LogUtils.d("LiveRoomController | addValueEventListener | key = " + dataSnapshot.getKey() + " | END --> comments.size() = " + comments.size());
                LogUtils.d("=====================================END=======================================");

                if (listener != null) {
                    listener.onReceiveAllComment(comments);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                LogUtils.d("onCancelled");
            }
        });
        arrFirebaseRefListener.add(firebaseRefListener);
    }

    public void sendCommentByLiveRoomId(final String liveRoomId, LiveCommentModel newComment) {
        DatabaseReference comRef = FirebaseDatabase.getInstance().getReference()
                .child(LABEL_NODE_LIVE_STREAM).child(liveRoomId).child(LABEL_NODE_LIVE_STREAM_COMMENT)
                .push();
        Map<String, Object> commentMap = new HashMap<>();
        commentMap.put("userId", newComment.getUserId());
        commentMap.put("displayName", newComment.getDisplayName());
        commentMap.put("content", newComment.getContent());
        commentMap.put("timestamp", ServerValue.TIMESTAMP);
        comRef.setValue(commentMap);
    }

    public void listenOnUpdateProductEvent(final String liveRoomId, final LiveRoomControllerListener listener) {
        final DatabaseReference productRef = FirebaseDatabase.getInstance().getReference()
                .child(LABEL_NODE_LIVE_STREAM).child(liveRoomId).child(LABEL_NODE_LIVE_STREAM_PRODUCT);
        FirebaseRefListener firebaseRefListener = new FirebaseRefListener(productRef, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String productList = dataSnapshot.getValue(String.class);
                LogUtils.d("LiveRoomController | listenOnUpdateProductEvent | key = " + dataSnapshot.getKey() + " | productList = " + productList);

                if (listener != null) {
                    listener.onUpdateNewProductList(productList);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                LogUtils.d("onCancelled");
            }
        });
        arrFirebaseRefListener.add(firebaseRefListener);
    }

    public void listenOnViewCountChanged(final String liveRoomId, final LiveRoomControllerListener listener) {
        final DatabaseReference viewRef = FirebaseDatabase.getInstance().getReference()
                .child(LABEL_NODE_LIVE_STREAM).child(liveRoomId).child(LABEL_NODE_LIVE_STREAM_VIEWS);
        viewRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                long viewCount = 0;
                try {
                    if (mutableData != null && mutableData.getValue() != null) {
                        viewCount = (long) mutableData.getValue();
                    }
                    viewCount += 1;

                    if (listener != null) {
                        listener.onViewCountChanged(viewCount);
                    }
                    mutableData.setValue(viewCount);
                } catch (Exception ignored) {
                }
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                FirebaseRefListener firebaseRefListener = new FirebaseRefListener(FirebaseDatabase.getInstance().getReference()
                        .child(LABEL_NODE_LIVE_STREAM).child(liveRoomId).child(LABEL_NODE_LIVE_STREAM_VIEWS), new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            Long viewCount = dataSnapshot.getValue(Long.class);
                            LogUtils.d("LiveRoomController | listenOnViewCountChanged | liveRoomId = " + liveRoomId + " | views = " + viewCount);

                            if (listener != null) {
                                listener.onViewCountChanged(viewCount);
                            }
                        } catch (Exception e) {
                            LogUtils.e("LiveRoomController | listenOnViewCountChanged | liveRoomId = " + liveRoomId + " | " + e.toString());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        LogUtils.d("onCancelled");
                    }
                });
                arrFirebaseRefListener.add(firebaseRefListener);
            }
        });
    }

    public void listenOnUserActionEvent(final String liveRoomId, final LiveRoomControllerListener listener) {
        final DatabaseReference actionRef = FirebaseDatabase.getInstance().getReference()
                .child(LABEL_NODE_LIVE_STREAM).child(liveRoomId).child(LABEL_NODE_LIVE_STREAM_USER_ACTION);
        FirebaseRefListener firebaseRefListener = new FirebaseRefListener(actionRef, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    UserActionLiveStream userAction = dataSnapshot.getValue(UserActionLiveStream.class);
                    LogUtils.d("LiveRoomController | listenOnUserActionEvent | liveRoomId = " + liveRoomId
                            + " | userAction = " + userAction.toString());

                    if (listener != null) {
                        listener.onReceiveNewUserAction(userAction);
                    }

                } catch (Exception e) {
                    LogUtils.e("LiveRoomController | listenOnUserActionEvent | liveRoomId = " + liveRoomId + " | " + e.toString());
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                LogUtils.d("onCancelled");
            }
        });
        arrFirebaseRefListener.add(firebaseRefListener);
    }

    public void sendUserAction(final String liveRoomId, UserActionLiveStream userAction) {
        DatabaseReference actionRef = FirebaseDatabase.getInstance().getReference()
                .child(LABEL_NODE_LIVE_STREAM).child(liveRoomId).child(LABEL_NODE_LIVE_STREAM_USER_ACTION);
        Map<String, Object> userActionMap = new HashMap<>();
        userActionMap.put("displayName", userAction.getDisplayName());
        userActionMap.put("action", userAction.getAction());
        userActionMap.put("userId", userAction.getUserId());
        userActionMap.put("timestamp", ServerValue.TIMESTAMP);
        actionRef.setValue(userActionMap);
        LogUtils.d("LiveRoomController | sendUserAction | liveRoomId = " + liveRoomId + " | userAction = " + userAction.toString());
    }

    public void listenOnLiveStreamEnd(final String liveRoomId, final LiveRoomControllerListener listener) {
        final DatabaseReference liveStreamRef = FirebaseDatabase.getInstance().getReference()
                .child(LABEL_NODE_LIVE_STREAM).child(liveRoomId).child(LABEL_NODE_LIVE_STREAM_END_TIME);
        FirebaseRefListener firebaseRefListener = new FirebaseRefListener(liveStreamRef, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Long endTime = dataSnapshot.getValue(Long.class);
                    LogUtils.d("LiveRoomController | listenOnLiveStreamEnd | LIVE_END | endTime = " + endTime);

                    if (listener != null)
                        listener.onLiveEnded(endTime);
                } catch (Exception e) {
                    LogUtils.e("LiveRoomController | listenOnLiveStreamEnd | LIVE_END | liveRoomId = " + liveRoomId + " | Error = " + e.toString());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                LogUtils.d("onCancelled");
            }
        });
        arrFirebaseRefListener.add(firebaseRefListener);
    }


    public void removeAllValueEventListener() {
        for (FirebaseRefListener firebaseRefListener : arrFirebaseRefListener) {
            firebaseRefListener.detach();
        }
    }

    public void listenLiveEndEventBus(final String liveRoomId) {
        if (!mapLiveEndRefListener.containsKey(liveRoomId)) {
            final DatabaseReference liveStreamRef = FirebaseDatabase.getInstance().getReference()
                    .child(LABEL_NODE_LIVE_STREAM).child(liveRoomId).child(LABEL_NODE_LIVE_STREAM_END_TIME);
            FirebaseRefListener firebaseRefListener = new FirebaseRefListener(liveStreamRef, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        Long endTime = dataSnapshot.getValue(Long.class);
                        LogUtils.d("LiveRoomController | listenLiveEndEventBus | LIVE_END | endTime = " + endTime);

                        EventBus.getDefault().post(new LiveEndEvent(liveRoomId, endTime));
                    } catch (Exception e) {
                        LogUtils.e("LiveRoomController | listenLiveEndEventBus | LIVE_END | liveRoomId = " + liveRoomId + " | Error = " + e.toString());
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    LogUtils.d("onCancelled");
                }
            });
            mapLiveEndRefListener.put(liveRoomId, firebaseRefListener);
        }
    }

    public interface LiveRoomControllerListener {
        void onReceiveAllComment(ArrayList<LiveCommentModel> comments);

        void onReceiveNewComment(ArrayList<LiveCommentModel> oldComments);

        void onUpdateNewProductList(String productList);

        void onViewCountChanged(long viewCount);

        void onReceiveNewUserAction(UserActionLiveStream userAction);

        void onLiveEnded(long endTime);
    }
}
