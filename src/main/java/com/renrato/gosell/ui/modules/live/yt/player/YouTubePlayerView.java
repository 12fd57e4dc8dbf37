/*
 * Wraps one YouTubePlayer that fills the frame and, when asked, waits until the device is online
 * before loading its page. It also keeps a full-screen flag that the page's own full-screen
 * request toggles. Player options come from PlayerUIController at the moment the page loads, so
 * its setters must be called before initialize. destroy drops any pending network wait before
 * tearing down the web view.
 */
package com.renrato.gosell.ui.modules.live.yt.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.renrato.gosell.rest.NetworkChangeReceiver;
import com.renrato.gosell.ui.modules.live.yt.player.listeners.YouTubePlayerFullScreenListener;
import com.renrato.gosell.ui.modules.live.yt.player.listeners.YouTubePlayerInitListener;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the YouTubePlayer web view. Full screen is a state told to the listeners, who move the view
 * where it should be; the "silent" calls change the state without telling them.
 */
public class YouTubePlayerView extends FrameLayout {

    private final YouTubePlayer youTubePlayer;
    private final PlayerUIController playerUIController = new PlayerUIController();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    /**
     * Set only when the page is actually loaded, not while waiting for a connection.
     */
    private boolean isInitialized;
    private boolean isFullScreen;
    /**
     * Non-null only while initialize waits for a connection; unregisterNetworkReceiver resets it.
     */
    private BroadcastReceiver networkReceiver;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        youTubePlayer = new YouTubePlayer(context);
        youTubePlayer.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Hands the custom view straight back, so the web view never takes over the
                // screen; the page's full-screen request only toggles the state.
                callback.onCustomViewHidden();
                if (isFullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        });
        addView(youTubePlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the player page. With handleNetworkEvents and no connection, the page is loaded once
     * the connection comes back.
     */
    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        if (handleNetworkEvents && !NetworkChangeReceiver.isOnline(getContext())) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (NetworkChangeReceiver.isOnline(context)) {
                        // Unregistered before loading, so a later connectivity change cannot load
                        // the page a second time.
                        unregisterNetworkReceiver();
                        // Called again with handleNetworkEvents false, so this pass loads directly
                        // instead of registering another receiver; broadcasts that arrive while
                        // still offline are ignored.
                        initialize(initListener, false);
                    }
                }
            };
            // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps, while system
            // connectivity broadcasts still arrive.
            ContextCompat.registerReceiver(getContext(), networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
            return;
        }
        isInitialized = true;
        // The options are read now; later PlayerUIController changes have no effect on the loaded
        // page.
        youTubePlayer.initialize(initListener, playerUIController.getPlayerVars());
    }

    /**
     * The player, or null before initialize has loaded its page.
     */
    public YouTubePlayer getYouTubePlayer() {
        return isInitialized ? youTubePlayer : null;
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public void pauseVideo() {
        youTubePlayer.pause();
    }

    public void resumeVideo() {
        youTubePlayer.play();
    }

    public void destroy() {
        // The network wait is dropped first, so a connection arriving later cannot initialize a
        // destroyed player; the view is detached before WebView.destroy.
        unregisterNetworkReceiver();
        removeView(youTubePlayer);
        youTubePlayer.destroy();
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public void enterFullScreen() {
        // Returns early when already full screen, so listeners hear each change once.
        if (isFullScreen) return;
        enterFullScreenSilent();
        // Iterates a copy, so a listener can add listeners while being told.
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) listener.onYouTubePlayerEnterFullScreen();
    }

    public void exitFullScreen() {
        if (!isFullScreen) return;
        exitFullScreenSilent();
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) listener.onYouTubePlayerExitFullScreen();
    }

    public void enterFullScreenSilent() {
        // Changes only the flag and calls no listener; a following enterFullScreen then returns
        // early.
        isFullScreen = true;
    }

    public void exitFullScreenSilent() {
        isFullScreen = false;
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            // The null check matters, because unregistering a receiver that is not registered
            // throws IllegalArgumentException, and destroy may run after the reconnect path has
            // already unregistered.
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Which controls the player page shows; read when the page is loaded. The play/pause button,
     * seek bar, times and buffering spinner belong to the page's own controls, which showUI turns
     * on or off as a whole.
     */
    public static class PlayerUIController {

        /**
         * Both default to true, so the page shows its controls and full-screen button unless they
         * are turned off.
         */
        private boolean showUI = true;
        private boolean showFullscreenButton = true;

        public void showUI(boolean show) {
            showUI = show;
        }

        public void showFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }

        public void showPlayPauseButton(boolean show) {
        }

        public void showSeekBar(boolean show) {
        }

        public void showCurrentTime(boolean show) {
        }

        public void showDuration(boolean show) {
        }

        public void showBufferingProgress(boolean show) {
        }

        JSONObject getPlayerVars() {
            JSONObject playerVars = new JSONObject();
            try {
                // Each flag becomes 1 or 0, so showUI false gives controls 0; playsinline and rel
                // are the same for every load.
                playerVars.put("controls", showUI ? 1 : 0);
                playerVars.put("fs", showFullscreenButton ? 1 : 0);
                playerVars.put("playsinline", 1);
                playerVars.put("rel", 0);
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
            return playerVars;
        }
    }
}
