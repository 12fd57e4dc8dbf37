/*
 * Wires FollowViewHolder's avatar and name fields to their views. It routes taps on the
 * item_list_user_menu view to menuClicked through a debouncing listener. unbind drops the field
 * references and detaches that listener.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class FollowViewHolder_ViewBinding implements Unbinder {
  private FollowViewHolder target;

  /**
   * Kept as a field so unbind can remove the click listener it set.
   */
  private View itemListUserMenuView;

  @UiThread
  public FollowViewHolder_ViewBinding(final FollowViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_list_user_avatar, "field 'mAvatar'", RoundedImageViewPlus.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.item_list_user_name, "field 'mUserName'", FontTextView.class);
    // The description names the method, so a missing menu view reports which binding needed it.
    itemListUserMenuView = Utils.findRequiredView(source, R.id.item_list_user_menu, "method 'menuClicked'");
    // The debouncing listener drops rapid repeated clicks, so a quick double tap opens one menu
    // rather than two.
    itemListUserMenuView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUserName = null;

    // Clearing the listener drops the anonymous listener's hold on target along with the view
    // reference.
    itemListUserMenuView.setOnClickListener(null);
    itemListUserMenuView = null;
  }
}
