/*
 * Performs a social login against the backend. On success it stores the returned user locally,
 * fetches that user's shop profile, and only then reports success to the listener. socialLogin
 * posts a JSON body built from the token and the cached user's settings. A successful reply is
 * cached, and then shop-profile loading, user-node publishing and notification-count loading start
 * in that order. loadShopProfile zips the shop request with a fixed company flag and calls the
 * listener on the main thread.
 */
package com.renrato.gosell.ui.modules.profile.account.login;

import com.renrato.gosell.firebase.NodeNotifier;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.profile.ProfileUtils;
import com.renrato.gosell.utils.AppEventHelper;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public class LoginFacebookInteractorImp implements LoginFacebookInteractor {
    @Override
    public void socialLogin(String loginType,String lastOrderAuthKey, String token, String goSellshopName, String goSellShopUrl, LoginFBListener loginFBListener) {
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        JSONObject jsonData = new JSONObject();
        // Any exception while filling the object, including one from the cached user's getters, is
        // only logged, and the request is still sent with the fields put so far.
        try {
            jsonData.put("mergeWithUserId", lastOrderAuthKey);
            jsonData.put("token", token);
            jsonData.put("langKey", goSellUser.getLangKey());
            jsonData.put("location", goSellUser.getLocationCode());
            jsonData.put("domain", "goSell");
            jsonData.put("goSellShopName",goSellshopName);
            jsonData.put("goSellShopUrl",goSellShopUrl);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData.toString());

        // The encrypted body is cached before the call is made, so it is written whether or not
        // the login succeeds.
        GoSellCacheHelper.getSocialCache().putString("KEY_LOGIN_DATA_ENCODED", StringUtils.encryptAes(jsonData.toString()));
        GoSellApi.getSocialService().socialLogin(requestBody,loginType)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<GoSellUser>>() {
                    @Override
                    public void onSuccess(Response<GoSellUser> goSellUserResponse) {
                        if (goSellUserResponse.isSuccessful()){
                            ProfileUtils.loadUpcomingBookingEvent();
                            GoSellCacheHelper.getSocialCache().putString("KEY_LOGIN_TYPE", "LOGIN_TYPE_FACEBOOK");
                            // An empty access token in the reply is replaced by the one already
                            // cached, so the stored user keeps a token.
                            if(StringUtils.isEmpty(goSellUserResponse.body().getAccessToken())){
                                goSellUserResponse.body().setAccessToken(AppUtils.getGoSellUserCache().getAccessToken());
                            }

                            goSellUserResponse.body().setLogged(true);
                            // The user and its id must be cached before getFirebaseUserNode runs,
                            // because that method reads key_uer_id from this cache.
                            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(goSellUserResponse.body());
                            GoSellCacheHelper.getSocialCache().putLong("key_uer_id",goSellUserResponse.body().getId());
                            GoSellCacheHelper.getSocialCache().putString("city", goSellUserResponse.body().getLocationCode());
                            // loadShopProfile is asynchronous and the calls after it do not wait,
                            // so getFirebaseUserNode sees whatever store the cached user holds at
                            // that moment.
                            loadShopProfile(goSellUserResponse.body(),loginFBListener);
                            getFirebaseUserNode();
                            loadNotificationCount();
                            AppEventHelper.getInstance().setUserId(String.valueOf(goSellUserResponse.body().getId()));
                        }else {
                            // A non-2xx reply is reported with its status code, for example "code:
                            // 401".
                            loginFBListener.onLoginFBFail("code: " + goSellUserResponse.code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginFBListener.onLoginFBFail(e.toString());
                    }
                });
    }
    public void loadShopProfile(GoSellUser mGoSellUser,LoginFBListener listener) {
        // before call shop profile => create user  field company and field beeCowUserStore
        Single<Boolean> company = Single.create(emitter -> emitter.onSuccess(false));
        Single<GoSellUser> shopProfile = Single.create(emitter -> GoSellApi.getMarketService().getShopProfileFromUser(mGoSellUser.getId())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<BeeCowUserStore>>() {

                    @Override
                    public void onSuccess(Response<BeeCowUserStore> beeCowUserStoreResponse) {
                        // A failed or empty shop reply is not treated as an error, and the user is
                        // passed on unchanged without a store. Only a transport error from the
                        // request fails the flow.
                        if(beeCowUserStoreResponse == null || !beeCowUserStoreResponse.isSuccessful() || beeCowUserStoreResponse.body() == null || beeCowUserStoreResponse.body().equals("")){
                            emitter.onSuccess(mGoSellUser);
                        }else{
                            BeeCowUserStore user = beeCowUserStoreResponse.body();
                            mGoSellUser.setBeeCowUserStore(user);
                            // Saves the user again so the cached copy includes the store.
                            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(mGoSellUser);
                            emitter.onSuccess(mGoSellUser);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.onError(e);
                    }
                }));


        // zip waits for both sources, so the listener is called only after the shop request
        // finishes, on the main thread because of observeOn.
        Single.zip(company, shopProfile, (Boolean b, GoSellUser user) -> {
            user.setCompany(b);
            return user;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<GoSellUser>() {
                    @Override
                    public void onSuccess(GoSellUser user) {
                        listener.onLoginFBSuccess(user);

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onLoginFBFail(e.toString());
                    }


                });
    }
    private void loadNotificationCount(){
        GoSellApi.getMarketService().getNotificationBell()
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<Integer>>() {
                    @Override
                    public void onSuccess(Response<Integer> integerResponse) {
                        if(integerResponse.isSuccessful() && integerResponse.body()!= null){
                            // The count is stored only when the reply is successful and has a
                            // body; any other outcome leaves the cached count as it was.
                            GoSellCacheHelper.getMarketCache().putInt("NotificationCount", integerResponse.body());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public static void getFirebaseUserNode() {
        // A non-empty saved node value means publishing has already been done, so nothing is sent
        // again.
        String beeCowUserNode = GoSellCacheHelper.getSocialCache().getString("pref_beecow_user_node_2");
        if (!StringUtils.isEmpty(beeCowUserNode)) {
            return;
        }

        // Publishes the user id read back from the cache and the store attached to the cached user
        // at this moment.
        NodeNotifier.publishUser(GoSellCacheHelper.getSocialCache().getLong("key_uer_id"));
        NodeNotifier.publishStore(AppUtils.getGoSellUserCache().getBeeCowUserStore());
    }
}
