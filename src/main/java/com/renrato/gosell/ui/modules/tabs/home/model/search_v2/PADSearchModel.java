package com.renrato.gosell.ui.modules.tabs.home.model.search_v2;

import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

/**
 * A product or service row of the search results. Only the id is kept from the constructor; the
 * row is drawn from the product model set afterwards.
 */
public class PADSearchModel extends BaseSearchModel {
    private GSProductModel productModel;

    public PADSearchModel(String id, String name, String price, String currency, String imageUrl) {
        super(0, id);
    }

    public GSProductModel getProductModel() {
        return productModel;
    }

    public void setProductModel(GSProductModel productModel) {
        this.productModel = productModel;
    }
}
