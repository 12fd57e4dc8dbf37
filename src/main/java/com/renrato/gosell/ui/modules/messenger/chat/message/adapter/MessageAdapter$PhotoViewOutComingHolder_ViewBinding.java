/*
 * Binds photos like the incoming variant, but over the outgoing chain, so the row gets
 * ivPhotoMessage, ivRetry and tvTime, and each clickable view gets its own listener. Unbind
 * releases ivPhotoMessage and its listener, then the parent releases ivRetry and its listener,
 * then tvTime.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class MessageAdapter$PhotoViewOutComingHolder_ViewBinding
    extends MessageAdapter$BaseOutCommingViewHolder_ViewBinding {
  private MessageAdapter.PhotoViewOutComingHolder target;

  private View view2131298548;

  @UiThread
  public MessageAdapter$PhotoViewOutComingHolder_ViewBinding(
      final MessageAdapter.PhotoViewOutComingHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.social_item_chat_photo_message, "field 'ivPhotoMessage' and method 'onPhotoClicked'");
    target.ivPhotoMessage = Utils.castView(view, R.id.social_item_chat_photo_message, "field 'ivPhotoMessage'", RoundedImageViewPlus.class);
    view2131298548 = view;
    // The listener captures the final target parameter, not the field, so taps still reach
    // onPhotoClicked after this.target is nulled, until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageAdapter.PhotoViewOutComingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoMessage = null;

    view2131298548.setOnClickListener(null);
    view2131298548 = null;

    super.unbind();
  }
}
