/*
 * Receives Firebase Cloud Messaging callbacks. A message with a non-empty data payload goes to
 * FCMCommandCenter.receiveFcmMessageBackground, which dispatches it by its feature field; a
 * notification payload is only logged. New registration tokens are forwarded to the
 * server-registration helper, and the other overrides defer to the base class.
 */
package com.renrato.gosell.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renrato.gosell.utils.LogUtils;

/**
 * return actions when receive Firebase Cloud Messaging
 */
public class GoSellFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "GoSellFirebaseMessagingService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.d(TAG + " | From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The notification body is logged under the label Subtitle.
            LogUtils.d(TAG + " | Message Notification Body: " + "Title = " + remoteMessage.getNotification().getTitle() + " | Subtitle = " + remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            LogUtils.d(TAG + " | Message data payload: " + remoteMessage.getData());

            // Handle received message, show notification, etc.
            FCMCommandCenter.receiveFcmMessageBackground(GoSellFirebaseMessagingService.this, remoteMessage.getData());
        }else if (remoteMessage.getData() != null){
            // The data map is present but empty, so the message is logged and nothing is
            // dispatched.
            LogUtils.d(TAG + " | Message received without command feature: " + "DATA = " + remoteMessage.getData());
        } else {
            // Reached only when getData returns null.
            LogUtils.d(TAG + " | Message received without command feature");
        }

    }

    @Override
    public void onNewToken(String token) {
        // Each new token is passed on so the server can target this device.
        GoSellFirebaseInstanceIDService.sendRegistrationDeviceTokenToServer(token);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
    }

}
