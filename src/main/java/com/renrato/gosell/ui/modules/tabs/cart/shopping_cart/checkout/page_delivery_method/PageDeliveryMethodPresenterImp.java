/*
 * Sends the delivery-and-payment checkout model through the interactor and passes the result to
 * the view. Loading is shown before the request and hidden in both callbacks. Each callback
 * returns early when no view is attached, so a response that arrives after the view detaches is
 * dropped. On success, the currency of each order is copied down into its nested delivery options
 * before the view gets the model.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_delivery_method;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutDeliveryAndPaymentInfoPostModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrder;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrderGroup;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoOrder;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;

public class PageDeliveryMethodPresenterImp extends BasePresenter<PageDeliveryMethodView>
        implements PageDeliveryMethodPresenter {
    /**
     * Set once in the constructor; every checkout request goes through it.
     */
    protected PageDeliveryMethodInteractor mInteractor;

    public PageDeliveryMethodPresenterImp(PageDeliveryMethodInteractor interactor) {
        mInteractor = interactor;
    }

    @Override
    public void checkoutDeliveryInfo(CheckoutDeliveryAndPaymentInfoPostModel checkoutModel) {
        // Loading is shown only if a view is attached, but the request is sent either way.
        if (isViewAttached()) getMvpView().showLoading(true);
        mInteractor.checkoutDeliveryInfo(checkoutModel, new PageDeliveryMethodInteractor.OnCheckoutDeliveryInfoListener() {

            @Override
            public void onSuccess(UpdateDeliveryInfoResponseModel model) {
                // Checked again because the response comes back later and the view may have
                // detached in the meantime.
                if (!isViewAttached()) return;
                getMvpView().showLoading(false);
                // Copy each order's currency onto all of its delivery options
                if (model.getOrders() != null) {
                    // A null list at any level is skipped, so a partial response still reaches the
                    // view; an order with null delivery groups is left as it is.
                    for (UpdateDeliveryInfoOrder order : model.getOrders()) {
                        String currency = order.getCurrency();;
                        if (order.getDeliveryOrderGroups() != null) {
                            for (DeliveryMethodOrderGroup deliveryOrder : order.getDeliveryOrderGroups()) {
                                if (deliveryOrder.getDeliveryOrders() != null) {
                                    for (DeliveryMethodOrder deliveryOrderGroup : deliveryOrder.getDeliveryOrders()) {
                                        deliveryOrderGroup.setCurrency(currency);
                                    }
                                }
                            }
                        }
                    }
                }
                // The view gets the same model object, already changed in place.
                getMvpView().checkoutDeliveryInfoSuccess(model);
            }

            @Override
            public void onRestError(RestError error) {
                if (!isViewAttached()) return;
                getMvpView().showLoading(false);
                getMvpView().checkoutDeliveryInfoFailed(error);
            }
        });
    }
}
