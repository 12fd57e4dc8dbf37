/*
 * Links FilterPriceViewHolder's tvSubName field to the item_sub_category_name view in the source
 * layout, and sets it back to null on unbind.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class FilterPriceViewHolder_ViewBinding implements Unbinder {
  private FilterPriceViewHolder target;

  @UiThread
  public FilterPriceViewHolder_ViewBinding(FilterPriceViewHolder target, View source) {
    this.target = target;

    // Fails with an exception if that id is absent or holds a different view type.
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.item_sub_category_name, "field 'tvSubName'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPriceViewHolder target = this.target;
    // unbind may run once; a repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubName = null;
  }
}
