/*
 * Assigns the view fields of ProductOrderHistoryViewHolder from its item view and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor creates this binding, so every
 * field is set before the holder's first fillData.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ProductOrderHistoryViewHolder_ViewBinding implements Unbinder {
  private ProductOrderHistoryViewHolder target;

  @UiThread
  public ProductOrderHistoryViewHolder_ViewBinding(ProductOrderHistoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, putting the
    // quoted field name in the message, so a layout mismatch fails when the holder is built rather
    // than later in fillData.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_order_history_prod_iv_product_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.item_order_history_prod_tv_product_name, "field 'mTvProductName'", FontTextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_history_prod_tv_price, "field 'mTvPrice'", FontTextView.class);
    target.mTvVariation = Utils.findRequiredViewAsType(source, R.id.item_order_history_prod_tv_variation, "field 'mTvVariation'", FontTextView.class);
    target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.item_order_history_prod_tv_quantity, "field 'mTvQuantity'", FontTextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_order_history_prod_tv_status, "field 'mTvStatus'", FontTextView.class);
    target.mTvNumberOfProducts = Utils.findRequiredViewAsType(source, R.id.item_order_history_prod_tv_number_of_products, "field 'mTvNumberOfProducts'", FontTextView.class);
    // The divider is kept as a plain View, so its lookup needs no type check.
    target.mVLineDivider = Utils.findRequiredView(source, R.id.item_order_history_prod_v_line_divider, "field 'mVLineDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOrderHistoryViewHolder target = this.target;
    // A second unbind throws; target is cleared before the fields, so the views are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvProductName = null;
    target.mTvPrice = null;
    target.mTvVariation = null;
    target.mTvQuantity = null;
    target.mTvStatus = null;
    target.mTvNumberOfProducts = null;
    target.mVLineDivider = null;
  }
}
