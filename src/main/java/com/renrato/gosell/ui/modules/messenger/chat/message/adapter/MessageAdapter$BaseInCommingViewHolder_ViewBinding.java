/*
 * Binds the avatar view of an incoming chat row to the holder's ivAvatar field after the base
 * binding has set tvTime. Unbind clears ivAvatar and then hands off to the base unbind.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class MessageAdapter$BaseInCommingViewHolder_ViewBinding extends MessageAdapter$BaseViewHolder_ViewBinding {
  private MessageAdapter.BaseInCommingViewHolder target;

  @UiThread
  public MessageAdapter$BaseInCommingViewHolder_ViewBinding(MessageAdapter.BaseInCommingViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // This is a required lookup, so Butter Knife throws if the row layout lacks this id or the
    // view is not a RoundedImageViewPlus.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.social_item_chat_avatar, "field 'ivAvatar'", RoundedImageViewPlus.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.BaseInCommingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;

    super.unbind();
  }
}
