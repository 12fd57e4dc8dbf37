package com.renrato.gosell.ui.general.event;

import com.renrato.gosell.ui.general.model.AmazonImageModel;

/**
 * Posted with the store logo once it is known, so the action bars can show it.
 */
public class UpdateShopLogoEvent extends BaseEvent {
    public AmazonImageModel shopLogo;

    public UpdateShopLogoEvent(String targetName, AmazonImageModel shopLogo) {
        super(targetName);
        this.shopLogo = shopLogo;
    }
}
