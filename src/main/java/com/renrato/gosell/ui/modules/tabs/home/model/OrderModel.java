/*
 * Holds one order as Gson parses it from JSON, and passes it between Android components as a
 * Parcelable. Gson fills the annotated fields through their JSON keys, and the getters and setters
 * expose them. The Parcel constructor reads back exactly the sequence that writeToParcel emits. A
 * few derived getters turn the ISO-8601 date strings into epoch milliseconds, and one builds a
 * coupon discount label from the nested product's currency and quantity. Instances are plain
 * mutable holders with no shared state.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.List;

import org.joda.time.DateTime;

public class OrderModel implements Parcelable {
    @SerializedName("itemId")
    @Expose
    private long itemId;
    /**
     * The JSON key is orderItem rather than product, so this annotation, not the Java field name,
     * decides where the nested item is read from.
     */
    @SerializedName("orderItem")
    @Expose
    private GSProductModel product;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("deliveryInfo")
    @Expose
    private DeliveryModel deliveryInfo;

    @Expose
    @SerializedName("vouchers")
    private List<String> vouchers;

    /**
     * Maps the JSON spelling cancellable onto this single-l field, which isCancelable returns.
     */
    @SerializedName("cancellable")
    @Expose
    private boolean cancelable;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("deliveryOrders")
    @Expose
    private List<ShippingInfoModel> deliveryOrders;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("buyer")
    @Expose
    private Buyer buyer;
    @SerializedName("id")
    @Expose
    private long id;
    private String countryCode;

    @Expose
    @SerializedName("orderId")
    private long orderId;
    @SerializedName("totalPrice")
    @Expose
    private double totalPrice;
    @SerializedName("totalWeight")
    @Expose
    private double totalWeight;
    @SerializedName("expiredDate")
    @Expose
    private String expiredDate;
    @SerializedName("newPrice")
    @Expose
    private double newPrice;

    @SerializedName("imageUrl")
    @Expose
    private AmazonImageModel imageUrl;

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("payment")
    @Expose
    private PaymentModel payment;
    @SerializedName("paid")
    @Expose
    private boolean paid;

    @SerializedName("paymentOptions")
    @Expose
    private List<String> paymentOptions;

    @Expose
    @SerializedName("displayCoupon")
    private boolean displayCoupon;
    @Expose
    @SerializedName("codeCoupon")
    private String codeCoupon;

    @Expose
    @SerializedName("paymentDate")
    private String paymentDate;

    @Expose
    @SerializedName("discountPriceCoupon")
    private double discountPriceCoupon;

    public boolean getDisplayCoupon() {
        return displayCoupon;
    }

    public void setDisplayCoupon(boolean displayCoupon) {
        this.displayCoupon = displayCoupon;
    }

    public String getCodeCoupon() {
        return codeCoupon;
    }

    public void setCodeCoupon(String codeCoupon) {
        this.codeCoupon = codeCoupon;
    }


    /**
     * Gson and other callers start from this empty constructor, with every field at its Java
     * default (null, 0 or false) until set.
     */
    public OrderModel() {

    }

    public GSProductModel getProduct() {
        return product;
    }

    public void setProduct(GSProductModel product) {
        this.product = product;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DeliveryModel getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryModel deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them. A Parcel holds no field names,
     * so adding, removing or reordering a field in one method without the other shifts every later
     * read onto the wrong bytes.
     */
    protected OrderModel(Parcel in) {
        status = in.readString();
        type = in.readString();
        product = in.readParcelable(GSProductModel.class.getClassLoader());
        deliveryInfo = in.readParcelable(DeliveryModel.class.getClassLoader());
        // Booleans travel as one byte, 1 for true and 0 for false, so any nonzero byte reads back
        // as true.
        cancelable = in.readByte() != 0;
        createdDate = in.readString();
        name = in.readString();
        code = in.readString();
        currency = in.readString();
        id = in.readLong();
        orderId = in.readLong();
        // A list that was null when written is stored with length -1 and comes back as null;
        // otherwise each element is rebuilt through ShippingInfoModel.CREATOR.
        deliveryOrders = in.createTypedArrayList(ShippingInfoModel.CREATOR);
        note = in.readString();
        buyer = in.readParcelable(Buyer.class.getClassLoader());
        totalPrice = in.readDouble();
        newPrice = in.readDouble();
        totalWeight = in.readDouble();
        imageUrl = in.readParcelable(AmazonImageModel.class.getClassLoader());
        expiredDate = in.readString();
        payment = in.readParcelable(PaymentModel.class.getClassLoader());
        paid = in.readByte() != 0;
        // createStringArrayList likewise returns null for a list that was null when written, and a
        // fresh ArrayList otherwise.
        vouchers = in.createStringArrayList();
        paymentOptions = in.createStringArrayList();
        countryCode = in.readString();
        itemId = in.readLong();
        displayCoupon = in.readByte() != 0;
        codeCoupon = in.readString();
        paymentDate = in.readString();
        discountPriceCoupon = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract the Parcel constructor reads back, so any new field needs
        // the same position in both methods.
        dest.writeString(status);
        dest.writeString(type);
        // writeParcelable stores the class name before the content, so a null product is allowed
        // and reads back as null through readParcelable with the matching class loader.
        dest.writeParcelable(product, flags);
        dest.writeParcelable(deliveryInfo, flags);
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeString(createdDate);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(currency);
        dest.writeLong(id);
        dest.writeLong(orderId);
        dest.writeTypedList(deliveryOrders);
        dest.writeString(note);
        dest.writeParcelable(buyer, flags);
        dest.writeDouble(totalPrice);
        dest.writeDouble(newPrice);
        dest.writeDouble(totalWeight);
        dest.writeParcelable(imageUrl, flags);
        dest.writeString(expiredDate);
        dest.writeParcelable(payment, flags);
        dest.writeByte((byte) (paid ? 1 : 0));
        dest.writeStringList(vouchers);
        dest.writeStringList(paymentOptions);
        dest.writeString(countryCode);
        dest.writeLong(itemId);
        dest.writeByte((byte) (displayCoupon ? 1 : 0));
        dest.writeString(codeCoupon);
        dest.writeString(paymentDate);
        dest.writeDouble(discountPriceCoupon);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild an OrderModel from a Parcel; newArray
     * serves reads of typed arrays.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel in) {
            return new OrderModel(in);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };

    /**
     * Converts createdDate to epoch milliseconds with Joda's ISO-8601 parser and returns 0 when
     * the date is absent. A string the parser rejects throws IllegalArgumentException. When the
     * string carries no offset, the default time zone decides the instant.
     */
    public long getCreateAtMilisecond() {
        if (getCreatedDate() == null) {
            return 0;
        }
        return DateTime.parse(getCreatedDate()).getMillis();
    }

    /**
     * Applies the same conversion as getCreateAtMilisecond to paymentDate, so a missing payment
     * date also gives 0.
     */
    public long getPaymentDateMilisecond() {
        if (getPaymentDate() == null) {
            return 0;
        }
        return DateTime.parse(getPaymentDate()).getMillis();
    }


    public List<ShippingInfoModel> getDeliveryOrders() {
        return deliveryOrders;
    }

    public void setDeliveryOrders(List<ShippingInfoModel> deliveryOrders) {
        this.deliveryOrders = deliveryOrders;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBuyer(Buyer buyer) {
        this.buyer = buyer;
    }

    public Buyer getBuyer() {
        return buyer;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }


    public AmazonImageModel getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(AmazonImageModel imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    /**
     * Applies the createdDate conversion to expiredDate, with the same null-to-0 rule and the same
     * exception on unparsable text.
     */
    public long getExpiredDateMilisecond() {
        if (getExpiredDate() == null) {
            return 0;
        }
        return DateTime.parse(getExpiredDate()).getMillis();
    }


    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public List<String> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<String> vouchers) {
        this.vouchers = vouchers;
    }

    public PaymentModel getPayment() {
        return payment;
    }

    public void setPayment(PaymentModel payment) {
        this.payment = payment;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public List<String> getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(List<String> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public double getDiscountPriceCoupon() {
        return discountPriceCoupon;
    }

    public void setDiscountPriceCoupon(double discountPriceCoupon) {
        this.discountPriceCoupon = discountPriceCoupon;
    }


    /**
     * With a product present, the stored coupon discount is multiplied by the product quantity and
     * prefixed with the product currency and a space. For example, a discount of 5.0 and a
     * quantity of 3 give the currency, a space, then formatPrice(15.0). Without a product, only
     * the raw discount is formatted, with no currency and no multiplication.
     */
    public String getDiscountPriceCouponString() {
        if (getProduct() != null) {
            return getProduct().getCurrency() + " " + BCNumberFormat.formatPrice(getDiscountPriceCoupon() * getProduct().getQuantity());
        }
        return BCNumberFormat.formatPrice(getDiscountPriceCoupon());
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }
}
