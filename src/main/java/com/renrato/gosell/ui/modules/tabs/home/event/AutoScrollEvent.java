package com.renrato.gosell.ui.modules.tabs.home.event;

import com.renrato.gosell.ui.general.event.BaseEvent;

/**
 * Posted when a category row asks the home list to scroll.
 */
public class AutoScrollEvent extends BaseEvent {
    public AutoScrollEvent(String targetName) {
        super(targetName);
    }
}
