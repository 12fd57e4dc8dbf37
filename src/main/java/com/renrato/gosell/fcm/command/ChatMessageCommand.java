/*
 * Turns a pushed chat payload into a notification that opens ChatRoomActivity for that room, then
 * raises the badge and posts NewMessageEvent. parseReceivedPayloadData hands the listener the
 * whole payload.
 */
package com.renrato.gosell.fcm.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renrato.gosell.fcm.badge.BadgeController;
import com.renrato.gosell.firebase.UserType;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.model.event.NewMessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A chat message from a shop ("roomId", "senderId", "senderDisplayName", "senderType",
 * "message"): a tap opens the room. Nothing is shown while that room is open.
 */
public class ChatMessageCommand extends NotificationCommand {

    @Override
    protected void displayNotification(Context commandContext, Map<String, String> data) {
        String roomId = data.get("roomId");
        // A payload without roomId, or one for the room currently on screen, shows nothing and
        // leaves the badge unchanged.
        if (roomId == null || roomId.equals(ChatRoomActivity.currentChatRoomId)) {
            return;
        }
        Intent intent = new Intent(commandContext, ChatRoomActivity.class);
        intent.putExtra(ChatRoomActivity.ROOM_ID, roomId);
        intent.putExtra(ChatRoomActivity.FRIEND_NAME, data.get("senderDisplayName"));
        intent.putExtra(ChatRoomActivity.FRIEND_USER_TYPE, data.get("senderType"));
        intent.putExtra(ChatRoomActivity.FRIEND_USER_ID, data.get("senderId"));
        intent.putExtra(ChatRoomActivity.CHAT_WITH_ROLE, UserType.USER.name());
        intent.putExtra(ChatRoomActivity.CLICK_FROM_NOTIFICATION, true);
        // NEW_TASK lets the activity start from a non-activity context. CLEAR_TOP reuses an
        // existing room activity and closes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The room id's hash serves as both the notification id and the request code. A newer
        // message from the same room therefore replaces the earlier notification, and with
        // FLAG_UPDATE_CURRENT it also replaces its intent extras.
        int id = roomId.hashCode();
        showNotification(commandContext, id, data.get("senderDisplayName"), data.get("message"),
                PendingIntent.getActivity(commandContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        BadgeController.setBadge(BadgeController.getBadge() + 1);
        EventBus.getDefault().post(new NewMessageEvent());
    }

    @Override
    public void parseReceivedPayloadData(Map<String, String> receivedDataMap, boolean isPendingIntent, FCMCommandListener commandListener) {
        // The listener gets a copy, so changes to its map don't touch the caller's.
        commandListener.onReceiveFCMCommandSocialMessage(isPendingIntent, new HashMap<>(receivedDataMap));
    }
}
