package com.renrato.gosell.ui.modules.live.yt.ui.menu;

/**
 * An entry of the player's menu.
 */
public class MenuItem {
}
