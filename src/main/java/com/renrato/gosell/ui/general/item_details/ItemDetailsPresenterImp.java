package com.renrato.gosell.ui.general.item_details;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenter;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingAddToCartModel;
import com.renrato.gosell.ui.modules.tabs.home.model.BannerFlatModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSWholeSale;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import java.util.List;

/**
 * Presenter for the item details screen. Every callback checks isViewAttached before touching the
 * view, so a response that arrives after the view detaches is dropped.
 */
public class ItemDetailsPresenterImp extends ModulesBasePresenterImp<ItemDetailsView> implements ModulesBasePresenter {

    public ItemDetailsPresenterImp(ItemDetailInteractorImp interactor) {
        super(interactor);
    }

    /**
     * Shows the loading indicator right away; the caller must have a view attached, because
     * getMvpView is called here without a check.
     */
    public void createOrder(int productId) {
        getMvpView().onShowLoadingProgress();
        ((ItemDetailInteractor) mInteractor).createOrderImp(productId, new ItemDetailInteractor.OnCreateOrderListener() {
            @Override
            public void onSuccess(OrderModel orderModel) {
                if (!isViewAttached()) return;
                getMvpView().onHideLoadingProgress();
                getMvpView().onCreateOrderSuccess(orderModel);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getMvpView().onHideLoadingProgress();
                getMvpView().onCreateOrderError();
            }
        });
    }

    /**
     * Same flow as createOrder but uses the interactor's product-order call; both report through
     * the same onCreateOrderSuccess and onCreateOrderError view callbacks.
     */
    public void createProductOrder(int productId) {
        getMvpView().onShowLoadingProgress();
        ((ItemDetailInteractor) mInteractor).createProductOrderImp(productId, new ItemDetailInteractor.OnCreateOrderListener() {
            @Override
            public void onSuccess(OrderModel orderModel) {
                if (!isViewAttached()) return;
                getMvpView().onHideLoadingProgress();
                getMvpView().onCreateOrderSuccess(orderModel);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getMvpView().onHideLoadingProgress();
                getMvpView().onCreateOrderError();
            }
        });
    }

