/*
 * Binds the sticker image of an outgoing sticker message to ivSticker, over the outgoing binding,
 * which supplies ivRetry with its retry click handler and the optional tvTime.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class MessageAdapter$StickersOutComingHolder_ViewBinding
    extends MessageAdapter$BaseOutCommingViewHolder_ViewBinding {
  private MessageAdapter.StickersOutComingHolder target;

  @UiThread
  public MessageAdapter$StickersOutComingHolder_ViewBinding(
      MessageAdapter.StickersOutComingHolder target, View source) {
    super(target, source);

    this.target = target;

    // This uses the same id as the incoming sticker binding, and the lookup is required, so both
    // sticker row layouts need that view.
    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.social_item_chat_sticker_icon, "field 'ivSticker'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.StickersOutComingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSticker = null;

    super.unbind();
  }
}
