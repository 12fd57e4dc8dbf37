/*
 * Fetches one policy or terms text from the market service and passes it to a listener as a
 * string. The type given at construction picks the request in loadMainData. Three requests send
 * the stored user id, and two send the language code from the social cache. Every loader follows
 * the same pattern: a failed, unsuccessful or empty response, a parse error, or a missing field
 * ends in onError. Otherwise the field's text goes to onSuccess, so a request that is made
 * produces one listener callback.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.activity_market_info_detail;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;

import io.reactivex.observers.DisposableSingleObserver;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ModulesInfoDetailInteractorImp implements ModulesBaseInteractor {

    private long userId;
    /**
     * Compared case-sensitively with the upper-case keys in loadMainData.
     */
    private String type;

    public ModulesInfoDetailInteractorImp(String type, long userId) {
        this.type = type;
        this.userId = userId;
    }

    /**
     * Extracts the "content" field of the JSON reply. Both a missing key and a JSON null make
     * isNull true, and both lead to onError.
     */
    private void loadApplicableVenuePolicy(long userId, OnResponseListener listener) {
        GoSellApi.getMarketService()
                .getApplicableVenuePolicy(userId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null || !response.isSuccessful() || response.body() == null) {
                            listener.onError();
                            return;
                        }
                        // A JSONException is only printed and then falls through to the onError
                        // call below. A reply that is not valid JSON is therefore reported like a
                        // missing field.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (!jsonObject.isNull("content")) {
                                listener.onSuccess(jsonObject.getString("content"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listener.onError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }

    /**
     * Handled the same way as the applicable-venue request, also reading "content", but from the
     * fine-print endpoint.
     */
    private void loadFinePrintPolicy(long userId, OnResponseListener listener) {
        GoSellApi.getMarketService()
                .getFinePrintPolicy(userId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null || !response.isSuccessful() || response.body() == null) {
                            listener.onError();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (!jsonObject.isNull("content")) {
                                listener.onSuccess(jsonObject.getString("content"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listener.onError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }

    /**
     * Unlike the two user-id loaders above, this one reads the "blog" field of the reply.
     */
    private void loadPaymentPolicy(long userId, OnResponseListener listener) {
        GoSellApi.getMarketService()
                .getPaymentPolicy(userId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null || !response.isSuccessful() || response.body() == null) {
                            listener.onError();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // If the reply has only "content" and no "blog", it counts as a
                            // failure here.
                            if (!jsonObject.isNull("blog")) {
                                listener.onSuccess(jsonObject.getString("blog"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listener.onError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }

    /**
     * Dispatches on the type fixed at construction. For a type other than the five listed keys, no
     * request is made and the listener is never called. The numsTimeLoading argument does not
     * affect which request is made.
     */
    @Override
    public void loadMainData(OnResponseListener listener, int numsTimeLoading) {
        switch (type) {
            case "PAYMENT":
                loadPaymentPolicy(userId, listener);
                break;
            case "APPLICABLE_VENUE":
                loadApplicableVenuePolicy(userId, listener);
                break;
            case "FINE_PRINT":
                loadFinePrintPolicy(userId, listener);
                break;
            case "TERM_OF_SERVICE":
                loadTermOfService(listener);
                break;
            case "PRIVACY_POLICY":
                loadPrivatePolicy(listener);
                break;
        }
    }

    /**
     * Sends the cached language in lower case, so a stored "EN" requests "en". The text is read
     * from the "blog" field, as in the payment request.
     */
    private void loadPrivatePolicy(final OnResponseListener listener) {
        // Read at call time, so a language change in the cache applies to the next load.
        String lang = GoSellCacheHelper.getSocialCache().getString("language");
        GoSellApi.getMarketService()
                .getPrivatePolicy(lang.toLowerCase())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null || !response.isSuccessful() || response.body() == null) {
                            listener.onError();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (!jsonObject.isNull("blog")) {
                                listener.onSuccess(jsonObject.getString("blog"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listener.onError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }

    /**
     * Same flow as the privacy-policy request, lower-casing the cached language and reading
     * "blog", but from the terms-of-service endpoint.
     */
    private void loadTermOfService(final OnResponseListener listener) {
        String lang = GoSellCacheHelper.getSocialCache().getString("language");
        GoSellApi.getMarketService()
                .getTermOfService(lang.toLowerCase())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null || !response.isSuccessful() || response.body() == null) {
                            listener.onError();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (!jsonObject.isNull("blog")) {
                                listener.onSuccess(jsonObject.getString("blog"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listener.onError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }
}
