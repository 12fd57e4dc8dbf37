/*
 * Lists the notification actions a caller can start. Each returns void, so outcomes are delivered
 * by another route rather than returned.
 */
package com.renrato.gosell.ui.modules.tabs.notification;

import com.renrato.gosell.ui.modules.tabs.home.model.notification.ItemNotificationModel;

public interface NotificationPresenter {

    void loadNotifications(int page);

    void markOneAsRead(String msgId);

    void markAllAsRead();

    void getUnreadNumber();

    void resetUnreadNumber();

    void deleteMessage(ItemNotificationModel item);

}
