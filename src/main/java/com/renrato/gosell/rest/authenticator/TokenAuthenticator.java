/*
 * Recovers from an HTTP 401 by refreshing the cached user's tokens and replaying the failed
 * request once. OkHttp calls authenticate when a response asks for credentials. The method posts
 * the stored refresh token through the social service and waits for the reply. It then writes the
 * new access and refresh tokens back to the cached user and returns a copy of the original request
 * with a new Bearer header. Returning null hands the 401 to the caller unchanged.
 */
package com.renrato.gosell.rest.authenticator;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import okhttp3.Authenticator;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

import org.json.JSONObject;

public class TokenAuthenticator implements Authenticator {

    private static final String TAG = "TokenAuthenticator";

    @Override
    public Request authenticate(Route route, Response response) {
        // Once only: a retried request, or the refresh call itself, gets its 401 back.
        if (response.priorResponse() != null || response.request().url().encodedPath().endsWith("api/authenticate/refresh")) {
            return null;
        }
        GoSellUser currentUser = AppUtils.getGoSellUserCache();
        if (currentUser != null) {
            try {
                String refreshToken = currentUser.getRefreshToken();
                final MediaType JSON1 = MediaType.parse("application/json; charset=utf-8");
                JSONObject refreshTokenObject = new JSONObject();
                refreshTokenObject.put("refreshToken", refreshToken);

                RequestBody body = RequestBody.create(JSON1, refreshTokenObject.toString());
                // The refresh call blocks the OkHttp thread that got the 401; any exception it
                // throws is caught below, so the method returns null.
                retrofit2.Response<GoSellUser> refreshTokenResponse = GoSellApi.getSocialService().refreshToken(body).execute();
                GoSellUser newUser = refreshTokenResponse.body();

                // A null body, such as after a non-2xx refresh reply, or a missing or empty access
                // token leaves the stored tokens as they were.
                if (newUser != null && newUser.getAccessToken() != null && !"".equals(newUser.getAccessToken())) {
                    currentUser.setAccessToken(newUser.getAccessToken());
                    currentUser.setRefreshToken(newUser.getRefreshToken());
                    // The refreshed pair is persisted before the retry is returned, so later reads
                    // of the cached user see the new tokens.
                    GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(currentUser);

                    return response.request().newBuilder()
                            .header("Authorization", "Bearer "
                                    + newUser.getAccessToken())
                            .build();
                }
            } catch (Exception ex) {
                LogUtils.d(TAG + " ERROR: " + ex.getMessage());
            }
        }

        return null; // Null indicates no attempt to authenticate.
    }
}
