package com.renrato.gosell.ui.general.event;

/**
 * Asks MainActivity to show a home page (HOME_PRODUCT or HOME_DEAL) for a tapped notification.
 */
public class NotificationOpenMainEvent {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
