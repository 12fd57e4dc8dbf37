/*
 * Status row of an order view, set once by the constructor. The status strings are stored as
 * given, and two flags separate a seller rejection and self delivery from the other cases.
 */
package com.renrato.gosell.ui.modules.tabs.home.model.order_history;

/**
 * Status row of an order: the order and delivery status, who delivers it, when it was delivered
 * and, for a rejected order, why and by whom.
 */
public class DescOrderHistoryModel extends BaseOrderHistoryModel {
    private String status;
    private String deliverName;
    /**
     * Dates stay as the strings passed in; nothing here parses them.
     */
    private String deliveredDate;
    private String deliveryStatus;
    private String rejectionReason;
    /**
     * There are no setters, so a change in rejection or delivery mode needs a new row object.
     */
    private boolean rejectedBySeller;
    private boolean selfDelivery;

    public DescOrderHistoryModel(int viewType, String id, String status, String deliverName, String deliveredDate, String deliveryStatus,
                                 String rejectionReason, boolean rejectedBySeller, boolean selfDelivery) {
        // viewType and the order id go to BaseOrderHistoryModel; everything else is stored here.
        super(viewType, id);
        this.status = status;
        this.deliverName = deliverName;
        this.deliveredDate = deliveredDate;
        this.deliveryStatus = deliveryStatus;
        this.rejectionReason = rejectionReason;
        this.rejectedBySeller = rejectedBySeller;
        this.selfDelivery = selfDelivery;
    }

    public String getStatus() {
        return status;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public String getDeliveredDate() {
        return deliveredDate;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public boolean isRejectedBySeller() {
        return rejectedBySeller;
    }

    public boolean isSelfDelivery() {
        return selfDelivery;
    }
}
