/*
 * Holder for redeem-description rows; it keeps its own copy of the activity and leaves bindView
 * empty, so data never changes the row.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import com.renrato.gosell.ui.general.base.BaseActivity;

class ProductDetailDescRedeemViewHolder extends BaseViewMultipleHolder {
	private BaseActivity activity;

	public ProductDetailDescRedeemViewHolder(BaseActivity activity, View itemView) {
		super(activity, itemView);
		this.activity = activity;
	}

	@Override
	public void bindView(IBaseItem data) {
	}
}
