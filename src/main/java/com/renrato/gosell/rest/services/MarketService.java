/*
 * Declares the HTTP endpoints that the app's Retrofit client calls for home listings, catalog and
 * search, stores and reviews, messages and notifications, address lookups, carts, checkout and
 * orders. Retrofit builds the implementation at runtime from the annotations, so no method holds
 * logic. The annotation gives the verb and path, and the parameters fill path segments, query
 * strings and bodies. Every method returns a Single of a Retrofit Response, so HTTP error statuses
 * arrive as a successful emission whose Response the caller must check, while network or
 * conversion failures surface as Single errors. Methods share no state, and any order between
 * calls, such as filling a cart before checkout, is left to the callers.
 */
package com.renrato.gosell.rest.services;

import com.renrato.gosell.ui.general.model.CityModel;
import com.renrato.gosell.ui.general.model.ISO3166Model;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.chat.FireBaseUserChatRoom;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutConfirmModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutDeliveryAndPaymentInfoPostModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ConfirmOnlineResponse;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemsModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.MyShoppingCartModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingAddToCartModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;
import com.renrato.gosell.ui.modules.tabs.home.model.BannerFlatModel;
import com.renrato.gosell.ui.modules.tabs.home.model.CouponModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSHomeFeaturedCategory;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ListDealOrderedModel;
import com.renrato.gosell.ui.modules.tabs.home.model.MessageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderDetailModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;
import com.renrato.gosell.ui.modules.tabs.home.model.RatingAndReviewModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SearchSuggestionModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopProfileAboutModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopProfileModel;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Paths that begin with a slash resolve from the host root and drop any path part of the base URL.
 * The few paths without one (item detail, spotlight and store search) resolve relative to the base
 * URL, so both kinds reach the same place only when the base URL ends in a bare host or a trailing
 * slash. Each Single from Retrofit's RxJava adapter is cold: nothing is sent until subscription,
 * and subscribing twice sends the request twice.
 */
public interface MarketService {

    @GET("/mainservice/api/web/product")
    Single<Response<List<GSHomeFeaturedCategory>>> getListItemByCategoryHomeProduct(@Query("locationCode") String locationCode);

    @GET("/mainservice/api/web/deal")
    Single<Response<List<GSHomeFeaturedCategory>>> getListItemByCategoryHomeDeal(@Query("locationCode") String locationCode);

    /**
     * These v1.2 home endpoints hand the body back as a String that the caller parses itself. The
     * query parameters are appended in declaration order, e.g. ("A", "B") gives
     * /mainservice/api/v1.2/main/product?locationCode=A&clientType=B.
     */
    @GET("/mainservice/api/v1.2/main/product")
    Single<Response<String>> getDataMarketHomeProduct(@Query("locationCode") String locationCode, @Query("clientType") String clientType);

    /**
     * Same shape as the product call above, differing only in the final path segment.
     */
    @GET("/mainservice/api/v1.2/main/deal")
    Single<Response<String>> getDataMarketHomeDeal(@Query("locationCode") String locationCode, @Query("clientType") String clientType);

    /**
     * Returns a String body like the v1.2 home calls, filtered only by locationCode.
     */
    @GET("/mainservice/api/hot-deals")
    Single<Response<String>> getSeeAllHotDeals(@Query("locationCode") String locationCode);

    /**
     * Mirrors the hot-deals call for the promotions list.
     */
    @GET("/mainservice/api/hot-promotions")
    Single<Response<String>> getSeeAllPromotion(@Query("locationCode") String locationCode);

    //Cart
    @POST("/orderservices2/api/shop-carts/add-to-cart")
    Single<Response<ShoppingAddToCartModel>> addToCard(@Body RequestBody body);

    /**
     * storeId is a primitive long, so it is always sent, even as 0. Unlike a String parameter, it
     * cannot be left out.
     */
    @GET("/reviewservices/api/store-review/get-overview-by-store-id")
    Single<Response<RatingAndReviewModel>> getRatingAndReview(@Query("storeId") long storeId);

