/*
 * Binds the slider holder's RecyclerView field to the view with the slider id inside source.
 * Unbind clears both the stored holder and that field. Calling unbind a second time throws.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.slide_with_title;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderJewelrySlideWithTitle_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderJewelrySlideWithTitle target;

  @UiThread
  public HomeThemeItemsViewHolderJewelrySlideWithTitle_ViewBinding(
      HomeThemeItemsViewHolderJewelrySlideWithTitle target, View source) {
    this.target = target;

    // The field name in the string appears in the error raised when source lacks this id or the
    // view is not a RecyclerView.
    target.rlvImages = Utils.findRequiredViewAsType(source, R.id.item_theme_home_jewelry_slider_with_title_rlv_image, "field 'rlvImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderJewelrySlideWithTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means any later unbind hits the null check above and
    // throws.
    this.target = null;

    target.rlvImages = null;
  }
}
