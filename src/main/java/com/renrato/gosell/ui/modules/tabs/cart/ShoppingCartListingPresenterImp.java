/*
 * Presenter for the cart screen. Each public action forwards a request to the injected interactor
 * and relays the interactor's callback to the attached view. Most results come back through
 * anonymous listeners created per call. Wholesale-discount results instead arrive through this
 * presenter's own listener methods, because the presenter itself is handed to the interactor. The
 * interactor is the only field held here; the view reference comes from BasePresenter. Most
 * callbacks check isViewAttached and log, rather than propagate, any exception the view throws.
 * convertCheckoutItemsToJson builds a JSON array from checkout items separately from the request
 * flow.
 */
package com.renrato.gosell.ui.modules.tabs.cart;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponVM;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemsModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.GetProductWholeSaleRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.MyShoppingCartModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingCartListItemData;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleItem;
import com.renrato.gosell.utils.LogUtils;

import java.util.List;

public class ShoppingCartListingPresenterImp extends BasePresenter<ShoppingCartListingView> implements ShoppingCartListingPresenter, ShoppingCartListingInteractor.OnCheckWholesaleDiscountListener {
    /**
     * Set once by the constructor and used by every request method, so a null interactor makes
     * each of them throw NullPointerException.
     */
    private ShoppingCartListingInteractor mShoppingCartListingInteractor;

    public ShoppingCartListingPresenterImp(ShoppingCartListingInteractor mShoppingCartListingInteractor) {
        this.mShoppingCartListingInteractor = mShoppingCartListingInteractor;
    }

