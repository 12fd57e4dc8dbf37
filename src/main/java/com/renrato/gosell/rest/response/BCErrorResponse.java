/*
 * Holds an error message that Gson maps from the JSON field "message" and that Android components
 * pass around as a Parcelable. The one value is written and read in the same order.
 */
package com.renrato.gosell.rest.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BCErrorResponse implements Parcelable {

	@SerializedName("message")
	@Expose
	private String message;

	public static final Parcelable.Creator<BCErrorResponse> CREATOR = new Parcelable.Creator<BCErrorResponse>() {
		@Override
		public BCErrorResponse createFromParcel(Parcel source) {
			return new BCErrorResponse(source);
		}

		@Override
		public BCErrorResponse[] newArray(int size) {
			return new BCErrorResponse[size];
		}
	};

	protected BCErrorResponse(Parcel in) {
		// readValue pairs with writeValue in writeToParcel, so a null message survives the parcel
		// round trip.
		this.message = (String) in.readValue(String.class.getClassLoader());
	}

	public BCErrorResponse() {
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.message);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
