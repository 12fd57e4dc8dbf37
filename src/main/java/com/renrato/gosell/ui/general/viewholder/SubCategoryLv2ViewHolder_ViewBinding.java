/*
 * Looks up the sub-category name label by id into the holder's tvSubName field and clears it on
 * unbind. Subclasses that reuse the same field rely on this lookup too.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class SubCategoryLv2ViewHolder_ViewBinding implements Unbinder {
  private SubCategoryLv2ViewHolder target;

  @UiThread
  public SubCategoryLv2ViewHolder_ViewBinding(SubCategoryLv2ViewHolder target, View source) {
    this.target = target;

    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.item_sub_category_name, "field 'tvSubName'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryLv2ViewHolder target = this.target;
    // Guards against unbinding twice: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubName = null;
  }
}
