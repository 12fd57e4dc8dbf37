/*
 * Runs each notification operation as one request to the market service from GoSellApi, composed
 * with RxFunctions.applyIOSchedulersSingle, and reports the result to the passed NotificationView.
 * Every method uses the same pattern. A successful HTTP response calls the matching success
 * callback. A failed status, a null response or a signalled error calls the matching error
 * callback with no details. Each callback returns quietly when the listener is null. The methods
 * return at once, and results arrive later through the listener.
 */
package com.renrato.gosell.ui.modules.tabs.notification;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.home.model.MessageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.notification.ItemNotificationModel;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import retrofit2.Response;

public class NotificationInteractorImp implements NotificationInteractor {

    @Override
    public void loadNotifications(int page, final NotificationView listener) {
        // page goes to getNotificationList unchanged, with no range check here.
        GoSellApi.getMarketService().getNotificationList(page)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<List<MessageModel>>>() {
                    @Override
                    public void onSuccess(Response<List<MessageModel>> listResponse) {
                        // The listener is captured when the method is called, so this only guards
                        // against null being passed in.
                        if (listener == null) return;

                        // Success needs a 2xx status and a non-empty body. For example, a 200
                        // response with an empty list goes to onLoadNotificationsError, the same
                        // as a failed request.
                        if (listResponse != null && listResponse.isSuccessful() && listResponse.body() != null && !listResponse.body().isEmpty()) {
                            listener.onLoadNotificationsSuccess(listResponse.body());
                        } else {
                            listener.onLoadNotificationsError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener == null) return;
                        listener.onLoadNotificationsError();
                    }
                });
    }

    @Override
    public void markOneAsRead(final String msgId, final NotificationView listener) {
        GoSellApi.getMarketService().markOneAsRead(msgId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> stringResponse) {
                        if (listener == null) return;

                        // Only the status is checked and the string body is ignored. The msgId
                        // given to this method is passed back to identify the message.
                        if (stringResponse != null && stringResponse.isSuccessful()) {
                            listener.onMarkOneAsReadSuccess(msgId);
                        } else {
                            listener.onMarkOneAsReadError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener == null) return;
                        listener.onMarkOneAsReadError();
                    }
                });
    }

    @Override
    public void markAllAsRead(final NotificationView listener) {
        GoSellApi.getMarketService().markAllAsRead()
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {

                    @Override
                    public void onSuccess(Response<String> stringResponse) {
                        if (listener == null) return;

                        // The body is not read, so any 2xx status counts as every message being
                        // marked read.
                        if (stringResponse != null && stringResponse.isSuccessful()) {
                            listener.onMarkAllAsReadSuccess();
                        } else {
                            listener.onMarkAllAsReadError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener == null) return;
                        listener.onMarkAllAsReadError();
                    }
                });
    }

    @Override
    public void getUnreadNumber(final NotificationView listener) {
        GoSellApi.getMarketService().getUnreadNumber()
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<Integer>>() {
                    @Override
                    public void onSuccess(Response<Integer> notificationResponse) {
                        if (listener == null) return;

                        if (notificationResponse != null && notificationResponse.isSuccessful()) {
                            // The unread count is taken straight from the response body.
                            listener.onGetUnreadNumberSuccess(notificationResponse.body());
                        } else {
                            listener.onGetUnreadNumberError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener == null) return;
                        listener.onGetUnreadNumberError();
                    }
                });
    }

    @Override
    public void resetUnreadNumber(final NotificationView listener) {
        GoSellApi.getMarketService().resetUnreadNumber()
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {

                    @Override
                    public void onSuccess(Response<String> stringResponse) {
                        if (listener == null) return;

                        if (stringResponse != null && stringResponse.isSuccessful()) {
                            // A 2xx status alone counts as a successful reset.
                            listener.onResetUnreadNumberSuccess();
                        } else {
                            listener.onResetUnreadNumberError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener == null) return;
                        listener.onResetUnreadNumberError();
                    }
                });
    }

    @Override
    public void deleteMessage(final ItemNotificationModel item, final NotificationView listener) {
        // item.getId() runs before the request is sent, so item must be non-null. A null item
        // throws here, on the calling thread, not in onError.
        GoSellApi.getMarketService().deleteMessage(item.getId())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (listener == null) return;

                        if (response != null && response.isSuccessful()) {
                            // On success this passes back the same item object rather than its id.
                            listener.onDeleteMessageSuccess(item);
                        } else {
                            listener.onDeleteMessageError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener == null) return;
                        listener.onDeleteMessageError();
                    }
                });
    }
}
