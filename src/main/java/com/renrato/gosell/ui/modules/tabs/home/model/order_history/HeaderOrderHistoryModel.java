/*
 * Header row of an order view; besides the base view type and id it holds its tracking code and
 * creation date.
 */
package com.renrato.gosell.ui.modules.tabs.home.model.order_history;

/**
 * Header row of an order: its id, delivery tracking code and creation date.
 */
public class HeaderOrderHistoryModel extends BaseOrderHistoryModel {
    private String trackingCode;
    /**
     * Kept as the string passed in; it is not parsed here.
     */
    private String createdDate;

    public HeaderOrderHistoryModel(int viewType, String id, String trackingCode, String status, String orderType, String createdDate,
                                   String statusUpdatedDate, String deliveryStatus, String description, boolean isSeller, boolean isPaid) {
        // The id becomes the row key in BaseOrderHistoryModel.
        super(viewType, id);
        this.trackingCode = trackingCode;
        this.createdDate = createdDate;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
