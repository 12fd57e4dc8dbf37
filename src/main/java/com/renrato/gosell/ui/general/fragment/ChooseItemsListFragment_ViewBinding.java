/*
 * Connects ChooseItemsListFragment's view fields to the inflated layout and routes search-button
 * clicks to btnSearchClicked. The constructor looks up every view by id and fails if any is
 * missing or of the wrong type. unbind reverses this by nulling the fields and detaching the click
 * listener.
 */
package com.renrato.gosell.ui.general.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellSearchBar;

public class ChooseItemsListFragment_ViewBinding implements Unbinder {
  private ChooseItemsListFragment target;

  /**
   * Kept only so unbind can remove the click listener from the search button.
   */
  private View btnSearchView;

  @UiThread
  public ChooseItemsListFragment_ViewBinding(final ChooseItemsListFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_choose_items_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_choose_items_list_tv_title, "field 'tvTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_choose_items_list_btn_search, "field 'btnSearch' and method 'btnSearchClicked'");
    target.btnSearch = Utils.castView(view, R.id.fragment_choose_items_list_btn_search, "field 'btnSearch'", ImageButton.class);
    btnSearchView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before calling
    // btnSearchClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnSearchClicked();
      }
    });
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.fragment_choose_items_list_search_bar, "field 'mSearchBar'", GoSellSearchBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.fragment_choose_items_list_rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseItemsListFragment target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.btnSearch = null;
    target.mSearchBar = null;
    target.rvList = null;

    // Detaching the listener drops the anonymous class's captured reference to target, so the
    // fragment is no longer reachable through the button.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
