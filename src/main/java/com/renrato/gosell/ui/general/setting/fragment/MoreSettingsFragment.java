/*
 * Settings screen with rows for editing the profile, changing language, location and password, and
 * logging out; which rows show depends on the cached user's login state. initView sets the toolbar
 * back action, applies that visibility, then fills the inherited sub-screen fields from the
 * inflated layout. The edit-profile, language and location rows open their screens in a child
 * container through showSubScreenFragment. Device-token logout is a static helper. When the logout
 * does not go through, it keeps the token in SPCache under a fixed key, and it removes the token
 * once the server answers with success.
 */
package com.renrato.gosell.ui.general.setting.fragment;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchChooseLanguageFragment;
import com.renrato.gosell.ui.modules.messenger.chat.location.LocationFragment;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.profile.ProfileUtils;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.observers.DisposableSingleObserver;

import retrofit2.Response;

public class MoreSettingsFragment extends BaseFragment {

    /**
     * Prefix for the debug lines that logoutDeviceToken writes.
     */
    public static final String TAG = "MoreSettingsFragment";

    /**
     * SPCache key for a device token whose server logout has not succeeded; every failure path of
     * logoutDeviceToken writes it, and only a successful response removes it.
     */
    public static final String LOGOUT_DEVICE_TOKEN_FAIL_KEY = "logoutDeviceTokenFail";

    public static MoreSettingsFragment newInstance() {
        return new MoreSettingsFragment();
    }

    /**
     * Replaces whatever fragment is in the container with a new instance. commit() is
     * asynchronous, so the returned fragment has not yet created or bound its views when this
     * method returns.
     */
    public static MoreSettingsFragment showFragment(@NonNull FragmentManager fragmentManager, @IdRes int containerViewId) {
        MoreSettingsFragment moreSettingFragment = MoreSettingsFragment.newInstance();

        fragmentManager.beginTransaction()
                .replace(containerViewId, moreSettingFragment)
                .commit();

        return moreSettingFragment;
    }

    @BindView(R.id.fragment_general_more_settings_toolbar)
    Toolbar toolbar;

    @BindView(R.id.fragment_general_more_settings_rl_edit_profile)
    RelativeLayout rlEditProfileSegment;

    @BindView(R.id.fragment_general_more_settings_rl_logout)
    RelativeLayout rlLogoutSegment;

    @BindView(R.id.fragment_general_more_settings_rl_change_password)
    RelativeLayout rlChangePasswordSegment;

    @BindView(R.id.fragment_general_more_settings_view_separate_change_language_and_location)
    View vSeparateChangeLanguageAndLocation;

    @BindView(R.id.fragment_general_more_settings_view_separate_change_location_and_password)
    View vSeparateChangeLocationAndPassword;

