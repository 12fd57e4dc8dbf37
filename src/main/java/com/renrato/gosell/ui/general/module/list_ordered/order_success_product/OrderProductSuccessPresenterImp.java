/*
 * Adds cancel and mark-read actions to the base presenter's order loading, passing the same
 * interactor to super. Both actions subscribe at once and report to OrderProductSuccessView only
 * while a view is attached.
 */
package com.renrato.gosell.ui.general.module.list_ordered.order_success_product;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;

/**
 * Loads the order through the base presenter; cancelling answers "cannot cancel" when the server
 * refuses the request (400), and marking read reports whether it succeeded.
 */
public class OrderProductSuccessPresenterImp extends ModulesBasePresenterImp<OrderProductSuccessView> {
    private final OrderProductSuccessInteractorImp interactor;

    public OrderProductSuccessPresenterImp(OrderProductSuccessInteractorImp interactor) {
        super(interactor);
        // The interactor is kept as its concrete type so that cancelOrder and readOrder can be
        // called on it.
        this.interactor = interactor;
    }

    public void cancelOrder(long orderId) {
        getMvpView().onShowLoadingProgress();
        interactor.cancelOrder(orderId).subscribe(response -> {
            if (!isViewAttached()) return;
            getMvpView().onHideLoadingProgress();
            // There are three outcomes: success, a 400 status mapped to onCannotCancel, and any
            // other status or a network error mapped to onCancelOrderError; for example, a 500
            // reply ends in onCancelOrderError.
            if (response.isSuccessful()) getMvpView().onCancelOrderSuccess();
            else if (response.code() == 400) getMvpView().onCannotCancel();
            else getMvpView().onCancelOrderError();
        }, e -> {
            if (!isViewAttached()) return;
            getMvpView().onHideLoadingProgress();
            getMvpView().onCancelOrderError();
        });
    }

    public void readOrder(long notificationId) {
        interactor.readOrder(notificationId).subscribe(response -> {
            // Marking an order read shows no progress and reports only a flag for success.
            if (isViewAttached()) getMvpView().onReadResponse(response.isSuccessful());
        }, e -> {
            if (isViewAttached()) getMvpView().onReadResponse(false);
        });
    }
}
