package com.renrato.gosell.fcm;

import android.content.Context;
import android.content.Intent;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.general.event.FCMCommandEvent;
import com.renrato.gosell.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * This interface implements method to define the way that a message need to receive in order to serve the command
 */
public abstract class FCMCommand {

    public static final String TAG = "FCMCommand";

    public FCMCommand() {

    }

    /**
     * generate PushNotification Intent with Data PayLoad Map named payload_data
     *
     * @param data
     * @return the intent, or null when there is no data
     */
    protected Intent generatePushNotificationIntent(Context mContext, Map<String, String> data, Class<?> clLunch) {
        // Base class for one FCM feature: shows its notification, broadcasts the payload and
        // parses it back when the app is opened.
        Intent myIntent = null;
        if (data != null) {
            // The payload is copied into a HashMap because Intent extras need a Serializable and
            // the incoming Map type may not be one.
            HashMap transferMap = new HashMap();
            transferMap.putAll(data);
            myIntent = new Intent(mContext, clLunch);
            myIntent.putExtra(FCMCommandCenter.PAYLOAD_DATA, transferMap);
        }
        // Returns null when data is null, so callers must check before building a pending intent.
        return myIntent;
    }

    /**
     * Main entrance of the command
     *
     * @param payloadDataHashMap data payload of the message
     */
    public void execute(Context mContext, String commandFeature, Map<String, String> payloadDataHashMap) {
        // The order below matters: the notification is shown first, then the same event object
        // goes to both the RxJava subject and EventBus, so subscribers on either side receive it.
        LogUtils.d(TAG + " | Received FCM message: " + commandFeature);

        // Display Notification if needed.
        displayNotification(mContext, payloadDataHashMap);

        // Gen event object
        final FCMCommandEvent event = new FCMCommandEvent("FCMCommand", payloadDataHashMap);

        // push event to RxBus
        GoSellApplication.getInstance().getAppObservableSubject().onNext(event);

        // push event to EventBus
        EventBus.getDefault().post(event);
    }

    /**
     * The convenient way to handle message notification when user tap on notification item from Android System tray and open application
     *
     * @param receivedIntent intent send to Activity ( Notification Pending Intent )
     */
    public void parseReceivedPayloadData(Intent receivedIntent, boolean isPendingIntent, FCMCommandListener commandListener) {
        // A null intent or listener is ignored without any error.
        if (receivedIntent != null && commandListener != null) {
            // Parse data
            HashMap messageReceivedHashMap = (HashMap) receivedIntent.getSerializableExtra(FCMCommandCenter.PAYLOAD_DATA);

            // Handle the message
            if (messageReceivedHashMap != null) {
                // Hands off to the map-based overload that each subclass implements.
                parseReceivedPayloadData(messageReceivedHashMap, isPendingIntent, commandListener);
            }
        }
    }

    /**
     * Display Notification if needed ( Some commands don't need to display notification )
     *
     * @param commandContext
     * @param updateUserDataMap
     */
    protected abstract void displayNotification(Context commandContext, Map<String, String> updateUserDataMap);

    /**
     * The convenient way to handle message notification when user tap on notification item from Android System tray and open application
     *
     * @param receivedDataMap Push Notification Received Intent
     * @param isPendingIntent is notification from Status Bar
     * @param commandListener Listener for the result of the parsing
     */
    public abstract void parseReceivedPayloadData(Map<String, String> receivedDataMap, boolean isPendingIntent, FCMCommandListener commandListener);

    /**
     * Callbacks used by subclasses to report the parsed command back to the opening screen.
     */
    public interface FCMCommandListener {
        /**
         * the market is opened or the receiver should be taken to receive onNewIntent
         *
         * @param isFirstMessageReceiver
         */
        void onReceiveFCMCommandMarket(boolean isFirstMessageReceiver, long marketId);

        /**
         * the argument to persist the socialMessageFCMDataField data
         *
         * @param isFirstMessageReceiver
         * @param socialMessageFCMDataField
         */
        void onReceiveFCMCommandSocialMessage(boolean isFirstMessageReceiver, HashMap<String, String> socialMessageFCMDataField);

        /**
         * have the command type
         *
         * @param isFirstMessageReceiver - whether isFirstMessageReceiver
         * @param commandData            - the command data
         */
        void onReceiveFCMBeecowCommand(boolean isFirstMessageReceiver, String commandType, String commandData);
    }

}
