/*
 * Puts the four views of a tooltip menu row into the fields of ShopProfileFollowerDialogMenu and
 * clears them again. The constructor assigns each field by looking up its id under source. unbind
 * nulls the same fields and may run only once per binding.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ShopProfileFollowerDialogMenu_ViewBinding implements Unbinder {
  private ShopProfileFollowerDialogMenu target;

  @UiThread
  public ShopProfileFollowerDialogMenu_ViewBinding(ShopProfileFollowerDialogMenu target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_market_tooltip_flag, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_market_tooltip_name, "field 'mTitle'", FontTextView.class);
    // line is a plain View, so this lookup checks only that the id exists, not the class.
    target.line = Utils.findRequiredView(source, R.id.item_market_tooltip_line, "field 'line'");
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.item_market_tooltip_root, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileFollowerDialogMenu target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.line = null;
    target.mRootView = null;
  }
}