    @BindView(R.id.fragment_general_more_settings_view_separate_edit_profile_and_change_language)
    View vSeparateEditProfileAndChangeLanguage;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_genral_more_settings;
    }

    @Override
    protected void initView(View view) {
        toolbar.setNavigationIcon(R.mipmap.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selfBackPress();
            }
        });

        // setUpShowSubScreenFragment reads rootView, so it runs here, where the layout has already
        // been inflated and bound.
        handleLoginState();

        setUpShowSubScreenFragment();
    }

    @OnClick(R.id.fragment_general_more_settings_rl_edit_profile)
    public void onButtonEditProfileClick() {
        // Each sub-screen row takes the same two steps: the target fragment's own showFragment
        // places it in the sub-screen container through the child fragment manager, then
        // showSubScreenFragment receives that instance. Using getChildFragmentManager nests these
        // screens inside this fragment rather than in the activity.
        EditBeecowProfileFragment editBeecowProfileFragment = EditBeecowProfileFragment.showFragment(
                getChildFragmentManager(),
                R.id.fragment_general_more_settings_fl_sub_screen_container);

        showSubScreenFragment(editBeecowProfileFragment);
    }

    @OnClick(R.id.fragment_general_more_settings_rl_change_language)
    public void onButtonChangeLanguageClick() {
        FirstLaunchChooseLanguageFragment firstLaunchChooseLanguageFragment = FirstLaunchChooseLanguageFragment
                .showFragment(
                        getChildFragmentManager(),
                        R.id.fragment_general_more_settings_fl_sub_screen_container);

        showSubScreenFragment(firstLaunchChooseLanguageFragment);
    }

    @OnClick(R.id.fragment_general_more_settings_rl_change_location)
    public void onButtonChangeLocationClick() {
        LocationFragment locationFragment = LocationFragment.showFragment(getChildFragmentManager(),
                R.id.fragment_general_more_settings_fl_sub_screen_container);

        showSubScreenFragment(locationFragment);
    }

    /**
     * Asks the server to unregister deviceToken for the cached user. With no network or no cached
     * user, it makes no request and only stores the token under LOGOUT_DEVICE_TOKEN_FAIL_KEY.
     * Otherwise the request goes through RxFunctions.applyIOSchedulersSingle, and its outcome only
     * changes that key: success removes it, while a non-success response or an error stores the
     * token again.
     */
    public static void logoutDeviceToken(Context context, final String deviceToken) {
        if (!AppUtils.isNetworkAvailable(context)
                || AppUtils.getGoSellUserCache() == null) {
            SPCache.getInstance().setString(LOGOUT_DEVICE_TOKEN_FAIL_KEY, deviceToken);

            return;
        }

        GoSellApi.getGeneralService().logoutDeviceToken(AppUtils.getGoSellUserCache().getId(), deviceToken)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // isSuccessful is true only for HTTP codes 200 to 299; for example, a 401
                        // reply falls into the else branch and keeps the token stored.
                        if (response != null && response.isSuccessful()) {
                            SPCache.getInstance().removeString(LOGOUT_DEVICE_TOKEN_FAIL_KEY);

                            LogUtils.d(TAG + " | logoutDeviceToken(" + deviceToken + ") | SUCCESS" +
                                    " - status: " + response.code());
                        } else {
                            SPCache.getInstance().setString(LOGOUT_DEVICE_TOKEN_FAIL_KEY, deviceToken);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        SPCache.getInstance().setString(LOGOUT_DEVICE_TOKEN_FAIL_KEY, deviceToken);

                        LogUtils.d(TAG + " | logoutDeviceToken(" + deviceToken + ") | FAILED" +
                                " - error: " + e.toString() +
                                " | RETRY LATER");
                    }
                });
    }

    @OnClick(R.id.fragment_general_more_settings_rl_logout)
    public void onLogoutClicked() {
        // FirebaseInstanceId.getToken returns the token Firebase currently holds for this app
        // instance, which can be null before registration has finished.
        ProfileUtils.logout(getContext(), FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * Sets row and separator visibility from the cached user. With no cached user, nothing changes
     * and the layout's own visibility stays. A logged-in user sees logout and edit profile, plus
     * change password unless the login type is 4. A user who is not logged in loses the password,
     * logout and edit-profile rows and the separator above language, while the language/location
     * separator is shown.
     */
    private void handleLoginState() {
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        if (goSellUser != null) {
            if (goSellUser.isLogged()) {
                rlLogoutSegment.setVisibility(View.VISIBLE);
                vSeparateChangeLanguageAndLocation.setVisibility(View.VISIBLE);

                rlEditProfileSegment.setVisibility(View.VISIBLE);
                vSeparateEditProfileAndChangeLanguage.setVisibility(View.VISIBLE);

                if (goSellUser.getLoginType() == 4) { // Change password is hidden for this login type
                    rlChangePasswordSegment.setVisibility(View.GONE);
                    vSeparateChangeLocationAndPassword.setVisibility(View.GONE);
                } else {
                    rlChangePasswordSegment.setVisibility(View.VISIBLE);
                    vSeparateChangeLocationAndPassword.setVisibility(View.VISIBLE);
                }
            } else {
                vSeparateChangeLanguageAndLocation.setVisibility(View.VISIBLE);
                rlChangePasswordSegment.setVisibility(View.GONE);
                rlLogoutSegment.setVisibility(View.GONE);
                rlEditProfileSegment.setVisibility(View.GONE);
                vSeparateEditProfileAndChangeLanguage.setVisibility(View.GONE);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////// SUB SCREEN FRAGMENT //////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private void setUpShowSubScreenFragment() {
        // Both transition callbacks are left empty, so this screen does nothing extra when a
        // sub-screen's show or hide transition ends.
        mSubScreenFragmentTransitionListener = new SubScreenFragmentTransitionListener() {
            @Override
            public void onShowSubScreenFragmentTransitionEnd() { }

            @Override
            public void onHideSubScreenFragmentTransitionEnd() { }
        };

        // These three inherited fields are looked up from rootView by id instead of being bound
        // with @BindView.
        rlMainScreenContainer = rootView.findViewById(R.id.fragment_general_more_settings_rl_main_screen_container);
        flToolbarComponentContainer = rootView.findViewById(R.id.fragment_general_more_settings_toolbar_fl_component_container);
        flSubScreenContainer = rootView.findViewById(R.id.fragment_general_more_settings_fl_sub_screen_container);
    }

    @Override
    public boolean onFragmentBackPress() {
        // Whatever the inherited sub-screen handler decides is returned as this fragment's
        // back-press result; this fragment adds no back handling of its own.
        boolean stopBubbling = handleSubScreenFragmentBackPress();

        return stopBubbling;
    }
}
