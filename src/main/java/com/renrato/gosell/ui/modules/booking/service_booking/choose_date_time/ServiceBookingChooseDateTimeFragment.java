/*
 * Builds three linked lists, of months, days and time slots, and keeps the booking activity's
 * selected day and slot in step with them. The month and day lists are computed once in initView.
 * Scrolling the days moves the highlighted month, tapping a month scrolls the days, and tapping a
 * day resets the slot and refreshes the slot list. Each entry clears any chosen slot but keeps a
 * day chosen earlier.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.booking.service_booking.ServiceBookingActivity;
import com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.adapter.ServiceBookingChooseDateAdapter;
import com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.adapter.ServiceBookingChooseMonthAdapter;
import com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.adapter.ServiceBookingChooseTimeSlotAdapter;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.utils.DateHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date and time step of a booking. Days run from the first of this month over the next 12 months;
 * days before today and, today, slots not after the current time cannot be chosen. The slots are
 * those of the location chosen on ServiceBookingActivity. Next needs a chosen slot.
 */
public class ServiceBookingChooseDateTimeFragment extends BaseFragment {

    @BindView(R.id.fragment_service_booking_choose_date_time_action_bar)
    ActionBarBasic actionBarBasic;
    @BindView(R.id.fragment_service_booking_choose_date_time_rlv_months)
    RecyclerView rlvMonths;
    @BindView(R.id.fragment_service_booking_choose_date_time_rlv_days)
    RecyclerView rlvDays;
    @BindView(R.id.fragment_service_booking_choose_date_time_rlv_time_slots)
    RecyclerView rlvTimeSlots;
    @BindView(R.id.fragment_service_booking_choose_date_time_tv_next)
    TextView tvNext;

    private ServiceBookingChooseMonthAdapter monthAdapter;
    private ServiceBookingChooseDateAdapter dateAdapter;
    private ServiceBookingChooseTimeSlotAdapter timeSlotAdapter;
    private Date today;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_service_booking_choose_date_time;
    }

    @Override
    protected void initView(View view) {
        // The theme's primary colour tints both the action bar and the Next background.
        int colorPrimary = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();
        actionBarBasic.setBackgroundColor(colorPrimary);
        actionBarBasic.setTitle(getString(R.string.service_choose_date_time_title));
        actionBarBasic.setBackBtnClicked(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        tvNext.getBackground().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
        // Outside ServiceBookingActivity only the action bar and the Next tint are set up; the
        // lists stay empty and the adapters stay null.
        if (!(getActivity() instanceof ServiceBookingActivity)) {
            return;
        }
        ServiceBookingActivity activity = (ServiceBookingActivity) getActivity();

        List<Date> months = DateHelper.getNext12Months();
        List<Date> days = DateHelper.getAllDaysOfMonths(months);
        // Both lists start on the first of this month, so today is at index day-of-month - 1.
        today = days.get(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
        // A day kept from an earlier visit, for example after Back from the information step,
        // stays chosen; only the first visit defaults to today.
        if (activity.getSelectedDay() == null) {
            activity.setSelectedDay(today);
        }
        // The slot list comes back with no highlighted slot, so the stored slot is cleared to
        // match, and Next does nothing until a slot is tapped again.
        activity.setSelectedTimeSlot(null);

        monthAdapter = new ServiceBookingChooseMonthAdapter();
        monthAdapter.setMonthList(months);
        // Created before the month listener, so that listener's lambda can capture it and scroll
        // the day list.
        LinearLayoutManager daysLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        monthAdapter.setListener((date, position) -> {
            int dayPosition = dateAdapter.getSelectedDatePosition(date);
            // A negative position means the month's day was not found, and nothing scrolls; offset
            // 0 puts the day at the left edge.
            if (dayPosition >= 0) {
                daysLayoutManager.scrollToPositionWithOffset(dayPosition, 0);
            }
        });
        rlvMonths.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rlvMonths.setAdapter(monthAdapter);

        dateAdapter = new ServiceBookingChooseDateAdapter();
        dateAdapter.setDateList(days);
        dateAdapter.setToDate(today);
        dateAdapter.setSelectedDate(activity.getSelectedDay());
        dateAdapter.setListener((date, position) -> {
            activity.setSelectedDay(date);
            // Changing the day drops the slot, because the slot list is refreshed with no
            // selection for the new day.
            activity.setSelectedTimeSlot(null);
            showTimeSlotsOf(date);
        });
        rlvDays.setLayoutManager(daysLayoutManager);
        rlvDays.setAdapter(dateAdapter);
        // The month list follows the first day shown in the day list.
        rlvDays.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // findFirstVisibleItemPosition gives -1 when nothing is laid out; only a day the
                // adapter maps to a non-null date moves the month highlight.
                Date firstDay = dateAdapter.getDateAtPosition(daysLayoutManager.findFirstVisibleItemPosition());
                if (firstDay != null) {
                    monthAdapter.setSelectedPosition(monthAdapter.getMonthPositionFromDay(firstDay));
                    // A full refresh redraws both the old and the new highlighted month.
                    monthAdapter.notifyDataSetChanged();
                }
            }
        });
        // max(0, …) falls back to the first day, the first of this month, when the selected day is
        // not in the list.
        daysLayoutManager.scrollToPositionWithOffset(Math.max(0, dateAdapter.getSelectedDatePosition(activity.getSelectedDay())), 0);

        timeSlotAdapter = new ServiceBookingChooseTimeSlotAdapter();
        // Slots come from the service's map, keyed by the location chosen in the previous step.
        // This one list serves every day; showTimeSlotsOf only changes the today flag and the
        // current time.
        timeSlotAdapter.setTimeSlots(activity.getServiceModel().getServiceLocationTimeSlots().get(activity.getSelectedLocation()));
        // Tapping a slot stores its string directly in the activity.
        timeSlotAdapter.setListener(activity::setSelectedTimeSlot);
        rlvTimeSlots.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rlvTimeSlots.setAdapter(timeSlotAdapter);
        // The first render uses the kept or default day, so today's past slots are already marked.
        showTimeSlotsOf(activity.getSelectedDay());
    }

    private void showTimeSlotsOf(Date day) {
        // compareTo matches to the millisecond, so this is true only when day is the same instant
        // as today; both come from the same day list, so picking today's entry matches.
        timeSlotAdapter.setSelectToDay(day.compareTo(today) == 0);
        // The current time is read again on each call, for example as 14:05, so the cut-off for
        // today's slots moves with the clock.
        timeSlotAdapter.setCurrentTime(DateHelper.formatDateFromDate(new Date(), "HH:mm"));
        // -1 clears the highlighted slot, to match the null slot just stored in the activity.
        timeSlotAdapter.setSelectedPosition(-1);
        timeSlotAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fragment_service_booking_choose_date_time_rl_next)
    public void onNextClick() {
        // Without a chosen slot, the tap does nothing.
        if (getActivity() instanceof ServiceBookingActivity
                && ((ServiceBookingActivity) getActivity()).getSelectedTimeSlot() != null) {
            ((ServiceBookingActivity) getActivity()).loadServiceBookingInputInformationFragment();
        }
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }
}
