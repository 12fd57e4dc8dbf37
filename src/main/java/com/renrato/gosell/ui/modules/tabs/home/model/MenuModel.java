package com.renrato.gosell.ui.modules.tabs.home.model;

import java.util.List;

/**
 * A menu item together with the products of its collection.
 */
public class MenuModel extends CollapsibleMenuItem {
    private List<GSProductModel> products;

    public List<GSProductModel> getProducts() {
        return products;
    }

    public void setProducts(List<GSProductModel> products) {
        this.products = products;
    }
}
