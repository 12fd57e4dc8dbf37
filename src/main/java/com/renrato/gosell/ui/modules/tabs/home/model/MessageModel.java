/*
 * Notifications-inbox message whose fields have no setters and are only read; getAttachments swaps
 * a missing attachment block for an empty Attachments.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * A message of the notifications inbox, with what it is about attached: an order, a marketing
 * campaign or a service booking.
 */
public class MessageModel {

    private String id;
    private String type;
    private String createdDate;
    /**
     * Primitive, so it reads false when the message does not say otherwise.
     */
    private boolean seen;
    private Attachments attachments;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean isSeen() {
        return seen;
    }

    /**
     * Never returns null: with no attachments it returns a new empty Attachments, so callers can
     * chain getOrder() and the like, which then return null.
     */
    public Attachments getAttachments() {
        return attachments == null ? new Attachments() : attachments;
    }

    public static class Attachments {

        private Order order;
        private GSMarketingModel gsMarketing;
        private ServiceBookingModel serviceBooking;

        public Order getOrder() {
            return order;
        }

        public GSMarketingModel getGsMarketing() {
            return gsMarketing;
        }

        public ServiceBookingModel getServiceBooking() {
            return serviceBooking;
        }
    }
}
