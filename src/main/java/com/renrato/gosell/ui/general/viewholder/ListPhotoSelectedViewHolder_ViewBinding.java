/*
 * Assigns the holder's photo and tick views from the item view and clears them on unbind, which
 * throws if it is called a second time.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ListPhotoSelectedViewHolder_ViewBinding implements Unbinder {
  private ListPhotoSelectedViewHolder target;

  @UiThread
  public ListPhotoSelectedViewHolder_ViewBinding(ListPhotoSelectedViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the layout lacks the id or the view has another
    // class.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.item_list_photo_selected_image, "field 'ivPhoto'", RoundedImageViewPlus.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.item_list_photo_selected_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPhotoSelectedViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivTick = null;
  }
}
