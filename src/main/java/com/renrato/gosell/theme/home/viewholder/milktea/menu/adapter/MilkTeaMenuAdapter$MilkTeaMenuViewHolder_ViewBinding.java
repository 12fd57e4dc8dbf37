/*
 * Assigns a menu row's container, name text and image view, all found under the row's root view,
 * to the inner view holder's fields. Every lookup checks the view's type, so a layout that lacks
 * any of these ids fails at bind time. Unbind clears all three fields and may run only once.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.menu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class MilkTeaMenuAdapter$MilkTeaMenuViewHolder_ViewBinding implements Unbinder {
  private MilkTeaMenuAdapter.MilkTeaMenuViewHolder target;

  @UiThread
  public MilkTeaMenuAdapter$MilkTeaMenuViewHolder_ViewBinding(MilkTeaMenuAdapter.MilkTeaMenuViewHolder target,
      View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_milktea_menu_ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_milktea_menu_tv_name, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_milktea_menu_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilkTeaMenuAdapter.MilkTeaMenuViewHolder target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvTitle = null;
    target.ivImage = null;
  }
}
