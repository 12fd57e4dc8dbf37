/*
 * Declares the notification operations, each of which starts a request and reports its outcome
 * through callbacks on the given NotificationView rather than by a return value.
 */
package com.renrato.gosell.ui.modules.tabs.notification;

import com.renrato.gosell.ui.modules.tabs.home.model.notification.ItemNotificationModel;

public interface NotificationInteractor {

    void loadNotifications(int page, NotificationView listener);

    void markOneAsRead(String msgId, NotificationView listener);

    void markAllAsRead(NotificationView listener);

    void getUnreadNumber(NotificationView listener);

    void resetUnreadNumber(NotificationView listener);

    void deleteMessage(ItemNotificationModel item, NotificationView listener);

}
