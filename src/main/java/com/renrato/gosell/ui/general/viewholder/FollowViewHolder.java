/*
 * Shows one shop in a follower or following list. bindView pulls the ShopModel out of the
 * BaseMarketModel item, loads its store image into the avatar and sets its name. When the menu
 * button is tapped, the follow type fixed at construction decides whether a follower or a
 * following dialog menu opens. That menu gets the shop's name and is anchored to the tapped
 * button.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_follow.ShopProfileFollowViewImp;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_follow.ShopProfileFollowerDialogMenu;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_follow.ShopProfileFollowingDialogMenu;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class FollowViewHolder extends BaseViewMultipleHolder {

  @BindView(R.id.item_list_user_avatar)
  RoundedImageViewPlus mAvatar;
  @BindView(R.id.item_list_user_name)
  FontTextView mUserName;

  /**
   * Set by bindView and read by the click handler, so a tap before the first bind would find it
   * null.
   */
  private ShopModel mItem;

  private final ShopProfileFollowViewImp.FollowType mFollowType;

  public FollowViewHolder(BaseActivity context, View view, final ShopProfileFollowViewImp.FollowType followType) {
    super(context, view);
    mFollowType = followType;
  }

  @Override
  public void bindView(IBaseItem item) {
    mItem = (ShopModel) ((BaseMarketModel) item).getSingleData();
    mAvatar.loadImage(mItem.getStoreImage());
    mUserName.setText(mItem.getName());
  }

  @OnClick(R.id.item_list_user_menu)
  public void menuClicked(View view) {
    // Any follow type other than Follower falls through to the following menu.
    if (mFollowType == ShopProfileFollowViewImp.FollowType.Follower)
      new ShopProfileFollowerDialogMenu(getContext(), mItem.getName()).showTooltip(view);
    else
      new ShopProfileFollowingDialogMenu(getContext(), mItem.getName()).showTooltip(view);
  }
}
