package com.renrato.gosell.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the booking reminder alarms and shows their notification. After a reboot, when the
 * alarms are gone, it schedules the saved bookings again.
 */
public class BookingAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            BookingEventManager.getInstance().refreshUpcomingBookingEventsAfterReboot();
        } else {
            BookingLocalPushNotification.getInstance().showAlarmNotification(context, intent);
        }
    }
}
