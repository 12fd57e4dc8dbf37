/*
 * Binds ChatShopActivity's title, recycler view and back button, and sends back-button taps to
 * onBackClicked through a debouncing listener. The constructor fills the fields and keeps a
 * reference to the button. unbind undoes this: it detaches the listener, nulls the fields and
 * throws if called a second time.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ChatShopActivity_ViewBinding implements Unbinder {
  private ChatShopActivity target;

  private View viewBtnBack;

  @UiThread
  public ChatShopActivity_ViewBinding(ChatShopActivity target) {
    // The one-argument form looks the IDs up from the window's decor view, so they must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatShopActivity_ViewBinding(final ChatShopActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_chat_shop_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_chat_shop_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_chat_shop_btn_back, "method 'onBackClicked'");
    // The button is kept so unbind can remove its listener later.
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class, which captured the activity as target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
