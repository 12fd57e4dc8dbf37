/*
 * Connects the two view fields of HeaderBookingImagesCollectionAdapter to views found by id inside
 * a given page, and can clear them again later.
 */
package com.renrato.gosell.theme.home.header.booking.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HeaderBookingImagesCollectionAdapter_ViewBinding implements Unbinder {
  private HeaderBookingImagesCollectionAdapter target;

  @UiThread
  public HeaderBookingImagesCollectionAdapter_ViewBinding(HeaderBookingImagesCollectionAdapter target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or if the view is not of the requested
    // type.
    target.imageCard = Utils.findRequiredViewAsType(source, R.id.item_booking_header_images_collection_image_card, "field 'imageCard'", CardView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_booking_header_images_collection_iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderBookingImagesCollectionAdapter target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCard = null;
    target.ivImage = null;
  }
}
