/*
 * Converts Firebase Realtime Database snapshots into chat messages and chat rooms, and uploads
 * chat photos to Firebase Storage. Each job is wrapped in a cold RxJava Flowable or Observable
 * whose work runs only when subscribed, and again on each new subscription. The message parsers
 * read a snapshot into a Message, rewrite its type into an incoming or outgoing variant against
 * the current sender, and skip any snapshot key already held in a shared map in
 * MessageControllerImp or RoomControllerImp. parseUserOnChatRoom assembles a ChatRoom from the
 * room's user children, and uploadPhoto downscales and compresses an image file before sending it,
 * reporting the outcome through the photo's status.
 */
package com.renrato.gosell.firebase.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.firebase.MessageControllerImp;
import com.renrato.gosell.firebase.MessageType;
import com.renrato.gosell.firebase.RoomControllerImp;
import com.renrato.gosell.firebase.UserControllerImp;
import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.firebase.model.Photo;
import com.renrato.gosell.firebase.model.Sender;
import com.renrato.gosell.firebase.model.User;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.chat.message.utils.ChatUtils;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.RandomString;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; every dedupe map and cache it touches lives in the controller
 * singletons.
 */
public class FirebaseHelper {

    /**
     * Emits exactly one list, then completes; the list holds only children whose keys were not yet
     * in MessageControllerImp's message map, so a second subscription after the first usually
     * yields an empty list.
     */
    public static Flowable<List<Message>> parseMessageList(DataSnapshot dataSnapshot){
        return Flowable.create(new FlowableOnSubscribe<List<Message>>() {
            @Override
            public void subscribe(FlowableEmitter<List<Message>> emitter) throws Exception {
                List<Message> messages = new ArrayList<>();
                for (DataSnapshot msgSnapshot : dataSnapshot.getChildren()) {
                    // The try sits inside the loop, so a child that fails to convert or rewrite is
                    // logged and skipped while the remaining children are still parsed.
                    try {
                        Message BCMessage = msgSnapshot.getValue(Message.class);
                        // Turns TEXT, STICKER or PHOTO into the INCOMMING or OUTCOMMING variant by
                        // comparing the message's sender id with the controller's current sender.
                        parseMessageType(BCMessage, MessageControllerImp.getInstance().getSender());
                        if(BCMessage!= null ){
                            BCMessage.setStatus(1);
                            BCMessage.setKey(msgSnapshot.getKey());

                            // Deduplicates by snapshot key: a message already in the shared map is
                            // neither added to this list nor stored again.
                            if(MessageControllerImp.getInstance().getMessageMap().get(BCMessage.getKey())==null) {
                                MessageControllerImp.getInstance().getMessageMap().put(BCMessage.getKey(), BCMessage);
                                messages.add(BCMessage);
                                MessageControllerImp.getInstance().storeMessage(BCMessage);

                            }
                        }

                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }
                // Reached even when every child was skipped, so subscribers get an empty list
                // rather than no emission.
                emitter.onNext(messages);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }
    /**
     * Single-snapshot form of parseMessageList: on success it emits one message and completes;
     * when the key is already in the shared map, or conversion fails, nothing is emitted.
     */
    public static Flowable<Message> parseMessage(DataSnapshot dataSnapshot){
        return Flowable.create(new FlowableOnSubscribe<Message>() {
            @Override
            public void subscribe(FlowableEmitter<Message> emitter) throws Exception {
                try {
                    Message BCMessage = dataSnapshot.getValue(Message.class);
                    parseMessageType(BCMessage, MessageControllerImp.getInstance().getSender());
                    if(BCMessage != null){

                        BCMessage.setStatus(1);
                        BCMessage.setKey(dataSnapshot.getKey());
                        //Kiem tra tin nhan nay da dc luu vao local storage chua
                        if(MessageControllerImp.getInstance().getMessageMap().get(BCMessage.getKey())==null) {
                            MessageControllerImp.getInstance().getMessageMap().put(BCMessage.getKey(), BCMessage);
                            MessageControllerImp.getInstance().storeMessage(BCMessage);
                            emitter.onNext(BCMessage);
                            emitter.onComplete();
                        }
                    }

                } catch (Exception e) {
                    // Only the message text is logged; the emitter is not signalled with the
                    // error.
                    LogUtils.e(e.getMessage());
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Like parseMessage, but first drops messages that this device itself sent and already
     * recorded, so the local copy is not duplicated when the server echoes it back.
     */
    public static Flowable<Message> parseFriendMessage(DataSnapshot dataSnapshot){
        return Flowable.create(new FlowableOnSubscribe<Message>() {
            @Override
            public void subscribe(FlowableEmitter<Message> emitter) throws Exception {
                try {
                    Message BCMessage = dataSnapshot.getValue(Message.class);
                    // True when this snapshot key was recorded in MessageControllerImp's map of
                    // messages sent from this device.
                    Boolean isSuccess = MessageControllerImp.getInstance().getMapMessageSentFromMyDevice().get(dataSnapshot.getKey()) != null;
                    // Both checks must hold to skip: a message from my node whose key is not in
                    // the sent-from-device map, for example one sent from another device,
                    // continues to be parsed.
                    if(ChatUtils.isMessageBelongToMe(BCMessage.getSender().getUserNode())){
                        if(isSuccess) {
                           return;
                        }
                    }

                    parseMessageType(BCMessage, MessageControllerImp.getInstance().getSender());
                    if(BCMessage != null){
                        BCMessage.setStatus(1);
                        BCMessage.setKey(dataSnapshot.getKey());
                        //Kiem tra tin nhan nay da dc luu vao local storage chua
                        if(MessageControllerImp.getInstance().getMessageMap().get(BCMessage.getKey())==null) {
                            MessageControllerImp.getInstance().getMessageMap().put(BCMessage.getKey(), BCMessage);
                            MessageControllerImp.getInstance().storeMessage(BCMessage);
                            emitter.onNext(BCMessage);
                            emitter.onComplete();
                        }
                    }

                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }, BackpressureStrategy.BUFFER);
    }


    /**
     * Used for room-list updates: it deduplicates against RoomControllerImp's last-message map
     * instead of the message map, and it does not rewrite the type or set the status.
     */
    public static Flowable<Message> parseMessage(DataSnapshot dataSnapshot, final ChatRoom chatRoom, final boolean isOnChildAdded){
        return Flowable.create(new FlowableOnSubscribe<Message>() {
            @Override
            public void subscribe(FlowableEmitter<Message> emitter) throws Exception {
                try {

                   // Không cho parse tin nhắn từ tài khoản đã bị kick ra khỏi room chat
                    if(ChatUtils.isMessageBelongToMe(chatRoom.getNode())) {

                    } else {
                       return;
                    }

                    // Read before conversion so it can be used as the dedupe key independently of
                    // the converted object.
                    String key = dataSnapshot.getKey();

                    Message BCMessage = dataSnapshot.getValue(Message.class);
                    //Trong 1 phong chat không hiện thông báo từ chính người đang trò chuyện trong đó.
                    if(isOnChildAdded){
                        if(chatRoom.getRoomId().equals(ChatRoomActivity.currentChatRoomId)) {
                            String sender = BCMessage.getSender().getUserNode();
                            if(ChatUtils.isMessageBelongToMe(sender)) return;
                        }
                    }
                    if(BCMessage != null ){
                        //Kiem tra tin nhan nay da dc luu vao local storage chua
                        if(RoomControllerImp.getInstance().getLastMessageMap().get(key)==null) {
                            RoomControllerImp.getInstance().getLastMessageMap().put(key, BCMessage);
                            BCMessage.setKey(dataSnapshot.getKey());
                            emitter.onNext(BCMessage);
                            emitter.onComplete();
                        }
                    }

                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }, BackpressureStrategy.BUFFER);
    }


    /**
     * Mutates the message in place and always sets status 1; a TEXT message whose sender id
     * matches sender's id becomes TEXT_OUTCOMMING, otherwise TEXT_INCOMMING, and likewise for
     * STICKER and PHOTO. Types outside these three are left as they are.
     */
    public static void parseMessageType(Message BCMessage, Sender sender){
        BCMessage.setStatus(1);
        if(BCMessage.getType().equals(MessageType.TEXT.name())){
            if(BCMessage.getSender().getId().equals(sender.getId()))
                BCMessage.setType(MessageType.TEXT_OUTCOMMING.name());
            else
                BCMessage.setType(MessageType.TEXT_INCOMMING.name());
        } else if(BCMessage.getType().equals(MessageType.STICKER.name())){
            if(BCMessage.getSender().getId().equals(sender.getId()))
                BCMessage.setType(MessageType.STICKER_OUTCOMMING.name());
            else
                BCMessage.setType(MessageType.STICKER_INCOMMING.name());
        }  else if(BCMessage.getType().equals(MessageType.PHOTO.name())){
            if(BCMessage.getSender().getId().equals(sender.getId()))
                BCMessage.setType(MessageType.PHOTO_OUTCOMMING.name());
            else
                BCMessage.setType(MessageType.PHOTO_INCOMMING.name());
        }
    }

    /**
     * Inverse of the rewrite above: PHOTO_INCOMMING, PHOTO_OUTCOMMING and PHOTO all map to
     * "PHOTO"; other enum constants map to an empty string. A string that names no MessageType
     * makes valueOf throw IllegalArgumentException.
     */
    public static String formatMessageType(String type){
        switch (MessageType.valueOf(type)){
            case TEXT:
            case TEXT_INCOMMING:
            case TEXT_OUTCOMMING:
                return MessageType.TEXT.name();
            case STICKER:
            case STICKER_INCOMMING:
            case STICKER_OUTCOMMING:
                return MessageType.STICKER.name();
            case PHOTO:
            case PHOTO_INCOMMING:
            case PHOTO_OUTCOMMING:
                return MessageType.PHOTO.name();
            default:
                return "";
        }
    }
    /**
     * Converts and rewrites one snapshot without consulting any dedupe map, so every subscription
     * emits the message again when the snapshot holds one.
     */
    public static Flowable<Message> parseMessageType(DataSnapshot dataSnapshot, final Sender sender){
        return Flowable.create(new FlowableOnSubscribe<Message>() {
            @Override
            public void subscribe(FlowableEmitter<Message> emitter) throws Exception {
                try {
                    Message BCMessage = dataSnapshot.getValue(Message.class);
                    if(BCMessage != null){
                        BCMessage.setKey(dataSnapshot.getKey());
                        parseMessageType(BCMessage, sender);
                        emitter.onNext(BCMessage);
                        emitter.onComplete();
                    }

                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }, BackpressureStrategy.BUFFER);
    }



    //get user của tôi, sender để gửi tin nhắn và người nhận tin nhắn
    public static Flowable<ChatRoom> parseUserOnChatRoom(DataSnapshot dataSnapshot, final String firendUserNode, final String roomId){
        // Builds a ChatRoom from the room's user children. The child whose key equals
        // firendUserNode becomes Me, and every other child becomes Friend; with more than two
        // children, the last non-matching one wins. Emits nothing unless
        // ChatUtils.isMessageBelongToMe accepts that node.
        return Flowable.create(new FlowableOnSubscribe<ChatRoom>() {
            @Override
            public void subscribe(FlowableEmitter<ChatRoom> emitter) throws Exception {
                try {
                    //Kiem tra user node nay đã được lưu trongt torng firebase chưa
                    if(ChatUtils.isMessageBelongToMe(firendUserNode)){

                    } else {
                        return;
                    }
                    ChatRoom chatRoom = new ChatRoom();
                    for (DataSnapshot userSnapShot : dataSnapshot.getChildren()) {
                        User user = userSnapShot.getValue(User.class);
                        user.setKey(userSnapShot.getKey());
                        if(user.getKey().equals(firendUserNode)) {
                            chatRoom.setMe(user);
                            // Starts the read-state listener for this room under the Me user's key
                            // as a side effect of parsing.
                            RoomControllerImp.getInstance().listenIsReadOnRoom(roomId, user.getKey());
                        }
                        else {
                            // Prefers the friend object already cached by UserControllerImp over
                            // the freshly parsed one, so that cached data is reused.
                            if(UserControllerImp.getInstance().getFriendUser(user.getKey())==null)
                                chatRoom.setFriend(user);
                            else
                                chatRoom.setFriend(UserControllerImp.getInstance().getFriendUser(user.getKey()));
                        }
                    }
                    LogUtils.d(String.format("Me = %s; Friend=%s, RoomId=%s, CurrentNode=%s",
                            chatRoom.getMe().getDisplayName(),
                            chatRoom.getFriend().getDisplayName(),
                            roomId,
                            firendUserNode));
                    chatRoom.setNode(firendUserNode);
                    chatRoom.setRoomId(roomId);
                    // The room's delete marker is copied from Me's start time.
                    chatRoom.setDeleteAt(chatRoom.getMe().getStartAt());
                    // Emission requires both sides to be set; a room missing either user completes
                    // nothing and emits nothing.
                    if(chatRoom.getFriend() != null && chatRoom.getMe() != null) {
                        emitter.onNext(chatRoom);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Emits one Photo and completes. The status is 1 on every failure path and 0 after a
     * successful upload, when the url is replaced by the download URL. The offline path emits a
     * new Photo instead of the one passed in, while the other paths emit and mutate the caller's
     * object.
     */
    public static Observable<Photo> uploadPhoto(final Photo photo){
        return Observable.create(new ObservableOnSubscribe<Photo>() {
            @Override
            public void subscribe(ObservableEmitter<Photo> emiter) throws Exception {
                try {
                    final Photo photoChat = new Photo();
                    // Checked before any decoding or Storage work, so an offline device gets an
                    // immediate answer.
                    if(!AppUtils.isNetworkAvailable(GoSellApplication.getInstance())){
                        photoChat.setStatus(1);
                        emiter.onNext(photoChat);
                        emiter.onComplete();
                        return;
                    }

                    FirebaseStorage storage = FirebaseStorage.getInstance();
                    StorageMetadata metadata = new StorageMetadata.Builder().setContentType("image/jpg").build();
                    RandomString session = new RandomString(23, new SecureRandom(), "0123456789ACEFGHJKLMNPQRUVWXYabcdefhijkprstuvwx");
                    LogUtils.d("IMAGE_FILE_NAME=" + session.nextString());
                    StorageReference storageRef = storage.getReferenceFromUrl("gs://photo-bucket.example").child(String.valueOf(session.nextString()));
                    // RGB_565 uses two bytes per pixel instead of four, and inSampleSize 4 makes
                    // the decoder return a quarter of the width and height. For example, a
                    // 4000x3000 file decodes to about 1000x750.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inSampleSize = 4;
                    Bitmap thumbBimap = BitmapFactory.decodeFile(photo.getUrl(), options);
                    int width = thumbBimap.getWidth();
                    int height = thumbBimap.getHeight();
                    Bitmap resizedBitmap;
                    // Scale down to at most 720px wide, keeping the aspect ratio
                    if (width>720){
                        // Multiplying before dividing keeps precision in integer arithmetic. For
                        // the 1000x750 example, newHeight = 720 * 750 / 1000 = 540, giving
                        // 720x540. Images 720 pixels wide or narrower are used unscaled.
                        int newHeight = (720 * height) / width;
                        int newWidth = 720;
                        resizedBitmap = Bitmap.createScaledBitmap(thumbBimap, newWidth, newHeight, false);
                    } else
                        resizedBitmap = thumbBimap;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG at quality 70; the resulting bytes are what gets uploaded, not the
                    // original file.
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    byte[] data = baos.toByteArray();

                    // The upload is asynchronous: the subscribe method returns at once, and the
                    // Photo is emitted later from whichever listener fires.
                    UploadTask uploadTask = storageRef.putBytes(data, metadata);
                    uploadTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            // Handle unsuccessful uploads
                            photo.setStatus(1);
                            emiter.onNext(photo);
                            emiter.onComplete();
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // The download URL comes from the task snapshot and overwrites the
                            // local file path that was held in url.
                            Uri downloadUrl = taskSnapshot.getDownloadUrl();
                            photo.setUrl(downloadUrl.toString());
                            photo.setStatus(0);
                            emiter.onNext(photo);
                            emiter.onComplete();
                        }
                    });
                } catch (Exception e){
                    photo.setStatus(1);
                    emiter.onNext(photo);
                    emiter.onComplete();
                }

            }
        });

    }
}
