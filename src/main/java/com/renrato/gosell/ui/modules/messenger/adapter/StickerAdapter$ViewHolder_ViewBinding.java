/*
 * Connects a StickerAdapter.ViewHolder to its item layout: the icon and container views are looked
 * up by id and stored in the holder, and container clicks call onStickerClicked with the clicked
 * view, whose tag carries the sticker name. unbind clears those fields and the listener, and may
 * run only once.
 */
package com.renrato.gosell.ui.modules.messenger.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class StickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StickerAdapter.ViewHolder target;

  /**
   * Held so unbind can detach the click listener after the holder's field is nulled.
   */
  private View stickerContainerView;

  @UiThread
  public StickerAdapter$ViewHolder_ViewBinding(final StickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.social_item_sticker_icon, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.social_item_sticker_container, "field 'stickerContainer' and method 'onStickerClicked'");
    target.stickerContainer = Utils.castView(view, R.id.social_item_sticker_container, "field 'stickerContainer'", FrameLayout.class);
    stickerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.stickerContainer = null;

    stickerContainerView.setOnClickListener(null);
    stickerContainerView = null;
  }
}
