/*
 * Sends shopping-funnel analytics events (search, content view, add to cart, payment info,
 * checkout start and purchase) through the SDK's AppEventsLogger. Each log method builds a Bundle
 * of parameters and logs one named event, using a new logger made from the Context it is given. A
 * single lazily created instance holds an on/off flag, and when that flag is false every log
 * method returns before building anything.
 */
package com.renrato.gosell.fb_retargeting;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookRetargeting {

    /**
     * Shared instance, created on the first getInstance call and returned on every later call, so
     * the flag below applies to all callers.
     */
    private static FacebookRetargeting instance;

    /**
     * Starts true, so events are logged until enableEventLog(false) is called.
     */
    private boolean isEventLogged = true;

    private FacebookRetargeting() {
    }

    public static FacebookRetargeting getInstance() {
        if (instance == null) {
            instance = new FacebookRetargeting();
        }
        return instance;
    }

    /**
     * Affects every later call on the shared instance until it is called again.
     */
    public void enableEventLog(boolean isEventLogged) {
        this.isEventLogged = isEventLogged;
    }

    public void logSearchedEvent(Context context, String keyword, String content, boolean isSuccess) {
        if (!isEventLogged) {
            return;
        }

        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, keyword);
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, content);
        // The success flag is sent as an int, so true becomes 1 and false becomes 0.
        int success = isSuccess ? 1 : 0;
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, success);
        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
    }

    public void logViewedContentEvent(Context context, String keyword, String id, String content, String currency, double price) {
        if (!isEventLogged) {
            return;
        }

        Bundle params = new Bundle();
        // Here id is stored under the content-type key and keyword under the content-id key; the
        // cart, checkout and purchase methods use the same mapping, while logSearchedEvent puts
        // keyword under content type.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, id);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, keyword);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        // Price is passed as the event's numeric value, apart from the currency string in the
        // bundle.
        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price, params);
    }

    public void logAddedToCartEvent(Context context, String keyword, String id, String content, String currency, double price) {
        if (!isEventLogged) {
            return;
        }

        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, keyword);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, id);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content);

        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, params);
    }

    public void logAddedPaymentInfoEvent(Context context, boolean success) {
        if (!isEventLogged) {
            return;
        }

        Bundle params = new Bundle();
        int successInt = success ? 1 : 0;
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, successInt);

        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params);
    }

    public void logInitiatedCheckoutEvent(Context context, String keyword, String id, String content, int itemNumber, boolean success, String currency, double price) {
        if (!isEventLogged) {
            return;
        }

        Bundle params = new Bundle();

        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, keyword);

        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, id);

        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content);

        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, itemNumber);

        // Records whether payment info is available as 1 or 0, taken from the success argument.
        if (success)
            params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 1);
        else
            params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 0);

        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);

        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, price, params);
    }

    public void logPurchasedEvent(Context context, String keyword, String id, String content, int value, String currency, double price) {
        if (!isEventLogged) {
            return;
        }

        Bundle params = new Bundle();
        // In this method value is the number of items in the purchase.
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, value);

        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content);

        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, id);

        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, keyword);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);

        // BigDecimal.valueOf goes through Double.toString, so 19.99 stays 19.99 rather than its
        // binary expansion. Currency.getInstance needs an ISO 4217 code and throws
        // IllegalArgumentException for anything else.
        AppEventsLogger.newLogger(context).logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency), params);
    }

}
