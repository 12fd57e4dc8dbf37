/*
 * Binds the text view of an outgoing text message to tvContent, on top of the outgoing binding,
 * which already sets ivRetry with its click handler and tvTime.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.renrato.gosell.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class MessageAdapter$ChatTextViewOutComingHolder_ViewBinding
    extends MessageAdapter$BaseOutCommingViewHolder_ViewBinding {
  private MessageAdapter.ChatTextViewOutComingHolder target;

  @UiThread
  public MessageAdapter$ChatTextViewOutComingHolder_ViewBinding(
      MessageAdapter.ChatTextViewOutComingHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.social_item_chat_text_content, "field 'tvContent'", EmojiconTextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ChatTextViewOutComingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only tvContent is cleared here; super.unbind then removes the retry listener and clears
    // ivRetry and tvTime.
    target.tvContent = null;

    super.unbind();
  }
}
