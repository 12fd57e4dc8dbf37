/*
 * Binds a HomeProductFilterBar to the views of its list/grid toggle, category and price dropdowns
 * and background overlay, using ButterKnife. The constructor looks up each required view under the
 * source, stores it in a field of the target, and for five of them attaches a click listener that
 * calls a target method. unbind reverses this: it clears the target's view fields, detaches those
 * five listeners and drops the stored references. It must be called at most once, after
 * construction.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.filter_bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.MaxHeightRecyclerView;
import com.renrato.gosell.ui.widget.FontTextView;

public class HomeProductFilterBar_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private HomeProductFilterBar target;

  /**
   * The five views that get listeners are kept here so unbind can detach the listeners after the
   * target's own fields have been nulled.
   */
  private View viewBtnList;
  private View viewBtnGrid;
  private View viewBgOverlay;
  private View viewGroupMenuItem;
  private View viewGroupPrice;

  @UiThread
  public HomeProductFilterBar_ViewBinding(HomeProductFilterBar target) {
    // Uses the target itself as the root for lookups, so every id below must be found inside the
    // filter bar's own hierarchy.
    this(target, target);
  }

  @UiThread
  public HomeProductFilterBar_ViewBinding(HomeProductFilterBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is only used to name
    // the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.home_product_filter_bar_btn_list, "field 'mLayoutBtnList' and method 'btnListClicked'");
    target.mLayoutBtnList = Utils.castView(view, R.id.home_product_filter_bar_btn_list, "field 'mLayoutBtnList'", RelativeLayout.class);
    viewBtnList = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls btnListClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_product_filter_bar_btn_grid, "field 'mLayoutBtnGrid' and method 'btnGridClicked'");
    target.mLayoutBtnGrid = Utils.castView(view, R.id.home_product_filter_bar_btn_grid, "field 'mLayoutBtnGrid'", RelativeLayout.class);
    viewBtnGrid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGridClicked();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step; views without a listener are
    // not kept in this class.
    target.mViewMenu = Utils.findRequiredViewAsType(source, R.id.home_product_filter_bar_menu, "field 'mViewMenu'", RelativeLayout.class);
    target.rcMenusTree = Utils.findRequiredViewAsType(source, R.id.home_product_filter_bar_menu_dropdown_menus, "field 'rcMenusTree'", MaxHeightRecyclerView.class);
    target.menuDropDownGroup = Utils.findRequiredViewAsType(source, R.id.home_product_filter_bar_menu_dropdown_group, "field 'menuDropDownGroup'", RelativeLayout.class);
    // bgOverlay is stored as a plain View, so no cast is applied here.
    view = Utils.findRequiredView(source, R.id.home_product_filter_bar_bg_overlay, "field 'bgOverlay' and method 'overlayClicked'");
    target.bgOverlay = view;
    viewBgOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overlayClicked();
      }
    });
    target.mImgArrowCategory = Utils.findRequiredViewAsType(source, R.id.home_product_filter_bar_ic_arrow, "field 'mImgArrowCategory'", ImageView.class);
    target.mImgFilterPrice = Utils.findRequiredViewAsType(source, R.id.home_product_filter_bar_ic_arrow_filter_price, "field 'mImgFilterPrice'", ImageView.class);
    target.tvSelectedMenuItemName = Utils.findRequiredViewAsType(source, R.id.home_product_filter_bar_tv_sellected_menu_item_name, "field 'tvSelectedMenuItemName'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.home_product_filter_bar_group_menu_item, "field 'mGroupMenuItem' and method 'allCategoryClicked'");
    target.mGroupMenuItem = Utils.castView(view, R.id.home_product_filter_bar_group_menu_item, "field 'mGroupMenuItem'", RelativeLayout.class);
    viewGroupMenuItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allCategoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_product_filter_bar_group_price, "field 'mGroupPrice' and method 'filterPriceNameClicked'");
    target.mGroupPrice = Utils.castView(view, R.id.home_product_filter_bar_group_price, "field 'mGroupPrice'", RelativeLayout.class);
    viewGroupPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterPriceNameClicked();
      }
    });
    target.mRlvSortPrice = Utils.findRequiredViewAsType(source, R.id.home_product_filter_bar_menu_dropdown_price, "field 'mRlvSortPrice'", MaxHeightRecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.home_product_filter_bar_filter_price_name, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductFilterBar target = this.target;
    // A second call to unbind fails here instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the target release these views once it is unbound.
    target.mLayoutBtnList = null;
    target.mLayoutBtnGrid = null;
    target.mViewMenu = null;
    target.rcMenusTree = null;
    target.menuDropDownGroup = null;
    target.bgOverlay = null;
    target.mImgArrowCategory = null;
    target.mImgFilterPrice = null;
    target.tvSelectedMenuItemName = null;
    target.mGroupMenuItem = null;
    target.mGroupPrice = null;
    target.mRlvSortPrice = null;
    target.mTvPrice = null;

    // Each listener holds the target, so removing it keeps the views from keeping the target
    // reachable after unbinding.
    viewBtnList.setOnClickListener(null);
    viewBtnList = null;
    viewBtnGrid.setOnClickListener(null);
    viewBtnGrid = null;
    viewBgOverlay.setOnClickListener(null);
    viewBgOverlay = null;
    viewGroupMenuItem.setOnClickListener(null);
    viewGroupMenuItem = null;
    viewGroupPrice.setOnClickListener(null);
    viewGroupPrice = null;
  }
}
