/*
 * Assigns each view field of ItemNotificationViewHolder by looking up its ID in the source view,
 * and clears those fields again on unbind.
 */
package com.renrato.gosell.ui.general.viewholder.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * Keeps the holder until unbind, which uses it to null the fields.
 */
public class ItemNotificationViewHolder_ViewBinding implements Unbinder {
  private ItemNotificationViewHolder target;

  @UiThread
  public ItemNotificationViewHolder_ViewBinding(ItemNotificationViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the ID is missing or the view has
    // another class.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_notification_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_notification_msg, "field 'mMessage'", FontTextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.tv_notification_time, "field 'mTextTime'", FontTextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_notification_remove, "field 'btnRemove'", FontTextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ln_notification_root, "field 'mRootView'", LinearLayout.class);
    // The divider is looked up as a plain View, so only its presence is required.
    target.vLineDivider = Utils.findRequiredView(source, R.id.iv_line_divider, "field 'vLineDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemNotificationViewHolder target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six view fields are nulled, so the holder must not touch its views after unbind.
    target.mImgAvatar = null;
    target.mMessage = null;
    target.mTextTime = null;
    target.btnRemove = null;
    target.mRootView = null;
    target.vLineDivider = null;
  }
}
