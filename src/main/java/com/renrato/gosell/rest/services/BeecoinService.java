/*
 * Declares Retrofit endpoints for points. They read the user's points, check the daily play
 * record, post spinner earnings, page through redeemable items and redeem history, and create and
 * confirm redeem orders. Each returns an RxJava Single of the raw Response, so non-2xx replies
 * reach the subscriber as data rather than as errors.
 */
package com.renrato.gosell.rest.services;

import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderHistoryModel;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BeecoinService {

    @GET("/userservices/api/points/me")
    Single<Response<String>> getMyPoint();

    @GET("/userservices/api/verify-user-played-per-day")
    Single<Response<String>> verifyUserPlayedPerDay();

    @POST("/userservices/api/points/earn/spinner")
    Single<Response<String>> updateUserPoints(@Body RequestBody requestBody);

    /**
     * size=20 is fixed in the URL and Retrofit appends page after it, so both list calls page in
     * steps of twenty.
     */
    @GET("/itemservice/api/redeem-items?size=20")
    Single<Response<List<GSProductModel>>> getListRedeemItem(@Query("page") int page);

    @POST("/orderservices2/api/bc-orders/redeem")
    Single<Response<CheckoutResponseModel>> createOrder(@Body RequestBody requestBody);

    @GET("/orderservices2/api/my/bc-orders/redeems?size=20")
    Single<Response<List<OrderHistoryModel>>> getListRedeemHistory(@Query("page") int page);

    @POST("/orderservices2/api/bc-orders/confirm-points")
    Single<Response<UpdateDeliveryInfoResponseModel>> confirmOrder(@Body RequestBody requestBody);

}
