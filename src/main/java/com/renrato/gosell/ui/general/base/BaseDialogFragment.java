package com.renrato.gosell.ui.general.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.upload.MediaUploader;
import com.renrato.gosell.ui.general.fragment.LoadingFragment;
import com.renrato.gosell.ui.general.select_city.SelectCityDialogFragment;
import com.renrato.gosell.utils.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Full-screen dialog that can slide a sub-screen fragment in over its main content. Subclasses
 * must set the transition listener and the three container views before using sub-screens.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private static final String TAG = SelectCityDialogFragment.class.getSimpleName();
    /**
     * These flags block a second transition while one is still animating.
     */
    private final AtomicBoolean enterSubScreenAnimRunning = new AtomicBoolean(false);
    private final AtomicBoolean exitSubScreenAnimRunning = new AtomicBoolean(false);
    protected int colorPrimaryConfig;
    protected int colorSecondaryConfig;
    protected DialogCloseListener mDialogCloseListener;
    protected boolean isParalaxStyle = false;
    protected Dialog mDialog;
    protected BaseActivity mActivity;
    protected BaseFragment.SubScreenFragmentTransitionListener mSubScreenFragmentTransitionListener;
    protected BaseFragment mSubScreenFragment = null;
    protected View rootView;
    protected RelativeLayout rlMainScreenContainer;
    protected FrameLayout flSubScreenContainer;
    protected View flToolbarComponentContainer;
    private LoadingFragment loadingDialog;
    private boolean loadingDialogShowing;

    public BaseDialogFragment() {
        setCancelable(true);
    }

    public BaseDialogFragment showDialog(final FragmentManager fm) {
        show(fm, TAG);
        return this;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (GoSellApplication.getInstance().getMobileThemeConfigs() != null) {
            colorPrimaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();
            colorSecondaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorSecondaryInt();
        } else {
            colorPrimaryConfig = getResources().getColor(R.color.colorPrimary);
            colorSecondaryConfig = getResources().getColor(R.color.colorSecondary);
        }

        // The host activity must be a BaseActivity, or this cast throws.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final RelativeLayout llRoot = new RelativeLayout(getActivity());
        llRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Back first goes to the sub-screen, which handles it or is hidden; during a transition it
        // is ignored. With no sub-screen the whole dialog is closed.
        mDialog = new Dialog(getActivity()) {
            @Override public void onBackPressed() {

                if (! handleSubScreenFragmentBackPress())
                    closeDialog(false, null);
            }
        };
        // Turns off the default cancel so that back always goes through the override above.
        mDialog.setCancelable(false);

        // isParalaxStyle must be set before the dialog is created, or the default push animation
        // is used.
        if (isParalaxStyle)
            mDialog.getWindow().getAttributes().windowAnimations = R.style.BeecowParalaxDialogTheme;
        else
            mDialog.getWindow().getAttributes().windowAnimations = R.style.BeecowPushDialogTheme;

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(llRoot);
        // A transparent window background and full-size layout let the inflated layout cover the
        // whole screen.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return mDialog;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutDialog(), container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    protected abstract void initView();

    public abstract int getLayoutDialog();

    public void closeDialog(boolean isDialogClose, final EditText editText) {
        if (editText != null)
            AppUtils.hideKeyboard(editText);
        // Dismissing with state loss allowed avoids an exception when the close happens after the
        // state has been saved. The listener is told afterwards either way.
        this.dismissAllowingStateLoss();
        if (mDialogCloseListener != null)
            mDialogCloseListener.onEditDialogClosed(isDialogClose);
    }

    public void setDialogCloseListener(DialogCloseListener dialogCloseListener) {
        mDialogCloseListener = dialogCloseListener;
    }

    public BaseFragment getSubScreenFragment() {
        return mSubScreenFragment;
    }

    public void showSubScreenFragment(final BaseFragment subScreenFragment) {
        // Ignores the call during an enter animation unless no sub-screen is set yet. Does nothing
        // when there is no transition listener.
        if (mSubScreenFragmentTransitionListener != null && (! enterSubScreenAnimRunning.get() || mSubScreenFragment == null)) {
            enterSubScreenAnimRunning.set(true);
            flSubScreenContainer.setVisibility(View.VISIBLE);
            mSubScreenFragment = subScreenFragment;

            Animation subScreenEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_slide_in_right);
            Animation toolbarSubScreenEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_fade_out);
            Animation mainScreenExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_slide_out_left);

            subScreenEnterAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The running flag is cleared before the listener is called, so the listener
                    // can start another transition.
                    enterSubScreenAnimRunning.set(false);
                    mSubScreenFragmentTransitionListener.onShowSubScreenFragmentTransitionEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // All three animations start together: the sub-screen slides in from the right, the
            // toolbar fades, and the main screen slides out to the left.
            flSubScreenContainer.startAnimation(subScreenEnterAnim);
            flToolbarComponentContainer.startAnimation(toolbarSubScreenEnterAnim);
            rlMainScreenContainer.startAnimation(mainScreenExitAnim);
        }
    }

    public void hideSubScreenFragment(final boolean isHideAnimEnabled) {
        if (mSubScreenFragmentTransitionListener != null) {
            if (isHideAnimEnabled) {
                // Ignores repeated hide requests while the exit animation runs.
                if (! exitSubScreenAnimRunning.get()) {
                    exitSubScreenAnimRunning.set(true);
                    Animation subScreenExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_slide_out_right);
                    Animation toolbarSubScreenExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_fade_in);
                    Animation mainScreenEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_slide_in_left);

                    subScreenExitAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override public void onAnimationStart(Animation animation) {}

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            flSubScreenContainer.setVisibility(View.GONE);
                            flSubScreenContainer.removeAllViews();
                            // The fragment is removed only after the slide-out ends, so it stays
                            // visible while it animates.
                            getChildFragmentManager().beginTransaction().remove(mSubScreenFragment).commit();
                            mSubScreenFragment = null;
                            exitSubScreenAnimRunning.set(false);
                            mSubScreenFragmentTransitionListener.onHideSubScreenFragmentTransitionEnd();
                        }

                        @Override public void onAnimationRepeat(Animation animation) {}
                    });
                    flSubScreenContainer.startAnimation(subScreenExitAnim);
                    flToolbarComponentContainer.startAnimation(toolbarSubScreenExitAnim);
                    rlMainScreenContainer.startAnimation(mainScreenEnterAnim);
                }
            } else {
                flSubScreenContainer.setVisibility(View.GONE);
                flSubScreenContainer.removeAllViews();

                // Without animation, a failed remove, for example after state is saved, is ignored
                // so the screen state still resets.
                try {
                    if (mSubScreenFragment != null)
                        getChildFragmentManager().beginTransaction().remove(mSubScreenFragment).commit();
                } catch (Exception ignored) {
                }

                mSubScreenFragment = null;
                exitSubScreenAnimRunning.set(false);
                mSubScreenFragmentTransitionListener.onHideSubScreenFragmentTransitionEnd();
            }
        }
    }

    /**
     * Returns true when back was used here: either a sub-screen handled it or was hidden, or a
     * transition is still running.
     */
    public boolean handleSubScreenFragmentBackPress() {
        if (mSubScreenFragmentTransitionListener != null) {
            if (mSubScreenFragment != null && ! exitSubScreenAnimRunning.get()) {
                if (! mSubScreenFragment.onFragmentBackPress())
                    hideSubScreenFragment(true);
                return true;
            } else if (enterSubScreenAnimRunning.get() || exitSubScreenAnimRunning.get())
                return true;
        }
        return false;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = LoadingFragment.newInstance();

        // The showing flag stops the same loading fragment from being shown twice.
        if (! loadingDialogShowing) {
            loadingDialog.setCancelable(true);
            loadingDialog.show(getChildFragmentManager(), getClass().getSimpleName());
            loadingDialogShowing = true;
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialogShowing = false;
        }
        // The upload cache is cleared on every hide, even when no loading dialog was shown.
        MediaUploader.clearUploadCache();
    }

    public interface DialogCloseListener {
        void onEditDialogClosed(final boolean isReload);
    }
}
