package com.renrato.gosell.firebase;

import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.event.StoreCreatedEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.UserCreatedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the room controller that an account (or its store) exists, so it fetches the chat node.
 */
public class NodeNotifier {

    public static void publishUser(long userId) {
        EventBus.getDefault().post(new UserCreatedEvent(userId));
    }

    public static void publishStore(BeeCowUserStore store) {
        if (store != null) {
            EventBus.getDefault().post(new StoreCreatedEvent());
        }
    }
}
