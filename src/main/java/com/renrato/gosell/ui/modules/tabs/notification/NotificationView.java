/*
 * Callbacks for a notification list, one success and one error per operation: load, mark one or
 * all read, get and reset the unread count, and delete.
 */
package com.renrato.gosell.ui.modules.tabs.notification;

import com.renrato.gosell.ui.modules.tabs.home.model.MessageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.notification.ItemNotificationModel;

import java.util.List;

public interface NotificationView {

    void onLoadNotificationsSuccess(List<MessageModel> messages);

    void onLoadNotificationsError();

    /**
     * Success carries the id of the message marked read, and delete success carries the removed
     * model.
     */
    void onMarkOneAsReadSuccess(String messageId);

    void onMarkOneAsReadError();

    void onMarkAllAsReadSuccess();

    void onMarkAllAsReadError();

    void onGetUnreadNumberSuccess(int numberUnreadMsg);

    void onGetUnreadNumberError();

    void onResetUnreadNumberSuccess();

    void onResetUnreadNumberError();

    void onDeleteMessageSuccess(ItemNotificationModel notificationModel);

    void onDeleteMessageError();
}
