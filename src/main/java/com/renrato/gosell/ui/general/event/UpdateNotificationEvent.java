/*
 * BaseEvent with only a target name and no payload.
 */
package com.renrato.gosell.ui.general.event;

public class UpdateNotificationEvent extends BaseEvent {

    public UpdateNotificationEvent(String targetName) {
        super(targetName);
    }
}
