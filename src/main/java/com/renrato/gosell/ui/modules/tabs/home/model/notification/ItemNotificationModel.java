/*
 * Mutable row model of the notifications list: it is built empty with the ITEM view type, then
 * filled one field at a time through setters. It carries the order id as a string alongside
 * marketing or booking data, plus two UI flags for read state and remove-button visibility.
 */
package com.renrato.gosell.ui.modules.tabs.home.model.notification;

import com.renrato.gosell.ui.modules.tabs.home.model.GSMarketingModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ServiceBookingModel;

/**
 * A notification row: the message with its order id, marketing or booking data, read state and
 * whether its remove button is shown.
 */
public class ItemNotificationModel extends BaseNotificationModel {

    private String id;
    private String type;
    private String time;
    /**
     * Held as a String, so a numeric order id has to be converted before it is set.
     */
    private String orderId;
    private String avatarUrl;
    /**
     * Primitive flags start false until set, so a new row counts as unread and has its remove
     * button hidden.
     */
    private boolean seen;
    private boolean showRemoveButton;
    private GSMarketingModel gsMarketing;
    private ServiceBookingModel serviceBooking;

    public ItemNotificationModel() {
        // Every row built this way gets the ITEM view type; only the fields below vary.
        super(ITEM);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isShowRemoveButton() {
        return showRemoveButton;
    }

    public void setShowRemoveButton(boolean showRemoveButton) {
        this.showRemoveButton = showRemoveButton;
    }

    public GSMarketingModel getGsMarketing() {
        return gsMarketing;
    }

    public void setGsMarketing(GSMarketingModel gsMarketing) {
        this.gsMarketing = gsMarketing;
    }

    public ServiceBookingModel getServiceBooking() {
        return serviceBooking;
    }

    public void setServiceBooking(ServiceBookingModel serviceBooking) {
        this.serviceBooking = serviceBooking;
    }
}
