/*
 * Base screen that the app's activities extend. onCreate builds the layout from the subclass's
 * view id, applies theme colours and the offline view, and registers for EventBus events that
 * onDestroy later unregisters. onResume and onPause bracket the foreground phase: they register
 * and unregister the in-app popup broadcast receiver and toggle isActivityOnForeground, which
 * gates the EventBus handlers. The activity also slides a sub-screen fragment over the main
 * content with guarded animations. It routes push commands, permission results and login prompts
 * to shared dialogs and listeners.
 */
package com.renrato.gosell.ui.general.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.db.BeeCowDbHelper;
import com.renrato.gosell.fcm.FCMCommand;
import com.renrato.gosell.fcm.FCMCommandCenter;
import com.renrato.gosell.fcm.command.BeecowCommand;
import com.renrato.gosell.firebase.UserControllerImp;
import com.renrato.gosell.rest.NetworkChangeReceiver;
import com.renrato.gosell.rest.upload.MediaUploader;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.event.FCMCommandEvent;
import com.renrato.gosell.ui.general.fragment.LoadingFragment;
import com.renrato.gosell.ui.modules.live.event.LoginToInteractWithLiveStreamEvent;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.LogoutEvent;
import com.renrato.gosell.ui.modules.profile.ProfileUtils;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.splash.SplashScreenActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile.BeecowUserProfileActivity;
import com.renrato.gosell.ui.widget.NoInternetConnectionView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.LanguageHelper;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Each subclass supplies getContentViewId and initView. It may also return a view id from
 * getLayoutNoInternetConnection and set the three container views plus
 * mSubScreenFragmentTransitionListener when it uses sub-screens.
 */
public abstract class BaseActivity extends AppCompatActivity implements FCMCommand.FCMCommandListener {
    /**
     * Intent extra key under which openOtherActivityForResult stores the request code, so the
     * started activity can read why it was opened.
     */
    public static final String REQUEST_CODE_OPENNING_REASON = "requestCode";
    /**
     * Intent extra key that the static startActivity overload uses for its Bundle.
     */
    public static final String BUNDLE_DATA = "bundle_data";

    /**
     * Broadcast action that CupidMessageReceiver listens for; the receiver is registered as not
     * exported, so only broadcasts from this app reach it.
     */
    public static final String CUPID_MESSAGE_ACTION = "com.renrato.gosell.CUPID_MESSAGE";

    /**
     * Shared by every instance and overwritten in each onCreate, so it holds the width measured by
     * the most recently created activity.
     */
    public static int SCREEN_WIDTH;

    /**
     * Set in onCreate before super.onCreate from the shop theme config when one exists, else from
     * the app colour resources.
     */
    protected int colorPrimaryConfig;
    protected int colorSecondaryConfig;

    /**
     * Main content, toolbar and sub-screen containers that the sub-screen animations move;
     * subclasses must assign them before showing a sub-screen.
     */
    protected View rlMainScreenContainer;
    protected View flToolbarComponentContainer;
    protected View flSubScreenContainer;

    /**
     * The sub-screen currently shown, or null; handleSubScreenFragmentBackPress and
     * hideSubScreenFragment read it.
     */
    private BaseFragment mSubScreenFragment = null;

    protected BaseFragment.SubScreenFragmentTransitionListener mSubScreenFragmentTransitionListener;

    /**
     * Busy flags for the two sub-screen transitions; they make repeat show or hide calls no-ops
     * and make back presses be swallowed while a slide is in progress.
     */
    private final AtomicBoolean enterSubScreenAnimRunning = new AtomicBoolean(false);
    private final AtomicBoolean exitSubScreenAnimRunning = new AtomicBoolean(false);

    protected abstract int getContentViewId();

    protected abstract void initView();

