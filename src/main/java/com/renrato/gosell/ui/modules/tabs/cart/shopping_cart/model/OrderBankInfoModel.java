/*
 * Holds the bank account details linked to an order, bound to JSON keys through Gson annotations
 * and passed between Android components as a Parcelable. All seven fields are boxed numbers or
 * Strings written with writeValue, so any of them may be null and stays null after a round trip.
 * The only link between the Parcel constructor and writeToParcel is that they handle the fields in
 * the same order.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderBankInfoModel implements Parcelable
{
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("nameHolder")
    @Expose
    private String nameHolder;
    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("bankId")
    @Expose
    private String bankId;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("branchName")
    @Expose
    private String branchName;
    @SerializedName("bcOrderId")
    @Expose
    private Long bcOrderId;

    public OrderBankInfoModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNameHolder() {
        return nameHolder;
    }

    public void setNameHolder(String nameHolder) {
        this.nameHolder = nameHolder;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Long getBcOrderId() {
        return bcOrderId;
    }

    public void setBcOrderId(Long bcOrderId) {
        this.bcOrderId = bcOrderId;
    }

    /**
     * Reads id, nameHolder, accountNumber, bankId, bankName, branchName and bcOrderId in that
     * order, and the casts depend on writeToParcel using the same order. If the order gets out of
     * step, the result is a ClassCastException or, because four fields share the String type,
     * strings that are silently swapped with no error.
     */
    protected OrderBankInfoModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        nameHolder = (String) in.readValue(String.class.getClassLoader());
        accountNumber = (String) in.readValue(String.class.getClassLoader());
        bankId = (String) in.readValue(String.class.getClassLoader());
        bankName = (String) in.readValue(String.class.getClassLoader());
        branchName = (String) in.readValue(String.class.getClassLoader());
        bcOrderId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, and that is the only case this flag
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes sets the Parcel layout that the protected constructor depends
        // on.
        dest.writeValue(id);
        dest.writeValue(nameHolder);
        dest.writeValue(accountNumber);
        dest.writeValue(bankId);
        dest.writeValue(bankName);
        dest.writeValue(branchName);
        dest.writeValue(bcOrderId);
    }

    /**
     * Android's unparcelling looks up CREATOR by name. newArray serves callers that need a typed
     * array of these models.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<OrderBankInfoModel> CREATOR = new Parcelable.Creator<OrderBankInfoModel>() {
        @Override
        public OrderBankInfoModel createFromParcel(Parcel in) {
            return new OrderBankInfoModel(in);
        }

        @Override
        public OrderBankInfoModel[] newArray(int size) {
            return new OrderBankInfoModel[size];
        }
    };
}
