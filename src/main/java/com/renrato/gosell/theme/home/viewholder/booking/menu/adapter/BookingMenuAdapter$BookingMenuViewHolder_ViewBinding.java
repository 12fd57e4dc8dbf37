/*
 * Binds and releases the three views of a booking menu row: the constructor finds the container,
 * the name text and the rounded image by id in the row's inflated view and stores them in the view
 * holder's fields, and unbind clears them again.
 */
package com.renrato.gosell.theme.home.viewholder.booking.menu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class BookingMenuAdapter$BookingMenuViewHolder_ViewBinding implements Unbinder {
  private BookingMenuAdapter.BookingMenuViewHolder target;

  @UiThread
  public BookingMenuAdapter$BookingMenuViewHolder_ViewBinding(
      BookingMenuAdapter.BookingMenuViewHolder target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_booking_menu_ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_booking_menu_tv_name, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_booking_menu_iv_image, "field 'ivImage'", RoundedImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingMenuAdapter.BookingMenuViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the target reference
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvTitle = null;
    target.ivImage = null;
  }
}
