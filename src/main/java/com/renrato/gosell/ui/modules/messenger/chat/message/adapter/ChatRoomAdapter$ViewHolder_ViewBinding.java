/*
 * Connects the views of one chat room row to the fields of a ChatRoomAdapter.ViewHolder, then
 * later clears them again. The constructor looks up each view by its id inside the row's root view
 * and stores it in the holder. unbind drops those references and the stored target, so it must
 * come after the constructor and can succeed only once.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class ChatRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the holder; null means the bindings are already gone.
   */
  private ChatRoomAdapter.ViewHolder target;

  @UiThread
  public ChatRoomAdapter$ViewHolder_ViewBinding(ChatRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the id is missing from the row, or the view has another type, this throws an exception
    // that names the quoted field.
    target.friendName = Utils.findRequiredViewAsType(source, R.id.social_item_chat_room_friend_name, "field 'friendName'", FontTextView.class);
    target.friendMessage = Utils.findRequiredViewAsType(source, R.id.social_item_chat_room_friend_message, "field 'friendMessage'", EmojiconTextView.class);
    target.timeSent = Utils.findRequiredViewAsType(source, R.id.social_item_chat_room_time_sent, "field 'timeSent'", FontTextView.class);
    target.friendAvatar = Utils.findRequiredViewAsType(source, R.id.social_item_chat_room_friend_avatar, "field 'friendAvatar'", RoundedImageViewPlus.class);
    target.roomContainer = Utils.findRequiredViewAsType(source, R.id.social_item_chat_room_container, "field 'roomContainer'", RelativeLayout.class);
    target.llRoomGroup = Utils.findRequiredViewAsType(source, R.id.social_item_chat_room_group, "field 'llRoomGroup'", LinearLayout.class);
    // These three are kept as plain View, so no cast happens.
    target.tvRedDot = Utils.findRequiredView(source, R.id.redDot, "field 'tvRedDot'");
    target.onlineGreenDot = Utils.findRequiredView(source, R.id.onlineGreenDot, "field 'onlineGreenDot'");
    target.lineNormal = Utils.findRequiredView(source, R.id.social_item_chat_room_line_normal, "field 'lineNormal'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.friendName = null;
    target.friendMessage = null;
    target.timeSent = null;
    target.friendAvatar = null;
    target.roomContainer = null;
    target.llRoomGroup = null;
    target.tvRedDot = null;
    target.onlineGreenDot = null;
    target.lineNormal = null;
  }
}
