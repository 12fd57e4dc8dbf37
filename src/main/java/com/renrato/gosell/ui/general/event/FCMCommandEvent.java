package com.renrato.gosell.ui.general.event;

import java.util.Map;

/**
 * A push payload as received, for the activity in the foreground.
 */
public class FCMCommandEvent extends BaseEvent {

    public Map<String, String> data;

    public FCMCommandEvent(String targetName, Map<String, String> data) {
        super(targetName);
        this.data = data;
    }
}
