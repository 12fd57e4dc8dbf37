/*
 * Finds the icon ImageView and title FontTextView of NoticeToastDialogFragment's layout by id and
 * assigns them to its fields, then clears them on unbind. A missing id or a view of the wrong type
 * throws, naming the field.
 */
package com.renrato.gosell.ui.general.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class NoticeToastDialogFragment_ViewBinding implements Unbinder {
  private NoticeToastDialogFragment target;

  @UiThread
  public NoticeToastDialogFragment_ViewBinding(NoticeToastDialogFragment target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.fragment_general_center_notice_toast_dialog_iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_general_center_notice_toast_dialog_tv_title, "field 'tvTitle'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeToastDialogFragment target = this.target;
    // Unbinding a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
