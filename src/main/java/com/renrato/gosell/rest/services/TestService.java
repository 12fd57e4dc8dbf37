/*
 * Declares Retrofit GET endpoints at relative test-prefixed paths. Each returns an RxJava Single
 * of a Response, carrying a membership list, a product model for a service detail, one membership
 * level, or a theme string.
 */
package com.renrato.gosell.rest.services;

import com.renrato.gosell.ui.modules.messenger.model.MembershipInformation;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface TestService {



    @GET("test-membership")
    @Headers("Content-Type: application/json")
    Single<Response<List<MembershipInformation>>> getMembershipInformation();

    @GET("test-service-detail")
    @Headers("Content-Type: application/json")
    Single<Response<GSProductModel>> getServiceDetail();


    @GET("test-membershipLevel")
    @Headers("Content-Type: application/json")
    Single<Response<MembershipInformation>> getMembershipLevel();

    @GET("test-theme")
    @Headers("Content-Type: application/json")
    Single<Response<String>> requestTheme();
}
