/*
 * Binds and releases the single banner view: the constructor finds the rounded image by id in the
 * item view and stores it in the view holder's ivImage field, and unbind clears that field.
 */
package com.renrato.gosell.theme.home.viewholder.booking.single_banner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class HomeThemeItemsViewHolderBookingSingleBanner_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderBookingSingleBanner target;

  @UiThread
  public HomeThemeItemsViewHolderBookingSingleBanner_ViewBinding(
      HomeThemeItemsViewHolderBookingSingleBanner target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_booking_single_banner_iv_banner, "field 'ivImage'", RoundedImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderBookingSingleBanner target = this.target;
    // Unbinding twice fails here, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
