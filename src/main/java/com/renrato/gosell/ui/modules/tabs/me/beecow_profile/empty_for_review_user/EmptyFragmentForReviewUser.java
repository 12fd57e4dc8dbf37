/*
 * Fragment that shows a static empty-profile layout inside BeecowUserProfileActivity. Its only
 * behavior is the chat button, which opens ChatRoomActivity with the signed-in user and the
 * profile's user as the two chat parties. The click is wired through
 * EmptyFragmentForReviewUser_ViewBinding.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.empty_for_review_user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile.BeecowUserProfileActivity;
import com.renrato.gosell.utils.AppUtils;

public class EmptyFragmentForReviewUser extends BaseFragment {

    public static EmptyFragmentForReviewUser newInstance() {
        return new EmptyFragmentForReviewUser();
    }

    /**
     * Nothing to set up, because the layout has no dynamic content.
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_market_user_profile_empty;
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @OnClick(R.id.fragment_market_user_profile_empty_btn_chat)
    public void btnChatClicked() {
        // The cast requires the host to be BeecowUserProfileActivity, and any other host throws
        // ClassCastException.
        GoSellUser beeCowUser = ((BeecowUserProfileActivity) mActivity).getBeeCowUser();
        // If no profile user has loaded yet, the click does nothing.
        if (beeCowUser == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The own id is read as a long from the social cache under "key_uer_id" and passed as a
        // string. Both parties are typed "USER".
        bundle.putString("me_user_id", String.valueOf(GoSellCacheHelper.getSocialCache().getLong("key_uer_id")));
        bundle.putString("me_user_type", "USER");
        bundle.putString("friend_user_id", String.valueOf(beeCowUser.getId()));
        bundle.putString("friend_user_type", "USER");
        bundle.putString("friend_name", beeCowUser.getDisplayName());
        // The avatar extra is added only when the user has an avatar. Its URL is requested at the
        // pixel size AppUtils.dpToPixel gives for 70 dp.
        if (beeCowUser.getAvatar() != null){
            bundle.putString("friend_avatar", beeCowUser.getAvatarUrl(AppUtils.dpToPixel(70.0F, getContext())));
        }
        Intent intent = new Intent(mActivity, ChatRoomActivity.class);
        intent.putExtras(bundle);
        mActivity.openOtherActivityWithAnimation(intent);

    }
}
