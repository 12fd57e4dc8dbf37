/*
 * Connects a sort-price row holder to its views. The constructor looks up the container and the
 * label by id in the inflated row, checks each one's type, and stores it in the holder's fields.
 * unbind later nulls those fields so the holder no longer keeps the views.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class HomeSortPriceAdapter$HomeSortPriceViewHolder_ViewBinding implements Unbinder {
  private HomeSortPriceAdapter.HomeSortPriceViewHolder target;

  @UiThread
  public HomeSortPriceAdapter$HomeSortPriceViewHolder_ViewBinding(
      HomeSortPriceAdapter.HomeSortPriceViewHolder target, View source) {
    this.target = target;

    target.llNameContainer = Utils.findRequiredViewAsType(source, R.id.item_sort_ll_name_container, "field 'llNameContainer'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_sort_price_tv_name, "field 'tvName'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSortPriceAdapter.HomeSortPriceViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of quietly repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNameContainer = null;
    target.tvName = null;
  }
}
