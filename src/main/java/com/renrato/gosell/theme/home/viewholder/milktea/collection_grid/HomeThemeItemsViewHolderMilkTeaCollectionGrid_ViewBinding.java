/*
 * Attaches a HomeThemeItemsViewHolderMilkTeaCollectionGrid to its product RecyclerView and its
 * "view more" TextView, both looked up by id inside the source view, and clears those fields again
 * in unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.collection_grid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderMilkTeaCollectionGrid_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderMilkTeaCollectionGrid target;

  @UiThread
  public HomeThemeItemsViewHolderMilkTeaCollectionGrid_ViewBinding(
      HomeThemeItemsViewHolderMilkTeaCollectionGrid target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type, so a layout mismatch fails here rather than later.
    target.rlvProducts = Utils
        .findRequiredViewAsType(source, R.id.item_theme_home_milktea_collection_grid_rlv_products, "field 'rlvProducts'", RecyclerView.class);
    target.tvViewMore = Utils
        .findRequiredViewAsType(source, R.id.item_theme_home_milktea_collection_grid_tv_view_more, "field 'tvViewMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderMilkTeaCollectionGrid target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means a second unbind hits the guard above and
    // throws.
    this.target = null;

    target.rlvProducts = null;
    target.tvViewMore = null;
  }
}
