/*
 * Shows a booking push as an inbox notification through the shared helper, which also raises the
 * badge and posts the new-notification event.
 */
package com.renrato.gosell.fcm.command;

import android.content.Context;

import java.util.Map;

/**
 * A service booking changed ("bookingId"): a tap opens the booking.
 */
public class GoSellBookingCommand extends NotificationCommand {

    @Override
    protected void displayNotification(Context commandContext, Map<String, String> data) {
        showInboxNotification(commandContext, data);
    }

    @Override
    public void parseReceivedPayloadData(Map<String, String> receivedDataMap, boolean isPendingIntent, FCMCommandListener commandListener) {
    }
}
