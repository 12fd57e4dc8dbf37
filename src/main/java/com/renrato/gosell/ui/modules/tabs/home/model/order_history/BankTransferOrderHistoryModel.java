/*
 * Order-history row that carries the data for a bank-transfer payment: the customer's phone
 * number, the bank details and whether the order is paid. The row type and order id are held by
 * the base class.
 */
package com.renrato.gosell.ui.modules.tabs.home.model.order_history;

import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.OrderBankInfoModel;

public class BankTransferOrderHistoryModel extends BaseOrderHistoryModel{

    /**
     * Both this and the bank details may be null, because the constructor and the setters store
     * whatever they are given.
     */
    private String phoneNumber;
    private OrderBankInfoModel orderBankInfoModel;
    private boolean isPaid;

    public BankTransferOrderHistoryModel(int viewType, String id, String phoneNumber, OrderBankInfoModel orderBankInfoModel, boolean isPaid) {
        // The view type comes from the caller and is not fixed to BANK_TRANSFER here, so the
        // creator of this row chooses it.
        super(viewType, id);
        this.phoneNumber = phoneNumber;
        this.orderBankInfoModel = orderBankInfoModel;
        this.isPaid = isPaid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public OrderBankInfoModel getOrderBankInfoModel() {
        return orderBankInfoModel;
    }

    public void setOrderBankInfoModel(OrderBankInfoModel orderBankInfoModel) {
        this.orderBankInfoModel = orderBankInfoModel;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }
}