    /**
     * Clears any disconnection state before loading. On success it then either starts the
     * wholesale request or reports a wholesale error, so the view always gets one wholesale
     * outcome.
     */
    public void loadProductDetail() {
        getMvpView().onShowLoadingProgress();
        getMvpView().onHideDisconnection();
        ((ItemDetailInteractor) mInteractor).loadProductDetail(new ItemDetailInteractor.OnLoadProductDetail() {
            @Override
            public void onSuccess(GSProductModel productModel) {
                if (!isViewAttached() || getMvpView() == null) return;
                getMvpView().onLoadMainContentResponse(productModel);
                getMvpView().onHideLoadingProgress();
                getMvpView().onHideDisconnection();
                // Wholesale prices are only fetched when the shop has wholesale enabled
                if (GoSellCacheHelper.getGoSellCache().getBoolean("IS_WHOLE_SALE")) {
                    // This wholesale request shows the loading indicator again after it was hidden
                    // just above, and its own callbacks never hide it.
                    getProductWholesaleList(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), AppUtils.getGoSellUserCache().getId(), productModel.getId());
                } else {
                    // With wholesale disabled the error callback stands in for "no wholesale
                    // prices", so the view can settle its wholesale section.
                    getMvpView().onLoadProductWholeSaleError();
                }
            }

            @Override
            public void onError() {
                if (!isViewAttached() || getMvpView() == null) return;
                getMvpView().onLoadMainContentError();
                getMvpView().onHideLoadingProgress();
                getMvpView().onShowDisconnection();
            }

            @Override
            public void onProductNotFound() {
                if (!isViewAttached() || getMvpView() == null) return;
                getMvpView().onLoadProductNotFound();
                getMvpView().onHideLoadingProgress();
                getMvpView().onShowDisconnection();
            }
        });
    }

    /**
     * Does not show or hide the loading indicator, so it can run alongside other requests without
     * touching the progress state.
     */
    public void getShoppingCartInfo(long productId) {
        ((ItemDetailInteractor) mInteractor).getShoppingCartInfo(productId, new ItemDetailInteractor.OnShoppingCartInfoListener() {
            @Override
            public void onSuccess(ShoppingAddToCartModel shoppingAddToCartModel) {
                // Exceptions thrown by the view are logged and swallowed, so a failure while
                // rendering cart info does not escape the interactor callback.
                try {
                    if (isViewAttached()) {
                        getMvpView().onShoppingCartInfoResponse(shoppingAddToCartModel);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onError() {
                try {
                    if (isViewAttached()) {
                        getMvpView().onShoppingCartInfoError();
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    /**
     * Success and error both hide the loading indicator; only error shows the disconnection state.
     */
    public void loadSameStoreItems(String positionEnumId, long productId, long shopId) {
        getMvpView().onShowLoadingProgress();
        getMvpView().onHideDisconnection();
        ((ItemDetailInteractor) mInteractor).loadSameStoreItems(positionEnumId, productId, shopId,
                new ItemDetailInteractor.OnLoadSameStoreItemsListener() {
                    @Override
                    public void onSuccess(List<GSProductModel> productModels) {
                        if (!isViewAttached() || getMvpView() == null) return;
                        getMvpView().onLoadSameStoreItemsSuccess(productModels);
                        getMvpView().onHideLoadingProgress();
                        getMvpView().onHideDisconnection();
                    }

                    @Override
                    public void onError() {
                        if (!isViewAttached() || getMvpView() == null) return;
                        getMvpView().onLoadSameStoreItemsError();
                        getMvpView().onHideLoadingProgress();
                        getMvpView().onShowDisconnection();
                    }
                });
    }

    public void loadSimilarItems(long shopId, long productId) {
        getMvpView().onShowLoadingProgress();
        getMvpView().onHideDisconnection();
        ((ItemDetailInteractor) mInteractor).loadSimilarItems(shopId, productId,
                new ItemDetailInteractor.OnLoadSimilarItemsListener() {
                    @Override
                    public void onSuccess(List<GSProductModel> productModels) {
                        if (!isViewAttached() || getMvpView() == null) return;
                        getMvpView().onLoadSimilarItemsSuccess(productModels);
                        getMvpView().onHideLoadingProgress();
                        getMvpView().onHideDisconnection();
                    }

                    @Override
                    public void onError() {
                        if (!isViewAttached() || getMvpView() == null) return;
                        getMvpView().onLoadSimilarItemsError();
                        getMvpView().onHideLoadingProgress();
                        getMvpView().onShowDisconnection();
                    }
                });
    }

    /**
     * The code decides which view callback receives the banner. Only "SAME_SHOP" goes to the
     * same-shop handlers; any other value, including null, goes to the similar-items handlers.
     */
    public void loadBannerInDetail(String code, String productId, String shopId) {
        getMvpView().onShowLoadingProgress();
        getMvpView().onHideDisconnection();
        ((ItemDetailInteractor) mInteractor).loadBannerInDetail(code, productId, shopId, new ItemDetailInteractor.OnLoadBannerInDetailListener() {
            @Override
            public void onSuccess(BannerFlatModel bannerFlatModel) {
                if (!isViewAttached() || getMvpView() == null) return;
                // The literal comes first so that a null code picks the similar branch instead of
                // throwing.
                if ("SAME_SHOP".equals(code)) {
                    getMvpView().onLoadBannerSameShopSuccess(bannerFlatModel);
                } else {
                    getMvpView().onLoadBannerSimilarSuccess(bannerFlatModel);
                }
                getMvpView().onHideLoadingProgress();
                getMvpView().onHideDisconnection();
            }

            @Override
            public void onError() {
                if (!isViewAttached() || getMvpView() == null) return;
                if ("SAME_SHOP".equals(code)) {
                    getMvpView().onLoadBannerSameShopError();
                } else {
                    getMvpView().onLoadBannerSimilarError();
                }
                getMvpView().onHideLoadingProgress();
                getMvpView().onShowDisconnection();
            }
        });
    }

    /**
     * Unlike the other loads, neither callback hides the loading indicator or changes the
     * disconnection state after the request finishes.
     */
    public void getProductWholesaleList(long shopId, long customerId, long productId) {
        getMvpView().onShowLoadingProgress();
        getMvpView().onHideDisconnection();
        ((ItemDetailInteractor) mInteractor).getProductWholesale(shopId, customerId, productId,
                new ItemDetailInteractor.OnLoadProductWholeSaleListener() {

                    @Override
                    public void onSuccess(List<GSWholeSale> wholeSaleList) {
                        if (!isViewAttached() || getMvpView() == null) return;
                        getMvpView().onLoadProductWholeSaleSuccess(wholeSaleList);
                    }

                    @Override
                    public void onError() {
                        if (!isViewAttached() || getMvpView() == null) return;
                        getMvpView().onLoadProductWholeSaleError();
                    }
                }
        );
    }
}
