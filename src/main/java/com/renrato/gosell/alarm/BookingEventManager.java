/*
 * Schedules one wake-up alarm per confirmed booking, set to fire ALERT_USER_BEFORE minutes before
 * its booking time, and mirrors the scheduled bookings in a LocalBookingEventProvider so they can
 * later be found, cancelled or re-armed. The update entry points first cancel alarms and remove
 * saved entries, then save and arm only the bookings that isBookingEventOutDate lets through, so
 * storage and alarms change together. Each alarm is a broadcast to BookingAlarmReceiver whose
 * action is BOOKING_ALARM_ACTION plus the booking id, and the cancel paths rebuild that same
 * intent to match it. The singleton initializes itself with the application and the
 * shared-preference provider on first use.
 */
package com.renrato.gosell.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.AlarmManagerCompat;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;
import com.renrato.gosell.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BookingEventManager {

    /**
     * The booking id is appended to form a per-booking action such as "BOOKING_ALARM_ACTION-->42";
     * since every alarm shares REQUEST_CODE, this action is what keeps their PendingIntents apart.
     */
    public static final String BOOKING_ALARM_ACTION = "BOOKING_ALARM_ACTION-->";// + booking_id
    /**
     * Extras key under which the whole parcelable booking model travels to the receiver.
     */
    public static final String BOOKING_ALARM_DATA_KEY = "BOOKING_ALARM_DATA_KEY";

    public static final int REQUEST_CODE = 1;
    /**
     * Lead time in minutes, subtracted from the booking time in calculateTriggerTime and also
     * shown in the reminder text.
     */
    public static final int ALERT_USER_BEFORE = 30;//unit: minute


    private Context appContext;
    private LocalBookingEventProvider localBookingEventProvider;
    private AlarmManager alarmManager;

    private static BookingEventManager instance;


    /**
     * Creates the instance lazily and, while it has no provider, initializes it with the
     * application and SharedPreferenceBookingProvider; an earlier explicit init with another
     * provider is kept.
     */
    public static BookingEventManager getInstance() {
        if(instance == null){
            instance = new BookingEventManager();
        }
        if(instance.localBookingEventProvider == null){
            GoSellApplication app = GoSellApplication.getInstance();
            instance.init(app, SharedPreferenceBookingProvider.getInstance(app));
        }
        return instance;
    }

    /**
     * Must run before scheduling or storage calls: changeStatusForOneBookingEvent,
     * cancelBookingEvent and the reboot refresh use the provider and alarmManager without a null
     * check.
     */
    public void init(Context appContext, LocalBookingEventProvider localProvider) {
        this.appContext = appContext;
        this.localBookingEventProvider = localProvider;
        this.alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
    }

    ///////////////////////////////////////////////
    ///////////////////////////////////////////////---alarm local push
    
    public void updateLatestUpcomingBookingEvents(List<ServiceBookingListModel> models) {
        // With no provider nothing happens. Otherwise alarms of the previously saved bookings are
        // cancelled, and a null or empty list just clears storage; for a real list the new models'
        // alarms are cancelled too, storage is cleared, and setAlarmForUpcomingEvents saves and
        // arms the ones still upcoming.
        if(localBookingEventProvider != null){
            //get old local bookings
            List<ServiceBookingListModel> oldSavedBookings = localBookingEventProvider.getSavedUpcomingEvents();
            //delete old schedules
            cancelAlarmForUpcomingEvents(oldSavedBookings);
            //nothing new to schedule
            if(models == null || models.size() <= 0){
                localBookingEventProvider.deleteSavedUpcomingEvents();
                return;
            }
            //set new upcoming booking schedules
            cancelAlarmForUpcomingEvents(models);
            localBookingEventProvider.deleteSavedUpcomingEvents();
            setAlarmForUpcomingEvents(models);
        }
    }
    /**
     * Removing the stored entry and alarm first means a booking that is no longer confirmed, or
     * whose reminder time has passed, ends up dropped; otherwise it is saved again and re-armed
     * from its current booking time. Example: a status other than "confirmed" leaves only the
     * removal.
     */
    public void changeStatusForOneBookingEvent(ServiceBookingListModel model) {
        localBookingEventProvider.deleteSavedUpcomingEvent(model);
        cancelAlarmForAnUpcomingEvent(model);

        if(isBookingEventOutDate(model)) return;

        localBookingEventProvider.saveUpcomingEvent(model);
        setAlarmForAnUpcomingEvent(model);
    }
    /**
     * Works from the id alone: the provider drops the id from its index and the alarm is matched
     * by the rebuilt action string.
     */
    public void cancelBookingEvent(long book_id) {
        localBookingEventProvider.deleteSavedUpcomingEvent(book_id);
        cancelAlarmForAnUpcomingEvent(book_id);
    }

    /**
     * AlarmManager alarms do not survive a reboot, so the saved list is the only record left; it
     * is read, cleared, filtered to still-upcoming confirmed bookings and written back as one list
     * before those are armed again.
     */
    public void refreshUpcomingBookingEventsAfterReboot(){
        List<ServiceBookingListModel> oldSavedBookings = localBookingEventProvider.getSavedUpcomingEvents();
        //delete old schedules
        cancelAlarmForUpcomingEvents(oldSavedBookings);
        localBookingEventProvider.deleteSavedUpcomingEvents();
        //refresh old bookings
        List<ServiceBookingListModel> newBookings = new ArrayList<>();
        for(ServiceBookingListModel model : oldSavedBookings){
            if(!isBookingEventOutDate(model)){
                newBookings.add(model);
            }
        }
        if(newBookings.size() > 0){
            localBookingEventProvider.saveListUpcomingEvents(newBookings);
            setAlarmForUpcomingEvents(newBookings);
        }
    }

    /**
     * Out of date means null, a status other than exactly "confirmed", or a reminder time already
     * past; an unparsable booking time gives a trigger of 0, which is always past. Example: a
     * booking at 10:00 checked at 09:40 has its trigger at 09:30, so it is out of date though the
     * booking is still ahead.
     */
    private boolean isBookingEventOutDate(ServiceBookingListModel model){
        if(model != null){
            if(!"confirmed".equals(model.getStatus())) return true;
            long triggerTime = calculateTriggerTime(model);
            return triggerTime < Calendar.getInstance().getTimeInMillis();
        }
        return true;
    }

    private long calculateTriggerTime(ServiceBookingListModel model){
        if(model!= null){
            long triggerTime;
            // Booking time is read as "yyyy-MM-dd HH:mm" in the device's default locale and time
            // zone; a missing time makes parse throw NullPointerException and a malformed one
            // ParseException, both mapped to 0.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Calendar myCal = Calendar.getInstance();
            try {
                myCal.setTime(dateFormat.parse(model.getBookingTime()));
                triggerTime = myCal.getTimeInMillis();
            } catch (NullPointerException e) {
                e.printStackTrace();
                return 0;
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
            // 30 * 60 * 1000 = 1,800,000 ms, so a booking at 10:00 yields a trigger at 09:30.
            return triggerTime - (ALERT_USER_BEFORE * 60 * 1000L);
        }
        return 0;
    }

    private void setAlarmForAnUpcomingEvent(ServiceBookingListModel model) {
        if(model != null){
            Intent intent = new Intent(appContext, BookingAlarmReceiver.class);
            intent.setAction(BOOKING_ALARM_ACTION + model.getBookingId());
            // These extras are what BookingLocalPushNotification reads first when the alarm fires.
            intent.putExtra(BOOKING_ALARM_DATA_KEY, model);

            // Same class, action and request code as in the cancel methods, which lets those build
            // a matching PendingIntent without the extras.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(appContext, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);

            long triggerTime =  calculateTriggerTime(model);

            // Past trigger times are not scheduled. RTC_WAKEUP uses wall-clock time and wakes the
            // device, and setAndAllowWhileIdle lets the alarm fire during Doze.
            if(triggerTime > Calendar.getInstance().getTimeInMillis()){
                LogUtils.d("setAlarmForAnUpcomingEvent --> " + model.getBookingId() + " | " + model.getServiceName() + " | " + model.getBookingTime());
                AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerTime, alarmIntent);
            }
        }
    }
    /**
     * Extras are left out because PendingIntent matching ignores them; action and target class are
     * enough.
     */
    private void cancelAlarmForAnUpcomingEvent(ServiceBookingListModel model) {
        if(model!= null){
            LogUtils.d("cancelAlarmForAnUpcomingEvent --> " + model.getBookingId() + " | " + model.getServiceName() + " | " + model.getBookingTime());
            Intent intent = new Intent(appContext, BookingAlarmReceiver.class);
            intent.setAction(BOOKING_ALARM_ACTION + model.getBookingId());
            PendingIntent alarmIntent = PendingIntent.getBroadcast(appContext, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(alarmIntent);
        }
    }
    private void cancelAlarmForAnUpcomingEvent(long book_id) {
            LogUtils.d("cancelAlarmForAnUpcomingEvent --> " + book_id);
            Intent intent = new Intent(appContext, BookingAlarmReceiver.class);
            intent.setAction(BOOKING_ALARM_ACTION + book_id);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(appContext, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(alarmIntent);

    }
    /**
     * Each upcoming booking is saved individually before arming; saveUpcomingEvent does not repeat
     * ids already in the index, so ids stay unique after the reboot path's list save.
     */
    private void setAlarmForUpcomingEvents(List<ServiceBookingListModel> models) {
        if(models != null){
            for(ServiceBookingListModel model: models){
                //out date
                if(isBookingEventOutDate(model)) continue;
                //save new upcoming
                localBookingEventProvider.saveUpcomingEvent(model);
                //set new alarm
                setAlarmForAnUpcomingEvent(model);
            }
        }
    }
    private void cancelAlarmForUpcomingEvents(List<ServiceBookingListModel> models){
        if(models != null) {
            for (ServiceBookingListModel model : models) {
                //cancel old schedule
                cancelAlarmForAnUpcomingEvent(model);
            }
        }
    }


    ///////////////////////////////////////////////
    ///////////////////////////////////////////////---local data
    public ServiceBookingListModel loadSavedBooking(String id) {
        // The id is the string key under which the provider stored the booking; used when a fired
        // alarm lacks the booking in its extras.
        return localBookingEventProvider.getSavedUpcomingEvent(id);
    }
}
