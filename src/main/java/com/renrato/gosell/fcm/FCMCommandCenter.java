package com.renrato.gosell.fcm;

import android.content.Context;
import android.content.Intent;

import com.renrato.gosell.fcm.command.BeecowCommand;
import com.renrato.gosell.fcm.command.ChatMessageCommand;
import com.renrato.gosell.fcm.command.GoSellBookingCommand;
import com.renrato.gosell.fcm.command.GoSellMarketingCommand;
import com.renrato.gosell.fcm.command.MarketCommand;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.utils.LogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes FCM data payloads to a handler chosen by the "feature" field of the payload.
 */
public class FCMCommandCenter {

    public static final String TAG = "FCMCommandCenter";
    // For social chat feature
    public static final String FEATURE_SOCIAL_CHAT_MESSAGE = "message";
    // For market feature
    public static final String FEATURE_MARKET = "MARKET";

    /**
     * Also used as a cache key flagging a pending BEECOW command.
     */
    public static final String FEATURE_BEECOW_COMMAND = "BEECOW_COMMAND";
    // For store
    public static final String FEATURE_GOSELL_MARKETING = "GOSELL_MARKETING";

    // For booking
    public static final String FEATURE_GOSELL_BOOKING = "BOOKING";

    // Data payload

    public static final String PAYLOAD_DATA = "payload_data";

    // Data payload first data field

    public static final String PAYLOAD_DATA_FIELD_FEATURE = "feature";

    /**
     * This map contains fcm messages with the keys and the handlers
     */
    public static final Map<String, FCMCommand> MESSAGE_RECEIVERS;

    static {
        // define map with keys and handlers of packages
        Map<String, FCMCommand> messageReceiverMap = new HashMap<>();

        // Chat message payload receiver
        messageReceiverMap.put(FEATURE_SOCIAL_CHAT_MESSAGE, new ChatMessageCommand());

        // Goods data payload receiver
        messageReceiverMap.put(FEATURE_MARKET, new MarketCommand());

        // BEECOW command payload receiver
        messageReceiverMap.put(FEATURE_BEECOW_COMMAND, new BeecowCommand());

        // Beecow marketing command receiver
        messageReceiverMap.put(FEATURE_GOSELL_MARKETING, new GoSellMarketingCommand());

        // Beecow booking command receiver
        messageReceiverMap.put(FEATURE_GOSELL_BOOKING, new GoSellBookingCommand());
        // Make this map unmodifiable
        MESSAGE_RECEIVERS = Collections.unmodifiableMap(messageReceiverMap);
    }


    /**
     * Handle the fcm message got when app is killed or in the background.
     *
     * @param context
     * @param data
     */
    public static void receiveFcmMessageBackground(Context context, Map<String, String> data) {
        // A null or empty payload is only logged, and no handler is called.
        if (data != null && data.size() > 0) {
            LogUtils.d(TAG + " | Message data payload: " + data);
            // A missing feature gives a null key, which HashMap accepts as a lookup and which
            // returns no handler.
            String command = data.get(PAYLOAD_DATA_FIELD_FEATURE);
            // get the message receiver
            FCMCommand messageReceiver = MESSAGE_RECEIVERS.get(command);
            if (messageReceiver != null) {
                // BEECOW commands are written to the social cache before execute runs, so they can
                // still be read after the app is launched from the notification.
                if (messageReceiver instanceof BeecowCommand) {
                    String commandType = data.get("commandType");
                    String commandData = data.get("commandData");
                    GoSellCacheHelper.getSocialCache().putString("commandType", commandType);
                    GoSellCacheHelper.getSocialCache().putString("commandData", commandData);
                    GoSellCacheHelper.getSocialCache().putBoolean(FEATURE_BEECOW_COMMAND, true);
                }

                // Handler instances are shared for the whole process because the receivers map is
                // static, so commands must not keep per-message state in fields.
                messageReceiver.execute(context, command, data);
            } else {
                LogUtils.d(TAG + " | Unknown command received: " + command);
            }
        } else {
            LogUtils.d(TAG + " | Message received without command feature");
        }
    }


    /**
     * Handle received FCM message: for first receiver - the app is opened
     *
     * @param receivedDataMap data payload got
     * @param listener        listener for catch the command's result
     */
    public static void handleFcmMessageForeground(Map<String, String> receivedDataMap, FCMCommand.FCMCommandListener listener) {
        // Foreground delivery skips the notification and goes straight to parsing with
        // isPendingIntent false.
        if (receivedDataMap != null && receivedDataMap.size() > 0 && listener != null) {
            String receivedMessageStatus = receivedDataMap.get(PAYLOAD_DATA_FIELD_FEATURE);
            // get the message receiver
            FCMCommand messageReceiver = MESSAGE_RECEIVERS.get(receivedMessageStatus);
            if (messageReceiver != null) {
                // handle the message
                messageReceiver.parseReceivedPayloadData(receivedDataMap, false, listener);
            }
        }
    }

    /**
     * Handle received FCM message when user tap on notification item from Android System tray and open application
     *
     * @param receivedIntent Push Notification Received Intent
     */
    public static void handleFcmMessagePendingIntent(Intent receivedIntent, FCMCommand.FCMCommandListener listener) {
        if (receivedIntent != null && listener != null) {
            // The map is expected to come from generatePushNotificationIntent, stored under
            // PAYLOAD_DATA.
            HashMap messageReceivedHashMap = (HashMap) receivedIntent.getSerializableExtra(FCMCommandCenter.PAYLOAD_DATA);
            if (messageReceivedHashMap != null) {
                // Get feature
                String receivedMessageStatus = (String) messageReceivedHashMap.get(FCMCommandCenter.PAYLOAD_DATA_FIELD_FEATURE);
                // Get the message receiver
                FCMCommand messageReceiver = MESSAGE_RECEIVERS.get(receivedMessageStatus);
                // Handle the message
                if (messageReceiver != null) {
                    // Passes the whole intent so the handler re-reads the extra itself, with
                    // isPendingIntent true.
                    messageReceiver.parseReceivedPayloadData(receivedIntent, true, listener);
                }
            }
        }
    }
}
