package com.renrato.gosell.ui.general.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.AuthorModel;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.activity_market_info_detail.ModulesInformationDetail;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile.BeecowUserProfileActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row of a product detail list that shows the seller's avatar, name, city and rating, plus a chat
 * button. Each instance registers itself with the default EventBus so it can refresh chat
 * visibility after a login.
 */
public class ProductDetailShopViewHolder extends BaseViewMultipleHolder {

    @BindView(R.id.item_market_product_detail_shop_info_image)
    RoundedImageViewPlus imgShop;
    @BindView(R.id.item_market_product_detail_shop_info_payment_policy)
    LinearLayout mTxtPaymentPolicy;
    @BindView(R.id.item_market_product_detail_shop_info_location)
    FontTextView mTxtLocation;
    @BindView(R.id.item_market_product_detail_shop_info_rating)
    FontTextView mTxtRating;
    @BindView(R.id.item_market_product_detail_shop_info_name)
    FontTextView mTxtName;
    @BindView(R.id.item_market_product_detail_shop_info_btn_chat)
    ImageView mBtnChat;

    private AuthorModel mAuthor;

    public ProductDetailShopViewHolder(BaseActivity activity, View itemView, MultipleTypesAdapter.ItemSelected listener) {
        super(activity, itemView, listener);
        // Registration happens once per holder, and the only unregister is in onLoginSuccessEvent
        // when no author or chat view is present, so a bound holder stays subscribed.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns the store id of the cached user, or 0 when there is no cached user or the user has
     * no store. An author whose user id is 0 therefore matches "no store" as well.
     */
    public long getStoreId() {
        GoSellUser user = AppUtils.getGoSellUserCache();
        if (user != null && user.getBeeCowUserStore() != null) {
            return user.getBeeCowUserStore().getStoreId();
        }
        return 0;
    }

    @Override
    public void bindView(IBaseItem item) {
        // Assumes every item given to this holder is a BaseMarketModel wrapping an AuthorModel;
        // any other type throws ClassCastException.
        mAuthor = (AuthorModel) ((BaseMarketModel) item).getSingleData();
        if (mAuthor != null) {
            mTxtName.setText(mAuthor.getDisplayName());
            mTxtLocation.setText(mAuthor.getCity());
            mTxtRating.setText(mAuthor.getRateString());
            imgShop.loadImage(mAuthor.getAvatarImage());

            // chính sách thán toán
            if (mAuthor.getType().equalsIgnoreCase("USER")) {
                mTxtRating.setVisibility(View.GONE);
                mTxtPaymentPolicy.setVisibility(View.GONE);
            }
        }

        if (mAuthor == null) {
            return;
        }
        // Chat is hidden when the author is the current user's own store, or when the author asks
        // for chat to be hidden; otherwise it is shown again, which resets recycled rows.
        if (mAuthor.getUserId() == getStoreId()) {
            mBtnChat.setVisibility(View.GONE);
        } else {
            if (mAuthor.getHideChat()) {
                mBtnChat.setVisibility(View.GONE);
            } else mBtnChat.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.item_market_product_detail_shop_info_payment_policy)
    public void mPaymentPolicyClicked() {
        Intent intent = new Intent(mBaseActivity, ModulesInformationDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("Detail_Title", AppUtils.getString(R.string.market_payment_policy));
        bundle.putString("Detail_Type", "PAYMENT");
        // Without an author the detail screen opens with no "Detail_Id" extra, only the title and
        // the type.
        if (mAuthor != null) {
            bundle.putInt("Detail_Id", mAuthor.getPolicyTermId());
        }
        intent.putExtras(bundle);
        mBaseActivity.startActivity(intent);
    }

    @OnClick(R.id.item_market_product_detail_shop_info_image)
    public void avatarClicked(View view) {
        // Both the avatar and the name report position 0; the listener tells them apart only by
        // the view argument, which is null for the name.
        mListener.onItemSelected(view, 0);
    }

    @OnClick(R.id.item_market_product_detail_shop_info_group_name)
    public void shopNameClicked() {
        mListener.onItemSelected(null, 0);
    }

    @OnClick(R.id.item_market_product_detail_shop_info_btn_chat)
    public void btnChatClicked() {
        // check login
        if (isUserLogged()) {
            // set info chat
            ((ItemDetailsActivity) mBaseActivity).startChat();
        } else {
            showDialogAskToLogin();
        }
    }


    // check login
    private boolean isUserLogged() {
        GoSellUser user = AppUtils.getGoSellUserCache();
        if (user == null)
            return false;
        return user.isLogged();
    }

    /**
     * Opens the author's profile. USER authors open the personal profile, and the "UserId" extra
     * is left out when the author is the signed-in social user, so the profile screen shows the
     * user's own page. Other types open the shop profile with the author's id and type.
     */
    private void startShopProfile() {
        if (mAuthor != null) {
            Intent intent;
            if (mAuthor.getType().equals("USER")) {
                long userId = GoSellCacheHelper.getSocialCache().getLong("key_uer_id");
                intent = new Intent(mBaseActivity, BeecowUserProfileActivity.class);
                if (userId != mAuthor.getUserId()) {
                    intent.putExtra("UserId", mAuthor.getUserId());
                }
            } else {
                intent = new Intent(mBaseActivity, ModulesShopProfileActivity.class);
                intent.putExtra("Detail_ShopId", mAuthor.getUserId());
                intent.putExtra("StoreType", mAuthor.getType());
            }
            mBaseActivity.openOtherActivityWithAnimation(intent);
        }
    }

    private void showDialogAskToLogin() {
        if (mBaseActivity != null) {
            AskForLoginOrCreateNewAccountDialogFragment.newInstance(AppUtils.getString(R.string.market_text_please_login_to_continue), new AskForLoginOrCreateNewAccountDialogFragment.AskForLoginOrCreateNewAccountDialogListener() {
                @Override
                public void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked() {
                    if (mBaseActivity != null) {
                        Intent intent = new Intent(mBaseActivity, LoginOrCreateAccountActivity.class);
                        intent.putExtra("screen_type", 0);
                        intent.putExtra("default_tab", 0);
                        // Both login and sign-up share request code 1010, so the result handler
                        // cannot tell them apart by code; "screen_type" 0 opens login and 1 opens
                        // sign-up.
                        mBaseActivity.openOtherActivityForResult(intent, 1010);
                    }
                }

                @Override
                public void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked() {

                    if (mBaseActivity != null) {
                        Intent intent = new Intent(mBaseActivity, LoginOrCreateAccountActivity.class);
                        intent.putExtra("screen_type", 1);
                        intent.putExtra("default_tab", 0);
                        mBaseActivity.openOtherActivityForResult(intent, 1010);
                    }
                }

                @Override
                public void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean close) {

                }

                @Override
                public void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked() {

                }
            }).showDialog(mBaseActivity.getSupportFragmentManager());
        }

    }


    //// callbacks
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // When the row has no author or its views are already unbound, it stops listening rather
        // than touching null views.
        if (mAuthor == null || mBtnChat == null) {
            EventBus.getDefault().unregister(this);
            return;
        }

        // Same visibility rule as bindView, run again now that the cached user and store id may
        // have changed.
        if (mAuthor.getUserId() == getStoreId()) {
            mBtnChat.setVisibility(View.GONE);
        } else {
            if (mAuthor.getHideChat()) {
                mBtnChat.setVisibility(View.GONE);
            } else mBtnChat.setVisibility(View.VISIBLE);
        }
    }
}
