/*
 * Creates Retrofit service proxies over three cached OkHttp clients. Two take their token from the
 * cached user: one adds TokenAuthenticator, offline caching and the disk cache, and the other has
 * neither. The third is keyed on a token the caller passes in and has offline caching but no
 * authenticator. Every client adds the logging and header interceptors from NetworkLogger and
 * CacheConfig.
 */
package com.renrato.gosell.rest;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.authenticator.TokenAuthenticator;
import com.renrato.gosell.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds Retrofit services. OkHttp clients are cached in static fields and rebuilt only when the
 * access token changes, because the bearer header is fixed when a client is built. The loaders
 * that start together ask for a client from several threads, so a client is built and read under
 * the class's lock.
 */
public class ServiceGenerator {

    /**
     * Timeouts, all in seconds.
     */
    public static final int CONNECTION_TIMEOUT = 30;
    public static final int WRITE_TIMEOUT = 15;
    public static final int READ_TIMEOUT = 30;

    // The system property gosell.api.url points the app at another backend (the stand-in in stubs/).
    private static final String BASE_URL = System.getProperty("gosell.api.url", "https://api.shopservice.example/");

    /**
     * Retrofit tries converter factories in the order added, so NullOnEmptyConverterFactory sees
     * bodies first, Scalars handles String and primitive types, and Gson handles the rest; the
     * RxJava2 adapter lets service methods return Rx types.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(provideOkHttpClient())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        S service = restAdapter.create(serviceClass);
        return service;
    }

    /**
     * Same client and converters as createService, but aimed at the application's theme mock
     * endpoint.
     */
    public static <S> S createTestService(Class<S> serviceClass) {
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(GoSellApplication.getInstance().getThemeMockEndPoint())
                .client(provideOkHttpClient())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        S service = restAdapter.create(serviceClass);
        return service;
    }

    /**
     * Its client has no offline interceptor, no disk cache and no TokenAuthenticator, so a 401
     * reaches the caller instead of being handled by the authenticator.
     */
    public static <S> S createServiceNoOfflineCache(Class<S> serviceClass) {

        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(provideOkHttpClientNoOfflineCache())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        S service = restAdapter.create(serviceClass);
        return service;
    }

    public static <S> S createService(Class<S> serviceClass, String accessToken) {
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(provideOkHttpClient(accessToken))
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        S service = restAdapter.create(serviceClass);
        return service;
    }

    /**
     * Client shared by createService and createTestService, together with the token it was built
     * with.
     */
    private static OkHttpClient provideOkHttpClient;

    private static String provideOkHttpClientAccessToken;

    private static synchronized OkHttpClient provideOkHttpClient() {

        // With no cached user the token is "", and the header becomes "Bearer " with nothing after
        // it.
        final String currentToken = AppUtils.getGoSellUserCache() != null ? AppUtils.getGoSellUserCache().getAccessToken() : "";

        // On the first call the field is null, so equals is false and a client is built; after
        // that a rebuild happens only on a token change, e.g. cached "abc" against current "xyz".
        if (!currentToken.equals(provideOkHttpClientAccessToken) ||
                provideOkHttpClient == null) {

            provideOkHttpClientAccessToken = currentToken;

            provideOkHttpClient = null;

            // The logging and offline interceptors are application interceptors and run before the
            // cache; the header interceptor runs after it, on network traffic only.
            provideOkHttpClient = (new OkHttpClient.Builder())
                    .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .authenticator(new TokenAuthenticator())
                    .addInterceptor(NetworkLogger.provideHttpLoggingInterceptor())
                    .addInterceptor(CacheConfig.provideOfflineCacheInterceptor())
                    .addNetworkInterceptor(CacheConfig.provideNetworkInterceptor(provideOkHttpClientAccessToken))
                    .cache(CacheConfig.provideCache())
                    .build();

        }

        return provideOkHttpClient;
    }

    /**
     * Client for createServiceNoOfflineCache, together with the token it was built with.
     */
    private static OkHttpClient provideOkHttpClientNoOfflineCache;

    private static String provideOkHttpClientNoOfflineCacheAccessToken;

    private static synchronized OkHttpClient provideOkHttpClientNoOfflineCache() {

        final String currentToken = AppUtils.getGoSellUserCache() != null ? AppUtils.getGoSellUserCache().getAccessToken() : "";

        if (!currentToken.equals(provideOkHttpClientNoOfflineCacheAccessToken) ||
                provideOkHttpClientNoOfflineCache == null) {

            provideOkHttpClientNoOfflineCacheAccessToken = currentToken;

            provideOkHttpClientNoOfflineCache = null;

            provideOkHttpClientNoOfflineCache = (new OkHttpClient.Builder())
                    .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(NetworkLogger.provideHttpLoggingInterceptor())
                    .addNetworkInterceptor(CacheConfig.provideNetworkInterceptor(provideOkHttpClientNoOfflineCacheAccessToken))
                    .build();

        }

        return provideOkHttpClientNoOfflineCache;
    }

    /**
     * Client for createService with an explicit token, together with the last token it was built
     * for.
     */
    private static OkHttpClient provideOkHttpClientToken;
    private static String provideOkHttpClientTokenLastToken;

    private static synchronized OkHttpClient provideOkHttpClient(String accessToken) {

        // With a null token nothing is rebuilt, and the client built for the last non-null token
        // is returned, or null if none has been built yet.
        if (accessToken != null &&
                (!accessToken.equals(provideOkHttpClientTokenLastToken) ||
                        provideOkHttpClientToken == null)) {

            provideOkHttpClientTokenLastToken = accessToken;

            provideOkHttpClientToken = null;

            // No TokenAuthenticator is set here, so a 401 on this client is not retried with a
            // refreshed token.
            provideOkHttpClientToken = (new OkHttpClient.Builder())
                    .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(NetworkLogger.provideHttpLoggingInterceptor())
                    .addInterceptor(CacheConfig.provideOfflineCacheInterceptor())
                    .addNetworkInterceptor(CacheConfig.provideNetworkInterceptor(accessToken))
                    .cache(CacheConfig.provideCache())
                    .build();

        }

        return provideOkHttpClientToken;
    }

}
