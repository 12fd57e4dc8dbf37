/*
 * Connects the fragment's chat button to btnChatClicked and keeps a reference to the button so
 * that unbind can remove the listener.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.empty_for_review_user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class EmptyFragmentForReviewUser_ViewBinding implements Unbinder {
  private EmptyFragmentForReviewUser target;

  private View btnChat;

  @UiThread
  public EmptyFragmentForReviewUser_ViewBinding(EmptyFragmentForReviewUser target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_market_user_profile_empty_btn_chat, "method 'btnChatClicked'");
    btnChat = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, which
    // prevents opening the chat room twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChatClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the anonymous listener and, through it, the fragment it
    // captured.
    btnChat.setOnClickListener(null);
    btnChat = null;
  }
}
