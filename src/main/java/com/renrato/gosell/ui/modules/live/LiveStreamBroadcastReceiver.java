/*
 * Turns three system broadcasts into posts on the default EventBus and ignores any other action;
 * what happens next is up to the subscribers.
 */
package com.renrato.gosell.ui.modules.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrato.gosell.ui.modules.live.event.MinimizeVideoEvent;
import com.renrato.gosell.ui.modules.live.event.ScreenOnOffEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen off/on becomes a ScreenOnOffEvent; closing the system dialogs (home or recents pressed)
 * minimizes the floating video.
 */
public class LiveStreamBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Screen on and off broadcasts reach only receivers registered at runtime, not receivers
        // declared in the manifest.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            EventBus.getDefault().post(new ScreenOnOffEvent(false));
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            EventBus.getDefault().post(new ScreenOnOffEvent(true));
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            EventBus.getDefault().post(new MinimizeVideoEvent());
        }
    }
}
