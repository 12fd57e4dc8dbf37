/*
 * Job-queue task that merges an incoming room and message with the copy stored in RoomRepository,
 * saves the result, and posts NewMessageEvent when the message counts as new. Three facts are read
 * before the write: whether ChatRoomActivity has this room open, whether the message is newer than
 * the stored last message, and whether someone other than the current user sent it.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.chat.message.utils.ChatUtils;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;
import com.renrato.gosell.ui.modules.messenger.model.event.NewMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stores a room with its latest message. A message from the other side that is newer than the
 * stored one marks the room unread, unless that room is open; otherwise the stored read state is
 * kept. Jobs run one after another, in the order the messages came.
 */
public class ChatRoomJob extends Job {

    private final ChatRoom chatRoom;
    private final Message message;

    public ChatRoomJob(ChatRoom chatRoom, Message message) {
        // Priority 1; every instance shares one group id, whatever its room.
        super(new Params(1).groupBy("chat_room"));
        this.chatRoom = chatRoom;
        this.message = message;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        RoomEntity stored = RoomRepository.getInstance().getRoomByRoomId(chatRoom.getRoomId());
        boolean isOpen = chatRoom.getRoomId().equals(ChatRoomActivity.currentChatRoomId);
        // A missing room or last message counts as newer. With a stored timestamp of 100, an
        // incoming 150 is newer, but an incoming 100 is not, so an equal timestamp keeps the
        // stored flag.
        boolean isNewer = stored == null || stored.getLastMessage() == null
                || message.getTimestamp() > stored.getLastMessage().getTimestamp();
        boolean isFromFriend = message.getSender() != null && !ChatUtils.isMessageBelongToMe(message.getSender().getUserNode());
        if (isOpen) {
            chatRoom.setHasNewMessage(0);
        } else if (isNewer && isFromFriend) {
            chatRoom.setHasNewMessage(1);
        } else if (stored != null) {
            // If there is no stored room and no earlier case matches, the flag that came with
            // chatRoom is saved unchanged.
            chatRoom.setHasNewMessage(stored.getHasNewMessage());
        }
        RoomRepository.getInstance().storeRoom(RoomEntity.transform(chatRoom));
        if (!isOpen && isNewer && isFromFriend) {
            // Posted after the store, under the same condition that set the flag to 1.
            EventBus.getDefault().post(new NewMessageEvent());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure is retried after a delay that grows exponentially with runCount from a
        // 1000 ms base.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }
}
