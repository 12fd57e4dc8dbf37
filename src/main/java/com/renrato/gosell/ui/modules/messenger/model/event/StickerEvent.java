package com.renrato.gosell.ui.modules.messenger.model.event;

public class StickerEvent {

    private final String stickerId;

    public StickerEvent(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getStickerId() {
        return stickerId;
    }
}
