/*
 * Builds the OkHttp logging interceptor that ServiceGenerator adds to all three of its clients,
 * routing each log line to LogUtils.d.
 */
package com.renrato.gosell.rest;

import com.renrato.gosell.utils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkLogger {

    public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.d(message);
            }
        });

        // Level NONE means nothing is logged; raising it to BASIC, HEADERS or BODY would send
        // lines to LogUtils.d.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return httpLoggingInterceptor;
    }

}
