/*
 * Binds the retry button of an outgoing chat row to the holder's ivRetry field and routes its
 * clicks to onRetryClicked, on top of the base tvTime binding. Unbind clears the field, detaches
 * the click listener and then lets the base binding clear tvTime. Calling unbind a second time
 * throws.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class MessageAdapter$BaseOutCommingViewHolder_ViewBinding extends MessageAdapter$BaseViewHolder_ViewBinding {
  private MessageAdapter.BaseOutCommingViewHolder target;

  /**
   * Holds the clicked view so that unbind can remove the listener set on it.
   */
  private View view2131298549;

  @UiThread
  public MessageAdapter$BaseOutCommingViewHolder_ViewBinding(
      final MessageAdapter.BaseOutCommingViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.social_item_chat_retry, "field 'ivRetry' and method 'onRetryClicked'");
    target.ivRetry = Utils.castView(view, R.id.social_item_chat_retry, "field 'ivRetry'", ImageButton.class);
    view2131298549 = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageAdapter.BaseOutCommingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRetry = null;

    view2131298549.setOnClickListener(null);
    view2131298549 = null;

    super.unbind();
  }
}
