package com.renrato.gosell.ui.modules.live.yt.player.listeners;

import com.renrato.gosell.ui.modules.live.yt.player.YouTubePlayer;

public interface YouTubePlayerInitListener {

    /**
     * The player page is loading; add listeners here and load a video once it is ready.
     */
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
