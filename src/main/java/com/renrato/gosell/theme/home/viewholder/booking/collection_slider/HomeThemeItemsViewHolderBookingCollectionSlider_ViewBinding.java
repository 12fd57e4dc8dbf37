/*
 * ButterKnife binding for the booking collection slider view holder: it finds the title, view-more
 * button and item list in the given root, stores them in the holder, and unbind nulls all three.
 * One unbind is allowed per instance.
 */
package com.renrato.gosell.theme.home.viewholder.booking.collection_slider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderBookingCollectionSlider_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderBookingCollectionSlider target;

  @UiThread
  public HomeThemeItemsViewHolderBookingCollectionSlider_ViewBinding(
      HomeThemeItemsViewHolderBookingCollectionSlider target, View source) {
    this.target = target;

    // The title is looked up by an id named for the booking header's upcoming-booking title, so
    // the holder's layout must define that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_header_tv_title_upcoming_booking, "field 'tvTitle'", TextView.class);
    target.btnViewMore = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_collection_slider_btn_view_more, "field 'btnViewMore'", TextView.class);
    // The item list must be a RecyclerView; a missing id or a wrong type throws with the field
    // name.
    target.rlvItems = Utils.findRequiredViewAsType(source, R.id.item_theme_home_booking_collection_slider_rlv_items, "field 'rlvItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderBookingCollectionSlider target = this.target;
    // Calling unbind after the bindings are cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnViewMore = null;
    target.rlvItems = null;
  }
}
