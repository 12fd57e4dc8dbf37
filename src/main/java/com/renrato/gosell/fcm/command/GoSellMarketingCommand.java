package com.renrato.gosell.fcm.command;

import android.content.Context;

import java.util.Map;

/**
 * A campaign of the shop ("data_link_to", "data_link_to_value"): a tap opens what the link names.
 */
public class GoSellMarketingCommand extends NotificationCommand {

    @Override
    protected void displayNotification(Context commandContext, Map<String, String> data) {
        showInboxNotification(commandContext, data);
    }

    @Override
    public void parseReceivedPayloadData(Map<String, String> receivedDataMap, boolean isPendingIntent, FCMCommandListener commandListener) {
    }
}
