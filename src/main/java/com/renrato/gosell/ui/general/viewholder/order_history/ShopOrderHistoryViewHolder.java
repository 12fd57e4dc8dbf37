/*
 * Binds the shop header of an order history list. fillData shows the shop's name and avatar, and
 * the chat button opens a chat room with that shop as a STORE user. The model and context come
 * from the base holder, so the chat click depends on the model stored by the latest fillData.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrato.gosell.R;
import com.renrato.gosell.firebase.UserType;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.ShopOrderHistoryModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;

public class ShopOrderHistoryViewHolder extends BaseOrderHistoryViewHolder {
    private RoundedImageViewPlus ivShopAvatar;
    private TextView tvShopName;
    private TextView btnChat;

    public ShopOrderHistoryViewHolder(Context context, View view) {
        super(context, view);
        ivShopAvatar = view.findViewById(R.id.iv_order_detail_shop_contact_avatar);
        tvShopName = (FontTextView) view.findViewById(R.id.tv_order_detail_shop_contact_name);
        tvShopName.setSelected(true);
        btnChat = view.findViewById(R.id.btn_order_detail_shop_contact_chat);
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the inherited mData at click time; the cast expects a
                // ShopOrderHistoryModel to have been bound, and startChat ignores a null model.
                startChat((ShopOrderHistoryModel) mData);
            }
        });
    }

    @Override
    public void fillData(BaseOrderHistoryModel data) {
        super.fillData(data);
        // A null model leaves the previous name and image, and a model without an avatar keeps
        // whatever image the view already shows.
        if (data != null) {
            ShopOrderHistoryModel model = (ShopOrderHistoryModel) data;
            tvShopName.setText(model.getName());
            AmazonImageModel avatarModel = model.getAvatarUrl();
            if (avatarModel != null) {
                Glide.with(mContext).load(avatarModel.getFullUrl()).into(ivShopAvatar);
            }
        }
    }

    public void startChat(ShopOrderHistoryModel data) {
        if (data == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The current user id is cached as a long and passed on as text; this side is always sent
        // as USER.
        bundle.putString("me_user_id", String.valueOf(GoSellCacheHelper.getSocialCache().getLong("key_uer_id")));
        bundle.putString("me_user_type", "USER");
        bundle.putString("friend_user_id", data.getId());
        bundle.putString("friend_user_type", UserType.STORE.name());
        bundle.putString("friend_name", data.getName());
        if (data.getAvatarUrl() != null) {
            // The avatar URL is requested at a size worked out from 70dp through
            // AppUtils.dpToPixel.
            int avatarSize = AppUtils.dpToPixel(70.0F, mContext);
            bundle.putString("friend_avatar", data.getAvatarUrl().getFullUrl(avatarSize));
        }
        // The host context must be a BaseActivity for this cast to succeed.
        BaseActivity.startActivity(((BaseActivity) mContext), ChatRoomActivity.class, bundle);
    }

}