    /**
     * The body is a prebuilt OkHttp RequestBody, so its media type and bytes come from the caller
     * and no converter touches it. This posts to the "/item" subpath while postOrder posts to the
     * collection root, and both answer with an OrderModel.
     */
    @POST("/orderservices/api/bc-orders/item")
    Single<Response<OrderModel>> createOrder(@Body RequestBody body);

    /**
     * Posts to the collection root of the same service as createOrder.
     */
    @POST("/orderservices/api/bc-orders")
    Single<Response<OrderModel>> postOrder(@Body RequestBody body);

    /**
     * The long id is written into the path as decimal text, e.g. 42 gives
     * /orderservices/api/bc-orders/42.
     */
    @GET("/orderservices/api/bc-orders/{orderId}")
    Single<Response<OrderModel>> getOrderById(@Path("orderId") long orderId);

    //get total unread, isReaded
    @GET("/messageservices/api/messages/user/number-unread")
    Single<Response<Integer>> getUnreadNumber();

    //get list message
    @GET("/messageservices/api/messages/user/my-messages/gosell")
    Single<Response<List<MessageModel>>> getNotificationList(@Query("page") int page);

    @PUT("/notifyservices/api/order-notis/{orderId}/read")
    Single<Response<String>> readOrder(@Path("orderId") long orderId);

    /**
     * Despite its name, this POSTs the caller's body and receives an OrderModel.
     */
    @POST("/orderservices/api/bc-orders/delivery-info")
    Single<Response<OrderModel>> getDeliveryInfo(@Body RequestBody body);

    /**
     * Relative path: it resolves against the base URL instead of the host root.
     */
    @GET("itemservice/api/items/{id}")
    Single<Response<GSProductModel>> getProductDetail(@Path("id") long id);

    //get config type: deal, hot promotion, product
    @GET("/catalogservices/api/terms?taxonomy=product-catalog&level=0&metadata=productCatalogType:DEAL")
    Single<Response<String>> getDealSubCategory();

    /**
     * The taxonomy, level and metadata filters are fixed in the path's query string, so this and
     * the deal variant differ only in productCatalogType.
     */
    @GET("/catalogservices/api/terms?taxonomy=product-catalog&level=0&metadata=productCatalogType:PRODUCT")
    Single<Response<String>> getProductSubCategory();

    //get category
    @GET("/catalogservices/api/terms/{id}/tree")
    Single<Response<String>> getSubCategory(@Path("id") long id);

    //get all deal category page Deal
    @POST("/itemservice/api/deal/navigate?size=20")
    Single<Response<List<GSProductModel>>> getDealCategory(@Query("page") int page, @Body RequestBody body);

    @POST("/itemservice/api/deal/search?size=20")
    Single<Response<List<GSProductModel>>> searchDeal(@Query("page") int page, @Body RequestBody body);

    /**
     * Both getDealLastMinute overloads hit the same URL. This one sends no keyword or sortBy, and
     * in the longer one a null keyword or sortBy is dropped, so passing nulls there produces this
     * same request.
     */
    @GET("/itemservice/api/hotdeal/search-last-minute-deal?size=20")
    Single<Response<List<GSProductModel>>> getDealLastMinute(@Query("page") int page, @Query("locationCode") String locationCode);

    /**
     * keyword and sortBy follow page and locationCode in the query string, after the fixed
     * size=20.
     */
    @GET("/itemservice/api/hotdeal/search-last-minute-deal?size=20")
    Single<Response<List<GSProductModel>>> getDealLastMinute(@Query("page") int page, @Query("locationCode") String locationCode, @Query("keyword") String keyword, @Query("sortBy") String sortBy);

    /**
     * Same overload pair as the last-minute calls, against the last-voucher path.
     */
    @GET("/itemservice/api/hotdeal/search-last-voucher-deal?size=20")
    Single<Response<List<GSProductModel>>> getDealLastVoucher(@Query("page") int page, @Query("locationCode") String locationCode);

