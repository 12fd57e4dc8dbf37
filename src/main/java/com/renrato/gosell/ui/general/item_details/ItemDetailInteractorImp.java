/*
 * Each call takes a request from GoSellApi, moves it onto the IO schedulers through RxFunctions,
 * and maps the Response onto the listener. The request helper holds the shared success rule.
 * loadProductDetail repeats that rule by hand only to add a 404 branch. getShoppingCartInfo
 * instead subscribes to the shopping cart singleton's observable. The item id is fixed at
 * construction and used by both detail loads; every other call takes its ids as arguments.
 */
package com.renrato.gosell.ui.general.item_details;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button.ShoppingCartInteractorImp;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingAddToCartModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSWholeSale;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.Single;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Requests for one item. A response counts as success only when it is 2xx with a body; anything
 * else, and any network failure, reports onError.
 */
public class ItemDetailInteractorImp implements ItemDetailInteractor {
    private final long itemId;

    public ItemDetailInteractorImp(long itemId) {
        this.itemId = itemId;
    }

    /**
     * Lets a method reference such as listener::onSuccess stand in for the body callback, so most
     * endpoints need one line.
     */
    private interface OnBody<T> {
        void onBody(T body);
    }

    /**
     * Error statuses, empty bodies and thrown errors all end in the same onError, with nothing
     * about the cause.
     */
    private static <T> void request(Single<Response<T>> call, OnBody<T> onBody, Runnable onError) {
        call.compose(RxFunctions.<Response<T>>applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<T>>() {
                    @Override
                    public void onSuccess(Response<T> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            onBody.onBody(response.body());
                        } else {
                            onError.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onError.run();
                    }
                });
    }

    @Override
    public void loadMainData(OnResponseListener listener, int page) {
        // Same endpoint and arguments as loadProductDetail, but here a 404 is just an error.
        request(GoSellApi.getGoSellService().getItemDetails(itemId, true), listener::onSuccess, listener::onError);
    }

    @Override
    public void loadProductDetail(OnLoadProductDetail listener) {
        GoSellApi.getGoSellService().getItemDetails(itemId, true)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<GSProductModel>>() {
                    @Override
                    public void onSuccess(Response<GSProductModel> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            listener.onSuccess(response.body());
                        } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                            listener.onProductNotFound();
                        } else {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }

    @Override
    public void createOrderImp(int productId, OnCreateOrderListener listener) {
        // Posts the same body as createProductOrderImp, to createOrder instead of postOrder.
        request(GoSellApi.getMarketService().createOrder(itemBody(productId)), listener::onSuccess, listener::onError);
    }

    @Override
    public void createProductOrderImp(int productId, OnCreateOrderListener listener) {
        request(GoSellApi.getMarketService().postOrder(itemBody(productId)), listener::onSuccess, listener::onError);
    }

    private static RequestBody itemBody(int productId) {
        // Example: productId 42 gives the JSON {"itemId":42}. The body carries the argument, not
        // the constructor's itemId.
        return AppUtils.createRequestBody(new JSONObject(Collections.singletonMap("itemId", productId)));
    }

    @Override
    public void getShoppingCartInfo(long shopId, OnShoppingCartInfoListener listener) {
        // No scheduler is applied here, so threading is whatever the cart interactor's observable
        // uses. The empty onComplete means a stream that completes without a value calls neither
        // listener method.
        ShoppingCartInteractorImp.getInstance().getShoppingCartInfo(shopId)
                .subscribe(new DisposableObserver<ShoppingAddToCartModel>() {
                    @Override
                    public void onNext(ShoppingAddToCartModel shoppingAddToCartModel) {
                        listener.onSuccess(shoppingAddToCartModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void loadSameStoreItems(String itemType, long productId, long shopId, OnLoadSameStoreItemsListener listener) {
        // itemType is passed through to the service unchanged.
        request(GoSellApi.getMarketService().getSameStoreItems(itemType, shopId, productId), listener::onSuccess, listener::onError);
    }

    @Override
    public void loadSimilarItems(long shopId, long productId, OnLoadSimilarItemsListener listener) {
        request(GoSellApi.getGoSellService().getSimilarItems(shopId, productId), listener::onSuccess, listener::onError);
    }

    /**
     * The banner is looked up by position code for the user's location; the product and shop do
     * not narrow it.
     */
    @Override
    public void loadBannerInDetail(String code, String productId, String shopId, OnLoadBannerInDetailListener listener) {
        request(GoSellApi.getMarketService().getBannerInDetail(code, AppUtils.getGoSellUserCache().getCountryCode(), null),
                listener::onSuccess, listener::onError);
    }

    @Override
    public void getProductWholesale(long shopId, long customerId, long productId, OnLoadProductWholeSaleListener listener) {
        request(GoSellApi.getGoSellService().getProductWholesale(shopId, customerId, productId),
                body -> listener.onSuccess(new ArrayList<GSWholeSale>(body)), listener::onError);
    }
}
