/*
 * Fieldless event posted by LiveStreamBroadcastReceiver when system dialogs close.
 */
package com.renrato.gosell.ui.modules.live.event;

public class MinimizeVideoEvent {
}
