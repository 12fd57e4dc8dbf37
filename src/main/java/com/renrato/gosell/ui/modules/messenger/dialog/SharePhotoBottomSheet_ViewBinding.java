/*
 * Connects the save-photo view inside a SharePhotoBottomSheet to its onSavePhoto handler, and
 * removes that connection again. The constructor looks up the required view in the source
 * hierarchy, keeps a reference to it and attaches a debouncing click listener. unbind is then
 * expected to run exactly once, clearing the listener and both held references.
 */
package com.renrato.gosell.ui.modules.messenger.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class SharePhotoBottomSheet_ViewBinding implements Unbinder {
  private SharePhotoBottomSheet target;

  private View savePhotoView;

  @UiThread
  public SharePhotoBottomSheet_ViewBinding(final SharePhotoBottomSheet target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_sheet_share_photo_save_photo, "method 'onSavePhoto'");
    savePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is set to null on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    savePhotoView.setOnClickListener(null);
    savePhotoView = null;
  }
}
