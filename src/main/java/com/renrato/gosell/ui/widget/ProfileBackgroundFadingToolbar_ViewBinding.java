/*
 * Binds the child views of a ProfileBackgroundFadingToolbar to its fields and connects its back
 * and right buttons to its click methods. The constructor looks up each required view under the
 * source view, failing if one is missing or of the wrong type. The two clickable views are also
 * kept here so unbind can detach their listeners. unbind releases everything and may succeed only
 * once.
 */
package com.renrato.gosell.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button.ShoppingCartButton;

public class ProfileBackgroundFadingToolbar_ViewBinding implements Unbinder {
  private ProfileBackgroundFadingToolbar target;

  /**
   * Held so unbind can remove the listener even after target.btnBack has been nulled.
   */
  private View btnBackView;

  private View btnRightView;

  @UiThread
  public ProfileBackgroundFadingToolbar_ViewBinding(ProfileBackgroundFadingToolbar target) {
    // With no separate source, views are searched for inside the toolbar itself.
    this(target, target);
  }

  @UiThread
  public ProfileBackgroundFadingToolbar_ViewBinding(final ProfileBackgroundFadingToolbar target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.profile_background_fading_tool_bar_root, "field 'root'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.profile_background_fading_tool_bar_title, "field 'tvTitle'", FontTextView.class);
    // One lookup serves both the field cast and the listener; the description names both, so an
    // error says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.profile_background_fading_tool_bar_back, "field 'btnBack' and method 'btnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.profile_background_fading_tool_bar_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener keeps rapid repeated taps from firing btnBackClicked more than once
    // at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_background_fading_tool_bar_menu, "field 'btnRight' and method 'btnRightClicked'");
    target.btnRight = Utils.castView(view, R.id.profile_background_fading_tool_bar_menu, "field 'btnRight'", ImageView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRightClicked();
      }
    });
    // These views are only assigned and type-checked; none get listeners.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.profile_background_fading_tool_bar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.switcherTitle = Utils.findRequiredViewAsType(source, R.id.profile_background_fading_tool_bar_title_switcher, "field 'switcherTitle'", TextSwitcher.class);
    target.mCartView = Utils.findRequiredViewAsType(source, R.id.profile_background_fading_tool_bar_cart, "field 'mCartView'", RelativeLayout.class);
    target.mShoppingCartButton = Utils.findRequiredViewAsType(source, R.id.btn_shopping_cart, "field 'mShoppingCartButton'", ShoppingCartButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileBackgroundFadingToolbar target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvTitle = null;
    target.btnBack = null;
    target.btnRight = null;
    target.mToolbar = null;
    target.switcherTitle = null;
    target.mCartView = null;
    target.mShoppingCartButton = null;

    // Removing the listeners drops the anonymous classes' references to the target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
