/*
 * Finds the action bar under a root view and stores it in the activity's field; unbind sets that
 * field back to null. The one-argument constructor takes the window's decor view as the root.
 */
package com.renrato.gosell.ui.general.category_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.HomeActionBar;

public class MarketCategoryLevel2Activity_ViewBinding implements Unbinder {
  private MarketCategoryLevel2Activity target;

  @UiThread
  public MarketCategoryLevel2Activity_ViewBinding(MarketCategoryLevel2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketCategoryLevel2Activity_ViewBinding(MarketCategoryLevel2Activity target, View source) {
    this.target = target;

    // Fails with an exception naming mActionBar when the view is missing or is not a
    // HomeActionBar.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_market_category_lv2_action_bar, "field 'mActionBar'", HomeActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketCategoryLevel2Activity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
  }
}
