/*
 * An event that names its target through BaseEvent and carries optional selection details. The
 * sender sets only what the target needs, and any field not set stays null. Here the receiver can
 * read back only the menu item.
 */
package com.renrato.gosell.ui.modules.tabs.home.event;

import com.renrato.gosell.ui.general.event.BaseEvent;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;

/**
 * Asks the home screen to open another list; the target name says which, e.g. "View All Product"
 * with the selected menu item.
 */
public class SwitchFragmentEvent extends BaseEvent {
    /**
     * The category, its type and the market type are written only through the setters below.
     */
    private TermModel categorySelected;
    private MainTabHomeFragment.CategoryType categoryType;
    private MainTabHomeFragment.MarketType marketType;
    private CollapsibleMenuItem menuItemSelected;

    public SwitchFragmentEvent(String targetName) {
        super(targetName);
    }

    public void setCategorySelected(TermModel categorySelected) {
        this.categorySelected = categorySelected;
    }

    public void setCategoryType(MainTabHomeFragment.CategoryType categoryType) {
        this.categoryType = categoryType;
    }

    public void setMarketType(MainTabHomeFragment.MarketType marketType) {
        this.marketType = marketType;
    }

    /**
     * Null unless the sender called setMenuItemSelected.
     */
    public CollapsibleMenuItem getMenuItemSelected() {
        return menuItemSelected;
    }

    public void setMenuItemSelected(CollapsibleMenuItem menuItemSelected) {
        this.menuItemSelected = menuItemSelected;
    }
}
