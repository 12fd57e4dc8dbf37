/*
 * Connects the pager field of the 3/4 image-slider view holder to its view, and clears it on
 * unbind.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.image_slider_34;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderMilkTeaImageSlider34_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderMilkTeaImageSlider34 target;

  @UiThread
  public HomeThemeItemsViewHolderMilkTeaImageSlider34_ViewBinding(
      HomeThemeItemsViewHolderMilkTeaImageSlider34 target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a ViewPager makes the constructor throw.
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.item_theme_home_milktea_image_slider_34_vp_images, "field 'vpImages'", ViewPager.class);
  }

  /**
   * A second call throws because target was cleared the first time. Nulling vpImages removes the
   * holder's reference to the pager.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderMilkTeaImageSlider34 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImages = null;
  }
}
