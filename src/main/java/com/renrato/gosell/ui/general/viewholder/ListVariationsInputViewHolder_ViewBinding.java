/*
 * Binds the tvName label of a ListVariationsInputViewHolder from its item view and clears it again
 * on unbind. The constructor must run first, because unbind reads the target it stored.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ListVariationsInputViewHolder_ViewBinding implements Unbinder {
  private ListVariationsInputViewHolder target;

  @UiThread
  public ListVariationsInputViewHolder_ViewBinding(ListVariationsInputViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_variation_input_post_product_name, "field 'tvName'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListVariationsInputViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
