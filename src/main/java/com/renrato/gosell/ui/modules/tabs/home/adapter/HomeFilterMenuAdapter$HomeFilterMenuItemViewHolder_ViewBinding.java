/*
 * Connects the eight view fields of a filter menu row holder to views inside a row layout, and
 * clears them again. The constructor finds each view by its resource id under the source view; the
 * icon and the two dividers are kept as plain View, and the others are checked against their
 * stated type. unbind drops the holder reference and sets all eight fields to null, so it may run
 * only once for each binding.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class HomeFilterMenuAdapter$HomeFilterMenuItemViewHolder_ViewBinding implements Unbinder {
  private HomeFilterMenuAdapter.HomeFilterMenuItemViewHolder target;

  @UiThread
  public HomeFilterMenuAdapter$HomeFilterMenuItemViewHolder_ViewBinding(
      HomeFilterMenuAdapter.HomeFilterMenuItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the source or,
    // for the typed lookups, if the view has another type.
    target.llNameContainer = Utils.findRequiredViewAsType(source, R.id.item_filter_menu_item_ll_name_container, "field 'llNameContainer'", LinearLayout.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.item_filter_menu_item_tv_name, "field 'tvSubName'", FontTextView.class);
    target.vIcon = Utils.findRequiredView(source, R.id.item_filter_menu_item_v_icon, "field 'vIcon'");
    target.rlvChildren = Utils.findRequiredViewAsType(source, R.id.item_filter_menu_item_rlv_children, "field 'rlvChildren'", RecyclerView.class);
    target.ivExpandIcon = Utils.findRequiredViewAsType(source, R.id.item_filter_menu_item_iv_expand_icon, "field 'ivExpandIcon'", ImageView.class);
    target.rlExpandIconContainer = Utils.findRequiredViewAsType(source, R.id.item_filter_menu_item_rl_expand_icon_container, "field 'rlExpandIconContainer'", RelativeLayout.class);
    target.vItemLineDividerTop = Utils.findRequiredView(source, R.id.item_filter_menu_item_line_divider_top, "field 'vItemLineDividerTop'");
    target.vItemLineDividerBottom = Utils.findRequiredView(source, R.id.item_filter_menu_item_line_divider_bottom, "field 'vItemLineDividerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFilterMenuAdapter.HomeFilterMenuItemViewHolder target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNameContainer = null;
    target.tvSubName = null;
    target.vIcon = null;
    target.rlvChildren = null;
    target.ivExpandIcon = null;
    target.rlExpandIconContainer = null;
    target.vItemLineDividerTop = null;
    target.vItemLineDividerBottom = null;
  }
}
