package com.renrato.gosell.ui.modules.messenger.model.event;

public class FriendAvatarClickEvent {
}
