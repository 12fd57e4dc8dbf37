/*
 * Binds the four annotated row views of ShopProfileReviewDialogEditReview from a given root view
 * and clears them on unbind. bindData triggers this binding once for each inflated row, so the
 * fields end up pointing at the last row built.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ShopProfileReviewDialogEditReview_ViewBinding implements Unbinder {
  private ShopProfileReviewDialogEditReview target;

  @UiThread
  public ShopProfileReviewDialogEditReview_ViewBinding(ShopProfileReviewDialogEditReview target,
      View source) {
    this.target = target;

    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.item_market_tooltip_flag, "field 'ivCountryFlag'", ImageView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.item_market_tooltip_name, "field 'tvCountryName'", FontTextView.class);
    // The divider is stored as a plain View, so no type cast is checked for it.
    target.line = Utils.findRequiredView(source, R.id.item_market_tooltip_line, "field 'line'");
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.item_market_tooltip_root, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileReviewDialogEditReview target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountryFlag = null;
    target.tvCountryName = null;
    target.line = null;
    target.mRootView = null;
  }
}
