package com.renrato.gosell.ui.general.enums;

/**
 * Order history filters; getType() is the status the server filters by (sent lower-cased).
 */
public enum OrderStatus {
    ORDERED,
    WAITING,
    SHIPPING,
    SHIPPED,
    CANCELLED;

    public String getType() {
        return name();
    }
}
