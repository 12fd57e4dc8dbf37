/*
 * Finds the three views of MessageFragment in the inflated layout by id and type, then assigns
 * them to its fields. Each lookup throws if its view is missing or has the wrong type. unbind
 * nulls those fields again.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.HomeActionBar;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mActionBarHome = Utils.findRequiredViewAsType(source, R.id.fragment_message_searchBoxView, "field 'mActionBarHome'", HomeActionBar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.social_fragment_message_container, "field 'flContainer'", FrameLayout.class);
    target.mLayoutNotLogin = Utils.findRequiredViewAsType(source, R.id.social_fragment_message_not_login, "field 'mLayoutNotLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // The target is cleared on the first call, so a second call to unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarHome = null;
    target.flContainer = null;
    target.mLayoutNotLogin = null;
  }
}
