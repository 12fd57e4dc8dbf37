/*
 * Base for the rows of the order-history list, where each row holds a view type and the id of the
 * order it belongs to. The constants number the row kinds from 0 to 10, one value for each kind.
 */
package com.renrato.gosell.ui.modules.tabs.home.model.order_history;

public class BaseOrderHistoryModel {

    public static final int HEADER = 0;
    public static final int PRODUCT = 1;
    public static final int DEAL = 2;
    public static final int DESC = 3;
    public static final int SHOP = 4;
    public static final int NOTE = 5;
    public static final int PAYMENT = 6;
    public static final int DIVIDER = 7;
    public static final int PROGRESS_BAR = 8;
    public static final int CANCEL_ORDERED = 9;
    public static final int BANK_TRANSFER = 10;

    /**
     * Not checked against the constants above, so any int is accepted.
     */
    protected int viewType;
    protected String id;

    public BaseOrderHistoryModel(int viewType, String id) {
        this.viewType = viewType;
        this.id = id;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
