/*
 * Supplies the pieces that ServiceGenerator wires into its OkHttp clients: a disk cache in the
 * app's cache directory, an application interceptor that lets requests fall back to stale cached
 * responses while offline, and a network interceptor that stamps auth and platform headers. The
 * offline interceptor runs before OkHttp's cache decides, and the network interceptor runs after
 * it, between the cache and the wire.
 */
package com.renrato.gosell.rest;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheConfig {

    private static final int AGE_KEEP_RESPONSE_DATA = 1;
    /**
     * Days a cached response may be served past its expiry while the device is offline.
     */
    private static final int AGE_KEEP_OFFLINE_DATA = 7;

    private static final int CACHE_SIZE = 20 * 1024 * 1024; // 20 MB

    private static final String CACHE_CONTROL = "Cache-Control";

    public static Cache provideCache() {
        // Stays null when creating the cache throws, and OkHttp's builder accepts a null cache, so
        // the client is then built without disk caching.
        Cache cache = null;
        try {
            cache = new Cache(new File(GoSellApplication.getInstance().getCacheDir(),
                    "http-cache"), CACHE_SIZE);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return cache;
    }

    public static Interceptor provideOfflineCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // Online requests pass through untouched; offline ones get max-stale of 7 days, so
                // a response that expired up to 7 days ago can still be served from cache.
                if (!AppUtils.isNetworkAvailable(GoSellApplication.getInstance())) {
                    CacheControl cacheControl = new CacheControl.Builder()
                            .maxStale(AGE_KEEP_OFFLINE_DATA, TimeUnit.DAYS)
                            .build();

                    request = request.newBuilder()
                            .cacheControl(cacheControl)
                            .build();
                }

                return chain.proceed(request);
            }
        };
    }

    /**
     * Network interceptor: it adds the headers to every request that goes to the network,
     * including redirects and retries; a retry that TokenAuthenticator signed keeps its new token.
     * With a null token the header reads "Bearer null".
     */
    public static Interceptor provideNetworkInterceptor(String accessToken) {

        String authString = "Bearer " + accessToken;

        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                okhttp3.Response response = null;
                // The request's existing Authorization header wins over the token this interceptor
                // was built with, and method and body are carried over unchanged.
                response = chain.proceed(request.newBuilder()
                        .header("Authorization", request.header("Authorization") != null ? request.header("Authorization") : authString)
                        .header("Accept", "application/json")
                        .header("Platform", "ANDROID")
                        .method(request.method(), request.body())
                        .build());

                return response.newBuilder()
                        .removeHeader("Pragma")
                        .build();
            }
        };
    }
}
