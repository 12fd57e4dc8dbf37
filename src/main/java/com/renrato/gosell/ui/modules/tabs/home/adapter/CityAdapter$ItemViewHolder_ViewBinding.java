/*
 * Binds the checkmark image and name text of one city list row into a CityAdapter.ItemViewHolder
 * using ButterKnife lookups by id, and releases them in unbind. findRequiredViewAsType fails when
 * a view with that id is missing or has the wrong type.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class CityAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CityAdapter.ItemViewHolder target;

  @UiThread
  public CityAdapter$ItemViewHolder_ViewBinding(CityAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.item_list_city_img_checked, "field 'imgChecked'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.item_list_city_name, "field 'mTxtName'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call throws on the check above.
    this.target = null;

    target.imgChecked = null;
    target.mTxtName = null;
  }
}
