/*
 * Fieldless event; its class alone tells subscribers what happened.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.event;

public class MessageClickEvent {
}
