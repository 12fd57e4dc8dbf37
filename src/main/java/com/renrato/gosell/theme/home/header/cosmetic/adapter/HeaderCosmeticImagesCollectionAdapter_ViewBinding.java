/*
 * Finds the adapter's single ImageView in an inflated page view and stores it in the adapter's
 * field, then nulls it in unbind. Calling unbind a second time throws.
 */
package com.renrato.gosell.theme.home.header.cosmetic.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HeaderCosmeticImagesCollectionAdapter_ViewBinding implements Unbinder {
  private HeaderCosmeticImagesCollectionAdapter target;

  @UiThread
  public HeaderCosmeticImagesCollectionAdapter_ViewBinding(
      HeaderCosmeticImagesCollectionAdapter target, View source) {
    this.target = target;

    // Throws if the page layout lacks this id or the view is not an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_cosmetic_header_images_collection_iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderCosmeticImagesCollectionAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.ivImage = null;
  }
}
