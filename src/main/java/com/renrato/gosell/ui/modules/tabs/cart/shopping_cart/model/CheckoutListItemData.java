/*
 * Holds the mutable state of one entry in a checkout list. One of the two constructors fixes the
 * entry's item type and, optionally, its status, and setters fill in the rest. Most fields are
 * plain slots that their getters return unchanged, so any field never set stays at null, false or
 * its declared default. The delivery method group list is the exception: it is created once and
 * refilled in place, so a reference taken from its getter keeps seeing later updates. Through
 * IBaseItem the entry reports a fixed type of 0, while its own kind is read from getItemType.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import com.renrato.gosell.ui.general.viewholder.IBaseItem;

import java.util.ArrayList;
import java.util.List;

public class CheckoutListItemData implements IBaseItem {
    /**
     * Created once here and never reassigned by the code below, so getDeliveryMethodOrderGroups
     * always returns this same instance and setDeliveryMethodOrderGroups changes its contents
     * rather than the reference.
     */
    private List<DeliveryMethodOrderGroup> deliveryMethodOrderGroups = new ArrayList<>();
    private DeliveryMethodOrder selectingDeliveryMethodItem;
    private DeliveryInfoModel contactInformation;
    private String phoneNumberToSendPinSms;
    private String paymentMethodName;
    private boolean isPaid;
    /**
     * This total and the fee, coin and discount amounts below are held as strings, so no
     * arithmetic happens in this class; callers store and read them exactly as given.
     */
    private String totalPrice;
    private int itemType;
    private ShoppingCartSeller seller;
    private String note;
    private boolean isShowButtonEdit;
    private UpdateDeliveryInfoOrder order;
    private UpdateDeliveryInfoOrderItem orderItem;
    private String shippingFee;
    private String originalFee;
    private String deductedFee;
    private String earnBcoin;
    /**
     * Starts at -1 rather than 0, so a count of 0 can only come from an explicit call to
     * setTotalFreeship.
     */
    private int totalFreeship = -1;
    private boolean isHideShippingFee;
    private String status;
    private boolean isOnOrderCompletedScreen;
    private boolean isOnOrderFailedScreen;
    private String oderType;
    private boolean isEVoucher = false;

    private String expirationTime;
    /**
     * Starts as an empty string, so getDiscountCouponCode returns a non-null value until a caller
     * explicitly sets null.
     */
    private String discountCouponCode = "";
    private boolean isFreeShipping = false;
    private DiscountItem mCouponItem;
    private String totalDiscountCouponAmount;
    // OrderBankAccInfo
    private OrderBankInfoModel storeBankAccount;
    private String voucherId;

    /**
     * The only constructor that sets status; entries built with the one-argument form keep status
     * null until setStatus is called.
     */
    public CheckoutListItemData(int itemType, String status) {
        this.itemType = itemType;
        this.status = status;
    }

    public CheckoutListItemData(int itemType) {
        this.itemType = itemType;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public boolean isEVoucher() {
        return isEVoucher;
    }

    public void setEVoucher(boolean eVoucher) {
        isEVoucher = eVoucher;
    }

    public ShoppingCartSeller getSeller() {
        return seller;
    }

    public void setSeller(ShoppingCartSeller seller) {
        this.seller = seller;
    }

    public UpdateDeliveryInfoOrderItem getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(UpdateDeliveryInfoOrderItem orderItem) {
        this.orderItem = orderItem;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isShowButtonEdit() {
        return isShowButtonEdit;
    }

    public void setShowButtonEdit(boolean showButtonEdit) {
        isShowButtonEdit = showButtonEdit;
    }

    public UpdateDeliveryInfoOrder getOrder() {
        return order;
    }

    public void setOrder(UpdateDeliveryInfoOrder order) {
        this.order = order;
    }

    public List<DeliveryMethodOrderGroup> getDeliveryMethodOrderGroups() {
        return deliveryMethodOrderGroups;
    }

    /**
     * Clears first and then copies every element of datas, so the list returned by the getter
     * stays the same object. Passing that same list back in leaves it empty, because clear runs
     * before addAll. A null argument makes addAll throw NullPointerException after the old
     * contents are already gone.
     */
    public void setDeliveryMethodOrderGroups(List<DeliveryMethodOrderGroup> datas) {
        this.deliveryMethodOrderGroups.clear();
        this.deliveryMethodOrderGroups.addAll(datas);
    }

    public DeliveryMethodOrder getSelectingDeliveryMethodItem() {
        return selectingDeliveryMethodItem;
    }

    public void setSelectingDeliveryMethodItem(DeliveryMethodOrder selectingDeliveryMethodItem) {
        this.selectingDeliveryMethodItem = selectingDeliveryMethodItem;
    }

    public DeliveryInfoModel getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(DeliveryInfoModel contactInformation) {
        this.contactInformation = contactInformation;
    }

    public void setPhoneNumberToSendPinSms(String phoneNumberToSendPinSms) {
        this.phoneNumberToSendPinSms = phoneNumberToSendPinSms;
    }

    public String getPhoneNumberToSendPinSms() {
        return phoneNumberToSendPinSms;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isHideShippingFee() {
        return isHideShippingFee;
    }

    public void setHideShippingFee(boolean hideShippingFee) {
        isHideShippingFee = hideShippingFee;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getOriginalFee() {
        return originalFee;
    }

    public void setOriginalFee(String originalFee) {
        this.originalFee = originalFee;
    }

    public String getDeductedFee() {
        return deductedFee;
    }

    public void setDeductedFee(String deductedFee) {
        this.deductedFee = deductedFee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isOnOrderCompletedScreen() {
        return isOnOrderCompletedScreen;
    }

    public void setOnOrderCompletedScreen(boolean onOrderCompletedScreen) {
        isOnOrderCompletedScreen = onOrderCompletedScreen;
    }

    public boolean isOnOrderFailedScreen() {
        return isOnOrderFailedScreen;
    }

    public void setOnOrderFailedScreen(boolean onOrderFailedScreen) {
        isOnOrderFailedScreen = onOrderFailedScreen;
    }

    /**
     * Always returns 0, whatever itemType holds; code that needs this entry's kind must call
     * getItemType instead.
     */
    @Override
    public int getType() {
        return 0;
    }

    public void setOderType(String oderType) {
        this.oderType = oderType;
    }

    public String getOderType() {
        return oderType;
    }

    public int getTotalFreeship() {
        return totalFreeship;
    }

    public void setTotalFreeship(int totalFreeship) {
        this.totalFreeship = totalFreeship;
    }

    public String getEarnBcoin() {
        return earnBcoin;
    }

    public void setEarnBcoin(String earnBcoin) {
        this.earnBcoin = earnBcoin;
    }

    public String getDiscountCouponCode() {
        return discountCouponCode;
    }

    public void setDiscountCouponCode(String discountCouponCode) {
        this.discountCouponCode = discountCouponCode;
    }

    /**
     * Paired with isFreeShippingDiscount below, which reads the same isFreeShipping flag under a
     * different name.
     */
    public void setIsFreeShipping(boolean isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public boolean isFreeShippingDiscount() {
        return isFreeShipping;
    }


    public void setCouponItem(DiscountItem mCouponItem) {
        this.mCouponItem = mCouponItem;
    }

    public DiscountItem getCouponItem() {
        return mCouponItem;
    }

    /**
     * Reads the field written by setTotalDiscountCouponAmount; the getter and setter names differ
     * but share totalDiscountCouponAmount.
     */
    public String getTotalDiscountAmount() {
        return totalDiscountCouponAmount;
    }

    public void setTotalDiscountCouponAmount(String totalDiscountCouponAmount) {
        this.totalDiscountCouponAmount = totalDiscountCouponAmount;
    }

    public OrderBankInfoModel getStoreBankAccount() {
        return storeBankAccount;
    }

    public void setStoreBankAccount(OrderBankInfoModel storeBankAccount) {
        this.storeBankAccount = storeBankAccount;
    }
}
