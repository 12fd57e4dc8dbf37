/*
 * Holds the details of one service booking. Gson fills it from JSON, using only fields marked
 * @Expose and the wire keys given by @SerializedName, and Android can pass it between components
 * as a Parcelable. A Parcel stores no field names, so the Parcel constructor and writeToParcel
 * must handle the same fields in the same order with matching types. CREATOR is how the platform
 * reaches that constructor when it unparcels. The remaining methods are plain getters and setters
 * with no validation.
 */
package com.renrato.gosell.ui.modules.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;

public class ServiceBookingDetailModel implements Parcelable {

    @Expose
    @SerializedName("bookingId")
    private long bookingId;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("statusUpdatedDate")
    private String statusUpdatedDate;

    @Expose
    @SerializedName("serviceName")
    private String serviceName;

    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("bookingTime")
    private String bookingTime;

    @Expose
    @SerializedName("quantity")
    private int quantity;

    @Expose
    @SerializedName("totalPrice")
    private long totalPrice;

    @Expose
    @SerializedName("note")
    private String note;

    /**
     * The JSON key "imageUrl" maps to a whole AmazonImageModel object, not to a string, so the
     * server value must have that model's shape for Gson to fill it.
     */
    @Expose
    @SerializedName("imageUrl")
    private AmazonImageModel image;

    /**
     * Several wire keys, such as "custName" and "custPhoneNumber", differ from the field names. A
     * field can be renamed without affecting JSON, but changing the annotation string breaks the
     * mapping.
     */
    @Expose
    @SerializedName("custName")
    private String customerName;

    @Expose
    @SerializedName("custPhoneNumber")
    private String customerPhoneNumber;

    @Expose
    @SerializedName("price")
    private long price;

    @Expose
    @SerializedName("servicePhoneNumber")
    private String servicePhoneNumber;

    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     * Reads values in exactly the order writeToParcel writes them: a long, five strings, an int, a
     * long, a string, the image, two strings, a long and two strings. A new field must go in at
     * the same position in both methods, or every later value is read shifted and with the wrong
     * type.
     */
    protected ServiceBookingDetailModel(Parcel in) {
        bookingId = in.readLong();
        status = in.readString();
        statusUpdatedDate = in.readString();
        serviceName = in.readString();
        location = in.readString();
        bookingTime = in.readString();
        quantity = in.readInt();
        totalPrice = in.readLong();
        note = in.readString();
        // AmazonImageModel's class loader is passed so the nested Parcelable can be rebuilt. A
        // null image written by writeParcelable is read back as null.
        image = in.readParcelable(AmazonImageModel.class.getClassLoader());
        customerName = in.readString();
        customerPhoneNumber = in.readString();
        price = in.readLong();
        servicePhoneNumber = in.readString();
        currency = in.readString();
    }

    /**
     * Android finds this field by reflection, so it must stay public static final and keep the
     * name CREATOR. newArray lets the platform build typed arrays of this model.
     */
    public static final Creator<ServiceBookingDetailModel> CREATOR = new Creator<ServiceBookingDetailModel>() {
        @Override
        public ServiceBookingDetailModel createFromParcel(Parcel in) {
            return new ServiceBookingDetailModel(in);
        }

        @Override
        public ServiceBookingDetailModel[] newArray(int size) {
            return new ServiceBookingDetailModel[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bookingId);
        dest.writeString(status);
        dest.writeString(statusUpdatedDate);
        dest.writeString(serviceName);
        dest.writeString(location);
        dest.writeString(bookingTime);
        dest.writeInt(quantity);
        dest.writeLong(totalPrice);
        dest.writeString(note);
        // The incoming flags are passed on so the nested image is written under the same write
        // flags as this object.
        dest.writeParcelable(image, flags);
        dest.writeString(customerName);
        dest.writeString(customerPhoneNumber);
        dest.writeLong(price);
        dest.writeString(servicePhoneNumber);
        dest.writeString(currency);
    }

    public long getBookingId() {
        return bookingId;
    }

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusUpdatedDate() {
        return statusUpdatedDate;
    }

    public void setStatusUpdatedDate(String statusUpdatedDate) {
        this.statusUpdatedDate = statusUpdatedDate;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * totalPrice is stored as received, separately from price and quantity. Nothing here derives
     * one from the others or checks that they agree.
     */
    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public AmazonImageModel getImage() {
        return image;
    }

    public void setImage(AmazonImageModel image) {
        this.image = image;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getServicePhoneNumber() {
        return servicePhoneNumber;
    }

    public void setServicePhoneNumber(String servicePhoneNumber) {
        this.servicePhoneNumber = servicePhoneNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
