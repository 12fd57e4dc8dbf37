/*
 * Binds SearchConversationActivity's search field, result list and cancel button, and sends cancel
 * taps to onCancelClicked through a debouncing listener. The constructor fills the fields and
 * keeps the button. unbind nulls the fields, removes the listener and throws if the bindings were
 * already cleared.
 */
package com.renrato.gosell.ui.modules.messenger.chat.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class SearchConversationActivity_ViewBinding implements Unbinder {
  private SearchConversationActivity target;

  private View viewBtnCancel;

  @UiThread
  public SearchConversationActivity_ViewBinding(SearchConversationActivity target) {
    // The window's decor view is the root for all ID lookups, so the IDs must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchConversationActivity_ViewBinding(final SearchConversationActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_conversation_edit_text, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_conversation_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_conversation_btn_cancel, "method 'onCancelClicked'");
    // The button is stored only so unbind can later remove its click listener.
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRecyclerView = null;

    // Detaching the listener drops its captured reference to the activity.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
