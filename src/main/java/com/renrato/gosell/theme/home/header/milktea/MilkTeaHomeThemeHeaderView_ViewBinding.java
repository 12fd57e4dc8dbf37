/*
 * ButterKnife binding for the milk tea header: it finds the shop logo and search icon views in the
 * given root, stores them in the header, and unbind nulls both fields. Unbinding twice throws.
 */
package com.renrato.gosell.theme.home.header.milktea;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class MilkTeaHomeThemeHeaderView_ViewBinding implements Unbinder {
  private MilkTeaHomeThemeHeaderView target;

  @UiThread
  public MilkTeaHomeThemeHeaderView_ViewBinding(MilkTeaHomeThemeHeaderView target, View source) {
    this.target = target;

    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.theme_milktea_header_iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    // The search icon must be a RoundedImageViewPlus in the layout, or the lookup throws.
    target.ivIconSearch = Utils.findRequiredViewAsType(source, R.id.theme_milktea_header_iv_icon_search, "field 'ivIconSearch'", RoundedImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilkTeaHomeThemeHeaderView target = this.target;
    // Repeated unbind calls throw, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopLogo = null;
    target.ivIconSearch = null;
  }
}
