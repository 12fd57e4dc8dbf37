/*
 * Declares Retrofit endpoints shared across the app. They cover media upload, user language and
 * location updates, per-store Facebook pixel settings, mobile config, languages, active countries,
 * terms, and registering or removing a device token for messaging. Most calls return an RxJava
 * Single of the raw Response; the upload returns a Call instead.
 */
package com.renrato.gosell.rest.services;

import com.renrato.gosell.rest.upload.ImageUploadResponse;
import com.renrato.gosell.ui.general.model.ConfigModel;
import com.renrato.gosell.ui.general.model.CountryResponseModel;
import com.renrato.gosell.ui.general.model.FbRetargetingConfigModel;
import com.renrato.gosell.ui.general.model.LanguageModel;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.model.Receiver;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GeneralService {

    /**
     * Each part becomes one multipart section. As a plain Call, it must be executed or enqueued by
     * the caller rather than subscribed to.
     */
    @Multipart
    @POST("mediaservices/api/uploads")
    Call<ArrayList<ImageUploadResponse>> uploadFiles(@Part MultipartBody.Part[] file,
                                                     @Query("domain") String domain);

    /**
     * A path without a leading slash is appended to the base URL's path, while one starting with
     * "/" resolves from the host root.
     */
    @PUT("api/users/updateUserLang")
    Single<Response<String>> updateUserLang(@Query("langKey") String langKey);

    @PUT("api/users/updateUserLocation")
    Single<Response<String>> updateUserLocation(@Query("locationCode") String locationCode);

    @GET("/facebookservices/api/shop-pixels/mobile-check-app/{storeId}")
    Single<Response<FbRetargetingConfigModel>> getFbRetargetingConfiguration(@Path("storeId") long storeId);

    @GET("/mainservice/api/force/mobile")
    Single<Response<ConfigModel>> loadConfigData();

    @GET("/catalogservices/api/languages")
    Single<Response<ArrayList<LanguageModel>>> getLanguages();

    @GET("catalogservices/api/countries/getActiveCountries")
    Single<Response<ArrayList<CountryResponseModel>>> getAllCountries();

    @POST("/messageservices/api/chat-users/node/{user_id}/gosell")
    Single<Response<List<Receiver>>> registerDeviceToken(@Path("user_id") long userId,
                                                         @Body RequestBody requestBody);

    @DELETE("/messageservices/api/chat-users/{user_id}/device")
    Single<Response<String>> logoutDeviceToken(@Path("user_id") long userId,
                                               @Query("token") String token);

    /**
     * Both getTerms overloads share a path with level=0 fixed; this one adds a taxonomy filter and
     * returns the body as a raw String.
     */
    @GET("catalogservices/api/terms?level=0")
    Single<Response<String>> getTerms(@Query("taxonomy") String taxonomy);

    @GET("catalogservices/api/terms?level=0")
    Single<Response<List<TermModel>>> getTerms();
}
