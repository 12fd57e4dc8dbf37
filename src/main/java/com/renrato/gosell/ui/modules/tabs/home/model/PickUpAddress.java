package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shop address a delivery is picked up from; carried along with the delivery order, never read.
 */
public class PickUpAddress implements Parcelable {
    public PickUpAddress() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickUpAddress> CREATOR = new Creator<PickUpAddress>() {
        @Override
        public PickUpAddress createFromParcel(Parcel in) {
            return new PickUpAddress();
        }

        @Override
        public PickUpAddress[] newArray(int size) {
            return new PickUpAddress[size];
        }
    };
}
