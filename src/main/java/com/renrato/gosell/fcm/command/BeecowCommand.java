package com.renrato.gosell.fcm.command;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.renrato.gosell.fcm.FCMCommandCenter;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.utils.StringUtils;

import java.util.Map;

/**
 * An order to the app about the account ("commandType", "commandData"); FCMCommandCenter caches it
 * until an activity carries it out and clears it. A tap on its notification opens MainActivity with
 * the payload.
 */
public class BeecowCommand extends NotificationCommand {

    private static final int NOTIFICATION_ID = FCMCommandCenter.FEATURE_BEECOW_COMMAND.hashCode();

    public enum BeecowCommandTypeEnum {
        COMMAND_TYPE_REQUEST_LOGOUT, COMMAND_TYPE_UPDATE_BEECOW_PROFILE, COMMAND_TYPE_REQUEST_UPDATE_APP
    }

    /**
     * The cached command is done: it is not replayed and its notification goes away.
     */
    public static void clearCommandNotification(BaseActivity activity) {
        GoSellCacheHelper.getSocialCache().putBoolean(FCMCommandCenter.FEATURE_BEECOW_COMMAND, false);
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    @Override
    protected void displayNotification(Context commandContext, Map<String, String> data) {
        if (StringUtils.isEmpty(data.get("message"))) {
            return;
        }
        showNotification(commandContext, NOTIFICATION_ID, data.get("title"), data.get("message"),
                PendingIntent.getActivity(commandContext, NOTIFICATION_ID, generatePushNotificationIntent(commandContext, data, MainActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    @Override
    public void parseReceivedPayloadData(Map<String, String> receivedDataMap, boolean isPendingIntent, FCMCommandListener commandListener) {
        commandListener.onReceiveFCMBeecowCommand(isPendingIntent, receivedDataMap.get("commandType"), receivedDataMap.get("commandData"));
    }
}
