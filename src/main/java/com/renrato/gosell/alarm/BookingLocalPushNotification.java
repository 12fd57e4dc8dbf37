/*
 * Turns a fired booking alarm into a high-priority reminder notification. showAlarmNotification
 * takes the booking from the intent extras, or else loads the saved booking whose id is the intent
 * action with BOOKING_ALARM_ACTION removed, fills the texts from string resources and wraps the
 * booking id in a broadcast to HandlerClickNotification for when the user taps. showNotification
 * builds and posts the notification, creating the channel first on Android O and later, and gives
 * each post a new id from a shared counter so reminders stack instead of replacing one another.
 */
package com.renrato.gosell.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.fcm.HandlerClickNotification;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;
import com.renrato.gosell.utils.AppUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BookingLocalPushNotification {

    private static BookingLocalPushNotification instance;
    /**
     * Used by both the builder and the channel; NAME, shown to users in settings, is the app name
     * followed by this id.
     */
    private static final String CHANNEL_ID = "BOOKING_EVENT";
    private static final String DESCRIPTION = "These notifications remind you upcoming booking";
    private static final String NAME = AppUtils.getString(R.string.app_name) + " "+CHANNEL_ID;

    /**
     * Static, so every call in the process draws notification ids from one sequence, which starts
     * over when the process does.
     */
    private static final AtomicInteger atomicInteger = new AtomicInteger(0);

    public static BookingLocalPushNotification getInstance() {
        if(instance == null){
            instance = new BookingLocalPushNotification();
        }
        return instance;
    }

    /**
     * The theme's primary colour drives both the light (2000 ms on, 500 ms off) and the accent,
     * and BigTextStyle lets a long body expand. Priority and sound act on devices before Android
     * O; from O on the channel's importance governs. setAutoCancel removes the notification once
     * tapped.
     */
    private void showNotification(Context context, String title, String body, String sub_body, PendingIntent pendingIntent) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setCategory(NotificationCompat.CATEGORY_REMINDER)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSubText(sub_body)
                        .setContentIntent(pendingIntent)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true)
                        .setLights(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), 2000, 500)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(alarmSound)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt())
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, so edits here
            // reach only devices where the channel has not been created yet.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, NAME, importance);
            channel.setDescription(DESCRIPTION);
            channel.setShowBadge(true);
            // VISIBILITY_PRIVATE hides the reminder's details on a secure lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
        }
        // incrementAndGet makes the first id 1 and each later one unique within the process.
        int id = atomicInteger.incrementAndGet();
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Extras win when they hold the booking. Otherwise the id is cut out of the action:
     * "BOOKING_ALARM_ACTION-->42" becomes "42", which is looked up among saved bookings; if
     * neither yields a booking, nothing is shown.
     */
    public void showAlarmNotification(Context context, Intent intent) {
        ServiceBookingListModel model = null;
        //checking intent
        if(intent != null && intent.getExtras()!= null && intent.getExtras().containsKey(BookingEventManager.BOOKING_ALARM_DATA_KEY)){
            model = intent.getExtras().getParcelable(BookingEventManager.BOOKING_ALARM_DATA_KEY);
        }else{
            String book_id_string = intent.getAction().replace(BookingEventManager.BOOKING_ALARM_ACTION, "");
            if(book_id_string != null){
                model = BookingEventManager.getInstance().loadSavedBooking(book_id_string);
            }
        }
        //start creating alarm notification
        if(model!= null){
            //create data
            String title = context.getResources().getString(R.string.booking_local_push_notification_sub_title_time,model.getTimeSlot(), BookingEventManager.ALERT_USER_BEFORE);
            // body also serves as the expanded big text and is passed on under the "title" key
            // below.
            String body = context.getResources().getString(R.string.booking_local_push_notification_sub_title,model.getServiceName(), model.getLocation());
            String sub_body = context.getResources().getString(R.string.booking_local_push_notification_title);
            //create intent
            HashMap<String, String> data = new HashMap<>();
            // The id is stored as a string, and the map goes out as a Serializable extra under
            // "NotificationData".
            data.put("bookingId", String.valueOf(model.getBookingId()));
            data.put("title", body);
            // An explicit broadcast, so a tap is delivered to HandlerClickNotification.
            Intent notificationIntent = new Intent(context, HandlerClickNotification.class);
            notificationIntent.putExtra("NotificationData", data);
            //start build a push notification
            // One request code per booking, so a later reminder does not overwrite the extras of an earlier one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) model.getBookingId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            showNotification(context, title, body, sub_body, pendingIntent);
        }
    }
    /**
     * Shows a reminder at once, bypassing AlarmManager, with an intent shaped like a scheduled
     * alarm so the same extras path is used.
     */
    public void testShowAlarmNotification(Context applicationContext, ServiceBookingListModel model) {
        if (model != null) {
            Intent intent = new Intent(applicationContext, BookingAlarmReceiver.class);
            intent.setAction(BookingEventManager.BOOKING_ALARM_ACTION + model.getBookingId());
            intent.putExtra(BookingEventManager.BOOKING_ALARM_DATA_KEY, model);
            showAlarmNotification(applicationContext, intent);
        }
    }
}
