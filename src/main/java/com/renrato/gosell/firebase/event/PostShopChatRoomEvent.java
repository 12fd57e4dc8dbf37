/*
 * Holds a Shop, a ChatRoom and an isFromLocal flag. The shop and chat room come only from the
 * constructor and have no setters, while the flag alone can be changed.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.firebase.model.Shop;

public class PostShopChatRoomEvent {
    //region FIELDS
    private Shop shop;
    private ChatRoom chatRoom;
    /**
     * The constructor never sets this, so it stays at Java's default false until setFromLocal is
     * called.
     */
    private boolean isFromLocal;
    //endregion

    //region [OVERRIDE DEFAULT]
    public PostShopChatRoomEvent(Shop shop, ChatRoom chatRoom) {
        this.shop = shop;
        this.chatRoom = chatRoom;
    }
    //endregion


    //region GETTER/SETTER
    public boolean isFromLocal() {
        return isFromLocal;
    }

    public void setFromLocal(boolean fromLocal) {
        isFromLocal = fromLocal;
    }

    public Shop getShop() {
        return shop;
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }
    //endregion
}
