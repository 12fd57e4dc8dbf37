/*
 * Holds a checkout response as parsed by Gson: totals, currency, payment option names, the buyer,
 * installment banks and the order groups, each of which carries its own items. It is Parcelable so
 * the whole response can be passed between Android components. writeToParcel and the Parcel
 * constructor share one field order, with the three lists handled by writeList and readList and
 * the other fields by writeValue and readValue. Each nested order group is parceled through its
 * own Parcelable support.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.modules.tabs.home.model.InstallmentBank;

import java.util.ArrayList;
import java.util.List;

public class CheckoutResponseModel implements Parcelable {

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("itemCount")
    private Long itemCount;

    /**
     * Filled from the JSON key orders. This list and the two below start empty so that the Parcel
     * constructor can fill them with readList instead of creating new lists.
     */
    @Expose
    @SerializedName("orders")
    private List<CheckoutOrderGroup> orderGroups = new ArrayList<>();


    @Expose
    @SerializedName("installments")
    private List<InstallmentBank> installments = new ArrayList<>();

    @Expose
    @SerializedName("totalPrice")
    private Double totalPrice;

    @Expose
    @SerializedName("totalQuantity")
    private Long totalQuantity;

    @Expose
    @SerializedName("paymentOptions")
    private List<String> paymentOptions = new ArrayList<>();

    @Expose
    @SerializedName("buyer")
    private CheckoutBuyerModel buyer;

    public CheckoutResponseModel() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemCount() {
        return itemCount;
    }

    public void setItemCount(Long itemCount) {
        this.itemCount = itemCount;
    }

    public List<CheckoutOrderGroup> getOrderGroups() {
        return orderGroups;
    }

    /**
     * Replaces the reference, unlike the Parcel constructor, which fills the existing list in
     * place.
     */
    public void setOrderGroups(List<CheckoutOrderGroup> orderGroups) {
        this.orderGroups = orderGroups;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Long getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(Long totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public List<String> getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(List<String> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public CheckoutBuyerModel getBuyer() {
        return buyer;
    }

    public void setBuyer(CheckoutBuyerModel buyer) {
        this.buyer = buyer;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, currency, itemCount, orderGroups,
     * installments, totalPrice, totalQuantity, paymentOptions, buyer. Adding a field to one method
     * at a different position shifts every value read after it.
     */
    protected CheckoutResponseModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
        itemCount = (Long) in.readValue(Long.class.getClassLoader());
        in.readList(orderGroups, CheckoutOrderGroup.class.getClassLoader());
        in.readList(installments, InstallmentBank.class.getClassLoader());
        totalPrice = (Double) in.readValue(Double.class.getClassLoader());
        totalQuantity = (Long) in.readValue(Long.class.getClassLoader());
        // Fills the initially empty paymentOptions list, so the rebuilt object holds the same
        // option strings in the same order.
        in.readList(paymentOptions, String.class.getClassLoader());
        buyer = (CheckoutBuyerModel) in.readValue(CheckoutBuyerModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(currency);
        dest.writeValue(itemCount);
        dest.writeList(orderGroups);
        dest.writeList(installments);
        dest.writeValue(totalPrice);
        dest.writeValue(totalQuantity);
        dest.writeList(paymentOptions);
        dest.writeValue(buyer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckoutResponseModel> CREATOR = new Creator<CheckoutResponseModel>() {
        @Override
        public CheckoutResponseModel createFromParcel(Parcel in) {
            return new CheckoutResponseModel(in);
        }

        @Override
        public CheckoutResponseModel[] newArray(int size) {
            return new CheckoutResponseModel[size];
        }
    };

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<InstallmentBank> getInstallments() {
        return installments;
    }

    public void setInstallments(List<InstallmentBank> installments) {
        this.installments = installments;
    }
}
