/*
 * Adapts an RxJava single observer so that subclasses receive either onData or onError(RestError).
 * A success value must be a Retrofit Response. A 2xx response goes to onData; any other status
 * becomes a RestError carrying the HTTP code and the error body text. Transport failures show a
 * toast and send a RestError with code 0.
 */
package com.renrato.gosell.rest.response;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.GoSellToast;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Response;

public abstract class BeeCowResponse<T> extends DisposableSingleObserver<T> {

    public abstract void onData(T result);

    public abstract void onError(RestError error);

    @Override
    public void onSuccess(T value) {
        // The unchecked cast means T must be a Retrofit Response, or a ClassCastException is
        // thrown here.
        Response response = (Response) value;
        if (response.isSuccessful() && value != null) {
            onData(value);
        } else {
            RestError restError = new RestError();
            restError.setCode(response.code());
            if (response.errorBody() != null) {
                try {
                    restError.setMessage(((Response) value).errorBody().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            onError(restError);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof SocketTimeoutException) {
            GoSellToast.longMessage(R.string.error_timeout_message);
        } else {
            GoSellToast.longMessage(R.string.error_no_connection);
        }

        RestError restError = new RestError();
        // Code 0 marks a failure with no HTTP response, separating it from real status codes.
        restError.setCode(0);
        onError(restError);
    }
}
