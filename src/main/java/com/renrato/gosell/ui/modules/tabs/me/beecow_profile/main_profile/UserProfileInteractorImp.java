/*
 * Fetches a user's shop profile and user record from the market service and reports each result
 * through a listener. Each method builds a Retrofit Single, composes it with
 * RxFunctions.applyIOSchedulersSingle and subscribes a one-shot observer. An HTTP response with a
 * success code and a body goes to the success callback. Any other response, and any error from the
 * stream, goes to the error callback. No disposable is kept, so every call runs on its own until
 * it completes.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

import io.reactivex.observers.DisposableSingleObserver;

import retrofit2.Response;

public class UserProfileInteractorImp implements UserProfileInteractor {
    @Override
    public void loadShopProfile(final OnLoadShopProfileListener listener, long userId) {
        GoSellApi
            .getMarketService()
            .getShopProfileFromUser(userId)
            .compose(RxFunctions.<Response<BeeCowUserStore>>applyIOSchedulersSingle())
            .subscribe(new DisposableSingleObserver<Response<BeeCowUserStore>>() {
                @Override
                public void onSuccess(Response<BeeCowUserStore> response) {
                    // With a null listener the success path returns without reporting anything.
                    if (listener == null) {
                        return;
                    }
                    // Success needs a non-null response, a 2xx status as reported by isSuccessful,
                    // a non-null body, and a body not equal to the empty string; anything else is
                    // reported as an error.
                    if (response != null && response.isSuccessful() && response.body() != null && !response.body().equals("")) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Transport and stream failures reach the listener as a plain onError; the
                    // throwable itself is not passed on.
                    listener.onError();

                }
            });
    }

    @Override
    public void loadUserInfo(final OnLoadUserInfo listener, long userId) {
        GoSellApi
            .getMarketService()
            .getUserById(userId)
            .compose(RxFunctions.<Response<GoSellUser>>applyIOSchedulersSingle())
            .subscribe(new DisposableSingleObserver<Response<GoSellUser>>() {
                @Override
                public void onSuccess(Response<GoSellUser> response) {
                    if (listener == null) {
                        return;
                    }
                    // Same acceptance rule as the shop profile, without the empty-string
                    // comparison.
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        listener.onLoadUserInfoSuccess(response.body());
                    } else {
                        listener.onLoadUserInfoError();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    listener.onLoadUserInfoError();
                }
            });
    }
}
