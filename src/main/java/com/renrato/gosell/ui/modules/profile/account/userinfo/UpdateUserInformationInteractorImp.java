package com.renrato.gosell.ui.modules.profile.account.userinfo;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Validates the profile fields and sends the profile update, merging the edits into the cached
 * user.
 */
public class UpdateUserInformationInteractorImp
        implements UpdateUserInformationInteractor
{
    @Override
    public boolean isValidInput(String firstName, String lastName, String birthDay)
    {
        // All three fields are required, so an empty birthday keeps Done disabled.
        return !StringUtils.isEmpty(firstName) && !StringUtils.isEmpty(lastName) &&
                !StringUtils.isEmpty(birthDay);
    }

    @Override
    public void requestUpdateUserInfo(final GoSellUser goSellUser,
                                      final UpdateUserInfoListener updateUserInfoListener)
    {
        // The update starts from the cached user. If the cache emits no user, the request is never
        // sent.
        GoSellCacheHelper.getSocialCache()
                .getObjectFromSharePreference(GoSellUser.class)
                .flatMap(new Function<GoSellUser, Single<Response<GoSellUser>>>()
                {
                    @Override
                    public Single<Response<GoSellUser>> apply(GoSellUser user) throws Exception
                    {
                        // These setters change only the cached instance passed to apply, which is
                        // never written back. What gets stored is the server's response body.
                        user.setFirstName(goSellUser.getFirstName());

                        user.setLastName(goSellUser.getLastName());

                        user.setBirthday(goSellUser.getBirthday());

                        user.setGender(goSellUser.getGender());

                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("firstName", goSellUser.getFirstName());

                        jsonObject.put("lastName", goSellUser.getLastName());

                        jsonObject.put("dateOfBirth", goSellUser.getBirthday());

                        jsonObject.put("gender", goSellUser.getGender());

                        RequestBody requestBody = RequestBody.create(MediaType
                                .parse("application/json; charset=utf-8"), jsonObject.toString());

                        return GoSellApi.getSocialService().updateUserInfo(requestBody);
                    }
                })
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<GoSellUser>>()
                {
                    @Override
                    public void onSuccess(Response<GoSellUser> goSellUserResponse)
                    {
                        if (updateUserInfoListener != null && goSellUserResponse != null)
                        {
                            if (goSellUserResponse.isSuccessful())
                            {
                                // When the response carries no access token, the cached token is
                                // copied in, so storing the response does not log the user out.
                                if (StringUtils.isEmpty(goSellUserResponse.body()
                                        .getAccessToken()))
                                {
                                    goSellUserResponse.body()
                                            .setAccessToken(AppUtils.getGoSellUserCache().getAccessToken());
                                }
                                goSellUserResponse.body()
                                        .setLogged(true);
                                // The store is synchronous, so the cache holds the new user before
                                // the listener is notified.
                                GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(
                                        goSellUserResponse.body());
                                updateUserInfoListener.onRequestUpdateUserInfoSuccess(
                                        goSellUserResponse.body());
                            }
                            else
                            {
                                if (updateUserInfoListener != null)
                                {
                                    // 409 has its own message; other unsuccessful codes get the
                                    // generic one, as a thrown error does.
                                    if (goSellUserResponse.code() == 409)
                                    {
                                        updateUserInfoListener.onRequestUpdateUserInfoFail(
                                                "Email or Phone already exists");
                                    }
                                    else
                                    {
                                        updateUserInfoListener.onRequestUpdateUserInfoFail(
                                                "Something went wrong. Please try again");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        if (updateUserInfoListener != null)
                        {
                            // Any thrown error, including a cache read failure, maps to a generic
                            // message.
                            updateUserInfoListener.onRequestUpdateUserInfoFail("Something went wrong. Please try again");
                        }
                    }
                });
    }
}
