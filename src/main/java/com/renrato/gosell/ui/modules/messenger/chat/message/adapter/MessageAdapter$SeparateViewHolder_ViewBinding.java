/*
 * Binds the separator row's time label to tvSeparateTime, in addition to the base tvTime lookup,
 * which leaves tvTime null if the separator layout lacks that id. Unbind clears tvSeparateTime and
 * then tvTime.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class MessageAdapter$SeparateViewHolder_ViewBinding extends MessageAdapter$BaseViewHolder_ViewBinding {
  private MessageAdapter.SeparateViewHolder target;

  @UiThread
  public MessageAdapter$SeparateViewHolder_ViewBinding(MessageAdapter.SeparateViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // This is a required lookup, so a missing view or a wrong type fails while the binding is
    // being built.
    target.tvSeparateTime = Utils.findRequiredViewAsType(source, R.id.social_item_chat_separate_time, "field 'tvSeparateTime'", FontTextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.SeparateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeparateTime = null;

    super.unbind();
  }
}
