/*
 * Connects a GoSellSearchBar's annotated fields to views found under a source view and routes
 * cancel-button clicks to btnCancelClicked. Each lookup requires the view to exist with the given
 * type. unbind reverses this once, nulling the fields and detaching the click listener; a second
 * call throws.
 */
package com.renrato.gosell.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class GoSellSearchBar_ViewBinding implements Unbinder {
  private GoSellSearchBar target;

  private View view2131296371;

  @UiThread
  public GoSellSearchBar_ViewBinding(GoSellSearchBar target) {
    // The bar itself serves as the view to search.
    this(target, target);
  }

  @UiThread
  public GoSellSearchBar_ViewBinding(final GoSellSearchBar target, View source) {
    this.target = target;

    View view;
    target.mSearchRoot = Utils.findRequiredViewAsType(source, R.id.search_module_search_group, "field 'mSearchRoot'", RelativeLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_module_search_view, "field 'mSearchView'", SearchView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back_search_bar, "field 'btnBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_module_btn_cancel, "field 'btnCancel' and method 'btnCancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.search_module_btn_cancel, "field 'btnCancel'", FontTextView.class);
    // Kept so that unbind can remove the click listener set below.
    view2131296371 = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops clicks arriving too soon
    // after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSellSearchBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, which is what makes a repeated unbind
    // throw.
    this.target = null;

    target.mSearchRoot = null;
    target.mSearchView = null;
    target.btnBack = null;
    target.btnCancel = null;

    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
