/*
 * Finds the six views of a product-order list item in a source view and stores them on a
 * ProductOrderViewHolder's fields. unbind later sets those fields back to null. The constructor
 * must run first. unbind works only once, because a second call finds the target already null and
 * throws.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.FontTextView;

public class ProductOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private ProductOrderViewHolder target;

  @UiThread
  public ProductOrderViewHolder_ViewBinding(ProductOrderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_list_product_order_status, "field 'mOrderStatus'", FontTextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.item_list_product_order_product_name, "field 'mProductName'", FontTextView.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.item_list_product_order_image, "field 'mProductImage'", SquareImageView.class);
    target.mProductQuantity = Utils.findRequiredViewAsType(source, R.id.item_list_product_order_product_quantity, "field 'mProductQuantity'", FontTextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.item_list_product_order_product_price, "field 'mProductPrice'", FontTextView.class);
    target.mProductOrderDate = Utils.findRequiredViewAsType(source, R.id.item_list_product_order_date, "field 'mProductOrderDate'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be nulled before the holder's view fields are
    // cleared through the local.
    ProductOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderStatus = null;
    target.mProductName = null;
    target.mProductImage = null;
    target.mProductQuantity = null;
    target.mProductPrice = null;
    target.mProductOrderDate = null;
  }
}
