/*
 * Presenter for the order-completed screen. It holds the interactor it is given and forwards
 * district lookups to it, and it builds the product JSON that the activity logs with a purchase.
 * Neither district callback acts on the view.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.general.model.ISO3166Model;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoOrder;

import java.util.List;

public class OrderCompletedPresenterImp extends BasePresenter<OrderCompletedView> implements OrderCompletedPresenter {


    protected OrderCompletedInteractor mInteractor;

    public OrderCompletedPresenterImp (OrderCompletedInteractor mInteractor) {
        this.mInteractor = mInteractor;
    }

    @Override
    public void loadFirstDistrict(String cityName) {
        mInteractor.loadFirstDistrictImp(cityName, new OrderCompletedInteractor.OnLoadFirstDistrictListener() {
            @Override
            public void onSuccess(ISO3166Model district) {
                // Returns at once when a view is attached and does nothing otherwise, so the
                // district found is never used.
                if (isViewAttached()) return;

            }

            @Override
            public void onFail() {
                if (isViewAttached()) return;
            }
        });
    }

    /**
     * Builds a JSON array from the items of the first order only; later orders are ignored. A null
     * or empty order list gives "". For example, one item with id 5, quantity 2 and price 100
     * yields [{"id":5,"quantity":2,"item_price":100}].
     */
    public String convertPurchaseItemsToJson(List<UpdateDeliveryInfoOrder> listProductPurchase) {
        if (listProductPurchase == null || listProductPurchase.size() == 0)
            return "";
        JsonArray array = new JsonArray();
        for (int i = 0; i < listProductPurchase.get(0).getOrderItems().size(); i++){
            JsonObject data = new JsonObject();
            data.addProperty("id",listProductPurchase.get(0).getOrderItems().get(i).getId());
            data.addProperty("quantity",listProductPurchase.get(0).getOrderItems().get(i).getQuantity());
            data.addProperty("item_price", listProductPurchase.get(0).getOrderItems().get(i).getPrice());
            array.add(data);
        }
        return array.toString();
    }
}
