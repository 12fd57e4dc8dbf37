/*
 * Parcelable placeholder with no fields: writeToParcel writes nothing and CREATOR builds a fresh
 * empty instance, so the parcel round trip stays balanced.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank offering instalments at checkout; carried along with the checkout response, never read.
 */
public class InstallmentBank implements Parcelable {
    public InstallmentBank() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing.
     */
    public static final Creator<InstallmentBank> CREATOR = new Creator<InstallmentBank>() {
        @Override
        public InstallmentBank createFromParcel(Parcel in) {
            return new InstallmentBank();
        }

        @Override
        public InstallmentBank[] newArray(int size) {
            return new InstallmentBank[size];
        }
    };
}
