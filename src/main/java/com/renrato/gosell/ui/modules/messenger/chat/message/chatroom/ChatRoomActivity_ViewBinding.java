/*
 * Wires a ChatRoomActivity to its layout. The constructor looks up each required view by id, casts
 * it to the expected class and stores it on the activity's fields. It also attaches click
 * listeners so the picture and sticker buttons call onShowAllPicture and onShowAllStickers. The
 * two clickable views are kept in fields so unbind can detach their listeners later. unbind may
 * run only once, and afterwards the activity's bound view fields are null.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.chatroom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value means the bindings were already cleared.
   */
  private ChatRoomActivity target;

  /**
   * Picture button view, kept only so unbind can remove its click listener.
   */
  private View view7f0908ba;

  /**
   * Sticker button view, kept for the same reason as view7f0908ba.
   */
  private View view7f0908be;

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's
    // content. Call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent. The
    // AsType variant also throws when the view is not of the given class, so a layout change fails
    // here rather than as a later null or cast error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.social_activity_chat_room_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.social_activity_chat_room_editext, "field 'editText'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.social_activity_chat_room_toolbar, "field 'toolbar'", Toolbar.class);
    target.rlLayoutRoot = Utils.findRequiredViewAsType(source, R.id.social_activity_chat_room_root, "field 'rlLayoutRoot'", RelativeLayout.class);
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.social_activity_chat_room_toolbar_title, "field 'tvToolBarTitle'", FontTextView.class);
    target.layoutToolBarSubTitle = Utils.findRequiredViewAsType(source, R.id.social_activity_chat_room_toolbar_sub_title_layout, "field 'layoutToolBarSubTitle'", LinearLayout.class);
    target.tvToolBarSubTitle = Utils.findRequiredViewAsType(source, R.id.social_activity_chat_room_toolbar_sub_title, "field 'tvToolBarSubTitle'", FontTextView.class);
    // Bound as a plain View, so a widget of any type with this id is accepted.
    target.onlineGreenDot = Utils.findRequiredView(source, R.id.onlineGreenDot, "field 'onlineGreenDot'");
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.social_activity_chat_room_send, "field 'tvSend'", FontTextView.class);
    target.tvTyping = Utils.findRequiredViewAsType(source, R.id.social_activity_chat_room_tv_typing, "field 'tvTyping'", FontTextView.class);
    target.tvStickerIcon = Utils.findRequiredViewAsType(source, R.id.social_activity_chat_room_stickers_icon, "field 'tvStickerIcon'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.chat_loading, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.social_activity_chat_room_picture, "method 'onShowAllPicture'");
    view7f0908ba = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one quick double tap calls onShowAllPicture only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.social_activity_chat_room_stickers, "method 'onShowAllStickers'");
    view7f0908be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllStickers();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;
    target.toolbar = null;
    target.rlLayoutRoot = null;
    target.tvToolBarTitle = null;
    target.layoutToolBarSubTitle = null;
    target.tvToolBarSubTitle = null;
    target.onlineGreenDot = null;
    target.tvSend = null;
    target.tvTyping = null;
    target.tvStickerIcon = null;
    target.loadingView = null;
    target.progressBar = null;

    // Removes the listeners so these views no longer hold anonymous classes that reference the
    // activity.
    view7f0908ba.setOnClickListener(null);
    view7f0908ba = null;
    view7f0908be.setOnClickListener(null);
    view7f0908be = null;
  }
}
