/*
 * Sends a store review to the market service. It packs the text, rating and shop id into a JSON
 * body, posts it on an IO scheduler, and turns the outcome into a single success or failure call
 * on the listener.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_dialog_input_review;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;

import io.reactivex.observers.DisposableSingleObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class InputReviewInteractorImp implements InputReviewInteractor {

    @Override
    public void postReview(OnPostReviewListener listener, String content, int ratingPoint, long shopId) {
            String jsonString = "";
            try {
                JSONObject jo = new JSONObject();
                jo.put("content", content);
                jo.put("rating", ratingPoint);
                jo.put("refId", shopId);
                // Every review sent from here uses the fixed type STORE_REVIEW, and refId carries
                // the shop id.
                jo.put("type", "STORE_REVIEW");
                jsonString = jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

            GoSellApi.getMarketService()
                    .postReview(body)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<ReviewModel>>() {
                        @Override
                        public void onSuccess(Response<ReviewModel> response) {
                            // An HTTP error status or an empty body counts as a failure, so the
                            // listener's onSuccess always receives a non-null review.
                            if (response != null
                                    && response.isSuccessful()
                                    && response.body() != null) {
                                listener.onSuccess(response.body());
                            } else {
                                listener.onFail();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors raised by the request, such as a lost connection, end here,
                            // so the listener gets onFail instead of an exception.
                            listener.onFail();
                        }
                    });

    }
}
