/*
 * Root of the binding chain for chat message holders: the constructor fills tvTime and unbind
 * nulls it. Unbind clears target first so that a second call throws instead of running again.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class MessageAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.BaseViewHolder target;

  @UiThread
  public MessageAdapter$BaseViewHolder_ViewBinding(MessageAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    // This is an optional lookup, so a row layout without this id leaves tvTime null instead of
    // failing.
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.social_item_chat_time, "field 'tvTime'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
