/*
 * Drives a step-by-step booking flow. It swaps fragments in one container and keeps the user's
 * choices as plain fields, which the fragments read and write through the getters and setters.
 * initView shows the location step without a back stack entry. Each later step goes through
 * showStep, which adds one, so Back walks the steps in reverse.
 */
package com.renrato.gosell.ui.modules.booking.service_booking;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.booking.service_booking.booking_result.ServiceBookingResultFragment;
import com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.ServiceBookingChooseDateTimeFragment;
import com.renrato.gosell.ui.modules.booking.service_booking.choose_location.ServiceBookingChooseLocationFragment;
import com.renrato.gosell.ui.modules.booking.service_booking.confirmation.ServiceBookingConfirmationFragment;
import com.renrato.gosell.ui.modules.booking.service_booking.input_information.ServiceBookingInputInformationFragment;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.Date;

/**
 * Books the service passed as "ITEM_SERVICE" in steps: location, date and time slot, contact
 * information, confirmation and result. Each step is a fragment on the back stack and reads or
 * writes the choices kept here.
 */
public class ServiceBookingActivity extends BaseActivity {

    @BindView(R.id.activity_service_booking_fl_fragment_container)
    FrameLayout flFragmentContainer;

    private GSProductModel serviceModel;
    private String selectedLocation;
    private Date selectedDay;
    private String selectedTimeSlot;
    private String contactName;
    private String phoneNumber;
    private String email;
    private String note;
    /**
     * Starts at one, so a booking has a quantity even if no step changes it.
     */
    private int quantity = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_booking;
    }

    @Override
    protected void initView() {
        // ITEM_SERVICE must hold a parcelable GSProductModel; if it is missing, the next line
        // throws a NullPointerException.
        serviceModel = getIntent().getParcelableExtra("ITEM_SERVICE");
        ServiceBookingChooseLocationFragment fragment = new ServiceBookingChooseLocationFragment();
        fragment.setServiceLocationTimeSlot(serviceModel.getServiceLocationTimeSlots());
        // The first step is not added to the back stack, so on it the back stack count is zero and
        // Back closes the screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_service_booking_fl_fragment_container, fragment)
                .commit();
    }

    /**
     * Each step adds one back stack entry. For example, after location, date, information and
     * confirmation the count is 3: three Back presses return to location, and a fourth closes the
     * activity.
     */
    private void showStep(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_service_booking_fl_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void loadChooseTimeSlotFragment() {
        showStep(new ServiceBookingChooseDateTimeFragment());
    }

    public void loadServiceBookingInputInformationFragment() {
        showStep(new ServiceBookingInputInformationFragment());
    }

    public void loadServiceBookingConfirmationFragment() {
        showStep(new ServiceBookingConfirmationFragment());
    }

    /**
     * The result flag is set before the transaction, so the fragment has it when its view is
     * built.
     */
    public void loadServiceBookingResultFragment(boolean isSuccessful) {
        ServiceBookingResultFragment fragment = new ServiceBookingResultFragment();
        fragment.setSuccessfulBookingResult(isSuccessful);
        showStep(fragment);
    }

    /**
     * Back returns to the previous step; on the first step it closes the screen.
     */
    @Override
    public void onBackPressed() {
        // Popping shows the previous step's fragment again, rebuilt, so that step's initView runs
        // once more.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    public GSProductModel getServiceModel() {
        return serviceModel;
    }

    public String getSelectedLocation() {
        return selectedLocation;
    }

    /**
     * The date-time step uses this value as the key into the service's location-to-slots map, so
     * it must match one of that map's keys.
     */
    public void setSelectedLocation(String selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public Date getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(Date selectedDay) {
        this.selectedDay = selectedDay;
    }

    public String getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    /**
     * Null clears the slot. The date-time step sets null on each entry and on each day change, and
     * its Next does nothing while the slot is null.
     */
    public void setSelectedTimeSlot(String selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
