/*
 * Loads a local HTML player page into the web view with the player options filled in, drives it by
 * running JavaScript calls, and hears back through a bridge object. initialize must run before
 * commands do anything useful. onInitSuccess fires as soon as loading starts, so listeners should
 * wait for onReady before loading a video.
 */
package com.renrato.gosell.ui.modules.live.yt.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.live.yt.player.listeners.AbstractYouTubePlayerListener;
import com.renrato.gosell.ui.modules.live.yt.player.listeners.YouTubePlayerInitListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * The web view running the player page (res/raw/youtube_player.html). Commands go to the page's
 * functions; the page reports ready, state and error through the "YouTubePlayerBridge" object,
 * and those reports reach the listeners on the main thread.
 */
public class YouTubePlayer extends WebView {

    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    /**
     * Every page call and every listener dispatch is posted here, because bridge methods are
     * invoked off the main thread and WebView must be driven from its UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    YouTubePlayer(Context context) {
        super(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    void initialize(YouTubePlayerInitListener initListener, JSONObject playerVars) {
        getSettings().setJavaScriptEnabled(true);
        // Lets the page start playback without a user tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(new Bridge(), "YouTubePlayerBridge");
        String page;
        try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.youtube_player), "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one token.
            page = scanner.useDelimiter("\\A").next();
        }
        // The {playerVars} placeholder in the page is replaced by the options as JSON text.
        loadDataWithBaseURL("https://www.youtube.com", page.replace("{playerVars}", playerVars.toString()), "text/html", "utf-8", null);
        initListener.onInitSuccess(this);
    }

    public void addListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        // JSONObject.quote escapes the id into a JavaScript string literal: id abc at 12.5 seconds
        // runs loadVideo("abc", 12.5).
        runOnPage("loadVideo(" + JSONObject.quote(videoId) + ", " + startSeconds + ")");
    }

    public void play() {
        runOnPage("playVideo()");
    }

    public void pause() {
        runOnPage("pauseVideo()");
    }

    private void runOnPage(String script) {
        mainHandler.post(() -> loadUrl("javascript:" + script));
    }

    private class Bridge {

        @JavascriptInterface
        public void sendReady() {
            mainHandler.post(() -> {
                // A copy is iterated, so a listener may add another listener during dispatch.
                for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onReady();
            });
        }

        @JavascriptInterface
        public void sendStateChange(int state) {
            mainHandler.post(() -> {
                for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onStateChange(state);
            });
        }

        @JavascriptInterface
        public void sendError(int error) {
            mainHandler.post(() -> {
                for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onError(error);
            });
        }
    }
}
