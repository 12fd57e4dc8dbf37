/*
 * Binds the country-code dialog's views into the fragment's fields and routes search-button clicks
 * to its btnSearchClicked method, then undoes all of it on unbind. The constructor looks up each
 * view by id in the given source view and fails if any is missing or has the wrong type. The
 * unbind method clears the fields and the click listener, and it can succeed only once per
 * binding.
 */
package com.renrato.gosell.ui.general.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellSearchBar;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public class ChooseCountryCodeListDialogFragment_ViewBinding implements Unbinder {
  private ChooseCountryCodeListDialogFragment target;

  /**
   * Kept so unbind can still remove the click listener from the search button after the fragment's
   * own field has been nulled.
   */
  private View btnSearchView;

  @UiThread
  public ChooseCountryCodeListDialogFragment_ViewBinding(ChooseCountryCodeListDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_choose_country_code_list_layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_choose_country_code_list_layout_tv_title, "field 'tvTitle'", FontTextView.class);
    // Fetched as a plain View first so that one reference serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.fragment_choose_country_code_list_layout_btn_search, "field 'btnSearch' and method 'btnSearchClicked'");
    target.btnSearch = Utils.castView(view, R.id.fragment_choose_country_code_list_layout_btn_search, "field 'btnSearch'", ImageButton.class);
    btnSearchView = view;
    // The debouncing listener drops a click that follows another too closely, so btnSearchClicked
    // does not run twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSearchClicked();
      }
    });
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.fragment_choose_country_code_list_layout_search_bar, "field 'mSearchBar'", GoSellSearchBar.class);
    target.rvIndexList = Utils.findRequiredViewAsType(source, R.id.fragment_choose_country_code_list_layout_rv_list, "field 'rvIndexList'", IndexFastScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCountryCodeListDialogFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws here instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.btnSearch = null;
    target.mSearchBar = null;
    target.rvIndexList = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
