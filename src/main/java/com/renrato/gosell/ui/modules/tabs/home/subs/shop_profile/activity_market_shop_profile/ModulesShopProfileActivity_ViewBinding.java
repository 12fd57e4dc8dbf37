/*
 * Connects a shop profile activity to its layout: each view is found in the source view, checked
 * to be of the expected type and stored in one of the activity's fields. Five views also get click
 * listeners that pass the click on to activity handlers, and those views are kept here so that
 * unbind can detach them. unbind clears every field and listener and may only run once per
 * binding.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.MarketSmartImageView;
import com.renrato.gosell.ui.modules.tabs.home.widget.ShopProfileTabLayout;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;
import com.renrato.gosell.ui.widget.ProfileBackgroundFadingToolbar;
import com.renrato.gosell.ui.widget.RatingView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ModulesShopProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call fail.
     */
    private ModulesShopProfileActivity target;

    /**
     * These five views are held only so that unbind can remove their click listeners; the activity
     * fields hold the same views.
     */
    private View coverView;
    private View avatarView;
    private View beecowLinkView;
    private View followView;
    private View chatView;

    @UiThread
    public ModulesShopProfileActivity_ViewBinding(ModulesShopProfileActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModulesShopProfileActivity_ViewBinding(final ModulesShopProfileActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it first holds the view found, then the view is cast
        // into the activity field and given a listener.
        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.profile_background_fading_tool_bar_root
                , "field 'actionBar'", ProfileBackgroundFadingToolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_market_shop_profile_app_bar_layout
                , "field 'mAppBarLayout'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_market_shop_profile_viewPager
                , "field 'mViewPager'", NonSwipeableViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_market_shop_profile_tabLayout
                , "field 'mTabLayout'", ShopProfileTabLayout.class);
        view = Utils.findRequiredView(source, R.id.item_shop_header_img_cover, "field 'mImgCover' and method 'coverClicked'");
        target.mImgCover = Utils.castView(view, R.id.item_shop_header_img_cover, "field 'mImgCover'"
                , MarketSmartImageView.class);
        coverView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, which guards handlers such as follow or chat against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The cover and avatar handlers receive the clicked view; the link, follow and
                // chat handlers take no argument.
                target.coverClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_shop_header_img_avatar, "field 'mImgAvatar' and method 'avatarClicked'");
        target.mImgAvatar = Utils.castView(view, R.id.item_shop_header_img_avatar, "field 'mImgAvatar'"
                , RoundedImageViewPlus.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.avatarClicked(clickedView);
            }
        });
        target.mRating = Utils.findRequiredViewAsType(source, R.id.item_shop_header_rating, "field 'mRating'"
                , RatingView.class);
        target.mTxtReview = Utils.findRequiredViewAsType(source, R.id.item_shop_header_review, "field 'mTxtReview'"
                , FontTextView.class);
        target.mTxtCity = Utils.findRequiredViewAsType(source, R.id.item_shop_header_city, "field 'mTxtCity'"
                , FontTextView.class);
        target.mTxtFollower = Utils.findRequiredViewAsType(source, R.id.item_shop_header_follower, "field 'mTxtFollower'"
                , FontTextView.class);
        view = Utils.findRequiredView(source, R.id.item_shop_header_beecow_link, "field 'mTxtBeecowLink' and method 'beecowLinkClicked'");
        target.mTxtBeecowLink = Utils.castView(view, R.id.item_shop_header_beecow_link, "field 'mTxtBeecowLink'"
                , FontTextView.class);
        beecowLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.beecowLinkClicked();
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_market_shop_profile_swipe_refresh
                , "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.item_shop_header_shop_name, "field 'mShopName'"
                , FontTextView.class);
        target.mIconVerifiedMerchant = Utils.findRequiredViewAsType(source, R.id.item_shop_header_verified_merchant
                , "field 'mIconVerifiedMerchant'", ImageView.class);
        target.mChatFollowGroup = Utils.findRequiredViewAsType(source, R.id.item_shop_header_chat_follow_group
                , "field 'mChatFollowGroup'", LinearLayout.class);
        // Stored as a plain View with no type check, because no cast is requested for it.
        target.mBlackView = Utils.findRequiredView(source, R.id.activity_market_shop_profile_blank, "field 'mBlackView'");
        view = Utils.findRequiredView(source, R.id.item_shop_header_btn_follow_enable
                , "field 'mBtnFollowEnable' and method 'btnFollowClicked'");
        target.mBtnFollowEnable = Utils.castView(view, R.id.item_shop_header_btn_follow_enable, "field 'mBtnFollowEnable'"
                , FontTextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnFollowClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_market_shop_profile_btn_chat
                , "field 'mBtnChat' and method 'btnChatClicked'");
        target.mBtnChat = Utils.castView(view, R.id.activity_market_shop_profile_btn_chat, "field 'mBtnChat'"
                , RelativeLayout.class);
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnChatClicked();
            }
        });
        target.mGroupFooter = Utils.findRequiredViewAsType(source, R.id.activity_market_shop_profile_group_footer
                , "field 'mGroupFooter'", RelativeLayout.class);
    }

    /**
     * Releases the activity's views: every field is nulled and each listener is removed, because
     * the anonymous listeners capture the activity. A second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ModulesShopProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even if a later step throws, the binding already counts as
        // released.
        this.target = null;

        target.actionBar = null;
        target.mAppBarLayout = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mImgCover = null;
        target.mImgAvatar = null;
        target.mRating = null;
        target.mTxtReview = null;
        target.mTxtCity = null;
        target.mTxtFollower = null;
        target.mTxtBeecowLink = null;
        target.mSwipeRefreshLayout = null;
        target.mShopName = null;
        target.mIconVerifiedMerchant = null;
        target.mChatFollowGroup = null;
        target.mBlackView = null;
        target.mBtnFollowEnable = null;
        target.mBtnChat = null;
        target.mGroupFooter = null;

        // The held views are non-null here because the constructor assigns all of them before
        // unbind can run.
        coverView.setOnClickListener(null);
        coverView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        beecowLinkView.setOnClickListener(null);
        beecowLinkView = null;
        followView.setOnClickListener(null);
        followView = null;
        chatView.setOnClickListener(null);
        chatView = null;
    }
}