    public NoInternetConnectionView mNoInternetView;
    private LoadingFragment loadingDialog;
    /**
     * Tracks whether show has already been called so the same dialog fragment is not shown twice.
     */
    private boolean loadingDialogShowing;
    private CupidMessageReceiver cupidMessageReceiver;
    /**
     * The popup currently added to the WindowManager by CupidMessageReceiver; a non-null parent
     * means it is still on screen.
     */
    private View view;
    private WindowManager wm;
    /**
     * True only between onResume and onPause.
     */
    private boolean isActivityOnForeground = false;

    /**
     * 0 means the subclass has no offline view; otherwise the returned value is used as a view id
     * for findViewById.
     */
    public int getLayoutNoInternetConnection() {
        return 0;
    }

    /**
     * Runs only when a transition listener is set and either no enter slide is running or no
     * fragment is recorded yet. It records the fragment but commits no fragment transaction for
     * it. It then starts three animations at once: the sub-screen slides in from the right, the
     * toolbar fades out and the main content slides out to the left.
     */
    protected void showSubScreenFragment(BaseFragment fragment) {
        if (mSubScreenFragmentTransitionListener != null && (!enterSubScreenAnimRunning.get() || mSubScreenFragment == null)) {
            enterSubScreenAnimRunning.set(true);

            flSubScreenContainer.setVisibility(View.VISIBLE);
            mSubScreenFragment = fragment;
            Animation enterSubScreenAnim = AnimationUtils.loadAnimation(this, R.anim.override_pending_transition_slide_in_right);
            Animation exitTitleAnim = AnimationUtils.loadAnimation(this, R.anim.override_pending_transition_fade_out);
            Animation exitMainContentAnim = AnimationUtils.loadAnimation(this, R.anim.override_pending_transition_slide_out_left);
            enterSubScreenAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // The main content is hidden only after the slide ends, so both containers stay
                // visible while they move; the listener is told once the sub-screen is fully in
                // place.
                @Override
                public void onAnimationEnd(Animation animation) {
                    rlMainScreenContainer.setVisibility(View.GONE);
                    flSubScreenContainer.setVisibility(View.VISIBLE);
                    enterSubScreenAnimRunning.set(false);

                    mSubScreenFragmentTransitionListener.onShowSubScreenFragmentTransitionEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (flSubScreenContainer != null) {
                flSubScreenContainer.startAnimation(enterSubScreenAnim);
            }
            if (flToolbarComponentContainer != null) {
                flToolbarComponentContainer.startAnimation(exitTitleAnim);
            }
            if (rlMainScreenContainer != null) {
                rlMainScreenContainer.startAnimation(exitMainContentAnim);
            }
        }
    }

    /**
     * Reverses showSubScreenFragment. With animation, a call made while an exit slide is running
     * is ignored, and the fragment is removed when the slide ends. Without animation, everything
     * is torn down at once, even if no fragment is recorded. Either path ends by calling
     * onHideSubScreenFragmentTransitionEnd, and nothing happens if no transition listener is set.
     */
    protected void hideSubScreenFragment(boolean isAnimated) {
        if (mSubScreenFragmentTransitionListener != null) {
            if (isAnimated) {
                if (!exitSubScreenAnimRunning.get()) {
                    exitSubScreenAnimRunning.set(true);
                    Animation exitSubScreenAnim = AnimationUtils.loadAnimation(this, R.anim.override_pending_transition_slide_out_right);
                    Animation enterTitleAnim = AnimationUtils.loadAnimation(this, R.anim.override_pending_transition_fade_in);
                    Animation enterMainContentAnim = AnimationUtils.loadAnimation(this, R.anim.override_pending_transition_slide_in_left);
                    exitSubScreenAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rlMainScreenContainer.setVisibility(View.VISIBLE);
                            flSubScreenContainer.setVisibility(View.GONE);
                            // The container's child views are cleared as well as the fragment
                            // removed, so a later showSubScreenFragment starts from an empty
                            // container.
                            if (flSubScreenContainer instanceof ViewGroup) {
                                ((ViewGroup) flSubScreenContainer).removeAllViews();
                            }
                            getSupportFragmentManager().beginTransaction().remove(mSubScreenFragment).commit();
                            mSubScreenFragment = null;
                            exitSubScreenAnimRunning.set(false);

                            mSubScreenFragmentTransitionListener.onHideSubScreenFragmentTransitionEnd();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    if (flSubScreenContainer != null) {
                        flSubScreenContainer.startAnimation(exitSubScreenAnim);
                    }
                    if (flToolbarComponentContainer != null) {
                        flToolbarComponentContainer.startAnimation(enterTitleAnim);
                    }
                    if (rlMainScreenContainer != null) {
                        rlMainScreenContainer.startAnimation(enterMainContentAnim);
                    }
                }
            } else {
                if (flSubScreenContainer != null) {
                    flSubScreenContainer.setVisibility(View.GONE);
                    if (flSubScreenContainer instanceof ViewGroup) {
                        ((ViewGroup) flSubScreenContainer).removeAllViews();
                    }
                }
                // commit throws IllegalStateException once the activity state is saved, so the
                // immediate path swallows errors and still resets the fields and notifies the
                // listener.
                try {
                    if (mSubScreenFragment != null) {
                        getSupportFragmentManager().beginTransaction().remove(mSubScreenFragment).commit();
                    }
                } catch (Exception e) {
                    //ignore
                }
                mSubScreenFragment = null;
                exitSubScreenAnimRunning.set(false);

                mSubScreenFragmentTransitionListener.onHideSubScreenFragmentTransitionEnd();
            }
        }
    }

    /**
     * @return true: if Back pressed handled by SubScreen,
     * false: if Back pressed not handled by SubScreen
     */
    public boolean handleSubScreenFragmentBackPress() {
        // Cases: if a fragment is shown and no exit slide is running, the fragment may consume the
        // press itself; otherwise an animated hide starts, and true is returned either way. With
        // no fragment, true is returned while either slide runs, so a back press mid-transition
        // does nothing. False is returned only when the sub-screen is idle.
        if (mSubScreenFragment != null && !exitSubScreenAnimRunning.get()) {
            if (!mSubScreenFragment.onFragmentBackPress()) {
                hideSubScreenFragment(true);
            }
            return true;
        } else {
            return enterSubScreenAnimRunning.get() || exitSubScreenAnimRunning.get();
        }
    }

    //notification action
    public void handleNotification(Map<String, String> data) {
        // A null map is ignored. The entries are copied into a HashMap, the type
        // handleFcmMessageForeground takes, and it calls back into this activity as the command
        // listener.
        if (data != null) {
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.putAll(data);
            FCMCommandCenter.handleFcmMessageForeground(dataMap, this);
        }
    }

    /**
     * Must run after setContentView so that findViewById can find the offline view. Retry just
     * re-runs loadMainData, which subclasses can override to reload their content.
     */
    private void initNoInternetConnection() {
        if (getLayoutNoInternetConnection() == 0) {
            return;
        }
        mNoInternetView = findViewById(getLayoutNoInternetConnection());
        mNoInternetView.setListener(new NoInternetConnectionView.NoInternetConnectionViewListener() {
            @Override
            public void onNoInternetConnectionViewRetry() {
                loadMainData();
            }
        });
    }

    /**
     * Shows the offline view when there is no network and hides it otherwise; it does nothing when
     * the subclass has no such view.
     */
    public void loadMainData() {
        if (!AppUtils.isNetworkAvailable(BaseActivity.this)) {
            if (mNoInternetView != null) {
                mNoInternetView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mNoInternetView != null) {
                mNoInternetView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The order of steps matters. The receiver is registered first, matching the unregister in
     * onPause. BeecowUserProfileActivity then returns early, so it skips the login-state
     * broadcast, the replay of a cached command and the presence update below.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isActivityOnForeground = true;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CUPID_MESSAGE_ACTION);
        ContextCompat.registerReceiver(this, cupidMessageReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        if (this instanceof BeecowUserProfileActivity) {
            return;
        }
        // Reads the cached user on the IO scheduler and posts LoginSuccessEvent or LogoutEvent so
        // subscribers can resync. For a logged-in user it also caches the language code derived
        // from the user's lower-cased language key.
        GoSellCacheHelper.getSocialCache().getObjectFromSharePreference(GoSellUser.class)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<GoSellUser>() {
                    @Override
                    public void onSuccess(GoSellUser user) {
                        try {
                            if (user.isLogged()) {
                                EventBus.getDefault().post(new LoginSuccessEvent(BaseActivity.class.getName()));
                                GoSellCacheHelper.getSocialCache().putString("language", AppUtils.convertToAndroidLangCode(user.getLangKey().toLowerCase()));
                            } else {
                                EventBus.getDefault().post(new LogoutEvent(BaseActivity.class.getName()));
                            }
                        } catch (IllegalStateException e) {
                            LogUtils.e(e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }
                });

        // Replays a command stored in the social cache under BEECOW_COMMAND, commandType and
        // commandData. This happens only outside the splash screen and only when the intent
        // carries no payload_data extra, since onCreate already handles the pending intent then.
        // The flag is not cleared here, so the replay repeats on every resume while it stays set.
        if (!(this instanceof SplashScreenActivity)) {
            if (getIntent().getSerializableExtra("payload_data") == null) {
                boolean isRequestOpenAppBeecowCommand = GoSellCacheHelper.getSocialCache().getBoolean("BEECOW_COMMAND");
                if (isRequestOpenAppBeecowCommand) {
                    String commandType = GoSellCacheHelper.getSocialCache().getString("commandType");
                    String commandData = GoSellCacheHelper.getSocialCache().getString("commandData");
                    onReceiveFCMBeecowCommand(false, commandType, commandData);
                }
            }
        }

        UserControllerImp.getInstance().updateMeStartPresenceTime();
        LogUtils.d("APP_CIRCLE - Activity.onResume | " + getClass().getSimpleName());
    }

    /**
     * The font wrapper is applied first and the language wrapper wraps it, so every resource
     * lookup in this activity uses the chosen locale and fonts.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.onAttach(CalligraphyContextWrapper.wrap(newBase)));
    }

    /**
     * Outside MainActivity this relaunches the splash screen in a fresh task, with the
     * ChangeLanguage extra, and finishes. In MainActivity it only finishes.
     */
    public void restartAppFromChangeLanguage() {
        if (!(this instanceof MainActivity)) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.putExtra("ChangeLanguage", "ChangeLanguage");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    public void restartApp() {
        if (!(this instanceof MainActivity)) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Does nothing in MainActivity; elsewhere it clears the task and restarts from the splash
     * screen.
     */
    public void backToMainActivity() {
        if (!(this instanceof MainActivity)) {
            restartApp();
        }
    }

    public void openOtherActivityWithAnimation(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        openOtherActivityWithAnimation(intent);
    }

    /**
     * overridePendingTransition must follow startActivity to replace the default animation for
     * this transition.
     */
    public void openOtherActivityWithAnimation(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.override_pending_transition_slide_in_right, R.anim.override_pending_transition_slide_out_left);
    }

    public void openOtherActivityForResult(Context context, Class<?> activityClass, int requestCode) {
        Intent intent = new Intent(context, activityClass);
        openOtherActivityForResult(intent, requestCode);
    }

    /**
     * The request code travels twice: as the extra and as the startActivityForResult code, so
     * onActivityResult receives it back.
     */
    public void openOtherActivityForResult(Intent intent, int requestCode) {
        intent.putExtra(REQUEST_CODE_OPENNING_REASON, requestCode);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.override_pending_transition_slide_in_right, R.anim.override_pending_transition_slide_out_left);
    }

    /**
     * Uses the mirror of the open animation: the previous screen slides in from the left and this
     * one slides out to the right.
     */
    public void finishActivityWithAnimation() {
        finish();
        overridePendingTransition(R.anim.override_pending_transition_slide_in_left, R.anim.override_pending_transition_slide_out_right);
    }

    public static void startActivity(BaseActivity currentActivity, Class<?> classActivity) {
        Intent intent = new Intent(currentActivity, classActivity);
        currentActivity.openOtherActivityWithAnimation(intent);
    }

    public static void startActivity(BaseActivity currentActivity, Class<?> classActivity, Bundle bundle) {
        Intent intent = new Intent(currentActivity, classActivity);
        intent.putExtra(BUNDLE_DATA, bundle);
        currentActivity.openOtherActivityWithAnimation(intent);
    }

    /**
     * The fragment is created lazily and reused. The flag is set only after show succeeds; show
     * can throw once the state is saved, and that error is logged so that a later call can try
     * again.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingFragment.newInstance();
        }
        try {
            if (!this.loadingDialogShowing) {
                this.loadingDialog.setCancelable(true);
                this.loadingDialog.show(this.getSupportFragmentManager(), this.getClass().getSimpleName());
                this.loadingDialogShowing = true;
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Uses dismissAllowingStateLoss so hiding also works after the state is saved. The upload
     * cache is cleared on every call, even when no dialog was ever created.
     */
    public void hideLoadingDialog() {
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismissAllowingStateLoss();
                this.loadingDialogShowing = false;
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        MediaUploader.clearUploadCache();
    }

    /**
     * The sub-screen is not consulted here; subclasses that use one need to call
     * handleSubScreenFragmentBackPress first.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finishActivityWithAnimation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("APP_CIRCLE - Activity.onRestart | " + getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOnForeground = false;

        // Must stay paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(cupidMessageReceiver);
        LogUtils.d("APP_CIRCLE - Activity.onPause | " + getClass().getSimpleName());
    }

    /**
     * Lets callers and the EventBus handlers act only for the resumed activity, because every
     * activity stays registered from onCreate until onDestroy.
     */
    public boolean isActivityOnForeground() {
        return isActivityOnForeground;
    }

    /**
     * EventBus is unregistered first so no event reaches the activity while the shared app
     * subject, room DAO and database handle are released.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GoSellApplication.getInstance().releaseAppObservableSubject();
        RoomRepository.getInstance().releaseRoomDao();
        BeeCowDbHelper.getInstance().releaseBeeCowDb();
        LogUtils.d("APP_CIRCLE - Activity.onDestroy | " + getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("APP_CIRCLE - Activity.onStart | " + getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("APP_CIRCLE - Activity.onStop | " + getClass().getSimpleName());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        LogUtils.d("APP_CIRCLE - Activity.onPostResume | " + getClass().getSimpleName());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.d("APP_CIRCLE - Activity.onLowMemory | " + getClass().getSimpleName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("APP_CIRCLE - Activity.onConfigurationChanged = " + newConfig.toString() + " | " + getClass().getSimpleName());
    }

    /**
     * Receives the permission outcomes; it must be set before callRequestPermissions asks for
     * storage, camera or contacts, because onRequestPermissionsResult calls it without a null
     * check.
     */
    protected BeecowRequestPermissionListener requestPermissionListener;

    public BeecowRequestPermissionListener getRequestPermissionListener() {
        return requestPermissionListener;
    }

    public void setRequestPermissionListener(BeecowRequestPermissionListener requestPermissionListener) {
        this.requestPermissionListener = requestPermissionListener;
    }

    /**
     * Handles only request code 1026, the code callRequestPermissions uses. It maps each
     * permission to its result and then reports three groups. The storage callback fires only when
     * both read and write storage were in the request. Example: requesting only CAMERA and
     * granting it calls onRequestAccessCameraPermissionGranted alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.d(" BeecowRequestPermission | onRequestPermissionsResult");
            HashMap<String, Integer> resultMap = new HashMap<>();
            if (1026 == requestCode) {
                // if grantResults.length = 0 --> Request Multiple Permissions was canceled
                for (int i = 0; i < permissions.length; i++) {
                    resultMap.put(permissions[i], grantResults[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        LogUtils.d(" BeecowRequestPermission | Permission: " + permissions[i] + " --> GRANTED");
                    } else {
                        LogUtils.d(" BeecowRequestPermission | Permission: " + permissions[i] + " --> DENIED");
                    }
                }
                if (resultMap.containsKey("android.permission.READ_EXTERNAL_STORAGE") &&
                        resultMap.containsKey("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // Both storage permissions must be granted for the granted callback; one
                    // denial reports the pair as denied.
                    if (resultMap.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                            resultMap.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        requestPermissionListener.onRequestChoosePhotoUploadPermissionGranted();
                    } else {
                        requestPermissionListener.onRequestChoosePhotoUploadPermissionDenied();
                    }
                }
                if (resultMap.containsKey("android.permission.CAMERA")) {
                    if (resultMap.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        requestPermissionListener.onRequestAccessCameraPermissionGranted();
                    } else {
                        requestPermissionListener.onRequestAccessCameraPermissionDenied();
                    }
                }
                if (resultMap.containsKey("android.permission.READ_CONTACTS")) {
                    if (resultMap.get("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                        requestPermissionListener.onRequestAccessContactPermissionGranted();
                    } else {
                        requestPermissionListener.onRequestAccessContactPermissionDenied();
                    }
                }
            }
        }
    }

    /**
     * Below API 23 nothing is requested and no result callback follows, because permissions are
     * granted at install time there.
     */
    public void callRequestPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 1026);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("APP_CIRCLE - Activity.onActivityResult | " + getClass().getSimpleName());
    }

    /**
     * Only the status bar is recoloured, and only on API 21 or later with a theme config present;
     * otherwise the window keeps its theme colour.
     */
    protected void applyShopThemeMobileConfigs() {
        GSMobileThemeConfigModel colorSetting = GoSellApplication.getInstance().getMobileThemeConfigs();
        if (colorSetting != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(colorSetting.getColorPrimaryInt());
            }
        }
    }

    /**
     * Theme colours are read before super.onCreate, which works because attachBaseContext has
     * already supplied resources. The layout is set and bound before initView and the offline view
     * lookup. The receiver is created here so onResume has an instance to register. A pending push
     * intent is handled before EventBus registration, which onDestroy undoes.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        if (GoSellApplication.getInstance().getMobileThemeConfigs() != null) {
            colorPrimaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();
            colorSecondaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorSecondaryInt();
        } else {
            colorPrimaryConfig = getResources().getColor(R.color.colorPrimary);
            colorSecondaryConfig = getResources().getColor(R.color.colorSecondary);
        }

        super.onCreate(savedInstanceState);
        LogUtils.d("APP_CIRCLE - Activity.onCreate | " + getClass().getSimpleName());
        SCREEN_WIDTH = AppUtils.getScreenWidth(this);

        setContentView(getContentViewId());
        ButterKnife.bind(this);
        initView();
        initNoInternetConnection();
        applyShopThemeMobileConfigs();
        loadMainData();

        cupidMessageReceiver = new CupidMessageReceiver();

        FCMCommandCenter.handleFcmMessagePendingIntent(getIntent(), this);

        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread to every registered activity; the foreground check makes only
     * the resumed one handle the push data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForegroundNotification(FCMCommandEvent fcmCommandEvent) {
        if(isActivityOnForeground) {
            handleNotification(fcmCommandEvent.data);
        }
    }

    /**
     * Clears the command notification first and shows a dialog that cannot be cancelled, so the
     * user has to press OK. OK goes back to the main screen by restarting the task unless this is
     * MainActivity.
     */
    private void showDialogAccountLoggedOutByChangePassword() {
        BeecowCommand.clearCommandNotification(this);
        DialogFactory
                .newInstance(this)
                .setTitle(AppUtils.getString(R.string.dialog_title_beecow_logged_out))
                .setMessage(AppUtils.getString(R.string.dialog_content_beecow_logged_out))
                .setPositiveButton(AppUtils.getString(R.string.btn_ok), (dialog, which) -> {
                    dialog.dismiss();
                    backToMainActivity();
                }).setCancelable(false).show();
        LogUtils.d("TAG_BEECOW_COMMAND | onReceiveFCMBeecowCommand --> showDialogAccountLoggedOutByChangePassword | activity = " + BaseActivity.this.getClass().getSimpleName());
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// CATCHING FCM MESSAGE ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onReceiveFCMBeecowCommand(boolean isPendingIntent, String commandType, String commandData) {
        // Acts only while the cached BEECOW_COMMAND flag is set. A logout command logs out a
        // logged-in user only when the device is online, using the current Firebase token, and
        // then shows the logged-out dialog; any error is logged. Profile-update and app-update
        // commands are accepted but do nothing here.
        LogUtils.d("TAG_BEECOW_COMMAND | onReceiveFCMBeecowCommand --> isOpenByPendingIntent = " + isPendingIntent + " | commandType = " + commandType + " | commandData = " + commandData + " | activity = " +
                BaseActivity.this.getClass().getSimpleName());
        boolean isRequestOpenAppBeecowCommand = GoSellCacheHelper.getSocialCache().getBoolean("BEECOW_COMMAND");
        if (isRequestOpenAppBeecowCommand) {
            GoSellUser currentUser = AppUtils.getGoSellUserCache();
            if (BeecowCommand.BeecowCommandTypeEnum.COMMAND_TYPE_REQUEST_LOGOUT.name().equals(commandType)) {
                if (currentUser != null && currentUser.isLogged()) {
                    try {
                        if (NetworkChangeReceiver.isOnline(getApplicationContext())) {
                            ProfileUtils.logout(BaseActivity.this, FirebaseInstanceId.getInstance().getToken());
                            showDialogAccountLoggedOutByChangePassword();
                        }
                    } catch (Exception ex) {
                        LogUtils.e("onReceiveFCMBeecowCommand | Exception = " + ex.toString());
                    }
                }
            } else if (BeecowCommand.BeecowCommandTypeEnum.COMMAND_TYPE_UPDATE_BEECOW_PROFILE.name().equals(commandType)) {

            } else if (BeecowCommand.BeecowCommandTypeEnum.COMMAND_TYPE_REQUEST_UPDATE_APP.name().equals(commandType)) {

            }
        }
    }

    /**
     * Empty default so subclasses override only the command kinds they handle.
     */
    @Override
    public void onReceiveFCMCommandMarket(boolean isPendingIntent, long productId) {

    }

    @Override
    public void onReceiveFCMCommandSocialMessage(boolean isPendingIntent, HashMap<String, String> data) {

    }

    /**
     * Every callback is a no-op by default, so a listener overrides only the permission outcomes
     * it needs.
     */
    public abstract static class BeecowRequestPermissionListener {
        public void onRequestChoosePhotoUploadPermissionGranted() {

        }

        public void onRequestChoosePhotoUploadPermissionDenied() {

        }

        public void onRequestAccessCameraPermissionGranted() {

        }

        public void onRequestAccessCameraPermissionDenied() {

        }

        public void onRequestAccessContactPermissionGranted() {

        }

        public void onRequestAccessContactPermissionDenied() {

        }
    }

    // -------------------------------------------
    // Event
    // -------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginToInteractWithLiveStream(LoginToInteractWithLiveStreamEvent event) {
        // Reacts only in the resumed activity and never in the login screen itself, so a login
        // prompt is not shown over the login form.
        if(isActivityOnForeground) {
            if (!(this instanceof LoginOrCreateAccountActivity) && !(this instanceof LoginOrCreateAccountActivity)) {
                showDialogAskToLogin(event.getReasonResStringId(), 1036);
            }
        }
    }

