package com.renrato.gosell.rest.response;

/**
 * Callback of RestCallBack: onNetworkStart when the call is set up, then one onResponse with
 * either the body (and the request URL) or the error.
 */
public abstract class BCResponse<T> {

    public abstract void onNetworkStart();

    public abstract void onResponse(T body, RestError error, String url);
}
