/*
 * Binds the user profile activity's views and header click handlers to a root view, and later
 * releases them. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the target. The cover, avatar and shop-group views also get debounced click
 * listeners that forward to the target's coverClicked, avatarClicked and shopClicked. Those three
 * views are kept in fields so unbind can remove their listeners. unbind may run only once, because
 * it clears the target and a second call throws.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.MarketSmartImageView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;
import com.renrato.gosell.ui.widget.ProfileBackgroundFadingToolbar;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class BeecowUserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  private BeecowUserProfileActivity target;

  /**
   * Kept only so unbind can detach the cover click listener; view7f090728 and view7f09072c serve
   * the avatar and shop group in the same way.
   */
  private View view7f090729;

  private View view7f090728;

  private View view7f09072c;

  @UiThread
  public BeecowUserProfileActivity_ViewBinding(BeecowUserProfileActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeecowUserProfileActivity_ViewBinding(final BeecowUserProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted description is used in that error message.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.activity_social_profile_container, "field 'flContainer'", FrameLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.profile_background_fading_tool_bar_root, "field 'mActionBar'", ProfileBackgroundFadingToolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.social_profile_profile_viewPager, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.social_profile_profile_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_social_profile_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHeaderCity = Utils.findRequiredViewAsType(source, R.id.item_social_profile_header_city, "field 'mHeaderCity'", FontTextView.class);
    target.mHeaderFollower = Utils.findRequiredViewAsType(source, R.id.item_social_profile_header_follower, "field 'mHeaderFollower'", FontTextView.class);
    // Clickable views are found once and then cast, so the same instance fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.item_social_profile_header_img_cover, "field 'mImgCover' and method 'coverClicked'");
    target.mImgCover = Utils.castView(view, R.id.item_social_profile_header_img_cover, "field 'mImgCover'", MarketSmartImageView.class);
    view7f090729 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed and clicks are re-enabled, so fast double taps reach coverClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.coverClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_social_profile_header_img_avatar, "field 'mImgAvatar' and method 'avatarClicked'");
    target.mImgAvatar = Utils.castView(view, R.id.item_social_profile_header_img_avatar, "field 'mImgAvatar'", RoundedImageViewPlus.class);
    view7f090728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.avatarClicked(clicked);
      }
    });
    target.mHeaderName = Utils.findRequiredViewAsType(source, R.id.item_social_profile_header_user_name, "field 'mHeaderName'", FontTextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.social_profile_profile_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.item_social_profile_header_shop_group, "field 'mHeaderShopGroup' and method 'shopClicked'");
    target.mHeaderShopGroup = Utils.castView(view, R.id.item_social_profile_header_shop_group, "field 'mHeaderShopGroup'", RelativeLayout.class);
    view7f09072c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // shopClicked takes no argument, so the clicked view is not passed on here, unlike the
        // cover and avatar handlers.
        target.shopClicked();
      }
    });
    target.mHeaderShopAvatar = Utils.findRequiredViewAsType(source, R.id.item_social_profile_header_shop_avatar, "field 'mHeaderShopAvatar'", RoundedImageViewPlus.class);
    target.mHeaderShopName = Utils.findRequiredViewAsType(source, R.id.item_social_profile_header_shop_name, "field 'mHeaderShopName'", FontTextView.class);
    target.mHeaderShopFollower = Utils.findRequiredViewAsType(source, R.id.item_social_profile_header_shop_follower, "field 'mHeaderShopFollower'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeecowUserProfileActivity target = this.target;
    // Guards against a second unbind; the target reference was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding no longer holds the activity even if a
    // later step throws.
    this.target = null;

    // Every bound field is reset so the activity keeps no references to views of the released
    // layout.
    target.flContainer = null;
    target.mActionBar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mHeaderCity = null;
    target.mHeaderFollower = null;
    target.mImgCover = null;
    target.mImgAvatar = null;
    target.mHeaderName = null;
    target.mAppBarLayout = null;
    target.mHeaderShopGroup = null;
    target.mHeaderShopAvatar = null;
    target.mHeaderShopName = null;
    target.mHeaderShopFollower = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    view7f090729.setOnClickListener(null);
    view7f090729 = null;
    view7f090728.setOnClickListener(null);
    view7f090728 = null;
    view7f09072c.setOnClickListener(null);
    view7f09072c = null;
  }
}
