/*
 * Looks up the banner image view in a bound item layout and stores it in the holder's image field,
 * throwing if that id is missing; unbind clears the field.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.banner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.AspectRatioImageView;

public class BannerPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BannerPagerAdapter.ViewHolder target;

  @UiThread
  public BannerPagerAdapter$ViewHolder_ViewBinding(BannerPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_banner_img_banner, "field 'image'", AspectRatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerPagerAdapter.ViewHolder target = this.target;
    // Nulling target first makes unbind a one-shot call, so a second call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
