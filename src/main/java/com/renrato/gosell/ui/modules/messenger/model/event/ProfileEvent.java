package com.renrato.gosell.ui.modules.messenger.model.event;

/**
 * Tells subscribers that the user's profile has changed.
 */
public class ProfileEvent {
}
