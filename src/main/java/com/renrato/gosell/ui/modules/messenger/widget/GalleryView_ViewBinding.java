/*
 * Connects a GalleryView to four image views and a "more" label by id, and releases them in
 * unbind. Every lookup here is optional, so a layout that lacks one of these ids leaves that field
 * null instead of throwing. GalleryView code must therefore cope with any of these fields being
 * null.
 */
package com.renrato.gosell.ui.modules.messenger.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class GalleryView_ViewBinding implements Unbinder {
  private GalleryView target;

  @UiThread
  public GalleryView_ViewBinding(GalleryView target) {
    // The view itself serves as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public GalleryView_ViewBinding(GalleryView target, View source) {
    this.target = target;

    target.mIv1 = Utils.findOptionalViewAsType(source, R.id.social_gallery_item_iv1, "field 'mIv1'", SmartImageView.class);
    target.mIv2 = Utils.findOptionalViewAsType(source, R.id.social_gallery_item_iv2, "field 'mIv2'", SmartImageView.class);
    target.mIv3 = Utils.findOptionalViewAsType(source, R.id.social_gallery_item_iv3, "field 'mIv3'", SmartImageView.class);
    target.mIv4 = Utils.findOptionalViewAsType(source, R.id.social_gallery_item_iv4, "field 'mIv4'", SmartImageView.class);
    target.mTvMore = Utils.findOptionalViewAsType(source, R.id.social_gallery_item_tvMore, "field 'mTvMore'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryView target = this.target;
    // Clearing target before the fields makes any later unbind call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mTvMore = null;
  }
}
