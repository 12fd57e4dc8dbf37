/*
 * Adapts a Retrofit Callback to the app's BCResponse listener, reporting both outcomes through a
 * single onResponse(body, error, url) call. Success delivers the body and the request URL with a
 * null error. HTTP errors and transport failures deliver a RestError with a null body.
 */
package com.renrato.gosell.rest;

import com.renrato.gosell.rest.response.BCResponse;
import com.renrato.gosell.rest.response.RestError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestCallBack<T> implements Callback<T> {

    protected BCResponse listener;

    public RestCallBack(BCResponse listener) {
        this.listener = listener;
        // onNetworkStart fires as soon as the callback is constructed, before the call is
        // enqueued, so a null listener here throws.
        this.listener.onNetworkStart();
    }

    public void setCallBackListener(BCResponse listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (listener == null)
            return;

        // A successful status with a null or empty-string body is reported as an error carrying
        // the HTTP message and code, not as success.
        if (response != null && response.isSuccessful() &&
                response.body() != null &&
                !response.body().equals(null) &&
                !response.body().equals("")) {

            listener.onResponse(response.body(), null, response.raw().request().url().toString());

        } else {
            RestError error = new RestError();

            error.setMessage(response.message());
            error.setCode(response.code());
            error.setHeaderInfo(response.headers().toMultimap());

            // The URL is only passed on success; error callers receive null for it.
            listener.onResponse(null, error, null);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        if (t == null || this.listener == null) return;

        RestError error = new RestError();

        error.setMessage(t.getMessage());
        // -1 marks a transport-level failure such as a timeout or no connection, as distinct from
        // the real HTTP codes set in onResponse.
        error.setCode(-1);

        if (listener != null) {
            listener.onResponse(null, error, null);
        }
    }
}
