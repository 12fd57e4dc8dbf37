/*
 * The screen loads in two phases. initView wires the presenter for the shop id from the intent,
 * the tab pager and the scroll and refresh listeners; loadMainData then requests the profile,
 * which returns through onLoadMainContentResponse into mShop and the header views. The click
 * handlers for cover, avatar, link, follow and chat do nothing while mShop is null. A pull to
 * refresh reloads both the header and the tab being shown. The presenter stays attached from
 * initView until onDestroy.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.renrato.gosell.R;
import com.renrato.gosell.firebase.UserType;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.chat.photo.PhotoViewerActivity;
import com.renrato.gosell.ui.modules.messenger.model.ImageInfo;
import com.renrato.gosell.ui.modules.messenger.model.NewsFeedImage;
import com.renrato.gosell.ui.modules.messenger.utils.MatrixUtils;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ShopProfilePagerAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopProfileModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review.ShopProfileReviewFragment;
import com.renrato.gosell.ui.modules.tabs.home.widget.MarketSmartImageView;
import com.renrato.gosell.ui.modules.tabs.home.widget.ShopProfileTabLayout;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;
import com.renrato.gosell.ui.widget.ProfileBackgroundFadingToolbar;
import com.renrato.gosell.ui.widget.RatingView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Profile of a shop (extras "Detail_ShopId", "StoreType", and "ClickFromChatRoom" when opened
 * from a chat with the shop): header with cover, avatar, rating, city and followers, and the
 * shop, review and about tabs. Following and chatting need a logged-in user. The server does not
 * say whether the user follows the shop, so the follow state is kept here for the visit.
 */
public class ModulesShopProfileActivity extends BaseActivity implements ModulesShopProfileView {

    @BindView(R.id.profile_background_fading_tool_bar_root)
    ProfileBackgroundFadingToolbar actionBar;
    @BindView(R.id.activity_market_shop_profile_app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.activity_market_shop_profile_viewPager)
    NonSwipeableViewPager mViewPager;
    @BindView(R.id.activity_market_shop_profile_tabLayout)
    ShopProfileTabLayout mTabLayout;
    @BindView(R.id.item_shop_header_img_cover)
    MarketSmartImageView mImgCover;
    @BindView(R.id.item_shop_header_img_avatar)
    RoundedImageViewPlus mImgAvatar;
    @BindView(R.id.item_shop_header_rating)
    RatingView mRating;
    @BindView(R.id.item_shop_header_review)
    FontTextView mTxtReview;
    @BindView(R.id.item_shop_header_city)
    FontTextView mTxtCity;
    @BindView(R.id.item_shop_header_follower)
    FontTextView mTxtFollower;
    @BindView(R.id.item_shop_header_beecow_link)
    FontTextView mTxtBeecowLink;
    @BindView(R.id.activity_market_shop_profile_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.item_shop_header_shop_name)
    FontTextView mShopName;
    @BindView(R.id.item_shop_header_verified_merchant)
    ImageView mIconVerifiedMerchant;
    @BindView(R.id.item_shop_header_chat_follow_group)
    LinearLayout mChatFollowGroup;
    @BindView(R.id.activity_market_shop_profile_blank)
    View mBlackView;
    @BindView(R.id.item_shop_header_btn_follow_enable)
    FontTextView mBtnFollowEnable;
    @BindView(R.id.activity_market_shop_profile_btn_chat)
    RelativeLayout mBtnChat;
    @BindView(R.id.activity_market_shop_profile_group_footer)
    RelativeLayout mGroupFooter;

