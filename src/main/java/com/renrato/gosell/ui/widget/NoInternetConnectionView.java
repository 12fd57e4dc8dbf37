/*
 * Placeholder view for a lost connection that asks a listener to retry, either when tapped or when
 * a connection event arrives. It inflates its layout and registers on the default EventBus at
 * construction, and unregisters on detach. An event leads to a retry only when a listener is set
 * and auto-retry is on. The notify flag then chooses between retrying on every event and retrying
 * only when the device is back online while this view is visible; an event-driven retry also hides
 * the view.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.event.InternetConnectionEvent;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoInternetConnectionView extends LinearLayout {

    /**
     * Defaults to true, so connection events trigger retries unless this is turned off.
     */
    private boolean isAutoRetry = true;
    /**
     * Defaults to false, which selects the stricter rule of retrying only when back online while
     * visible.
     */
    private boolean notiyWhenConnectionChanged;
    private NoInternetConnectionViewListener listener;

    /**
     * Skips init, so this instance has no content, no tap handler and no EventBus registration.
     */
    public NoInternetConnectionView(Context context) {
        super(context);
    }

    public NoInternetConnectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public NoInternetConnectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public boolean isAutoRetry() {
        return isAutoRetry;
    }

    public void setAutoRetry(boolean autoRetry) {
        isAutoRetry = autoRetry;
    }

    /**
     *
     * @param notiyWhenConnectionChanged - true : retry on every InternetConnectionEvent
     *                                   - false: retry only when back online while this view is visible
     */
    public void setNotiyWhenConnectionChanged(boolean notiyWhenConnectionChanged) {
        this.notiyWhenConnectionChanged = notiyWhenConnectionChanged;
    }

    public void setListener(NoInternetConnectionViewListener listener) {
        this.listener = listener;
    }

    private void init(AttributeSet attrs) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.widget_no_internet_connection_layout, this, false);
        ButterKnife.bind(this, rootView);
        addView(rootView);
        // Registered once here, and unregistered in onDetachedFromWindow.
        EventBus.getDefault().register(this);

        // A tap anywhere on this view calls the listener without checking auto-retry or connection
        // state and without changing visibility.
        setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (listener != null) {
                    listener.onNoInternetConnectionViewRetry();
                }
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChangeEvent(InternetConnectionEvent event) {
        if (listener != null && isAutoRetry) {
            // With the flag false, an offline event or a hidden view does nothing; with it true,
            // even an offline event hides the view and calls the retry.
            if (notiyWhenConnectionChanged || (!notiyWhenConnectionChanged && event.isOnLine() && getVisibility() == VISIBLE)) {
                // The view is hidden before the callback runs.
                setVisibility(GONE);
                listener.onNoInternetConnectionViewRetry();
            }
        }
    }

    public interface NoInternetConnectionViewListener {
        void onNoInternetConnectionViewRetry();
    }
}