    /**
     * As with the last-minute overload, a null keyword or sortBy is omitted from the URL.
     */
    @GET("/itemservice/api/hotdeal/search-last-voucher-deal?size=20")
    Single<Response<List<GSProductModel>>> getDealLastVoucher(@Query("page") int page, @Query("locationCode") String locationCode, @Query("keyword") String keyword, @Query("sortBy") String sortBy);

    //    get deal
    @POST("/itemservice/api/hotdeal/navigate?size=20")
    Single<Response<List<GSProductModel>>> getProductDeal(@Query("page") int page, @Body RequestBody body);

    /**
     * Search counterpart of getProductDeal; the paging is the same and the criteria travel in the
     * body.
     */
    @POST("/itemservice/api/hotdeal/search?size=20")
    Single<Response<List<GSProductModel>>> searchHotDeal(@Query("page") int page, @Body RequestBody body);


    //get promotion
    @POST("/itemservice/api/hotpromotion/navigate?size=20")
    Single<Response<List<GSProductModel>>> getProductPromotion(@Query("page") int page, @Body RequestBody body);

    /**
     * Search counterpart of getProductPromotion, paged by page with a fixed size of 20.
     */
    @POST("/itemservice/api/hotpromotion/search?size=20")
    Single<Response<List<GSProductModel>>> searchHotPromotion(@Query("page") int page, @Body RequestBody body);


    // get all product
    @POST("/itemservice/api/product/navigate?size=20")
    Single<Response<List<GSProductModel>>> getProductCategory(@Query("page") int page, @Body RequestBody body);

    /**
     * Search counterpart of getProductCategory, with the same paging.
     */
    @POST("/itemservice/api/product/search?size=20")
    Single<Response<List<GSProductModel>>> searchProduct(@Query("page") int page, @Body RequestBody body);

    /**
     * Searches across item types rather than one type, using the same page and size=20 scheme.
     */
    @POST("/itemservice/api/items/search?size=20")
    Single<Response<List<GSProductModel>>> searchPAD(@Query("page") int page, @Body RequestBody body);

    //    listing
    @GET("storeservice/api/stores/store-spotlight?size=20&top=5")
    Single<Response<List<ShopModel>>> getListSpotlight(@Query("page") int page, @Query("storeEnum") String storeEnum, @Query("catId") long catId, @Query("storeTypeEnum") String storeTypeEnum, @Query("locationCode") String locationCode);

    /**
     * The spotlight overloads differ only in catId. Because a primitive long cannot be null, this
     * overload is the way to ask for spotlight stores with no category filter. size=20 and top=5
     * stay fixed, and the path is relative like the other storeservice listing calls.
     */
    @GET("storeservice/api/stores/store-spotlight?size=20&top=5")
    Single<Response<List<ShopModel>>> getListSpotlight(@Query("page") int page, @Query("storeEnum") String storeEnum, @Query("storeTypeEnum") String storeTypeEnum, @Query("locationCode") String locationCode);

    /**
     * page, storeType and typeEnum are appended after size=20, and the search criteria go in the
     * body. The path is relative to the base URL.
     */
    @POST("storeservice/api/search/store?size=20")
    Single<Response<List<ShopModel>>> searchStore(@Query("page") int page, @Query("storeType") String storeType, @Query("typeEnum") String typeEnum, @Body RequestBody body);

    /**
     * Root-relative, unlike searchStore, and paged only by page.
     */
    @POST("/storeservice/api/search/all-store?size=20")
    Single<Response<List<ShopModel>>> searchAllStore(@Query("page") int page, @Body RequestBody body);

    /**
     * Not paged: it returns a single ShopModel for the criteria in the body.
     */
    @POST("/storeservice/api/search/top-store")
    Single<Response<ShopModel>> searchTopStore(@Body RequestBody body);

    /**
     * The store id fills the path segment.
     */
    @GET("/storeservice/api/store/profile/{id}")
    Single<Response<ShopProfileModel>> getShopProfile(@Path("id") long id);

    //write review
    @POST("/reviewservices/api/reviews")
    Single<Response<ReviewModel>> postReview(@Body RequestBody requestBody);

