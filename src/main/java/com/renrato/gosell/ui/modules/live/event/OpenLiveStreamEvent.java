/*
 * Immutable event naming, by id, the live room a subscriber should open.
 */
package com.renrato.gosell.ui.modules.live.event;

public class OpenLiveStreamEvent {

    private final String liveRoomId;

    public OpenLiveStreamEvent(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }
}
