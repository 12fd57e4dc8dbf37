/*
 * Declares the storefront's Retrofit endpoints: item details and listings, menus and collections,
 * product search, cart and coupons, orders, store info and themes, memberships, wholesale pricing,
 * and service bookings. Every method returns an RxJava Single wrapping the raw Retrofit Response,
 * which is the shape BeeCowResponse casts to, so non-2xx statuses arrive as data instead of
 * errors. Fixed query values written into a path are sent together with the @Query arguments
 * Retrofit appends. Paths starting with a slash resolve from the host root; those without one are
 * appended to the base URL's own path.
 */
package com.renrato.gosell.rest.services;

import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingDetailModel;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;
import com.renrato.gosell.ui.modules.messenger.model.MembershipInformation;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponVM;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemsModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.GetProductWholeSaleRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.MyShoppingCartModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ServiceBookingRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingAddToCartModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.CollectionDetail;
import com.renrato.gosell.ui.modules.tabs.home.model.GSHomeFeaturedLevel1Category;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductCollectionModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GsProductWholeSale;
import com.renrato.gosell.ui.modules.tabs.home.model.MenuModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderDetailModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SellerMenuModel;
import com.renrato.gosell.ui.modules.tabs.home.model.WholeSaleUser;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleItem;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GoSellService {

    /**
     * isMobile is sent as "true" or "false", and the item id goes into the path as its decimal
     * string.
     */
    @GET("/itemservice/api/beehive-items/{itemId}")
    Single<Response<GSProductModel>> getItemDetails(@Path("itemId") long itemId, @Query("isMobile") boolean isMobile);

    /**
     * Size and page are fixed in the URL, so this always fetches the first six items; only the
     * sort order varies.
     */
    @GET("/itemservice/api/store/storefront/{storeId}/items?size=6&page=0")
    Single<Response<List<GSProductModel>>> getTopNewProducts(@Path("storeId") long storeId,
                                                             @Query("sort") String sort);

    @GET("/itemservice/api/store/storefront/{storeId}/items?isPromotion=true")
    Single<Response<List<GSProductModel>>> getHomePromotionItems(@Path("storeId") long storeId,
                                                                 @Query("collectionId") Long collectionId,
                                                                 @Query("sort") String sort,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size);

    /**
     * Takes the same paging arguments as getHomePromotionItems but uses the products_services
     * path, with no promotion filter.
     */
    @GET("/itemservice/api/store/storefront/{storeId}/products_services")
    Single<Response<List<GSProductModel>>> getItemsInsideCollection(@Path("storeId") long id,
                                                                    @Query("collectionId") Long collectionId,
                                                                    @Query("sort") String sort,
                                                                    @Query("page") int page,
                                                                    @Query("size") int size);

    /**
     * Lists the store's items without a collection filter; page and size come from the caller.
     */
    @GET("/itemservice/api/store/storefront/{storeId}/items")
    Single<Response<List<GSProductModel>>> getItemsInsideMenuAll(@Path("storeId") long id,
                                                                 @Query("sort") String sort,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size);

    /**
     * The sort value carries a comma inside the fixed query string; the call returns the first
     * eight items of page 0.
     */
    @GET("/itemservice/api/store/storefront/{storeId}/items/{itemId}/similar-collection?page=0&size=8&sort=createdDate,DESC")
    Single<Response<List<GSProductModel>>> getSimilarItems(@Path("storeId") long storeId,
                                                           @Path("itemId") long itemId);

    /**
     * Differs from getSimilarItems only in the extra itemType=SERVICE filter.
     */
    @GET("/itemservice/api/store/storefront/{storeId}/items/{itemId}/similar-collection?page=0&size=8&sort=createdDate,DESC&itemType=SERVICE")
    Single<Response<List<GSProductModel>>> getSimilarServiceItems(@Path("storeId") long storeId,
                                                                  @Path("itemId") long itemId);

    @GET("/itemservice/api/menus")
    Single<Response<List<SellerMenuModel>>> getSellerMenus(@Query("sellerId") long sellerId);

    /**
     * menuId goes into the path and sellerId into the query; menu_size, size and sort are fixed by
     * the URL.
     */
    @GET("/itemservice/api/menus/{menuId}/menu-items/collections?menu_size=5&size=4&sort=lastModifiedDate,desc")
    Single<Response<List<MenuModel>>> getAllStoreMenus(@Path("menuId") long menuId,
                                                       @Query("sellerId") long sellerId);

    @GET("/itemservice/api/collections/{collectionId}")
    Single<Response<CollectionDetail>> getCollectionDetail(@Path("collectionId") long id);

    /**
     * type=ALL is fixed, and the reply is parsed as a list of CollapsibleMenuItem.
     */
    @GET("/itemservice/api/menus/{menuId}/menu-items?type=ALL")
    Single<Response<List<CollapsibleMenuItem>>> getCollapsibleMenuItems(@Path("menuId") long menuId,
                                                                        @Query("sellerId") long sellerId);

    /**
     * Both search calls post a caller-built RequestBody, while storeId and page travel as query
     * parameters beside the fixed size=20; this one targets the products-services path.
     */
    @POST("/itemservice/api/products-services/search-by-store?size=20")
    Single<Response<List<GSProductModel>>> searchPSAD(@Query("storeId") long storeId,
                                                      @Query("page") int page,
                                                      @Body RequestBody requestBody);

    /**
     * Takes the same arguments as searchPSAD but uses the product-only search path.
     */
    @POST("/itemservice/api/product/searchbystore?size=20")
    Single<Response<List<GSProductModel>>> searchPAD(@Query("storeId") long storeId,
                                                     @Query("page") int page,
                                                     @Body RequestBody requestBody);

    @GET("/itemservice/api/store/{storeId}/categories-second-level/items")
    Single<Response<List<GSHomeFeaturedLevel1Category>>> getHomeFeaturedCategories(@Path("storeId") long storeId);

    /**
     * Fetches the cart-info resource for the store, while getMyShopCart reads the cart resource
     * itself; both put the store id in the path.
     */
    @GET("/orderservices2/api/shop-carts/my-shop-cart-info-by-store/{storeId}")
    Single<Response<ShoppingAddToCartModel>> getShoppingCardInfo(@Path("storeId") long storeId);

    @GET("/orderservices2/api/shop-carts/my-shop-cart-by-store/{storeId}")
    Single<Response<MyShoppingCartModel>> getMyShopCart(@Path("storeId") long storeId);

    /**
     * status is sent as given, and a null status is left out of the query.
     */
    @GET("/orderservices2/api/my/storefront-orders/{storeId}")
    Single<Response<List<OrderHistoryModel>>> filterOrderList(@Path("storeId") long storeId,
                                                              @Query("status") String status,
                                                              @Query("page") int page,
                                                              @Query("size") int size);

    /**
     * Order details are read by order id alone, with no store in the path.
     */
    @GET("/orderservices2/api/my/bc-orders/{id}/details")
    Single<Response<OrderDetailModel>> getMyOrder(@Path("id") long id);

    /**
     * The request model is written into the body by the Retrofit converter configured for this
     * service, not as a hand-built RequestBody.
     */
    @POST("/orderservices2/api/bc-orders/checkout/gosell/coupon")
    Single<Response<CheckoutResponseModel>> checkoutWithCouponCode(@Body
                                                                           EditShoppingCartItemsModel requestModel);

    /**
     * Posts with no body and parses the reply as OrderDetailModel.
     */
    @POST("/orderservices2/api/bc-orders/{id}/cancel")
    Single<Response<OrderDetailModel>> cancelOrder(@Path("id") long id);

    /**
     * Like checkout, this sends its model object through the converter rather than as a
     * RequestBody.
     */
    @POST("/orderservices2/api/shop-carts/coupon/check/gosell")
    Single<Response<CheckCouponResponseModel>> checkCouponCode(@Body CheckCouponVM requestModel);

    @GET("/storeservice/api/shop-infos/stores/{storeId}/clientTypes/MOBILE")
    Single<Response<GSStoreInfoModel>> getStoreInfo(@Path("storeId") long storeId);

    /**
     * Returns the theme value as a raw String for the caller to parse.
     */
    @GET("/themeservices/api/store/{sellerId}/themes/active/value?platform=APP")
    Single<Response<String>> requestTheme(@Path("sellerId") long sellerId);

    @GET("/beehiveservices/api/mobile-config")
    Single<Response<GSMobileThemeConfigModel>> getMobileThemeConfigs(@Query("bundle_id") String bundleId);

    @GET("/itemservice/api/collections/products/{productId}")
    Single<Response<List<GSProductCollectionModel>>> getProductCollectionName(@Path("productId") long id);

    /**
     * The two string pieces join into one path; %3A is the percent-encoded colon, so the server
     * reads the metadata as productCatalogType:PRODUCT.
     */
    @GET("/catalogservices/api/terms/tree/store-ids/{storeId}" +
            "?taxonomy=product-catalog&metadata=productCatalogType%3APRODUCT")
    Single<Response<List<TermModel>>> getSearchCategoryFilter(@Path("storeId") long storeId);

    /**
     * Unlike most calls here, the id is a String and goes into the path as given.
     */
    @PUT("/messageservices/api/messages/user/mark-as-read/{id}")
    Single<Response<String>> markOneAsRead(@Path("id") String id);

    /**
     * Paging and sort come from the caller; sellerId selects whose memberships are listed.
     */
    @GET("/beehiveservices/api/memberships")
    Single<Response<List<MembershipInformation>>> getMembershipInformation(@Query("sellerId") long sellerId,
                                                                           @Query("page") int page,
                                                                           @Query("size") int size,
                                                                           @Query("sort") String sort);

    /**
     * This path has no leading slash, so it resolves under the base URL's path, as do the
     * wholesale and booking paths below that also lack one.
     */
    @GET("beehiveservices/api/memberships/level")
    Single<Response<MembershipInformation>> getMembershipLevel(@Query("sellerId") long sellerId,
                                                              @Query("customerId") long userId);
    /**
     * Checks one product per call, passed as the lstProduct query value; storeId and userId both
     * go into the path.
     */
    @GET("orderservices2/api/check-product-wholesale/{storeId}/{userId}")
    Single<Response<List<GsProductWholeSale>>> getProductWholesale(@Path("storeId") long storeId,
                                                                   @Path("userId") long userId,
                                                                   @Query("lstProduct") long productId);

    @GET("orderservices2/api/check-user-has-wholesale/{storeId}/{userId}")
    public Single<Response<WholeSaleUser>> checkUserHasWholeSale(@Path("storeId") long storeId,
                                                                 @Path("userId") long userId);

    /**
     * The selected products are sent as the request body, and the reply lists wholesale items for
     * the cart.
     */
    @POST("orderservices2/api/shop-carts/wholesale-of-cart/{storeId}")
    public Single<Response<List<WholesaleItem>>> checkWholesaleDiscount(@Path("storeId") long storeId,
                                                                        @Body GetProductWholeSaleRequestModel listProductSelected);

    @GET("/orderservices2/api/my/upcoming-bookings/{storeId}")
    Single<Response<List<ServiceBookingListModel>>> getUpcomingBooking(@Path("storeId") long storeId);

    /**
     * The argument order is size then page, the reverse of filterOrderList; swapping them silently
     * requests the wrong page.
     */
    @GET("orderservices2/api/my/storefront-booking/{storeId}")
    Single<Response<List<ServiceBookingListModel>>> getServiceBookingList(@Path("storeId") long storeId,
                                                                          @Query("size") int size,
                                                                          @Query("page") int page);

    @POST("/orderservices2/api/bc-orders/booking")
    Single<Response<UpdateDeliveryInfoResponseModel>> makeServiceBooking(@Body ServiceBookingRequestModel
                                                                                 requestModel);

    /**
     * Uses the same cancel path shape as cancelOrder but without the leading slash, and parses the
     * reply as a String.
     */
    @POST("orderservices2/api/bc-orders/{bookingId}/cancel")
    Single<Response<String>> cancelServiceBooking(@Path("bookingId") long bookingId);

    @GET("/orderservices2/api/my/bc-orders/{bookingId}/booking-details")
    Single<Response<ServiceBookingDetailModel>> getServiceBookingDetail(@Path("bookingId") long bookingId);
}