    @Override
    public void loadMyShoppingCart(long shopGroupId) {
        // The spinner is switched on before the request is issued, so the view shows loading even
        // if the interactor answers synchronously. Any exception from the view is logged and the
        // load still proceeds.
        try {
            if (isViewAttached()) {
                getMvpView().showRefreshLoading(true);
            }
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }

        // The third argument is this presenter, which implements OnCheckWholesaleDiscountListener.
        // Anything the interactor reports through that interface during a cart load reaches the
        // onCheckWholeSale methods below.
        mShoppingCartListingInteractor.loadMyShoppingCart(shopGroupId, new ShoppingCartListingInteractor.OnLoadMyShoppingCartListener() {
            @Override
            public void onSuccess(MyShoppingCartModel myShoppingCartModel) {
                try {
                    if (isViewAttached()) {
                        // Data is delivered before the spinner is hidden. If
                        // onLoadMyShoppingCartSuccess throws, the catch skips
                        // showRefreshLoading(false) and the spinner stays on; the error branch has
                        // the same order.
                        getMvpView().onLoadMyShoppingCartSuccess(myShoppingCartModel);
                        getMvpView().showRefreshLoading(false);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }

            @Override
            public void onError(String error) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onLoadMyShoppingCartFail(error);
                        getMvpView().showRefreshLoading(false);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }
        }, this);
    }

    @Override
    public void editCartItem(final EditShoppingCartItemModel editShoppingCartItemModels, final ShoppingCartListItemData originalItemData) {
        // originalItemData is captured by the listener and handed back on success and on both
        // kinds of failure, so the view can match the response to the row that was edited.
        mShoppingCartListingInteractor.editCartItem(editShoppingCartItemModels, new ShoppingCartListingInteractor.OnEditShoppingCartItemListener() {
            @Override
            public void onSuccess(MyShoppingCartModel myShoppingCartModel) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onEditCartItemSuccess(myShoppingCartModel, originalItemData);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }

            @Override
            public void onError(String error) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onEditCartItemFail(error, originalItemData);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }

            // Server-side errors arrive as a RestError and go to the onEditCartItemFail overload
            // taking RestError. Plain failures use the String overload above.
            @Override
            public void onRestError(RestError restError) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onEditCartItemFail(restError, originalItemData);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }
        });
    }

    @Override
    public void deleteCartItem(final ShoppingCartListItemData deleteItemData) {
        // Item and model ids are read while the arguments are evaluated, so a null deleteItemData
        // or getCartData() throws here, before the interactor is called. Unlike edit, this
        // listener has no RestError case, and the failure path does not return the item.
        mShoppingCartListingInteractor.deleteCartItem(deleteItemData.getCartData().getItemId(), deleteItemData.getCartData().getModelId(), new ShoppingCartListingInteractor.OnDeleteShoppingCartItemListener() {
            @Override
            public void onSuccess(MyShoppingCartModel myShoppingCartModel) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onDeleteCartItemSuccess(myShoppingCartModel, deleteItemData);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }

            @Override
            public void onError(String error) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onDeleteCartItemFail(error);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }
        });
    }

    @Override
    public void checkoutShoppingCart(EditShoppingCartItemsModel editShoppingCartItemsModel) {
        // Checkout and coupon checks both split outcomes three ways: success, a structured
        // RestError, or a plain String error, each mapped to its own view method.
        mShoppingCartListingInteractor.checkoutShoppingCart(editShoppingCartItemsModel, new ShoppingCartListingInteractor.OnCheckoutShoppingCartListener() {
            @Override
            public void onSuccess(CheckoutResponseModel checkoutResponseModel) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onCheckoutShoppingCartSuccess(checkoutResponseModel);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }

            @Override
            public void onRestError(RestError restError) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onCheckoutShoppingCartRestError(restError);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }

            @Override
            public void onError(String error) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onCheckoutShoppingCartFail(error);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }
        });
    }

    @Override
    public void checkCouponCode(CheckCouponVM checkCouponVM) {
        mShoppingCartListingInteractor.checkCouponCode(checkCouponVM, new ShoppingCartListingInteractor.OnCheckCouponCodeListener() {
            @Override
            public void onSuccess(CheckCouponResponseModel checkCouponResponseModel) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onCheckCouponCodeSuccess(checkCouponResponseModel);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }

            @Override
            public void onRestError(RestError restError) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onCheckCouponCodeRestError(restError);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }

            @Override
            public void onError(String error) {
                try {
                    if (isViewAttached()) {
                        getMvpView().onCheckCouponCodeFail(error);
                    }
                } catch (Exception ex) {
                    LogUtils.e(ex.toString());
                }
            }
        });
    }

    @Override
    public void checkWholesaleDiscount(long productId, GetProductWholeSaleRequestModel requestModel) {
        // The presenter itself is passed as the listener, so the response lands in
        // onCheckWholeSaleSuccess, onCheckWholeSaleRestError or onCheckWholeSaleError below, not
        // in a per-call listener.
        mShoppingCartListingInteractor.checkWholesaleDiscount(productId, requestModel, this);
    }

    /**
     * Builds one JSON object per item, in list order, with keys id, quantity and item_price, and
     * returns the serialized array. Two items yield a two-element array; an empty list gives "[]",
     * and a null list throws NullPointerException.
     */
    public String convertCheckoutItemsToJson(List<EditShoppingCartItemModel> checkoutItems) {
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < checkoutItems.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", checkoutItems.get(i).getId());
            jsonObject.addProperty("quantity", checkoutItems.get(i).getQuantity());
            // Long.valueOf makes the price a Long before it is added, so item_price is written as
            // a JSON number.
            jsonObject.addProperty("item_price", Long.valueOf(checkoutItems.get(i).getItemPrice()));
            jsonArray.add(jsonObject);
        }
        return jsonArray.toString();
    }

    @Override
    public void onCheckWholeSaleSuccess(List<WholesaleItem> wholesaleItemList) {
        // These three callbacks test only that getMvpView() is non-null and have no try/catch, so
        // an exception thrown by the view reaches whatever code invoked the listener.
        if (getMvpView() != null) {
            getMvpView().onCheckWholesaleDiscountSuccess(wholesaleItemList);
        }
    }

    @Override
    public void onCheckWholeSaleRestError(RestError restError) {
        if (getMvpView() != null) {
            getMvpView().onCheckWholesaleDiscountRestError(restError);
        }
    }

    @Override
    public void onCheckWholeSaleError(String error) {
        if (getMvpView() != null) {
            getMvpView().onCheckWholesaleDiscountFail(error);
        }
    }
}
