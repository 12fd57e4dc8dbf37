/*
 * Told by YouTubePlayerView only when a non-silent call changes its full-screen state.
 */
package com.renrato.gosell.ui.modules.live.yt.player.listeners;

public interface YouTubePlayerFullScreenListener {

    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
