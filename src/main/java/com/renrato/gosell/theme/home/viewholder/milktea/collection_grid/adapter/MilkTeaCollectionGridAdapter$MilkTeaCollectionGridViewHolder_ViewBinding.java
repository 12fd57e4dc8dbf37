/*
 * Fills the six view fields of a MilkTeaCollectionGridViewHolder, covering the cell container, the
 * image container, the image, the name, the new price and the original price, by looking each up
 * by id in the cell's source view. unbind later sets them all back to null. A binding instance
 * binds its target once, in the constructor, and can be unbound a single time; a second unbind
 * throws.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.collection_grid.adapter;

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

public class MilkTeaCollectionGridAdapter$MilkTeaCollectionGridViewHolder_ViewBinding implements Unbinder {
  private MilkTeaCollectionGridAdapter.MilkTeaCollectionGridViewHolder target;

  @UiThread
  public MilkTeaCollectionGridAdapter$MilkTeaCollectionGridViewHolder_ViewBinding(
      MilkTeaCollectionGridAdapter.MilkTeaCollectionGridViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at once with the
    // field name in the message, instead of leaving a null field for onBindViewHolder to trip
    // over.
    target.llContainer = Utils
        .findRequiredViewAsType(source, R.id.item_milktea_collection_grid_ll_container, "field 'llContainer'", LinearLayout.class);
    target.rlImageContainer = Utils
        .findRequiredViewAsType(source, R.id.item_milktea_collection_grid_rl_image_container, "field 'rlImageContainer'", RelativeLayout.class);
    target.ivImage = Utils
        .findRequiredViewAsType(source, R.id.item_milktea_collection_grid_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
    target.tvName = Utils
        .findRequiredViewAsType(source, R.id.item_milktea_collection_grid_tv_name, "field 'tvName'", TextView.class);
    target.tvNewPrice = Utils
        .findRequiredViewAsType(source, R.id.item_milktea_collection_grid_tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvOriginalPrice = Utils
        .findRequiredViewAsType(source, R.id.item_milktea_collection_grid_tv_original_price, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilkTeaCollectionGridAdapter.MilkTeaCollectionGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so any later unbind call
    // finds null and throws "Bindings already cleared."
    this.target = null;

    target.llContainer = null;
    target.rlImageContainer = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvNewPrice = null;
    target.tvOriginalPrice = null;
  }
}
