package com.renrato.gosell.ui.general.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.NoInternetConnectionView;
import com.renrato.gosell.utils.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the app's fragments, hosted by a BaseActivity. The view is inflated from
 * getContentViewId(), bound with ButterKnife and handed to initView(); then the offline view is
 * wired and loadNewData() runs once. A fragment can slide a sub-screen fragment in over its own
 * content once it has set the transition listener and the three container views.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    protected int colorPrimaryConfig;
    protected View rootView;

    protected View rlMainScreenContainer;
    protected View flToolbarComponentContainer;
    protected View flSubScreenContainer;
    protected SubScreenFragmentTransitionListener mSubScreenFragmentTransitionListener;
    public NoInternetConnectionView mNoInternetView;

    private BaseFragment mSubScreenFragment = null;
    private final AtomicBoolean enterSubScreenAnimRunning = new AtomicBoolean(false);
    private final AtomicBoolean exitSubScreenAnimRunning = new AtomicBoolean(false);

    protected abstract int getContentViewId();

    protected abstract void initView(View rootView);

    /**
     * @return true if this fragment handled the back press itself
     */
    public abstract boolean onFragmentBackPress();

    /**
     * Id of this fragment's NoInternetConnectionView, or 0 when it has none.
     */
    public int getLayoutNoInternetConnection() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GoSellApplication.getInstance().getMobileThemeConfigs() != null) {
            colorPrimaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();
        } else {
            colorPrimaryConfig = getResources().getColor(R.color.colorPrimary);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initNoInternetConnection();
        loadNewData();
        return rootView;
    }

    private void initNoInternetConnection() {
        if (getLayoutNoInternetConnection() == 0) {
            return;
        }
        mNoInternetView = rootView.findViewById(getLayoutNoInternetConnection());
        mNoInternetView.setListener(new NoInternetConnectionView.NoInternetConnectionViewListener() {
            @Override
            public void onNoInternetConnectionViewRetry() {
                loadNewData();
            }
        });
    }

    /**
     * Loads the fragment's data; overrides call super first so the offline view follows the
     * connection.
     */
    public void loadNewData() {
        if (mNoInternetView != null) {
            mNoInternetView.setVisibility(AppUtils.isNetworkAvailable(getContext()) ? View.GONE : View.VISIBLE);
        }
    }

    public void refreshData() {
    }

    public void scrollToTop() {
    }

    public void backBtnClicked() {
    }

    public void handleNotification() {
    }

    public void requestHideKeyboard() {
        if (mActivity != null) {
            AppUtils.hideKeyboard(mActivity);
        }
    }

    /**
     * Goes back as the hardware back key does, so the host and the enclosing screens decide what
     * closes.
     */
    public void selfBackPress() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void showLoadingDialog() {
        if (mActivity != null) {
            mActivity.showLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        if (mActivity != null) {
            mActivity.hideLoadingDialog();
        }
    }

    protected void showSubScreenFragment(BaseFragment fragment) {
        // Same rules as BaseActivity: ignored while an enter animation runs with a sub-screen set,
        // and nothing happens without a transition listener.
        if (mSubScreenFragmentTransitionListener != null && (!enterSubScreenAnimRunning.get() || mSubScreenFragment == null)) {
            enterSubScreenAnimRunning.set(true);
            flSubScreenContainer.setVisibility(View.VISIBLE);
            mSubScreenFragment = fragment;
            Animation enterSubScreenAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_slide_in_right);
            Animation exitTitleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_fade_out);
            Animation exitMainContentAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_slide_out_left);
            enterSubScreenAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlMainScreenContainer.setVisibility(View.GONE);
                    enterSubScreenAnimRunning.set(false);
                    mSubScreenFragmentTransitionListener.onShowSubScreenFragmentTransitionEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            flSubScreenContainer.startAnimation(enterSubScreenAnim);
            if (flToolbarComponentContainer != null) {
                flToolbarComponentContainer.startAnimation(exitTitleAnim);
            }
            rlMainScreenContainer.startAnimation(exitMainContentAnim);
        }
    }

    private void hideSubScreenFragment() {
        if (exitSubScreenAnimRunning.get()) {
            return;
        }
        exitSubScreenAnimRunning.set(true);
        rlMainScreenContainer.setVisibility(View.VISIBLE);
        Animation exitSubScreenAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_slide_out_right);
        Animation enterTitleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_fade_in);
        Animation enterMainContentAnim = AnimationUtils.loadAnimation(getContext(), R.anim.override_pending_transition_slide_in_left);
        exitSubScreenAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flSubScreenContainer.setVisibility(View.GONE);
                getChildFragmentManager().beginTransaction().remove(mSubScreenFragment).commit();
                mSubScreenFragment = null;
                exitSubScreenAnimRunning.set(false);
                mSubScreenFragmentTransitionListener.onHideSubScreenFragmentTransitionEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flSubScreenContainer.startAnimation(exitSubScreenAnim);
        if (flToolbarComponentContainer != null) {
            flToolbarComponentContainer.startAnimation(enterTitleAnim);
        }
        rlMainScreenContainer.startAnimation(enterMainContentAnim);
    }

    /**
     * @return true if the back press went to the open sub-screen (or a transition is running)
     */
    public boolean handleSubScreenFragmentBackPress() {
        if (mSubScreenFragment != null && !exitSubScreenAnimRunning.get()) {
            if (!mSubScreenFragment.onFragmentBackPress()) {
                hideSubScreenFragment();
            }
            return true;
        }
        return enterSubScreenAnimRunning.get() || exitSubScreenAnimRunning.get();
    }

    public interface SubScreenFragmentTransitionListener {
        void onShowSubScreenFragmentTransitionEnd();

        void onHideSubScreenFragmentTransitionEnd();
    }
}