    /**
     * A shared isShowing flag on the dialog class keeps a second prompt from stacking when another
     * one is already open. Login uses screen_type 0 and account creation uses 1, both on tab 0,
     * and the result returns with the given request code, 1036 from the live-stream handler.
     */
    private void showDialogAskToLogin(@StringRes int reasonResStringId, int requestCode) {
        if (!AskForLoginOrCreateNewAccountDialogFragment.isShowing.get()) {
            AskForLoginOrCreateNewAccountDialogFragment.newInstance(AppUtils.getString(reasonResStringId), new AskForLoginOrCreateNewAccountDialogFragment.AskForLoginOrCreateNewAccountDialogListener() {
                @Override
                public void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean isSocialProfile) {

                }

                @Override
                public void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked() {
                    Intent loginIntent = new Intent(BaseActivity.this, LoginOrCreateAccountActivity.class);
                    loginIntent.putExtra("screen_type", 0);
                    loginIntent.putExtra("default_tab", 0);
                    openOtherActivityForResult(loginIntent, requestCode);
                }

                @Override
                public void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked() {
                    Intent loginIntent = new Intent(BaseActivity.this, LoginOrCreateAccountActivity.class);
                    loginIntent.putExtra("screen_type", 1);
                    loginIntent.putExtra("default_tab", 0);
                    openOtherActivityForResult(loginIntent, requestCode);
                }

                @Override
                public void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked() {

                }
            }).showDialog(getSupportFragmentManager());
        }
    }

    /**
     * An inner class, so it uses the enclosing activity's view, wm and startActivity. A broadcast
     * that arrives while a popup is still attached is dropped. Otherwise a non-focusable strip, 56
     * dp high and as wide as the screen, is added just below the status bar and removed on tap or
     * after 2000 ms.
     */
    public class CupidMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CUPID_MESSAGE_ACTION)) {
                if (view != null && view.getParent() != null) {
                    return;
                }
                String friendName = intent.getStringExtra("FRIEND_NAME");
                String friendType = intent.getStringExtra("FRIEND_TYPE");
                String roomId = intent.getStringExtra("ROOM_ID");
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.gravity = Gravity.TOP | Gravity.LEFT;
                // The window type comes from a raw constant rather than a named WindowManager
                // field.
                params.type = 1000;
                params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                params.height = AppUtils.dpToPixel(56.0F, BaseActivity.this);
                params.width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.y = AppUtils.getStatusBarHeight(getApplicationContext());

                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                view = inflater.inflate(R.layout.popup_alert_window, null);
                TextView textView = view.findViewById(R.id.popup_alert_window_notify);
                textView.setText(String.format(AppUtils.getString(R.string.social_cupid_notify), friendName));
                // Tapping removes the popup before opening the login screen in chat mode,
                // screen_type -1, with the room and friend details. The removal guards keep it
                // from being removed twice when the timer fires later.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        if (wm != null && view != null && view.getParent() != null) {
                            wm.removeViewImmediate(view);
                        }
                        Intent loginIntent = new Intent(getApplicationContext(), LoginOrCreateAccountActivity.class);
                        loginIntent.putExtra("screen_type", -1);
                        loginIntent.putExtra("default_tab", 0);
                        loginIntent.putExtra("room_id", roomId);
                        loginIntent.putExtra("friend_name", friendName);
                        loginIntent.putExtra("friend_user_type", friendType);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginIntent);
                    }
                });
                // The Handler binds to the current thread's looper; broadcasts registered without
                // a handler arrive on the main thread, so the delayed removal runs there too.
                wm.addView(view, params);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (wm != null && view != null && view.getParent() != null) {
                            wm.removeViewImmediate(view);
                        }
                    }
                }, 2000);
            }
        }
    }
}
