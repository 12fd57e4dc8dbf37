/*
 * Holder for product description rows whose bindView is empty, so bound data leaves the row's
 * views untouched.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import com.renrato.gosell.ui.general.base.BaseActivity;

public class ProductDetailDescViewHolder extends BaseViewMultipleHolder {

	public ProductDetailDescViewHolder(BaseActivity activity, View itemView) {
		super(activity, itemView);
	}

	@Override
	public void bindView(IBaseItem data) {
	}
}
