/*
 * Declares the callbacks an item-details screen receives, on top of those inherited from
 * ModulesBaseMVPView; each operation (order creation, cart info, same-store and similar items,
 * their banners, wholesale data) reports through a success method carrying its result and a
 * matching error method without arguments.
 */
package com.renrato.gosell.ui.general.item_details;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingAddToCartModel;
import com.renrato.gosell.ui.modules.tabs.home.model.BannerFlatModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSWholeSale;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;

import java.util.List;

public interface ItemDetailsView extends ModulesBaseMVPView {
    void onCreateOrderSuccess(OrderModel orderModel);

    void onCreateOrderError();

    /**
     * A product-not-found signal with no paired success method.
     */
    void onLoadProductNotFound();

    void onShoppingCartInfoResponse(ShoppingAddToCartModel shoppingAddToCartModel);

    void onShoppingCartInfoError();

    /**
     * Same-store and similar item results both arrive as GSProductModel lists.
     */
    void onLoadSameStoreItemsSuccess(List<GSProductModel> productModels);

    void onLoadSameStoreItemsError();

    void onLoadSimilarItemsSuccess(List<GSProductModel> productModels);

    void onLoadSimilarItemsError();

    void onLoadBannerSameShopSuccess(BannerFlatModel bannerFlatModel);

    void onLoadBannerSameShopError();

    void onLoadBannerSimilarSuccess(BannerFlatModel bannerFlatModel);

    void onLoadBannerSimilarError();

    void onLoadProductWholeSaleSuccess(List<GSWholeSale> wholeSaleList);

    void onLoadProductWholeSaleError();
}
