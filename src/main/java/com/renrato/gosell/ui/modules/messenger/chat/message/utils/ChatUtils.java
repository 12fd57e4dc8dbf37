package com.renrato.gosell.ui.modules.messenger.chat.message.utils;

import com.renrato.gosell.firebase.RoomControllerImp;
import com.renrato.gosell.firebase.UserControllerImp;
import com.renrato.gosell.firebase.UserType;
import com.renrato.gosell.firebase.model.Sender;
import com.renrato.gosell.firebase.model.User;
import com.renrato.gosell.ui.modules.messenger.model.BeeCowUserStore;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.UserCreatedEvent;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

public class ChatUtils {

    /**
     * True when the node is this device's user node or shop node.
     */
    public static boolean isMessageBelongToMe(String userNode) {
        return !StringUtils.isEmpty(userNode)
                && (userNode.equals(RoomControllerImp.getInstance().getUserNode())
                || userNode.equals(RoomControllerImp.getInstance().getShopNode()));
    }

    /**
     * Joins the logged-in user to the chat tree: a known node starts presence and the room
     * listeners at once; otherwise the node is fetched first, which then starts them.
     */
    public static void authenFirebase() {
        RoomControllerImp.getInstance().init();
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        if (goSellUser == null || !goSellUser.isLogged()) {
            return;
        }
        String userNode = RoomControllerImp.getInstance().getUserNode();
        if (StringUtils.isEmpty(userNode)) {
            RoomControllerImp.getInstance().onUserCreated(new UserCreatedEvent(goSellUser.getId()));
        } else {
            UserControllerImp.getInstance().startNotifyMeOnline(userNode);
            User me = new User();
            me.setUserNode(userNode);
            RoomControllerImp.getInstance().getAllChatRoomForUser(me);
        }
    }

    /**
     * The sender for messages written in the given role (USER or STORE), from the cached account;
     * null when there is no account or no store for that role.
     */
    public static Sender getSender(String role) {
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        if (goSellUser == null) {
            return null;
        }
        Sender sender = new Sender();
        if (UserType.USER.name().equals(role)) {
            sender.setId(goSellUser.getId());
            sender.setName(goSellUser.getDisplayName());
            sender.setUserNode(RoomControllerImp.getInstance().getUserNode());
            sender.setAvatarURL(goSellUser.getAvatar().getFullUrl());
        } else if (UserType.STORE.name().equals(role) && goSellUser.getBeeCowUserStore() != null) {
            BeeCowUserStore store = goSellUser.getBeeCowUserStore();
            sender.setId(store.getStoreId());
            sender.setName(store.getStoreName());
            sender.setUserNode(RoomControllerImp.getInstance().getShopNode());
            if (store.getStoreImage() != null) {
                sender.setAvatarURL(store.getStoreImage().getFullUrl());
            }
        } else {
            return null;
        }
        return sender;
    }
}
