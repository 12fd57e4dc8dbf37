/*
 * Robolectric tests of booking reminders and of cancelling a booking from its history. Bookings
 * are made through the app's REST client. Bringing the home back to the front then lets the app
 * reload upcoming bookings and schedule one alarm per reminder on the AlarmManager, which the
 * tests read through its Robolectric shadow. The first test cancels through the history detail
 * screen across a recreation. The second fires the alarms and follows their notifications. The
 * third gives BookingEventManager a list directly to see which bookings earn a reminder.
 */
package com.renrato.gosell.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.alarm.BookingEventManager;
import com.renrato.gosell.alarm.SharedPreferenceBookingProvider;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_detail.ServiceBookingHistoryDetailActivity;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_list.ServiceBookingHistoryListActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ServiceBookingRequestModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.widget.BottomNavigationViewEx;
import com.renrato.gosell.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/** J11 booking history and cancel, J12 booking reminders. */
@RunWith(RobolectricTestRunner.class)
public class BookingReminderTest {
    /**
     * Same pattern as the bookingTime strings: booking() writes times with it and the second test
     * parses the backend's bookingTime with it, so both agree to the minute, with seconds dropped.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @BeforeClass
    public static void standInBackend() {
        // Runs once before any test in the class; madeBooking later reads recorded bookings back
        // through the same AppDriver.backend().
        AppDriver.backend();
    }

    @Test
    public void cancelFromHistoryDetailCancelsAndDropsItsReminder() throws Exception {
        ActivityController<MainActivity> app = AppDriver.launchApp(null);
        long id = book("14:00", 1);
        app.pause().resume(); // back on the home: the Booking header reloads the upcoming bookings
        // One booking a day ahead at 14:00 gives one reminder, still in the future; the alarm
        // appears only after the resumed home has reloaded the bookings, so the test waits instead
        // of checking at once.
        assertTrue(AppDriver.idleUntil(() -> alarms().size() == 1));

        MainActivity main = app.get();
        // The Me tab of the bottom navigation, which holds the booking history row.
        AppDriver.tap(((BottomNavigationViewEx) main.findViewById(R.id.activity_main_bottom_navigation)).getBottomNavigationItemView(MainActivity.TAB_ME_INDEX));
        AppDriver.tap(main.findViewById(R.id.fragment_main_tab_me_rl_booking_history));
        // Robolectric records an activity start without running it, so the history screen is built
        // from the intent the tap sent; the detail screen below is made the same way.
        ServiceBookingHistoryListActivity history = AppDriver.open(ServiceBookingHistoryListActivity.class,
                AppDriver.nextStartedActivity(ServiceBookingHistoryListActivity.class));
        RecyclerView list = history.findViewById(R.id.activity_service_history_list_rlv_services);
        assertTrue(AppDriver.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null));
        AppDriver.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_service_booking_history_list_1_ll_service_info_container));
        // launch keeps the ActivityController, which the recreate further down needs.
        ActivityController<ServiceBookingHistoryDetailActivity> page = AppDriver.launch(ServiceBookingHistoryDetailActivity.class,
                AppDriver.nextStartedActivity(ServiceBookingHistoryDetailActivity.class));
        ServiceBookingHistoryDetailActivity first = page.get();
        TextView firstStatus = first.findViewById(R.id.activity_service_booking_history_detail_tv_status);
        // The detail fills in from the backend, so the status is awaited before any field is read.
        assertTrue(AppDriver.idleUntil(() -> first.getString(R.string.service_booking_detail_status_confirmed).contentEquals(firstStatus.getText())));
        assertEquals("#" + id, text(first, R.id.activity_service_booking_history_detail_tv_booking_id));
        // The date shown is the day the booking was made, today, not the day booked, which book()
        // set one day ahead.
        assertEquals("booked today", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new java.util.Date()),
                text(first, R.id.activity_service_booking_history_detail_tv_booking_date));

        // the screen turns while the confirmation shows: the dialog comes back, still asking (its Cancel shows only then)
        AppDriver.tap(first.findViewById(R.id.activity_service_booking_history_detail_rl_cancel));
        page.recreate();
        // recreate replaces the activity instance, so the new one and its views are fetched again;
        // the views of first belong to the destroyed instance.
        ServiceBookingHistoryDetailActivity detail = page.get();
        TextView status = detail.findViewById(R.id.activity_service_booking_history_detail_tv_status);
        // The new instance loads the booking again, so its status is awaited as before.
        assertTrue(AppDriver.idleUntil(() -> detail.getString(R.string.service_booking_detail_status_confirmed).contentEquals(status.getText())));
        AppDriver.tap(dialogButton(detail, R.id.fragment_dialog_cancel_service_booking_tv_cancel));
        // The condition never holds, so this idles for the whole limit of 500: time enough for a
        // cancel request, had the dismissed dialog sent one, to reach the backend before
        // status(id) reads it.
        AppDriver.idleUntil(() -> false, 500);
        assertEquals("dismissed: nothing sent", "confirmed", status(id));
        // Dismissing the dialog leaves the reminder in place as well.
        assertEquals(1, alarms().size());

        AppDriver.tap(detail.findViewById(R.id.activity_service_booking_history_detail_rl_cancel));
        // This time the dialog's OK confirms the cancel.
        AppDriver.tap(dialogButton(detail, R.id.fragment_dialog_cancel_service_booking_tv_ok));
        assertTrue(AppDriver.idleUntil(() -> detail.getString(R.string.service_booking_detail_status_cancelled).contentEquals(status.getText())));
        assertEquals("cancelled", status(id));
        assertEquals("reminder removed", 0, alarms().size());
        // The saved list of upcoming events is emptied too, not only the alarm.
        assertTrue(SharedPreferenceBookingProvider.getInstance(RuntimeEnvironment.getApplication()).getSavedUpcomingEvents().isEmpty());
    }

    @Test
    public void twoBookingsGetTwoRemindersEachOpeningItsOwnBooking() throws Exception {
        ActivityController<MainActivity> app = AppDriver.launchApp(null);
        // 09:00 one day ahead and 16:00 two days ahead, each with its own reminder.
        long morning = book("09:00", 1), afternoon = book("16:00", 2);
        app.pause().resume();
        assertTrue(AppDriver.idleUntil(() -> alarms().size() == 2));
        // Each alarm is matched to its booking through alarmId and must trigger 30 × 60 × 1000 =
        // 1,800,000 ms before the booked time, so the 09:00 booking fires at 08:30.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms())
            assertEquals("30 minutes before", TIME.parse(bookingTime(alarmId(alarm))).getTime() - 30 * 60 * 1000L, alarm.getTriggerAtMs());
        // the app is running: a tap goes straight to the booking
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The shadow ActivityManager then reports a single task whose base is MainActivity.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));

        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // Firing an alarm sends the PendingIntent it holds, as the alarm going off would.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) alarmManager.fireAlarm(alarm);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each fired reminder posts its own notification, so two are awaited.
        assertTrue(AppDriver.idleUntil(() -> shadowOf(notifications).getAllNotifications().size() == 2));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        for (Notification n : shown) {
            String title = n.extras.getString(Notification.EXTRA_TITLE);
            // The title carries the booked time, which tells the two apart: a title containing
            // 09:00 belongs to the morning booking, any other to the 16:00 one.
            long expected = title.contains("09:00") ? morning : afternoon;
            n.contentIntent.send();
            // Sending the content intent must start the history detail; nextStartedActivity takes
            // the intent that started it.
            Intent opened = AppDriver.nextStartedActivity(ServiceBookingHistoryDetailActivity.class);
            // -1 is only the default for an intent without BOOKING_ID, so a missing extra fails as
            // a wrong id.
            assertEquals(title, expected, opened.getLongExtra("BOOKING_ID", -1));
        }
    }

    @Test
    public void onlyConfirmedBookingsWhoseReminderIsAheadGetOne() {
        BookingEventManager events = BookingEventManager.getInstance();
        // A reminder falls 30 minutes before its booking. Booking 1, 120 minutes ahead, has its
        // reminder 90 minutes ahead; 2 and 3 are not confirmed; 4's reminder would be 10 minutes
        // ago; 5 is an hour past. Booking 6 is cut to the minute by TIME: at 10:15:40 it reads
        // 10:46, so its reminder at 10:16 is still ahead.
        events.updateLatestUpcomingBookingEvents(Arrays.asList(
                booking(1, "confirmed", 120), booking(2, "waiting", 120), booking(3, "cancelled", 120),
                booking(4, "confirmed", 20), booking(5, "confirmed", -60), booking(6, "confirmed", 31)));
        // Only 1 and 6 remain; alarmIds sorts them, so the order of scheduling does not matter.
        assertEquals(Arrays.asList(1L, 6L), alarmIds());
        // The provider saves only the bookings that got an alarm.
        assertEquals(2, SharedPreferenceBookingProvider.getInstance(RuntimeEnvironment.getApplication()).getSavedUpcomingEvents().size());

        // A new list replaces the earlier one instead of adding to it.
        events.updateLatestUpcomingBookingEvents(Arrays.asList(booking(7, "confirmed", 240)));
        assertEquals("the old reminders go", Arrays.asList(7L), alarmIds());
        // An empty list clears every alarm and the saved events.
        events.updateLatestUpcomingBookingEvents(new ArrayList<>());
        assertEquals(0, alarms().size());
        assertTrue(SharedPreferenceBookingProvider.getInstance(RuntimeEnvironment.getApplication()).getSavedUpcomingEvents().isEmpty());
    }

    // ---- helpers ----
    /** Books service 2001 at its first location through the app's own REST client, as the booking screen does. */
    static long book(String slot, int daysAhead) {
        // blockingGet waits for the response on the test's thread, so the details are at hand
        // before the request is built.
        GSProductModel service = GoSellApi.getGoSellService().getItemDetails(2001, true).blockingGet().body();
        String location = new ArrayList<>(service.getServiceLocationTimeSlots().keySet()).get(0);
        Calendar day = Calendar.getInstance();
        // Calendar carries over month and year ends, so daysAhead 1 on a month's last day gives
        // the next month's first.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        ServiceBookingRequestModel request = new ServiceBookingRequestModel();
        request.setItemId(2001);
        // The model id the service gives for this location and slot is how the chosen time reaches
        // the booking.
        request.setModelId(service.getModelId(location, slot));
        request.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
        request.setQuantity(1);
        request.setContactName("Lan Nguyen");
        request.setPhoneNumber("0901234567");
        // The returned id is the one the history detail shows as "#" plus the id, and the one
        // madeBooking looks up.
        return GoSellApi.getGoSellService().makeServiceBooking(request).blockingGet().body().getId();
    }

