package com.renrato.gosell.ui.modules.live.yt.player.listeners;

/**
 * Events of the player page; subclasses override only the ones they need.
 */
public abstract class AbstractYouTubePlayerListener {

    /**
     * The player is ready to load a video.
     */
    public void onReady() {

    }

    /**
     * @param state YT.PlayerState of the page: -1 unstarted, 0 ended, 1 playing, 2 paused,
     *              3 buffering, 5 cued
     */
    public void onStateChange(int state) {

    }

    /**
     * @param error error code of the page's player
     */
    public void onError(int error) {

    }
}
