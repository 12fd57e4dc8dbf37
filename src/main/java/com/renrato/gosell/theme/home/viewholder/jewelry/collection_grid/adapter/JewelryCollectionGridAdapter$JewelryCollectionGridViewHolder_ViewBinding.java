/*
 * Finds the seven child views of one jewelry collection grid item inside a given root view and
 * stores them in the matching fields of the view holder, then sets those fields back to null on
 * unbind. The constructor must run first to fill the fields, and unbind can release them only
 * once; a second call fails.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.collection_grid.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class JewelryCollectionGridAdapter$JewelryCollectionGridViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder until unbind; a null value here means the bindings are already cleared.
   */
  private JewelryCollectionGridAdapter.JewelryCollectionGridViewHolder target;

  @UiThread
  public JewelryCollectionGridAdapter$JewelryCollectionGridViewHolder_ViewBinding(
      JewelryCollectionGridAdapter.JewelryCollectionGridViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing from
    // source or the view is not of the given class, and the quoted field name shows up in that
    // error.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_grid_ll_container, "field 'llContainer'", LinearLayout.class);
    target.rlImageContainer = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_grid_rl_image_container, "field 'rlImageContainer'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_grid_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_grid_tv_name, "field 'tvName'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_grid_tv_sale, "field 'tvSale'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_grid_tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_jewelry_collection_grid_tv_original_price, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JewelryCollectionGridAdapter.JewelryCollectionGridViewHolder target = this.target;
    // A second unbind lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.rlImageContainer = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvSale = null;
    target.tvNewPrice = null;
    target.tvOriginalPrice = null;
  }
}
