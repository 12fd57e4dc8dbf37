/*
 * Attaches the six views of a jewelry collection list row to the matching fields of the row's view
 * holder, finding each one by id inside the row's root view. The constructor fills every field at
 * once. unbind sets them all back to null and can succeed only once for each binding object.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.collection_list.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class JewelryCollectionListAdapter$JewelryCollectionListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only from construction until unbind; a null value marks this binding as
   * already cleared.
   */
  private JewelryCollectionListAdapter.JewelryCollectionListViewHolder target;

  @UiThread
  public JewelryCollectionListAdapter$JewelryCollectionListViewHolder_ViewBinding(
      JewelryCollectionListAdapter.JewelryCollectionListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once, with a message naming the field, if source lacks the id or holds
    // a view of another class. A layout that drops or retypes one of these views therefore fails
    // here rather than later in binding.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_list_ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_list_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_list_tv_name, "field 'tvName'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_list_tv_sale, "field 'tvSale'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_list_tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_list_tv_original_price, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JewelryCollectionListAdapter.JewelryCollectionListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing the fields again.
    this.target = null;

    target.llContainer = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvSale = null;
    target.tvNewPrice = null;
    target.tvOriginalPrice = null;
  }
}
