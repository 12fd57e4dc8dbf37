/*
 * Binds the products list, the view-more text and the title of one jewelry collection list home
 * item to its view holder's fields from a root view, and nulls them again on unbind; the
 * constructor fills the fields and unbind may run only once.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.collection_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderJewelryCollectionList_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderJewelryCollectionList target;

  @UiThread
  public HomeThemeItemsViewHolderJewelryCollectionList_ViewBinding(
      HomeThemeItemsViewHolderJewelryCollectionList target, View source) {
    this.target = target;

    // The ids must exist in source with matching view types, or the lookup throws naming the
    // field.
    target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_collection_list_rlv_products, "field 'rlvProducts'", RecyclerView.class);
    target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_collection_list_tv_view_more, "field 'tvViewMore'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_collection_list_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderJewelryCollectionList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of repeating the
    // work.
    this.target = null;

    target.rlvProducts = null;
    target.tvViewMore = null;
    target.tvTitle = null;
  }
}
