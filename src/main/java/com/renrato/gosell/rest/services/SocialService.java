/*
 * Declares the Retrofit HTTP endpoints for the chat backend (user nodes, rooms, device tokens) and
 * for account work: social, email and phone sign-in, registration, activation, password reset and
 * change, logout, contact sync, guest location, and profile read and update. Every method except
 * refreshToken returns an RxJava Single of a Retrofit Response, so callers subscribe to run the
 * request and can read the status code and body. Most request data arrives as a caller-built
 * OkHttp RequestBody, which is sent as is. Path and query values are filled from the annotated
 * parameters.
 */
package com.renrato.gosell.rest.services;

import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.chat.FirebaseChatRoom;
import com.renrato.gosell.ui.modules.messenger.model.chat.FirebaseUserNode;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SocialService {

    /*Chat*/
    @GET("messageservices/api/chat-users/node/{userType}/{userId}")
    Single<Response<FirebaseUserNode>> getFirebaseUserNode(@Path("userType") String userType,
                                                           @Path("userId") long userId,
                                                           @Query("deviceToken") String token);


    /**
     * No Content-Type header is declared here, so the request takes its media type from the
     * RequestBody that the caller built.
     */
    @POST("messageservices/api/rooms")
    Single<Response<FirebaseChatRoom>> createChatRoom(@Body RequestBody roomInfo);

    /**
     * Unlike the other endpoints, this one takes userId as a String. The device token travels as a
     * query parameter on the DELETE rather than in a body.
     */
    @DELETE("messageservices/api/chat-users/{userId}/device")
    Single<Response<String>> deleteDeviceToken(@Path("userId")String userId,
                                               @Query("token") String token);

    @Headers("Content-Type: application/json")
    @POST("api/social/signin/{providerId}")
    Single<Response<GoSellUser>> socialLogin(@Body RequestBody body, @Path("providerId") String type);

    @Headers("Content-Type: application/json")
    @POST("api/register2/mobile")
    Single<Response<GoSellUser>> registerAccount(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api/register2/mobile/phone")
    Single<Response<GoSellUser>> registerAccountByPhone(@Body RequestBody body);


    @Headers("Content-Type: application/json")
    @POST("api/authenticate/mobile")
    Single<Response<GoSellUser>> loginEmail(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api/authenticate/mobile/phone")
    Single<Response<GoSellUser>> loginByPhone(@Body RequestBody body);

    /**
     * Activation is a GET. The user id and the activation key travel in the query string, so there
     * is no body.
     */
    @GET("api/activate/gosell")
    @Headers("Content-Type: application/json")
    Single<Response<GoSellUser>> requestActivate(@Query("userId") long userId,
                                                 @Query("key") String activeKey);

    @GET("api/resend-activation-code/gosell")
    @Headers("Content-Type: application/json")
    Single<Response<String>> requestResendCode(@Query("userId") long userId);

    @Headers("Content-Type: application/json")
    @POST("api/account/reset_password/email/gosell")
    Single<Response<String>> requestForgotPasswordWithEmailAccount(@Body RequestBody body);

    /**
     * This endpoint also sends Accept with a wildcard value, which no other endpoint here does.
     */
    @Headers({"Content-Type: application/json", "Accept: */*"})
    @POST("api/account/reset_password/mobile/gosell")
    Single<Response<String>> requestForgotPasswordWithPhoneAccount(@Body RequestBody body);

    @POST("api/account/reset_password/finish/gosell")
    Single<Response<GoSellUser>> finishResetPassword(@Body RequestBody body);

    @GET("api/logout")
    Single<Response<GoSellUser>> logout();

    /**
     * The size query is fixed in the path. A leading slash makes Retrofit resolve the path against
     * the host root rather than under any path in the base URL.
     */
    @POST("/api/users/contact?size=1000000")
    Single<Response<List<GoSellUser>>> syncContactList(@Body RequestBody userIdList);

    /**
     * Both the location and the language key are path segments. No body is sent.
     */
    @Headers("Content-Type: application/json")
    @POST("api/guest/{location}/{langKey}")
    Single<Response<GoSellUser>> updateLocation(@Path("location") String location, @Path("langKey") String key);

    @GET("api/account")
    @Headers("Content-Type: application/json")
    Single<Response<GoSellUser>> getCurrentBeecowProfile();

    @Headers("Content-Type: application/json")
    @POST("api/account2")
    Single<Response<GoSellUser>> updateUserInfo(@Body RequestBody body);

    /**
     * This returns a Call rather than a Single, so it can be executed synchronously, for example
     * inside an OkHttp interceptor or authenticator.
     */
    @Headers("Content-Type: application/json")
    @POST("api/authenticate/refresh")
    Call<GoSellUser> refreshToken(@Body RequestBody body);

    /**
     * The password change is a PUT. It uses the same leading-slash, host-root path resolution as
     * the contact sync.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/account/change_password")
    Single<Response<String>> changePassword(@Body RequestBody body);

    /**
     * The id is placed into the path as a String.
     */
    @GET("/api/users/id/{id}")
    @Headers("Content-Type: application/json")
    Single<Response<GoSellUser>> getProfileInfo(@Path("id") String id);

}