    /**
     * The Response's String body is whatever the review service returns for a delete.
     */
    @DELETE("/reviewservices/api/reviews/{id}")
    Single<Response<String>> deleteReview(@Path("id") long id);

    //get list review
    @GET("/reviewservices/api/store-review/get-by-store-id?size=20")
    Single<Response<List<ReviewModel>>> getListReview(@Query("page") int page, @Query("storeId") long storeId);


    /**
     * Same id scheme as getShopProfile, under the about path.
     */
    @GET("/storeservice/api/store/about/{id}")
    Single<Response<ShopProfileAboutModel>> getShopProfileAbout(@Path("id") long id);

    /**
     * Paged by page with size=20 fixed; storeId is always sent.
     */
    @GET("/itemservice/api/store/get-item-by-store-id?size=20")
    Single<Response<List<GSProductModel>>> getProductsByStore(@Query("page") int page, @Query("storeId") long storeId);

    /**
     * itemType fills a path segment and so picks the route, e.g. "deal" gives
     * /itemservice/api/deal/get-suggestion. Retrofit percent-encodes path values, so a slash
     * inside itemType stays within one segment.
     */
    @GET("/itemservice/api/{itemType}/get-suggestion")
    Single<Response<List<GSProductModel>>> getSimilarItems(@Path("itemType") String itemType, @Query("locationCode") String locationCode, @Query("cateId") long cateId, @Query("itemId") long itemId);

    /**
     * Uses the same itemType path scheme as getSimilarItems.
     */
    @GET("/itemservice/api/{itemType}/get-same-store")
    Single<Response<List<GSProductModel>>> getSameStoreItems(@Path("itemType") String itemType, @Query("storeId") long storeId, @Query("itemId") long itemId);

    /**
     * POSTs the unconverted body to the host-root switch-profile path and receives a GoSellUser.
     */
    @POST("/api/authenticate/switch-profile")
    Single<Response<GoSellUser>> getStoreTokenByStoreId(@Body RequestBody body);

    //get home banner details
    @GET("/mediaservices/api/banner-mobile/in-details")
    Single<Response<BannerFlatModel>> getBannerInDetail(@Query("positionEnum") String positionEnum, @Query("locationCode") String locationCode, @Query("bannerTypeEnum") String bannerTypeEnum);

    //get my order history
    @GET("/orderservices2/api/my/bc-orders/{orderType}")
    Single<Response<List<OrderHistoryModel>>> getOrderList(@Path("orderType") String orderType,
                                                           @Query("status") String status,
                                                           @Query("voucherStatus") String voucherStatus,
                                                           @Query("page") int page,
                                                           @Query("size") int size);

    //get my order history
    @GET("/orderservices2/api/my/bc-orders/{orderType}")
    Single<Response<List<OrderHistoryModel>>> filterOrderList(@Path("orderType") String orderType,
                                                              @Query("status") String status,
                                                              @Query("page") int page,
                                                              @Query("size") int size);

    //get my order details
    @GET("/orderservices2/api/my/bc-orders/{id}/details")
    Single<Response<OrderDetailModel>> getMyOrder(@Path("id") long id);

    // get shipper address of shop
    @GET("/catalogservices/api/country/{countryCode}/shippers")
    Single<Response<List<CityModel>>> getShipperByCountryCode(@Path("countryCode") String countryCode);

    /**
     * The country value is percent-encoded into the path.
     */
    @GET("/catalogservices/api/country/{country}/cities")
    Single<Response<List<ISO3166Model>>> getListCity(@Path("country") String country);

    /**
     * The search keyword is a path segment, not a query, so it is percent-encoded and a blank
     * keyword yields an empty segment.
     */
    @GET("/catalogservices/api/country/{country}/cities/{keyword}")
    Single<Response<List<ISO3166Model>>> searchListCity(@Path("country") String country, @Path("keyword") String keyword);

