package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.AddToCartError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.event.ResetShopingCardEvent;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingAddToCartModel;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Process-wide singleton. The cart count is kept in the market cache under "QUANTITY".
 */
public class ShoppingCartInteractorImp implements ShoppingCartInteractor {

    public static final String ERROR_LIMIT_SIZE = "error.shopCart.shopCartItems.size.invalid";
    public static final String ERROR_LIMIT_QUANTIY = "error.shopCartItem.quantity.invalid";

    public static final String ERROR_ITEM_DELETED = "error.item.deleted";
    public static final String ERROR_ITEM_EXPIRED = "error.item.expired";
    public static final String ERROR_OUT_OF_STOCK = "error.item.outOfStock";

    private static ShoppingCartInteractorImp INSTANCE;
    private static Object lock = new Object();

    /**
     * Creation is guarded by lock, so concurrent first callers share one instance.
     */
    public static ShoppingCartInteractorImp getInstance() {
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new ShoppingCartInteractorImp();
            }
        }
        return INSTANCE;
    }


    @Override
    public Observable<ShoppingAddToCartModel> addToCart(final long itemId, final long variationModelId, final int quantity) {
        return Observable.create(new ObservableOnSubscribe<ShoppingAddToCartModel>() {
            @Override
            public void subscribe(final ObservableEmitter<ShoppingAddToCartModel> emiter)
                    throws Exception {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("itemId", itemId);

                    // modelId is sent only when it is positive; otherwise the field is left out of
                    // the request.
                    if (variationModelId > 0) {
                        jsonObject.put("modelId", variationModelId);
                    }


                    // Non-positive quantities fall back to 1, so the request always carries a
                    // quantity.
                    if (quantity > 0) {
                        jsonObject.put("quantity", quantity);
                    }
                    else {
                        jsonObject.put("quantity", 1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
                GoSellApi.getMarketService().addToCard(body)
                        .compose(RxFunctions.<Response<ShoppingAddToCartModel>>applyIOSchedulersSingle())
                        .subscribe(new BeeCowResponse<Response<ShoppingAddToCartModel>>() {
                            @Override
                            public void onData(Response<ShoppingAddToCartModel> response) {
                                // The cached count is updated before emitting, so subscribers that
                                // read getCurrentNumberOfProductOnShoppingCart see the new value.
                                GoSellCacheHelper.getMarketCache().putInt("QUANTITY", response.body().getItemCount());
                                emiter.onNext(response.body());
                                emiter.onComplete();
                            }

                            @Override
                            public void onError(RestError restError) {
                                try {
                                    // The error body is expected to be JSON whose "message" field
                                    // holds one of the error type keys above.
                                    JSONObject errorJsonObject = new JSONObject(restError.getMessage());
                                    String type = errorJsonObject.optString("message");
                                    // An empty type ends with a plain error, which the caller
                                    // shows as its generic message.
                                    if(StringUtils.isEmpty(type)){
                                        emiter.onError(new Exception(restError.getMessage()));
                                        return;
                                    }
                                    String message = "";
                                    AddToCartError addToCartError = new AddToCartError();
                                    addToCartError.setType(type);
                                    if (type.equals(ERROR_LIMIT_QUANTIY)) {
                                        // Only the quantity-limit error reads "params". The shown
                                        // message uses maxQuantity; for example, maxQuantity 5
                                        // fills 5 into error_add_to_card_quantity.
                                        JSONObject params = errorJsonObject.getJSONObject("params");
                                        addToCartError.setItemId(params.optLong("itemId"));
                                        addToCartError.setQuantity(params.optLong("quantity"));
                                        addToCartError.setMinQuantity(params.optLong("minQuantity"));
                                        addToCartError.setMaxQuantity(params.optLong("maxQuantity"));
                                        addToCartError.setModelId(params.optLong("modelId"));
                                        message = AppUtils.getString(R.string.error_add_to_card_quantity, addToCartError.getMaxQuantity());
                                    } else if (type.equals(ERROR_LIMIT_SIZE)) {
                                        message = AppUtils.getString(R.string.error_add_to_card_size);
                                    } else if (type.equals(ERROR_OUT_OF_STOCK)){
                                        message = AppUtils.getString(R.string.message_out_of_stock);
                                    } else if (type.equals(ERROR_ITEM_EXPIRED)){
                                        message = AppUtils.getString(R.string.shopping_cart_checkout_item_error_expired);
                                    } else if (type.equals(ERROR_ITEM_DELETED)){
                                        message = AppUtils.getString(R.string.shopping_cart_checkout_item_error_deleted);
                                    } else {
                                        message = AppUtils.getString(R.string.error_toast_something_went_wrong);
                                    }
                                    // The raw JSON in the message is replaced by a localized text
                                    // before the error is emitted.
                                    restError.setMessage(message);
                                    addToCartError.setRestError(restError);
                                    emiter.onError(addToCartError);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    emiter.onError(e);
                                }
                            }

                        });
            }
        });

    }

    @Override
    public Observable<ShoppingAddToCartModel> getShoppingCartInfo(final long shopId) {
        return Observable.create(new ObservableOnSubscribe<ShoppingAddToCartModel>() {
            @Override
            public void subscribe(final ObservableEmitter<ShoppingAddToCartModel> emiter) throws Exception {
                GoSellApi.getGoSellService().getShoppingCardInfo(shopId)
                        .compose(RxFunctions.<Response<ShoppingAddToCartModel>>applyIOSchedulersSingle())
                        .subscribe(new BeeCowResponse<Response<ShoppingAddToCartModel>>() {
                            @Override
                            public void onData(Response<ShoppingAddToCartModel> response) {
                                GoSellCacheHelper.getMarketCache().putInt("QUANTITY", response.body().getItemCount());
                                emiter.onNext(response.body());
                                emiter.onComplete();
                            }

                            @Override
                            public void onError(RestError e) {
                                // Only the HTTP error code, as a string, is passed on as the
                                // Throwable's message.
                                emiter.onError(new Throwable(String.valueOf(e.getCode())));
                            }
                        });
            }
        });
    }

    @Override
    public int getCurrentNumberOfProductOnShoppingCart() {
        // Reads only the local cache, with no network call; the value is whatever the last add,
        // info fetch or reset stored.
        return GoSellCacheHelper.getMarketCache().getInt("QUANTITY");
    }

    @Override
    public void resetShoppingCard() {
        // Other screens are notified through EventBus, and the cached count is then set to 0.
        EventBus.getDefault().post(new ResetShopingCardEvent());
        GoSellCacheHelper.getMarketCache().putInt("QUANTITY", 0);
    }
}
