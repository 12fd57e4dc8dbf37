/*
 * Shows an order push as an inbox notification and passes the listener the payload's order id.
 */
package com.renrato.gosell.fcm.command;

import android.content.Context;

import java.util.Map;

/**
 * An order changed ("type" NOTI_ORDER_*, "orderId"): a tap opens the order's detail.
 */
public class MarketCommand extends NotificationCommand {

    @Override
    protected void displayNotification(Context commandContext, Map<String, String> data) {
        showInboxNotification(commandContext, data);
    }

    @Override
    public void parseReceivedPayloadData(Map<String, String> receivedDataMap, boolean isPendingIntent, FCMCommandListener commandListener) {
        // orderId stays 0 when the field is missing or not a number, because Long.parseLong throws
        // NumberFormatException for null as well; for example, "12a" gives 0.
        long orderId = 0;
        try {
            orderId = Long.parseLong(receivedDataMap.get("orderId"));
        } catch (NumberFormatException ignored) {
        }
        commandListener.onReceiveFCMCommandMarket(isPendingIntent, orderId);
    }
}
