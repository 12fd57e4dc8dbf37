/*
 * Wires the views of one category list row into a CategoryAdapter.ItemViewHolder through
 * ButterKnife. The constructor looks up each view by id in the row's source view and stores it in
 * the holder's fields, and unbind clears those fields again. unbind may run only once, and only
 * after the constructor has set target.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class CategoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ItemViewHolder target;

  @UiThread
  public CategoryAdapter$ItemViewHolder_ViewBinding(CategoryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.item_category_img_logo, "field 'imgView'", RoundedImageViewPlus.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_category_tv_name, "field 'tvName'", FontTextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.item_category_root, "field 'mRootLayout'", RelativeLayout.class);
    // Looked up without a type check, so the field receives a plain View.
    target.mBorderLayout = Utils.findRequiredView(source, R.id.item_category_border, "field 'mBorderLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.tvName = null;
    target.mRootLayout = null;
    target.mBorderLayout = null;
  }
}
