/*
 * Adds the booked time slot to the booking detail model. Gson fills it from the JSON key timeSlot,
 * and a Parcel carries it across screens.
 */
package com.renrato.gosell.ui.modules.booking.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A booking as listed by the booking history and upcoming-booking calls: the detail fields plus
 * the booked time slot.
 */
public class ServiceBookingListModel extends ServiceBookingDetailModel {

    @Expose
    @SerializedName("timeSlot")
    private String timeSlot;

    protected ServiceBookingListModel(Parcel in) {
        super(in);
        // Read after super so it matches writeToParcel, which writes timeSlot after the parent's
        // fields; changing the order on either side would misread the parcel.
        timeSlot = in.readString();
    }

    /**
     * This CREATOR rebuilds a ServiceBookingListModel, not the parent type, from a Parcel.
     */
    public static final Creator<ServiceBookingListModel> CREATOR = new Creator<ServiceBookingListModel>() {
        @Override
        public ServiceBookingListModel createFromParcel(Parcel in) {
            return new ServiceBookingListModel(in);
        }

        @Override
        public ServiceBookingListModel[] newArray(int size) {
            return new ServiceBookingListModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay the last write, to match the read order in the Parcel constructor.
        dest.writeString(timeSlot);
    }

    public String getTimeSlot() {
        return timeSlot;
    }
}
