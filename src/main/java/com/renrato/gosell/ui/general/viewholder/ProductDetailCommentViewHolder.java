/*
 * Row holder for the product-detail comment section; bindView does nothing, so data never changes
 * the row's views.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import com.renrato.gosell.ui.general.base.BaseActivity;

public class ProductDetailCommentViewHolder extends BaseViewMultipleHolder {

    public ProductDetailCommentViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void bindView(IBaseItem data) {

    }
}
