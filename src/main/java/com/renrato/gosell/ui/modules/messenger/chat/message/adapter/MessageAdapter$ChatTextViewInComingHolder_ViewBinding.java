/*
 * Binds the emoji-capable text view of an incoming text message to tvContent, after the incoming
 * binding has set ivAvatar and tvTime. Unbind releases tvContent first and then works up the
 * chain.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.renrato.gosell.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class MessageAdapter$ChatTextViewInComingHolder_ViewBinding
    extends MessageAdapter$BaseInCommingViewHolder_ViewBinding {
  /**
   * Typed reference to the same holder the parent bindings hold. It is set to null on unbind, so a
   * second call throws at this level.
   */
  private MessageAdapter.ChatTextViewInComingHolder target;

  @UiThread
  public MessageAdapter$ChatTextViewInComingHolder_ViewBinding(
      MessageAdapter.ChatTextViewInComingHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.social_item_chat_text_content, "field 'tvContent'", EmojiconTextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ChatTextViewInComingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    super.unbind();
  }
}
