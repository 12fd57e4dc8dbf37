/*
 * Assigns the grid holder's product list and view-more button from the item view by id and
 * required type, and nulls both on unbind. A missing or mistyped view throws during construction,
 * and unbind may be called only once.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.collection_grid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderJewelryCollectionGrid_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderJewelryCollectionGrid target;

  @UiThread
  public HomeThemeItemsViewHolderJewelryCollectionGrid_ViewBinding(
      HomeThemeItemsViewHolderJewelryCollectionGrid target, View source) {
    this.target = target;

    target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_collection_grid_rlv_products, "field 'rlvProducts'", RecyclerView.class);
    target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_collection_grid_tv_view_more, "field 'tvViewMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderJewelryCollectionGrid target = this.target;
    // Once the target has been cleared, any further unbind call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvProducts = null;
    target.tvViewMore = null;
  }
}
