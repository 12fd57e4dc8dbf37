/*
 * Connects an ActionItemView to its three child views by id and releases them later. The
 * constructor looks up each id under source and assigns the matching field, throwing if a view is
 * missing or has another type. unbind nulls those fields and the stored target, and may run only
 * once.
 */
package com.renrato.gosell.ui.modules.messenger.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ActionItemView_ViewBinding implements Unbinder {
  private ActionItemView target;

  @UiThread
  public ActionItemView_ViewBinding(ActionItemView target) {
    // With the target itself as source, the lookups search the target's own view tree.
    this(target, target);
  }

  @UiThread
  public ActionItemView_ViewBinding(ActionItemView target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.social_action_bar_item_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.social_action_bar_item_tvText, "field 'mTvText'", FontTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.social_layout_action_bar_item_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionItemView target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvText = null;
    target.llContent = null;
  }
}