    /**
     * Uses a different path from getDistrictByCode below ("districts/{code}" against
     * "districts/code/{districtCode}"), so the two are separate requests.
     */
    @GET("/catalogservices/api/districts/{code}")
    Single<Response<ISO3166Model>> getDistricByCode(@Path("code") String code);

    /**
     * The ward code fills the last path segment.
     */
    @GET("/catalogservices/api/wards/code/{wardCode}")
    Single<Response<ISO3166Model>> getWardByCode(@Path("wardCode") String wardCode);

    /**
     * Lists the districts under a city code.
     */
    @GET("/catalogservices/api/city/{cityCode}/districts")
    Single<Response<List<ISO3166Model>>> getDistrictByCity(@Path("cityCode") String cityCode);

    /**
     * Lists the wards under a district code.
     */
    @GET("/catalogservices/api/district/{code}/wards")
    Single<Response<List<ISO3166Model>>> getWadByDistrict(@Path("code") String code);

    /**
     * The "code" segment here is part of the fixed path, ahead of the district code.
     */
    @GET("/catalogservices/api/districts/code/{districtCode}")
    Single<Response<ISO3166Model>> getDistrictByCode(@Path("districtCode") String districtCode);

    /**
     * Fetches one city by code.
     */
    @GET("/catalogservices/api/city/{code}")
    Single<Response<ISO3166Model>> getCityByCode(@Path("code") String code);

    /**
     * Host-root path with no service prefix, like the switch-profile call.
     */
    @GET("/api/users/id/{id}")
    Single<Response<GoSellUser>> getUserById(@Path("id") long id);

    //mark all as read
    @PUT("/messageservices/api/messages/user/mark-as-read/all")
    Single<Response<String>> markAllAsRead();

    /**
     * Message ids are Strings here, while review and order ids in this interface are longs.
     */
    @PUT("/messageservices/api/messages/user/mark-as-read/{id}")
    Single<Response<String>> markOneAsRead(@Path("id") String id);

    /**
     * Uses the same String id as markOneAsRead.
     */
    @DELETE("/messageservices/api/messages/user/{id}")
    Single<Response<String>> deleteMessage(@Path("id") String id);

    /**
     * Shares its path with getNotificationBell and differs only by verb; this PUT carries an empty
     * body.
     */
    @PUT("/notifyservices/api/user/notifications")
    Single<Response<String>> clearNotificationBell();

    /**
     * GET on the same path as clearNotificationBell, returning a count as Integer.
     */
    @GET("/notifyservices/api/user/notifications")
    Single<Response<Integer>> getNotificationBell();

    /**
     * PUT with an empty body to reset the message unread count that getUnreadNumber reads.
     */
    @PUT("/messageservices/api/messages/user/reset-unread")
    Single<Response<String>> resetUnreadNumber();

    @GET
    Single<Response<String>> confirmPayment(@Url String url);

    /**
     * A null keyword is dropped from the query string.
     */
    @GET("/itemservice/api/items/suggest/keywords")
    Single<Response<SearchSuggestionModel>> suggestSearch(@Query("keyword") String keyword);

    //create page
    @POST("/storeservice/api/stores/open")
    Single<Response<BeeCowUserStore>> postCreatePage(@Body RequestBody requestBody);

    /**
     * The id goes in the query string, not the path.
     */
    @GET("/storeservice/api/stores/is-verified-merchant")
    Single<Response<String>> getVerifiedMerchant(@Query("id") long id);

    /**
     * The user id fills the path segment.
     */
    @GET("/storeservice/api/stores/user/{userId}")
    Single<Response<BeeCowUserStore>> getShopProfileFromUser(@Path("userId") long userId);

    //create new product
    @POST("/itemservice/api/items")
    Single<Response<String>> postProduct(@Body RequestBody requestBody);

    /**
     * The url to check travels as a query value, which Retrofit percent-encodes.
     */
    @GET("/jobservices/api/companies/checkValidUrl")
    Single<Response<String>> checkValidUrl(@Query("url") String url);

    /**
     * Takes no parameters.
     */
    @GET("/jobservices/api/page/genPageUrl")
    Single<Response<String>> generateUrl();

