/*
 * Binds the toolbar, title and list views of the items-list dialog into its fields from a source
 * view, failing if any id is missing or has another type, and clears those fields on unbind.
 */
package com.renrato.gosell.ui.general.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ChooseItemsListDialogFragment_ViewBinding implements Unbinder {
  private ChooseItemsListDialogFragment target;

  @UiThread
  public ChooseItemsListDialogFragment_ViewBinding(ChooseItemsListDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing view reports which binding failed.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_choose_items_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_choose_items_list_tv_title, "field 'tvTitle'", FontTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.fragment_choose_items_list_rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseItemsListDialogFragment target = this.target;
    // A second call throws here, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.rvList = null;
  }
}
