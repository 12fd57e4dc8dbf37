package com.renrato.gosell.ui.modules.messenger.model.event;

/**
 * Tells the chat room controller that the user's store has been created.
 */
public class StoreCreatedEvent {
}