    /**
     * POSTs an unconverted body and answers with an OrderModel.
     */
    @POST("/orderservices/api/bc-orders/confirm/cod")
    Single<Response<OrderModel>> confirmDealOrder(@Body RequestBody requestBody);

    //following shop
    @POST("/userservices/api/relationships/{myUserId}/{userType}/{shopId}")
    Single<Response<String>> followingShop(@Path("myUserId") long myUserId,
                                           @Path("userType") String userType,
                                           @Path("shopId") long shopId);

    //un_following Shop
    @DELETE("/userservices/api/relationships/{myUserId}/{userType}/{shopId}")
    Single<Response<String>> unFollowingShop(@Path("myUserId") long myUserId,
                                             @Path("userType") String userType,
                                             @Path("shopId") long shopId);

    /**
     * Follow, unfollow and this check share one path and differ only by verb (POST, DELETE, GET),
     * so all three need the same myUserId, userType and shopId to act on the same relationship.
     */
    @GET("/userservices/api/relationships/{myUserId}/{userType}/{shopId}")
    Single<Response<String>> getIsFollowingShop(@Path("myUserId") long myUserId,
                                                @Path("userType") String userType,
                                                @Path("shopId") long shopId);

    // get contact relationship
    @GET("/userservices/api/relationships/{myUserId}/{relationshipType}")
    Single<Response<List<FireBaseUserChatRoom>>> getListContact(@Path("myUserId") long myUserId,
                                                                @Path("relationshipType") String userType,
                                                                @Query("page") int page, @Query("size") int size);

    //get all deal ordered
    @GET("/orderservices/api/my-deals")
    Single<Response<ListDealOrderedModel>> getListMyDealOrder();

    /**
     * Takes no paging parameters and returns the whole list in one response.
     */
    @GET("/orderservices/api/my-products")
    Single<Response<List<OrderModel>>> getListMyProductOrder();

    // Delete my deal ordered
    @PUT("/orderservices/api/bc-orders/{id}/cancel")
    Single<Response<OrderModel>> cancelDealOrder(@Path("id") long id);

    /**
     * The single "l" query value is omitted when null.
     */
    @GET("/privacy-policies/mobile")
    Single<Response<String>> getPrivatePolicy(@Query("l") String l);

    /**
     * Same "l" parameter as getPrivatePolicy.
     */
    @GET("/terms-and-conditions/mobile")
    Single<Response<String>> getTermOfService(@Query("l") String l);

    /**
     * The id fills the path segment.
     */
    @GET("/storeservice/api/policy-terms/{id}")
    Single<Response<String>> getPaymentPolicy(@Path("id") long id);

    /**
     * A PUT that, unlike the other PUTs here, carries a caller-built body.
     */
    @PUT("/orderservices/api/bc-orders/redeem")
    Single<Response<String>> redeemCouponDeal(@Body RequestBody requestBody);

    /**
     * The result arrives as a String body.
     */
    @POST("/orderservices/api/payment/create")
    Single<Response<String>> createPayment(@Body RequestBody requestBody);

    /**
     * The code is percent-encoded into the path.
     */
    @GET("/storeservice/api/gift-codes/code/{code}")
    Single<Response<String>> checkValidReferalCode(@Path("code") String code);

    /**
     * The itemId is always sent as a query value.
     */
    @GET("/itemservice/api/item-details/get-fine-print")
    Single<Response<String>> getFinePrintPolicy(@Query("itemId") long itemId);

    /**
     * Same itemId query as getFinePrintPolicy.
     */
    @GET("/itemservice/api/item-details/get-applicable-venue")
    Single<Response<String>> getApplicableVenuePolicy(@Query("itemId") long itemId);

    /**
     * Takes no parameters.
     */
    @GET("/orderservices2/api/check-free-ship-user-per-day")
    Single<Response<String>> getFreeShipUserPerDay();

    /**
     * Unlike the RequestBody methods, this takes a typed model that the Retrofit instance's
     * converter serializes.
     */
    @POST("/orderservices2/api/bc-orders/delivery-info")
    Single<Response<UpdateDeliveryInfoResponseModel>> checkoutDeliveryInfo(@Body CheckoutDeliveryAndPaymentInfoPostModel postModel);

