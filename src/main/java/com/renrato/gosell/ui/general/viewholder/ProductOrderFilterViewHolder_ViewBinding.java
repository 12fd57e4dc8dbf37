/*
 * Binds the sub-category name text view into a ProductOrderFilterViewHolder and clears that field
 * again when unbind is called.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ProductOrderFilterViewHolder_ViewBinding implements Unbinder {
  private ProductOrderFilterViewHolder target;

  @UiThread
  public ProductOrderFilterViewHolder_ViewBinding(ProductOrderFilterViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no view with this id or the view is not a
    // FontTextView, so a layout mismatch shows up when the holder is created.
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.item_sub_category_name, "field 'tvSubName'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOrderFilterViewHolder target = this.target;
    // Only one unbind is allowed: target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubName = null;
  }
}
