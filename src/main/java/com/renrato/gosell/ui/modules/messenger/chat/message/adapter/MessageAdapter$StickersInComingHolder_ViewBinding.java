/*
 * Binds the sticker image of an incoming sticker message to ivSticker after the incoming binding
 * sets ivAvatar and tvTime. Unbind reverses that order, clearing ivSticker before the parent
 * fields.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class MessageAdapter$StickersInComingHolder_ViewBinding
    extends MessageAdapter$BaseInCommingViewHolder_ViewBinding {
  private MessageAdapter.StickersInComingHolder target;

  @UiThread
  public MessageAdapter$StickersInComingHolder_ViewBinding(
      MessageAdapter.StickersInComingHolder target, View source) {
    super(target, source);

    this.target = target;

    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.social_item_chat_sticker_icon, "field 'ivSticker'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.StickersInComingHolder target = this.target;
    // Checking and clearing this level's target first makes a second unbind throw before any
    // parent field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSticker = null;

    super.unbind();
  }
}
