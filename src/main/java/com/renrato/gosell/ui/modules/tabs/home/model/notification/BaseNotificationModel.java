/*
 * Base for notification list rows: it records which kind of row an entry is (item, divider or
 * progress bar), and the constructor stores that type through the setter.
 */
package com.renrato.gosell.ui.modules.tabs.home.model.notification;

public class BaseNotificationModel {

    public static final int ITEM = 0;
    public static final int DIVIDER = 1;
    public static final int PROGRESS_BAR = 2;

    protected int viewType;

    public BaseNotificationModel(int viewType) {
        setViewType(viewType);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
