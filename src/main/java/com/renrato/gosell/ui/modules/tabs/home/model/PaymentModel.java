/*
 * Payment method and date of an older-service order, mapped from JSON and Parcelable; the date
 * stays a string and becomes epoch milliseconds only on request.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * How and when an order of the older order service was paid.
 */
public class PaymentModel implements Parcelable {
    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @Expose
    @SerializedName("paymentDate")
    private String paymentDate;

    public PaymentModel() {
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Returns 0 when no date is present; otherwise Joda's DateTime.parse reads the ISO-8601
     * string, and an unparseable value throws. Example: "1970-01-01T00:00:01Z" gives 1000.
     */
    public long getPaymentDateMilisecond() {
        if (paymentDate == null) {
            return 0;
        }
        return DateTime.parse(paymentDate).getMillis();
    }

    /**
     * Must read in the same order writeToParcel writes: method first, then date.
     */
    protected PaymentModel(Parcel in) {
        paymentMethod = in.readString();
        paymentDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentMethod);
        dest.writeString(paymentDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel in) {
            return new PaymentModel(in);
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };
}
