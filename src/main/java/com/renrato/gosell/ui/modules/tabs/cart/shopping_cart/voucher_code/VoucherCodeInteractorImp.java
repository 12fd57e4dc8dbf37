/*
 * Checks a coupon code against the cart items given at construction. It builds a JSON body of the
 * code and the item ids, calls the market service's coupon check on IO schedulers through
 * RxFunctions, and reports the result to the listener. A response with a body goes to onSuccess.
 * Every failure goes to onRestError with the server's error key, or with an empty key when none
 * can be read. Each call sends a fresh request.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.voucher_code;

import com.google.gson.Gson;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BCErrorResponse;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.home.model.CouponModel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Checks a coupon code against the cart items it was opened with. A refusal is reported by the
 * server's error key (e.g. "error.coupon.limited"), or an empty key when there is none.
 */
public class VoucherCodeInteractorImp implements VoucherCodeInteractor {
    /**
     * A raw List that is kept, not copied, so later changes by the caller show up in later
     * requests; each element goes into the JSONArray as it is.
     */
    private final List itemIds;

    public VoucherCodeInteractorImp(List itemIds) {
        this.itemIds = itemIds;
    }

    @Override
    public void submitVoucherCodeImp(String couponCode, OnSubmitVoucherCodeListener listener) {
        JSONObject json = new JSONObject();
        // A JSONException is only printed here: the request is still sent with whatever keys were
        // put before the failure.
        try {
            json.put("coupon", couponCode);
            json.put("shopCartItemIdList", new JSONArray(itemIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the body with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        GoSellApi.getMarketService().checkCouponCode(body)
                .compose(RxFunctions.<Response<CouponModel>>applyIOSchedulersSingle())
                .subscribe(new BeeCowResponse<Response<CouponModel>>() {
                    @Override
                    public void onData(Response<CouponModel> response) {
                        // A successful response with a null body counts as a failure and gets the
                        // empty key.
                        if (response.body() != null) listener.onSuccess(response.body());
                        else listener.onRestError("");
                    }

                    @Override
                    public void onError(RestError error) {
                        String errorCode = "";
                        // The RestError message is expected to be the server's JSON error body. If
                        // the message is null, Gson returns null and getMessage throws. Invalid
                        // JSON also throws. In both cases the exception is caught and the empty
                        // key is passed on.
                        try {
                            errorCode = new Gson().fromJson(error.getMessage(), BCErrorResponse.class).getMessage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listener.onRestError(errorCode);
                    }
                });
    }
}
