/*
 * Robolectric tests of booking service 2001. The first test walks the whole path a guest takes:
 * from the themed home's banner through the service detail, location, day and slot, contact form
 * and confirmation. It then checks what the backend recorded and that the Me tab's history lists
 * the booking. The other tests open the booking screen straight from the service's details and
 * check which slots can be chosen, when the form lets the user continue and which phone number is
 * confirmed. ServiceBookingActivity shows one step at a time in a single fragment container; the
 * helpers find the current step there and wait for its views or list rows to exist before tapping.
 */
package com.renrato.gosell.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.booking.service_booking.ServiceBookingActivity;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.modules.booking.service_booking.booking_result.ServiceBookingResultFragment;
import com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.ServiceBookingChooseDateTimeFragment;
import com.renrato.gosell.ui.modules.booking.service_booking.input_information.ServiceBookingInputInformationFragment;
import com.renrato.gosell.ui.modules.booking.service_detail.ServiceDetailActivity;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_list.ServiceBookingHistoryListActivity;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.modules.profile.AccountTest;
import com.renrato.gosell.ui.widget.BottomNavigationViewEx;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DateHelper;

import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceBookingTest {
    @BeforeClass
    public static void standInBackend() {
        // Called before any test of the class; the first test reads the recorded bookings back
        // through the same AppDriver.backend().
        AppDriver.backend();
    }

    @Test
    public void bookServiceFromThemedHome() {
        MainActivity main = AppDriver.startApp(null);
        ViewPager header = main.findViewById(R.id.item_theme_home_booking_header_vp_images);
        header.setCurrentItem(1, false); // the header's second banner links SERVICE 2001; pages sit side by side
        for (int i = 0; i < header.getChildCount(); i++)
            if (header.getChildAt(i).getLeft() == header.getWidth())
                AppDriver.tap(header.getChildAt(i).findViewById(R.id.item_booking_header_images_collection_iv_image));
        // The tap only records the start, so the detail screen is built from that intent.
        ServiceDetailActivity detail = AppDriver.open(ServiceDetailActivity.class, AppDriver.nextStartedActivity(ServiceDetailActivity.class));
        TextView name = detail.findViewById(R.id.activity_service_detail_tv_booking_name);
        // The detail fills in from the service's details, so its name is awaited.
        assertTrue(AppDriver.idleUntil(() -> "Relaxing Body Massage".contentEquals(name.getText())));

        AppDriver.tap(detail.findViewById(R.id.activity_service_detail_rl_book_now));
        // Book now first asks a guest whether to log in; that dialog is the activity's first
        // fragment.
        Fragment ask = detail.getSupportFragmentManager().getFragments().get(0);
        AppDriver.tap(ask.getView().findViewById(R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_continue_without_account));
        ServiceBookingActivity booking = AppDriver.open(ServiceBookingActivity.class, AppDriver.nextStartedActivity(ServiceBookingActivity.class));

        // No location was tapped, yet the booking screen has already chosen one.
        String location = booking.getSelectedLocation();
        assertNotNull("first location preselected", location);
        // From the location step on to the day and time step.
        click(booking, R.id.fragment_choose_service_location_rl_book_now);
        RecyclerView days = booking.findViewById(R.id.fragment_service_booking_choose_date_time_rlv_days);
        // Positions count days of the month from 0, as the second test's today index also does, so
        // the position equal to today's day of the month is the next day: on the 14th, position 14
        // is the 15th.
        clickItem(days, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), R.id.item_service_choose_day_rl_container); // tomorrow
        RecyclerView slots = booking.findViewById(R.id.fragment_service_booking_choose_date_time_rlv_time_slots);
        // Position 1 of the slot list, which the assertion holds to be 11:00.
        clickItem(slots, 1, R.id.item_service_choose_time_slot_rl_container);
        assertEquals("11:00", booking.getSelectedTimeSlot());
        click(booking, R.id.fragment_service_booking_choose_date_time_rl_next);

        View form = current(booking).getView();
        View next = form.findViewById(R.id.fragment_service_booking_input_information_rl_continue);
        // Continue stays disabled until both name and phone are filled in.
        assertFalse(next.isEnabled());
        type(form, R.id.fragment_service_booking_input_information_edt_name, "Lan Nguyen");
        type(form, R.id.fragment_service_booking_input_information_edt_phone_number, "0901234567");
        assertTrue(next.isEnabled());
        click(booking, R.id.fragment_service_booking_input_information_rl_continue);
        // Continue leads to the confirmation step, whose button sends the booking.
        click(booking, R.id.fragment_service_booking_confirmation_rl_btn_complete_booking);
        // The result step arrives once the booking request is answered, so it is awaited.
        assertTrue(AppDriver.idleUntil(() -> current(booking) instanceof ServiceBookingResultFragment));
        assertTrue(((ServiceBookingResultFragment) current(booking)).isBookServiceSuccessfully());

        long userId = AppUtils.getGoSellUserCache().getId();
        List<JsonObject> made = AppDriver.backend().bookings(userId);
        // Exactly one booking for the cached user: the one just made.
        assertEquals(1, made.size());
        JsonObject bk = made.get(0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Recorded as the day after today in yyyy-MM-dd, then a space and the slot 11:00.
        assertEquals(DateHelper.formatDateFromDate(day.getTime(), "yyyy-MM-dd") + " 11:00", bk.get("bookingTime").getAsString());
        // The location preselected at the start is the one sent.
        assertEquals(location, bk.get("location").getAsString());
        assertEquals("Lan Nguyen", bk.get("custName").getAsString());
        assertEquals("0901234567", bk.get("custPhoneNumber").getAsString());

        AppDriver.tap(((BottomNavigationViewEx) main.findViewById(R.id.activity_main_bottom_navigation)).getBottomNavigationItemView(MainActivity.TAB_ME_INDEX));
        AppDriver.tap(main.findViewById(R.id.fragment_main_tab_me_rl_booking_history));
        ServiceBookingHistoryListActivity history = AppDriver.open(ServiceBookingHistoryListActivity.class,
                AppDriver.nextStartedActivity(ServiceBookingHistoryListActivity.class));
        RecyclerView list = history.findViewById(R.id.activity_service_history_list_rlv_services);
        // The list loads from the backend; waiting for exactly one item and a bound first row lets
        // its text be read below.
        assertTrue(AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        TextView listed = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_service_booking_history_list_1_tv_service_name);
        assertEquals("Relaxing Body Massage", listed.getText().toString());
    }

    @Test
    public void slotsOfferedAreThoseOfTheChosenLocationAndDayStillAhead() {
        AppDriver.startApp(null);
        ServiceBookingActivity booking = openBooking();
        RecyclerView locations = booking.findViewById(R.id.fragment_choose_service_location_rlv_locations);
        // Service 2001 offers two locations.
        assertEquals(2, locations.getAdapter().getItemCount());
        String first = booking.getSelectedLocation();
        // Tapping the second location's row moves the selection away from the preselected one.
        clickItem(locations, 1, R.id.item_service_choose_location_ll_container);
        String second = booking.getSelectedLocation();
        assertNotNull(first);
        assertNotEquals(first, second);
        click(booking, R.id.fragment_choose_service_location_rl_book_now);

        RecyclerView slots = booking.findViewById(R.id.fragment_service_booking_choose_date_time_rlv_time_slots);
        // The slots shown are the second location's own, as the service model lists them.
        assertEquals(booking.getServiceModel().getServiceLocationTimeSlots().get(second), slotTexts(slots));
        assertEquals(java.util.Arrays.asList("09:00", "11:00", "14:00", "16:00"), slotTexts(slots));
        click(booking, R.id.fragment_service_booking_choose_date_time_rl_next);
        // With no slot chosen, Next leaves the day and time step in place.
        assertTrue("no slot chosen: Next stays", current(booking) instanceof ServiceBookingChooseDateTimeFragment);

        // today: only the slots after the current time can be chosen
        String now = DateHelper.formatDateFromDate(new java.util.Date(), "HH:mm");
        for (int i = 0; i < 4; i++) {
            // before is read ahead of the tap, so a refused tap must leave the selection equal to
            // it.
            String before = booking.getSelectedTimeSlot(), slot = slotTexts(slots).get(i);
            clickItem(slots, i, R.id.item_service_choose_time_slot_rl_container);
            // Zero-padded HH:mm strings sort in time order: at 12:30, taps on 09:00 and 11:00 keep
            // the earlier choice, 14:00 is taken, then 16:00; a slot equal to the current minute
            // is not after it and is refused.
            assertEquals(slot + " at " + now, slot.compareTo(now) > 0 ? slot : before, booking.getSelectedTimeSlot());
        }
        RecyclerView days = booking.findViewById(R.id.fragment_service_booking_choose_date_time_rlv_days);
        // Positions are zero-based days of the month, so on the 15th today is position 14.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        // On the month's first day there is no earlier day in the list to try.
        if (today > 0) {
            java.util.Date chosen = booking.getSelectedDay();
            clickItem(days, today - 1, R.id.item_service_choose_day_rl_container);
            assertEquals("a past day cannot be chosen", chosen, booking.getSelectedDay());
        }
        // another day: every slot, and the slot chosen before is dropped
        clickItem(days, today + 1, R.id.item_service_choose_day_rl_container);
        assertEquals(null, booking.getSelectedTimeSlot());
        // On a later day even the earliest slot, 09:00, can be chosen, whatever the time now.
        clickItem(slots, 0, R.id.item_service_choose_time_slot_rl_container);
        assertEquals("09:00", booking.getSelectedTimeSlot());
        click(booking, R.id.fragment_service_booking_choose_date_time_rl_next);
        // With day and slot both chosen, Next moves on to the contact form.
        assertTrue(current(booking) instanceof ServiceBookingInputInformationFragment);
    }

    @Test
    public void continueNeedsNameAndValidPhoneAndAValidEmailIfAny() {
        AppDriver.startApp(null);
        ServiceBookingActivity booking = openBooking();
        // inputForm jumps straight to the form, with today at 16:00.
        View form = inputForm(booking);
        View next = form.findViewById(R.id.fragment_service_booking_input_information_rl_continue);
        View phoneError = form.findViewById(R.id.fragment_service_booking_input_information_tv_error_phone_number);
        TextView emailError = form.findViewById(R.id.fragment_service_booking_input_information_tv_error_email);
        assertFalse(next.isEnabled());

        type(form, R.id.fragment_service_booking_input_information_edt_name, "Lan Nguyen");
        assertFalse("name alone", next.isEnabled());
        // Seven digits are too few: Continue stays off and the phone error shows.
        type(form, R.id.fragment_service_booking_input_information_edt_phone_number, "0901234");
        assertFalse("7 digits", next.isEnabled());
        assertEquals(View.VISIBLE, phoneError.getVisibility());
        // Ten digits make a valid number; with the name given, Continue turns on and the error
        // hides.
        type(form, R.id.fragment_service_booking_input_information_edt_phone_number, "0901234567");
        assertTrue(next.isEnabled());
        assertEquals(View.GONE, phoneError.getVisibility());
        // Clearing the name turns Continue off again, even with a valid phone.
        type(form, R.id.fragment_service_booking_input_information_edt_name, "");
        assertFalse("name cleared", next.isEnabled());
        type(form, R.id.fragment_service_booking_input_information_edt_name, "Lan Nguyen");

        // An email is optional, but once given, an incomplete address like abc@ blocks Continue
        // and shows social_invalid_email.
        type(form, R.id.fragment_service_booking_input_information_edt_email, "abc@");
        assertFalse(next.isEnabled());
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertEquals(booking.getString(R.string.social_invalid_email), emailError.getText().toString());
        type(form, R.id.fragment_service_booking_input_information_edt_email, "lan@example.com");
        assertTrue(next.isEnabled());
        assertEquals(View.GONE, emailError.getVisibility());

        // Quantity starts at 1, as the assertion below holds, so decrease leaves 1 and increase
        // makes 2.
        click(booking, R.id.fragment_service_booking_input_information_iv_decrease_quantity);
        click(booking, R.id.fragment_service_booking_input_information_iv_increase_quantity);
        // Continue copies the form's values into the activity, where the getters below read them.
        click(booking, R.id.fragment_service_booking_input_information_rl_continue);
        assertEquals("lan@example.com", booking.getEmail());
        assertEquals("0901234567", booking.getPhoneNumber());
        assertEquals("never below 1, then one more", 2, booking.getQuantity());
    }

    /** Logged in with a phone on the profile, the form offers it; a number typed over it is the one confirmed (and sent). */
    @Test
    public void confirmationShowsThePhoneTypedOverTheProfiles() {
        // Logs in with an account whose profile has a phone, so the form comes prefilled.
        AccountTest.loginByEmail(AppDriver.startApp(null), "demo@hoamai.example", "Demo@1234");
        ServiceBookingActivity booking = openBooking();
        View form = inputForm(booking);
        LimitEditTextView phone = form.findViewById(R.id.fragment_service_booking_input_information_edt_phone_number);
        // The profile's number as the form shows it, with no leading 0.
        assertEquals("909000111", phone.getEditText().getText().toString());
        type(form, R.id.fragment_service_booking_input_information_edt_phone_number, "0911222333");
        click(booking, R.id.fragment_service_booking_input_information_rl_continue);
        assertEquals("0911222333", booking.getPhoneNumber());
        // The confirmation step's views exist only once that step has loaded, so its phone field
        // is awaited.
        AppDriver.idleUntil(() -> booking.findViewById(R.id.fragment_service_booking_confirmation_tv_phone_number) != null);
        // The confirmation shows 0911222333 with its leading 0 replaced by +84.
        assertEquals("+84911222333", ((TextView) booking.findViewById(R.id.fragment_service_booking_confirmation_tv_phone_number)).getText().toString());
    }

    /** The form of the booking's third step, for today at 16:00. */
    static View inputForm(ServiceBookingActivity booking) {
        // Sets day and slot on the activity and loads the form directly, skipping the location and
        // day steps.
        booking.setSelectedDay(new java.util.Date());
        booking.setSelectedTimeSlot("16:00");
        booking.loadServiceBookingInputInformationFragment();
        // Waits until the form is the current step and has a view, since the caller looks up
        // fields in it.
        AppDriver.idleUntil(() -> current(booking) instanceof ServiceBookingInputInformationFragment && current(booking).getView() != null);
        return current(booking).getView();
    }

    /** The booking screen for service 2001, as the service detail's Book now opens it. */
    static ServiceBookingActivity openBooking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceBookingActivity.class);
        // blockingGet fetches the details on the test's thread; they travel as the ITEM_SERVICE
        // extra.
        intent.putExtra("ITEM_SERVICE", GoSellApi.getGoSellService().getItemDetails(2001, true).blockingGet().body());
        return AppDriver.open(ServiceBookingActivity.class, intent);
    }

    static List<String> slotTexts(RecyclerView slots) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows in view, so each position is scrolled to before its
            // holder is looked up.
            slots.scrollToPosition(i);
            // The lambda needs an effectively final copy of i.
            int at = i;
            AppDriver.idleUntil(() -> slots.findViewHolderForAdapterPosition(at) != null);
            out.add(((TextView) slots.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_service_choose_time_slot_tv_time_slot)).getText().toString());
        }
        return out;
    }

    static Fragment current(FragmentActivity a) {
        // Each step replaces the fragment in this one container, so it holds whichever step shows
        // now.
        return a.getSupportFragmentManager().findFragmentById(R.id.activity_service_booking_fl_fragment_container);
    }

    static void click(FragmentActivity a, int id) {
        // The id is looked up only in the current step's view, and only once that step and view
        // exist, so a step that has just gone is not tapped.
        AppDriver.idleUntil(() -> current(a) != null && current(a).getView() != null && current(a).getView().findViewById(id) != null);
        AppDriver.tap(current(a).getView().findViewById(id));
    }

    static void clickItem(RecyclerView list, int position, int id) {
        // Scrolling gets the row bound; the wait lets layout produce its holder before the tap.
        list.scrollToPosition(position);
        AppDriver.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        AppDriver.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /** The user taps the field, then types. */
    static void type(View form, int id, String text) {
        com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView field = form.findViewById(id);
        // Both the tap and the text go to the EditText inside the LimitEditTextView.
        AppDriver.tap(field.getEditText());
        field.getEditText().setText(text);
    }
}
