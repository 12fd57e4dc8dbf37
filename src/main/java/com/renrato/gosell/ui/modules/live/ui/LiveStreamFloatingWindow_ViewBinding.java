/*
 * Connects a LiveStreamFloatingWindow to the views in its layout: the constructor finds each view
 * by resource ID inside the source view and stores it in the matching field of the window. unbind
 * later sets every one of those fields back to null. Each lookup uses a required-view helper that
 * fails during construction when the ID is absent or the view is not of the stated class, naming
 * the field in its message. An instance can be unbound only once; a second call throws.
 */
package com.renrato.gosell.ui.modules.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.live.yt.player.YouTubePlayerView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class LiveStreamFloatingWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LiveStreamFloatingWindow target;

  @UiThread
  public LiveStreamFloatingWindow_ViewBinding(LiveStreamFloatingWindow target) {
    // Uses the window itself as the root to search, so every ID must lie within the window's own
    // view tree.
    this(target, target);
  }

  @UiThread
  public LiveStreamFloatingWindow_ViewBinding(LiveStreamFloatingWindow target, View source) {
    // source is only searched for IDs; target only receives the views found.
    this.target = target;

    // Each description string, such as field 'mGestureRelativeLayout', appears only in the error
    // raised when the lookup fails.
    target.mGestureRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_video_container, "field 'mGestureRelativeLayout'", GestureRelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.topActionBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_top_action_bar, "field 'topActionBarLayout'", RelativeLayout.class);
    target.mVideoPlayerViewLayout = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_video_player_view_layout, "field 'mVideoPlayerViewLayout'", RelativeLayout.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_video_player_view, "field 'mVideoPlayerView'", YouTubePlayerView.class);
    target.btnFloatingWindowClose = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_btn_floating_close, "field 'btnFloatingWindowClose'", ImageView.class);
    target.btnCloseWhileFullScreen = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_btn_close_while_full_screen, "field 'btnCloseWhileFullScreen'", ImageView.class);
    target.shopAvatar = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_shopAvatar, "field 'shopAvatar'", RoundedImageViewPlus.class);
    // These three labels have short IDs without the layout prefix, yet they are found the same
    // way, anywhere under source.
    target.lbLiveShopName = Utils.findRequiredViewAsType(source, R.id.lbLiveShopName, "field 'lbLiveShopName'", FontTextView.class);
    target.lbLiveStatus = Utils.findRequiredViewAsType(source, R.id.lbLiveStatus, "field 'lbLiveStatus'", FontTextView.class);
    target.lbLiveViewCount = Utils.findRequiredViewAsType(source, R.id.lbLiveViewCount, "field 'lbLiveViewCount'", FontTextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_comment_layout, "field 'commentLayout'", RelativeLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_et_comment, "field 'etComment'", EditText.class);
    target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_btn_send, "field 'btnSendComment'", FontTextView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_comment_list, "field 'commentList'", RecyclerView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_layout_action, "field 'actionLayout'", RelativeLayout.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_tv_action_name, "field 'tvAction'", FontTextView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_product_list_layout, "field 'productLayout'", RelativeLayout.class);
    target.productList = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_product_list, "field 'productList'", RecyclerView.class);
    target.productListEmpty = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_product_list_empty, "field 'productListEmpty'", FontTextView.class);
    target.btnProductList = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_btn_product_list, "field 'btnProductList'", ImageView.class);
    target.btnShareLivestream = Utils.findRequiredViewAsType(source, R.id.layout_live_stream_floating_window_btn_share_livestream, "field 'btnShareLivestream'", ImageView.class);
    // Fetched as a plain View with no class check, so any view type at this ID is accepted.
    target.productShadowLayout = Utils.findRequiredView(source, R.id.layout_live_stream_floating_window_product_shadow_layout, "field 'productShadowLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStreamFloatingWindow target = this.target;
    // The first call sets target to null, so a second call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the window.
    this.target = null;

    // After these assignments the window holds no references to its views, and any later use of
    // these fields sees null.
    target.mGestureRelativeLayout = null;
    target.rootLayout = null;
    target.topActionBarLayout = null;
    target.mVideoPlayerViewLayout = null;
    target.mVideoPlayerView = null;
    target.btnFloatingWindowClose = null;
    target.btnCloseWhileFullScreen = null;
    target.shopAvatar = null;
    target.lbLiveShopName = null;
    target.lbLiveStatus = null;
    target.lbLiveViewCount = null;
    target.commentLayout = null;
    target.etComment = null;
    target.btnSendComment = null;
    target.commentList = null;
    target.actionLayout = null;
    target.tvAction = null;
    target.productLayout = null;
    target.productList = null;
    target.productListEmpty = null;
    target.btnProductList = null;
    target.btnShareLivestream = null;
    target.productShadowLayout = null;
  }
}
