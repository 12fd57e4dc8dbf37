package com.renrato.gosell.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.Gson;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.modules.tabs.home.model.Receiver;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Keeps the server's device token registration current whenever Firebase issues a new token;
 * firebase-messaging hands new tokens to GoSellFirebaseMessagingService.onNewToken, which sends them here.
 */
public class GoSellFirebaseInstanceIDService extends FirebaseInstanceIdService {

    public static final String REGISTER_DEVICE_TOKEN_FAIL_KEY = "registerDeviceTokenFail";
    private static final String TAG = "GoSellFirebaseInstanceIDService";

    /**
     * called if InstanceID token is updated. Note that this is called when the InstanceID token
     * is initially generated so this is where the token is retrieved.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Send the Instance ID token to the app server.
        sendRegistrationDeviceTokenToServer(refreshedToken);
    }

    /**
     * Registers the device token for the logged-in user with the server.
     * On failure the token is stored under {@link #REGISTER_DEVICE_TOKEN_FAIL_KEY}.
     */
    public static void sendRegistrationDeviceTokenToServer(String refreshedToken) {
        // Registration only happens for a logged-in user with a known shop id; otherwise nothing
        // is sent and no failure is recorded.
        if (AppUtils.getGoSellUserCache() != null && AppUtils.getGoSellUserCache().isLogged() && GoSellApplication.getInstance().getMobileThemeConfigs() != null
                && GoSellApplication.getInstance().getMobileThemeConfigs().getShopId() != null) {
            long userId = AppUtils.getGoSellUserCache().getId();
            // The server expects the platform prefix, for example "ANDROID_abc123".
            String device_token = "ANDROID_" + refreshedToken;
            long sellerId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();

            LogUtils.d(TAG + " | NotificationUserTokenModel: user_id = " + userId);
            LogUtils.d(TAG + " | NotificationUserTokenModel: device_token = " + device_token);
            LogUtils.d(TAG + " | NotificationUserTokenModel: sellerId = " + sellerId);

            JSONObject jsonBody = new JSONObject();
            // put only fails on non-finite numbers or a null key, so a failure here leaves the
            // body partly filled, not absent.
            try {
                jsonBody.put("deviceToken", device_token);
                jsonBody.put("senderId", sellerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
            // When offline, the token is saved as failed right away so that registration can be
            // retried later.
            if (AppUtils.isNetworkAvailable(GoSellApplication.getInstance())) {
                GoSellApi.getGeneralService().registerDeviceToken(userId, body)
                        .compose(RxFunctions.applyIOSchedulersSingle())
                        .subscribe(new DisposableSingleObserver<Response<List<Receiver>>>() {
                            @Override
                            public void onSuccess(Response<List<Receiver>> rsp) {
                                // A non-2xx response stores the failure key too, so the token is
                                // sent again later.
                                if (rsp != null && rsp.isSuccessful()) {
                                    if (rsp.body() != null) {
                                        List<Receiver> modules = rsp.body();
                                        SPCache.getInstance().saveObjectGSON(modules);
                                        // The stored failed token is cleared only when the server
                                        // returns a body.
                                        SPCache.getInstance().removeString(REGISTER_DEVICE_TOKEN_FAIL_KEY);
                                        LogUtils.d(TAG + " | registerDeviceToken Refreshed token SUCCESS: " + new Gson().toJson(modules));
                                    } else {
                                        SPCache.getInstance().setString(REGISTER_DEVICE_TOKEN_FAIL_KEY, refreshedToken);
                                        LogUtils.d(TAG + " | registerDeviceToken Refreshed token FAILED: Server Error!");
                                    }
                                } else {
                                    SPCache.getInstance().setString(REGISTER_DEVICE_TOKEN_FAIL_KEY, refreshedToken);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d(TAG + " | registerDeviceToken Refreshed token FAILED: " + e.toString());
                                SPCache.getInstance().setString(REGISTER_DEVICE_TOKEN_FAIL_KEY, refreshedToken);
                            }
                        });
            } else {
                SPCache.getInstance().setString(REGISTER_DEVICE_TOKEN_FAIL_KEY, refreshedToken);
            }
        }
    }


}
