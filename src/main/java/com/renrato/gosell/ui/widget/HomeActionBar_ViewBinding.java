/*
 * Connects HomeActionBar's annotated fields to views looked up by id under a source view, and
 * releases them on unbind. The constructor resolves each required view, failing with a message
 * that names the field when an id is missing or has the wrong type, and it installs the search
 * icon's click handler. unbind clears the target's fields and removes that listener, and it may
 * run only once.
 */
package com.renrato.gosell.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeActionBar_ViewBinding implements Unbinder {
  private HomeActionBar target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields have been set to
   * null.
   */
  private View btnSearchView;

  @UiThread
  public HomeActionBar_ViewBinding(HomeActionBar target) {
    // Uses the target itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public HomeActionBar_ViewBinding(HomeActionBar target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.action_bar_home_root, "field 'mRootView'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_home_title, "field 'mTitle'", FontTextView.class);
    target.mImageShopLogo = Utils.findRequiredViewAsType(source, R.id.action_bar_home_shop_logo, "field 'mImageShopLogo'", ImageView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.action_bar_home_btn_back, "field 'mBtnBack'", ImageView.class);
    target.mGoSellSearchBar = Utils.findRequiredViewAsType(source, R.id.action_bar_home_go_sell_search, "field 'mGoSellSearchBar'", GoSellSearchBar.class);
    target.mViewBack = Utils.findRequiredViewAsType(source, R.id.group_left_title, "field 'mViewBack'", LinearLayout.class);
    target.mBtnLeftMenu = Utils.findRequiredViewAsType(source, R.id.action_bar_home_btn_left_menu, "field 'mBtnLeftMenu'", RelativeLayout.class);
    target.mGroupMain = Utils.findRequiredViewAsType(source, R.id.action_bar_home_group_main, "field 'mGroupMain'", RelativeLayout.class);
    // Uses plain findRequiredView because the field is typed View; this same view also carries the
    // btnSearchClicked handler.
    view = Utils.findRequiredView(source, R.id.action_bar_home_btn_search, "field 'mBtnIconSearch' and method 'btnSearchClicked'");
    target.mBtnIconSearch = view;
    btnSearchView = view;
    // The click reaches doClick, which calls btnSearchClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnSearchClicked(clicked);
      }
    });
    target.mIvBtnRight = Utils.findRequiredViewAsType(source, R.id.action_bar_home_iv_btn_right, "field 'mIvBtnRight'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActionBar target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitle = null;
    target.mImageShopLogo = null;
    target.mBtnBack = null;
    target.mGoSellSearchBar = null;
    target.mViewBack = null;
    target.mBtnLeftMenu = null;
    target.mGroupMain = null;
    target.mBtnIconSearch = null;
    target.mIvBtnRight = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
