/*
 * Lists the requests the item details presenter can make. Each request is fire-and-forget and
 * answers through its own single-use listener with onSuccess or onError; product detail adds
 * onProductNotFound. loadMainData and its OnResponseListener are inherited from
 * ModulesBaseInteractor. Which item is loaded is fixed by the implementation's constructor, not
 * passed to loadProductDetail.
 */
package com.renrato.gosell.ui.general.item_details;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingAddToCartModel;
import com.renrato.gosell.ui.modules.tabs.home.model.BannerFlatModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSWholeSale;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;

import java.util.List;

/**
 * Requests of the item details screen; the item is the one the interactor was built for.
 */
public interface ItemDetailInteractor extends ModulesBaseInteractor {

    /**
     * Takes the same argument and listener type as createProductOrderImp; the two differ only in
     * the endpoint the implementation posts to.
     */
    void createOrderImp(int productId, OnCreateOrderListener listener);

    void createProductOrderImp(int productId, OnCreateOrderListener listener);

    void loadProductDetail(OnLoadProductDetail listener);

    void getShoppingCartInfo(long shopId, OnShoppingCartInfoListener listener);

    /**
     * The argument order here is item type, product, shop, while loadSimilarItems takes shop
     * before product.
     */
    void loadSameStoreItems(String itemType, long productId, long shopId, OnLoadSameStoreItemsListener listener);

    void loadSimilarItems(long shopId, long productId, OnLoadSimilarItemsListener listener);

    /**
     * The ids are strings here, while the other methods take numbers.
     */
    void loadBannerInDetail(String code, String productId, String shopId, OnLoadBannerInDetailListener listener);

    void getProductWholesale(long shopId, long customerId, long productId, OnLoadProductWholeSaleListener listener);

    interface OnCreateOrderListener {
        void onSuccess(OrderModel orderModel);

        void onError();
    }

    interface OnLoadProductDetail {
        void onSuccess(GSProductModel productModel);

        void onError();

        /**
         * Called only for a not-found status; other failures use onError.
         */
        void onProductNotFound();
    }

    interface OnShoppingCartInfoListener {
        void onSuccess(ShoppingAddToCartModel shoppingAddToCartModel);

        void onError();
    }

    interface OnLoadSameStoreItemsListener {
        void onSuccess(List<GSProductModel> productModels);

        void onError();
    }

    interface OnLoadSimilarItemsListener {
        void onSuccess(List<GSProductModel> productModels);

        void onError();
    }

    interface OnLoadBannerInDetailListener {
        void onSuccess(BannerFlatModel bannerFlatModel);

        void onError();
    }

    interface OnLoadProductWholeSaleListener {
        void onSuccess(List<GSWholeSale> wholeSaleList);

        void onError();
    }
}
