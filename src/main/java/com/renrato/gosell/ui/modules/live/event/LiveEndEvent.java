/*
 * Immutable event with a live id and a long end time, both set once at construction; the poster
 * picks the time's unit.
 */
package com.renrato.gosell.ui.modules.live.event;

public class LiveEndEvent {

    private final String liveId;
    private final long endTime;

    public LiveEndEvent(String liveId, long endTime) {
        this.liveId = liveId;
        this.endTime = endTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public long getEndTime() {
        return endTime;
    }
}
