/*
 * Notification booking that reuses ServiceBookingDetailModel's fields and parcel reading, adding
 * only its own CREATOR.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;

import com.renrato.gosell.ui.modules.booking.model.ServiceBookingDetailModel;

/**
 * The booking attached to a notification; it has the fields of a booking detail.
 */
public class ServiceBookingModel extends ServiceBookingDetailModel {

    protected ServiceBookingModel(Parcel in) {
        super(in);
    }

    /**
     * Declared here so that unparcelling builds this subclass through the constructor above rather
     * than the parent type.
     */
    public static final Creator<ServiceBookingModel> CREATOR = new Creator<ServiceBookingModel>() {
        @Override
        public ServiceBookingModel createFromParcel(Parcel in) {
            return new ServiceBookingModel(in);
        }

        @Override
        public ServiceBookingModel[] newArray(int size) {
            return new ServiceBookingModel[size];
        }
    };
}