    /**
     * The three confirm endpoints take the same CheckoutConfirmModel, so one built model can go to
     * whichever payment path is chosen. Only this online one returns a ConfirmOnlineResponse.
     */
    @POST("/orderservices2/api/bc-orders/confirm-online")
    Single<Response<ConfirmOnlineResponse>> checkoutConfirmOnline(@Body CheckoutConfirmModel checkoutConfirmModel);

    /**
     * Returns the same model type as checkoutDeliveryInfo.
     */
    @POST("/orderservices2/api/bc-orders/confirm-bank-transfer")
    Single<Response<UpdateDeliveryInfoResponseModel>> checkoutConfirmBankTransfer(@Body CheckoutConfirmModel checkoutConfirmModel);

    /**
     * Same body and result types as the bank-transfer confirm.
     */
    @POST("/orderservices2/api/bc-orders/confirm-cod")
    Single<Response<UpdateDeliveryInfoResponseModel>> checkoutConfirmCod(@Body CheckoutConfirmModel checkoutConfirmModel);

    /**
     * A POST on orderservices2, while cancelDealOrder uses PUT on orderservices.
     */
    @POST("/orderservices2/api/bc-orders/{id}/cancel")
    Single<Response<OrderDetailModel>> cancelOrder(@Path("id") long bcOrderId);

    /**
     * Cancels by order group id, passed as a long.
     */
    @POST("/orderservices2/api/bc-orders/groups/{bcOrderGroupId}/cancel")
    Single<Response<String>> cancelCheckout(@Path("bcOrderGroupId") long bcOrderGroupId);

    /**
     * Takes the group id as a String, unlike cancelCheckout's long, and uses GET.
     */
    @GET("/orderservices2/api/bc-orders/confirm-online/{bcOrderGroupId}/finish")
    Single<Response<UpdateDeliveryInfoResponseModel>> finishCheckoutConfirmOnline(@Path("bcOrderGroupId") String bcOrderGroupId);

    /**
     * The result comes back as a String body.
     */
    @POST("/orderservices2/api/shop-carts/bcoin/calculate")
    Single<Response<String>> getEarnBeecoinInCart(@Body RequestBody requestBody);

    /**
     * Posts a caller-built body and receives a CouponModel.
     */
    @POST("/orderservices2/api/shop-carts/coupon/check")
    Single<Response<CouponModel>> checkCouponCode(@Body RequestBody requestBody);

    /**
     * The delete overloads differ by the optional modelId segment, and both return the updated
     * MyShoppingCartModel.
     */
    @DELETE("/orderservices2/api/shop-carts/shop-cart-item/{itemId}")
    Single<Response<MyShoppingCartModel>> deleteShoppingCartItem(@Path("itemId") long itemId);

    /**
     * Adds modelId as a second path segment after itemId.
     */
    @DELETE("/orderservices2/api/shop-carts/shop-cart-item/{itemId}/{modelId}")
    Single<Response<MyShoppingCartModel>> deleteShoppingCartItem(@Path("itemId") long itemId, @Path("modelId") long modelId);

    /**
     * Single-item edit with a typed model body, returning the updated cart.
     */
    @POST("/orderservices2/api/shop-carts/edit-shop-cart")
    Single<Response<MyShoppingCartModel>> editShoppingCartItem(@Body EditShoppingCartItemModel editShoppingCartItemModel);

    /**
     * Batch form of the edit above, on the plural path.
     */
    @POST("/orderservices2/api/shop-carts/edit-shop-carts")
    Single<Response<MyShoppingCartModel>> editShoppingCartItems(@Body EditShoppingCartItemsModel editShoppingCartItemsModel);

    /**
     * POSTs a caller-built body to the user settings list path.
     */
    @POST("/userservices/api/bc-user-setting-values/list")
    Single<Response<String>> updateOrderCategory(@Body RequestBody requestBody);
}
