/*
 * Connects a ShopProfileHomeViewImp to its layout: the constructor finds the test text view and
 * the nested scroll view by id under the given root view and stores them in the target's fields,
 * and unbind later clears those fields and the target reference.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

public class ShopProfileHomeViewImp_ViewBinding implements Unbinder {
  private ShopProfileHomeViewImp target;

  @UiThread
  public ShopProfileHomeViewImp_ViewBinding(ShopProfileHomeViewImp target, View source) {
    this.target = target;

    target.mTxtTest = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_home_text_test, "field 'mTxtTest'", FontTextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_home_root, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileHomeViewImp target = this.target;
    // A second unbind call fails here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTest = null;
    target.mNestedScrollView = null;
  }
}
