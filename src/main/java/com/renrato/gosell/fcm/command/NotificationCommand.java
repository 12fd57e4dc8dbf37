/*
 * Shared base for the push commands. showNotification posts one high-priority notification on a
 * single channel. showInboxNotification wraps it with a fresh id, a broadcast to
 * HandlerClickNotification carrying the payload, a badge increment and a ReceiveNewNotification
 * event. Subclasses choose the helper and what to forward to the listener.
 */
package com.renrato.gosell.fcm.command;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renrato.gosell.R;
import com.renrato.gosell.fcm.FCMCommand;
import com.renrato.gosell.fcm.HandlerClickNotification;
import com.renrato.gosell.fcm.badge.BadgeController;
import com.renrato.gosell.ui.general.event.BaseEvent;
import com.renrato.gosell.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * What the push commands share: the notification built from the payload's title and message, and
 * the count of new inbox notifications.
 */
abstract class NotificationCommand extends FCMCommand {

    private static final String CHANNEL_ID = "PUSH_NOTIFICATION";
    /**
     * In-memory counter for inbox notification ids. The first id handed out is 1, and the count
     * starts again from 1 in a new process.
     */
    private static final AtomicInteger notificationIds = new AtomicInteger(0);

    static int nextNotificationId() {
        return notificationIds.incrementAndGet();
    }

    static void showNotification(Context context, int id, String title, String message, PendingIntent contentIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating an existing channel again keeps that single
        // channel, so this can run before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // An empty or null title falls back to the app name. BigTextStyle shows the whole message
        // when the notification is expanded, and auto cancel removes it on tap.
        notificationManager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(StringUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build());
    }

    /**
     * A notification whose tap goes to HandlerClickNotification with the payload, which opens what
     * it names; the inbox and the badge count one more.
     */
    static void showInboxNotification(Context context, Map<String, String> data) {
        // A new id per call keeps every inbox notification on screen. Using the same id as the
        // request code keeps each PendingIntent's payload separate under FLAG_UPDATE_CURRENT.
        int id = nextNotificationId();
        Intent intent = new Intent(context, HandlerClickNotification.class);
        // The payload is copied into a HashMap so it can travel as a Serializable extra.
        intent.putExtra("NotificationData", new HashMap<>(data));
        showNotification(context, id, data.get("title"), data.get("message"),
                PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        BadgeController.setBadge(BadgeController.getBadge() + 1);
        EventBus.getDefault().post(new BaseEvent("ReceiveNewNotification"));
    }
}
