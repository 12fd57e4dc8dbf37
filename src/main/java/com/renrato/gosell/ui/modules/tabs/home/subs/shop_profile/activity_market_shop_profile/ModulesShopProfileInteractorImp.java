/*
 * Runs network work for one shop profile on the io scheduler and delivers results on the Android
 * main thread. loadMainData runs two requests together and merges the shop profile with a verified
 * merchant flag. followShop and unFollowShop send the current user's id with the shop id. A
 * successful unfollow also starts removal of the contact entry for this id from the local chat
 * contact repository.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.data.repository.ContactListResposioty;
import com.renrato.gosell.ui.modules.messenger.model.chat.FireBaseUserChatRoom;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopProfileModel;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class ModulesShopProfileInteractorImp implements ModulesShopProfileInteractor {
    /**
     * The shop id used as the target of every request and of the contact removal.
     */
    private long id;

    public ModulesShopProfileInteractorImp(long id) {
        this.id = id;
    }

    @Override
    public void loadMainData(final ModulesBaseInteractor.OnResponseListener listener, int page) {
        if (AppUtils.getGoSellUserCache().isLogged()) {
            GoSellCacheHelper.getSocialCache().getLong("key_uer_id");
        }
        // zip waits for both requests, and if either one errors the whole Single errors, so the
        // listener's onError is called.
        Single.zip(GoSellApi.getMarketService().getVerifiedMerchant(id)
                , GoSellApi.getMarketService().getShopProfile(id), new BiFunction<Response<String>, Response<ShopProfileModel>, ShopProfileModel>() {
                    @Override
                    public ShopProfileModel apply(@NonNull Response<String> isVerifiedMerchantResp, @NonNull Response<ShopProfileModel> storeResponse) throws Exception {
                        // Only the profile response decides success; from the verification
                        // response only the body is read.
                        if (storeResponse != null && storeResponse.isSuccessful() && storeResponse.body() != null) {
                            ShopProfileModel shopProfileModel = storeResponse.body();

                            //reset following status
                            shopProfileModel.setFollowing(false);

                            // Verified only when the body is exactly "true"; a body such as
                            // "True", "false" or an empty one gives false.
                            if (!StringUtils.isEmpty(isVerifiedMerchantResp.body()) && isVerifiedMerchantResp.body().equals("true")) {
                                shopProfileModel.setVerifiedMerchant(true);
                            } else {
                                shopProfileModel.setVerifiedMerchant(false);
                            }

                            return shopProfileModel;
                        } else {
                            return null;
                        }
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<ShopProfileModel>() {
                    @Override
                    public void onSuccess(ShopProfileModel shopProfileModel) {
                        if (shopProfileModel != null) {
                            listener.onSuccess(shopProfileModel);
                        } else {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on network failure or on any exception thrown while merging the
                        // two responses.
                        listener.onError();
                    }
                });
    }

    @Override
    public void followShop(final OnFollowListener listener) {
        // Stays 0 when no user is logged in, and the request is still sent with that id.
        long userId = 0;
        if (AppUtils.getGoSellUserCache().isLogged()) {
            userId = GoSellCacheHelper.getSocialCache().getLong("key_uer_id");
        }

        // "STORE" is passed as the kind of entity being followed, with the shop id as its id.
        GoSellApi.getMarketService().followingShop(userId, "STORE", id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success requires a 2xx status and a non-null body; any other reply
                        // counts as a failure.
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            listener.onFollowSuccess();
                        } else {
                            listener.onFollowError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFollowError();
                    }
                });
    }

    @Override
    public void unFollowShop(final OnFollowListener listener) {
        long userId = 0;
        if (AppUtils.getGoSellUserCache().isLogged()) {
            userId = GoSellCacheHelper.getSocialCache().getLong("key_uer_id");
        }

        GoSellApi.getMarketService().unFollowingShop(userId, "STORE", id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            // The listener is told of success before the contact removal starts,
                            // and the outcome of that removal is never reported.
                            listener.onFollowSuccess();
                            removeOnDb();
                        } else {
                            listener.onFollowError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFollowError();
                    }
                });
    }

    /**
     * Wraps the repository removal in an observable only to run it on the io scheduler; the
     * wrapper emits nothing and its subscription is not kept.
     */
    private void removeOnDb() {
        Observable.create(new ObservableOnSubscribe<List<FireBaseUserChatRoom>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<FireBaseUserChatRoom>> e) throws Exception {
                new ContactListResposioty().remove(id).subscribe();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