    static String status(long bookingId) {
        return madeBooking(bookingId, "status");
    }

    static String bookingTime(long bookingId) {
        return madeBooking(bookingId, "bookingTime");
    }

    static String madeBooking(long bookingId, String field) {
        // Reads the bookings recorded for the user the app cached; get() throws
        // NoSuchElementException when no booking has that id, and the field is read as a string,
        // e.g. "confirmed" for status.
        return AppDriver.backend().bookings(AppUtils.getGoSellUserCache().getId()).stream()
                .filter(b -> b.get("bookingId").getAsLong() == bookingId).findFirst().get().get(field).getAsString();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static android.view.View dialogButton(ServiceBookingHistoryDetailActivity a, int id) {
        // Waits until any fragment shows, then takes the first one as the cancel dialog.
        AppDriver.idleUntil(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        return a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(id);
    }

    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // Lists only alarms still scheduled; a cancelled alarm drops out, which is how the tests
        // see a reminder removed.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    static long alarmId(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The PendingIntent's action is BOOKING_ALARM_ACTION followed by the booking id; removing
        // the prefix leaves the id, e.g. the prefix then 42 gives 42.
        return Long.parseLong(shadowOf(alarm.operation).getSavedIntent().getAction().replace(BookingEventManager.BOOKING_ALARM_ACTION, ""));
    }

    static List<Long> alarmIds() {
        // Sorted so lists compare equal whatever order the alarms were scheduled in.
        return alarms().stream().map(BookingReminderTest::alarmId).sorted().collect(Collectors.toList());
    }

    static ServiceBookingListModel booking(long id, String status, int minutesAhead) {
        Calendar at = Calendar.getInstance();
        // minutesAhead may be negative, placing the booking in the past, as booking 5 does.
        at.add(Calendar.MINUTE, minutesAhead);
        HashMap<String, Object> json = new HashMap<>();
        json.put("bookingId", id);
        json.put("status", status);
        json.put("bookingTime", TIME.format(at.getTime()));
        json.put("serviceName", "Relaxing Body Massage");
        // The map goes through JSON so Gson fills ServiceBookingListModel by the same keys the
        // backend's JSON uses; fields with no key here are not set by Gson.
        return new Gson().fromJson(new Gson().toJson(json), ServiceBookingListModel.class);
    }
}
