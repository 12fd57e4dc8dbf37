package com.renrato.gosell.ui.general.event;

/**
 * EventBus event addressed by name; subscribers compare getTargetName() with the name they handle.
 */
public class BaseEvent {

    private final String targetName;

    public BaseEvent(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return targetName;
    }
}
