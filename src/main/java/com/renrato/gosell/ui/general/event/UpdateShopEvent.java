package com.renrato.gosell.ui.general.event;

/**
 * Posted when the store information has been reloaded.
 */
public class UpdateShopEvent extends BaseEvent {
    public UpdateShopEvent(String targetName) {
        super(targetName);
    }
}
