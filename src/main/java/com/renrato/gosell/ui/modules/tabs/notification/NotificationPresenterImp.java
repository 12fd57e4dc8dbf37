/*
 * Forwards each notification action unchanged to a NotificationInteractorImp. Every call passes
 * the NotificationView given at construction as the listener for its result.
 */
package com.renrato.gosell.ui.modules.tabs.notification;

import com.renrato.gosell.ui.modules.tabs.home.model.notification.ItemNotificationModel;

public class NotificationPresenterImp implements NotificationPresenter {

    private NotificationInteractor mInteractor;
    private NotificationView mListener;

    public NotificationPresenterImp(NotificationView mListener) {
        // The interactor is created here and cannot be replaced, so this presenter always issues
        // its requests through NotificationInteractorImp.
        this.mInteractor = new NotificationInteractorImp();
        // This one view receives the callbacks for all calls. If it is null, the interactor's
        // callbacks return early and results are dropped.
        this.mListener = mListener;
    }

    @Override
    public void loadNotifications(int page) {
        mInteractor.loadNotifications(page, mListener);
    }

    @Override
    public void markOneAsRead(String msgId) {
        mInteractor.markOneAsRead(msgId, mListener);
    }

    @Override
    public void markAllAsRead() {
        mInteractor.markAllAsRead(mListener);
    }

    @Override
    public void getUnreadNumber() {
        mInteractor.getUnreadNumber(mListener);
    }

    @Override
    public void resetUnreadNumber() {
        mInteractor.resetUnreadNumber(mListener);
    }

    @Override
    public void deleteMessage(ItemNotificationModel item) {
        mInteractor.deleteMessage(item, mListener);
    }
}
