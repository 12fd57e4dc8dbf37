/*
 * Carries a buyer's country code and phone number as two strings, filled by Gson from the
 * serialized keys and passed between Android components as a Parcelable.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyerPhoneNumber implements Parcelable {
	@Expose
	@SerializedName("countryCode")
	private String countryCode;
	@Expose
	@SerializedName("phoneNumber")
	private String phoneNumber;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written with writeValue so a null field is kept as null; the Parcel constructor must
		// read countryCode first and phoneNumber second, matching this order.
		dest.writeValue(this.countryCode);
		dest.writeValue(this.phoneNumber);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Empty constructor lets code build an instance and then fill it through the setters.
	 */
	public BuyerPhoneNumber() {
	}

	protected BuyerPhoneNumber(Parcel in) {
		this.countryCode = (String) in.readValue(String.class.getClassLoader());
		this.phoneNumber = (String) in.readValue(String.class.getClassLoader());
	}

	public static final Parcelable.Creator<BuyerPhoneNumber> CREATOR = new Parcelable.Creator<BuyerPhoneNumber>() {
		@Override
		public BuyerPhoneNumber createFromParcel(Parcel source) {
			return new BuyerPhoneNumber(source);
		}

		@Override
		public BuyerPhoneNumber[] newArray(int size) {
			return new BuyerPhoneNumber[size];
		}
	};
}