    /**
     * Created in initView with an interactor bound to the shop id; every profile load, follow and
     * unfollow request goes through it.
     */
    private ModulesShopProfilePresenterImp mPresenter;
    private ShopProfilePagerAdapter mPagerAdapter;
    /**
     * Null until the first profile response; every click handler checks it before use, and each
     * reload replaces it.
     */
    private ShopProfileModel mShop;
    /**
     * False on every launch; only onFollowSuccess flips it, and btnFollowClicked reads it to
     * choose between follow and unfollow.
     */
    private boolean isFollowing;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_shop_profile;
    }

    @Override
    protected void initView() {
        // A missing extra gives shop id 0, which is still passed to the interactor and the pager
        // adapter.
        long shopId = getIntent().getLongExtra("Detail_ShopId", 0);
        // reloadMainData and onDestroy use mPresenter without a null check, so it has to be set
        // here.
        mPresenter = new ModulesShopProfilePresenterImp(new ModulesShopProfileInteractorImp(shopId));
        mPresenter.attachView(this);

        actionBar.setCartViewVisible(View.GONE);
        actionBar.applyToolbarBackgroundColor(colorPrimaryConfig);
        // The toolbar starts fully transparent over the expanded header; the offset listener below
        // raises its opacity.
        actionBar.setBackgroundColorTransparent(0);
        actionBar.setBtnBackListener(v -> onBackPressed());

        mPagerAdapter = new ShopProfilePagerAdapter(getSupportFragmentManager(), shopId, getIntent().getStringExtra("StoreType"));
        mViewPager.setAdapter(mPagerAdapter);
        // An offscreen limit equal to the page count keeps every tab's page alive instead of
        // recreating it when it is swiped away.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mTabLayout.setupWithViewPager(mViewPager);

        // Pull to refresh only while the header is fully expanded; the toolbar fills in as the
        // header collapses.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, offset) -> {
            mSwipeRefreshLayout.setEnabled(offset == 0);
            // Opacity is the collapsed fraction of the header: with a scroll range of 400 px,
            // offset -100 gives 0.25, and -400 gives 1, which is also the cap.
            actionBar.setBackgroundColorTransparent(Math.min(1f, Math.abs(offset) / (float) appBarLayout.getTotalScrollRange()));
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Reloads the header profile and asks the adapter to refresh only the tab currently
            // shown; the spinner is stopped in onHideLoadingProgress.
            reloadMainData();
            mPagerAdapter.refreshData(mViewPager.getCurrentItem());
        });
        // When opened from a chat room the whole footer group is hidden; without the extra it
        // stays as laid out.
        if (getIntent().getBooleanExtra("ClickFromChatRoom", false)) {
            mGroupFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMainData() {
        super.loadMainData();
        // Runs the base class's loading first, then the same profile request that pull to refresh
        // and follow changes use.
        reloadMainData();
    }

    /**
     * Shared entry point for the first load, pull to refresh and the reload after a follow change.
     */
    public void reloadMainData() {
        mPresenter.loadMainData();
    }

    @Override
    public void onLoadMainContentResponse(Object data) {
        // The cast assumes the presenter passes a ShopProfileModel; the whole header is rebuilt
        // from it on every response, including reloads.
        mShop = (ShopProfileModel) data;
        mShopName.setText(mShop.getName());
        actionBar.setTitle(mShop.getName());
        // The cover is loaded only when a path exists, while the avatar path is passed on as it
        // is.
        if (mShop.getStoreCoverPath() != null) {
            mImgCover.loadImage(mShop.getStoreCoverPath().getFullUrl());
        }
        mImgAvatar.loadImage(mShop.getStoreAvatarPath());
        mRating.showRatingStarOnly(mShop.getRating());
        mTxtReview.setText(mShop.getTotalReviewString());
        mTxtCity.setText(mShop.getCity());
        mTxtFollower.setText(mShop.getFollowerString());
        mTxtBeecowLink.setText(mShop.getBeecowLink());
        mIconVerifiedMerchant.setVisibility(mShop.isVerifiedMerchant() ? View.VISIBLE : View.GONE);
        // Chat and follow are hidden when the shop's owner id equals the logged-in user id from
        // the social cache, so owners see neither on their own shop.
        mChatFollowGroup.setVisibility(mShop.getOwnerId() == GoSellCacheHelper.getSocialCache().getLong("key_uer_id") ? View.GONE : View.VISIBLE);
        mBtnChat.setVisibility(mShop.getHideChat() ? View.GONE : View.VISIBLE);
        // Redraws the follow button from isFollowing, because the reload after a follow also lands
        // here.
        showFollowState();
        ((ShopProfileReviewFragment) mPagerAdapter.getItem(1)).setShopName(mShop.getName());
    }

    private void showFollowState() {
        mBtnFollowEnable.setText(isFollowing ? R.string.market_text_following : R.string.market_text_follow);
    }

    @Override
    public void onLoadMainContentError() {
        GoSellToast.longMessage(R.string.error_toast_something_went_wrong);
    }

    @Override
    public void onShowLoadingProgress() {
        showLoadingDialog();
    }

    @Override
    public void onHideLoadingProgress() {
        hideLoadingDialog();
        // Also stops the pull-to-refresh spinner, since both the first load and a refresh end
        // here.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onShowDisconnection() {
    }

    @Override
    public void onHideDisconnection() {
    }

    /**
     * Reports both follow and unfollow; the profile is reloaded for the new follower count.
     */
    @Override
    public void onFollowSuccess() {
        // The toggle relies on the request having matched the old state: a follow from false gives
        // true, and an unfollow from true gives false.
        isFollowing = !isFollowing;
        showFollowState();
        reloadMainData();
    }

    @Override
    public void onFollowFail() {
        GoSellToast.longMessage(R.string.error_toast_something_went_wrong);
    }

    /**
     * Does nothing until a cover path has loaded; it opens the viewer with getStoreCoverPathOrigin
     * rather than the path shown in the header.
     */
    public void coverClicked(View view) {
        if (mShop != null && mShop.getStoreCoverPath() != null) {
            showPhoto((ImageView) view, mShop.getStoreCoverPathOrigin());
        }
    }

    public void avatarClicked(View view) {
        if (mShop != null && mShop.getStoreAvatarPath() != null) {
            showPhoto((ImageView) view, mShop.getStoreAvatarPathOrigin());
        }
    }

    /**
     * Opens the photo viewer growing out of the tapped image.
     */
    private void showPhoto(ImageView imageView, String url) {
        // Without an image matrix there is nothing to animate from, so no viewer opens.
        Matrix imageMatrix = MatrixUtils.getImageMatrix(imageView);
        if (imageMatrix == null) return;
        NewsFeedImage image = new NewsFeedImage();
        image.setUrl(url);
        ImageInfo info = new ImageInfo();
        int[] location = new int[2];
        imageView.setTag(0);
        // The window position and size of the thumbnail give the viewer its starting rectangle;
        // location[0] is x and location[1] is y.
        imageView.getLocationInWindow(location);
        info.width = imageView.getWidth();
        info.height = imageView.getHeight();
        info.top = location[1];
        info.left = location[0];
        float[] initMatrixData = new float[9];
        // The 3x3 matrix is flattened to 9 floats, so the viewer can begin at the thumbnail's
        // scale and offset.
        imageMatrix.getValues(initMatrixData);
        info.setInitMatrixData(initMatrixData);
        // Mutable single-item lists, with the image and its info at the same index.
        List<NewsFeedImage> images = new ArrayList<>(Collections.singletonList(image));
        List<ImageInfo> imageInfoList = new ArrayList<>(Collections.singletonList(info));
        PhotoViewerActivity.showImage(this, imageView, images, imageInfoList);
    }

    public void beecowLinkClicked() {
        if (mShop != null && mShop.getBeecowLink() != null) {
            // Hands the parsed link to any app that handles ACTION_VIEW for that URI.
            openOtherActivityWithAnimation(new Intent(Intent.ACTION_VIEW, Uri.parse(mShop.getBeecowLink())));
        }
    }

    public void btnFollowClicked() {
        if (mShop == null) return;
        // Guests get the login dialog; otherwise isFollowing picks the request, and the result
        // returns through onFollowSuccess or onFollowFail.
        if (!mPresenter.isUserLogged()) {
            showDialogAskToLogin();
        } else if (isFollowing) {
            mPresenter.unFollowShop();
        } else {
            mPresenter.followShop();
        }
    }

    public void btnChatClicked() {
        if (mShop == null) return;
        if (!mPresenter.isUserLogged()) {
            showDialogAskToLogin();
            return;
        }
        // The chat room gets the logged-in user as USER and this shop as a STORE partner, with
        // both ids passed as strings.
        Bundle bundle = new Bundle();
        bundle.putString("me_user_id", String.valueOf(GoSellCacheHelper.getSocialCache().getLong("key_uer_id")));
        bundle.putString("me_user_type", "USER");
        bundle.putString("friend_user_id", String.valueOf(mShop.getId()));
        bundle.putString("friend_user_type", UserType.STORE.name());
        bundle.putString("friend_name", mShop.getName());
        // The avatar URL is added only when a path exists, sized to 70 dp converted to pixels.
        if (mShop.getStoreAvatarPath() != null) {
            bundle.putString("friend_avatar", mShop.getStoreAvatarPath().getFullUrl(AppUtils.dpToPixel(70.0F, this)));
        }
        BaseActivity.startActivity(this, ChatRoomActivity.class, bundle);
    }

    private void showDialogAskToLogin() {
        // Login and create account both open the login screen and differ only in screen_type;
        // cancel and continue-without-account do nothing.
        AskForLoginOrCreateNewAccountDialogFragment.newInstance(AppUtils.getString(R.string.market_text_please_login_to_continue),
                new AskForLoginOrCreateNewAccountDialogFragment.AskForLoginOrCreateNewAccountDialogListener() {
                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked() {
                        openLogin(0);
                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked() {
                        openLogin(1);
                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked() {
                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean buyNow) {
                    }
                }).showDialog(getSupportFragmentManager());
    }

    private void openLogin(int screenType) {
        Intent intent = new Intent(this, LoginOrCreateAccountActivity.class);
        // screen_type carries which dialog button was pressed: 0 for login, 1 for create account.
        intent.putExtra("screen_type", screenType);
        intent.putExtra("default_tab", 0);
        openOtherActivityForResult(intent, 1009);
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the base class tears the activity down.
        mPresenter.detachView();
        super.onDestroy();
    }
}
