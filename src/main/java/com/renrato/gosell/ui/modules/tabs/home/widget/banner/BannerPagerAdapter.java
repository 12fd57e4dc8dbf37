/*
 * Supplies the pages of the home banner carousel. Each page inflates item_banner once, keeps its
 * ViewHolder in the view's tag, loads the image with Glide at a fixed ratio, and routes a tap by
 * the banner's redirect type. Category banners are matched against a static menu list that each
 * constructor reloads from ShopMenusProvider, so all instances share it. Product, store and web
 * banners open activities through the context cast to BaseActivity, while live-stream targets are
 * posted on the default EventBus.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.general.landing_page.WebViewLandingPageActivity;
import com.renrato.gosell.ui.modules.live.event.OpenLiveStreamEvent;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.event.SwitchFragmentEvent;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSBannerModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_menus_provider.ShopMenusProvider;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.widget.AspectRatioImageView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerPagerAdapter extends InfinitePagerAdapter {

    /**
     * Shared by every adapter instance, and searched by openMenuCollection, so a category banner
     * does nothing until a successful load has filled it.
     */
    public static final List<CollapsibleMenuItem> mListMenus = new ArrayList<>();
    private Context mContext;
    private List<GSBannerModel> mListBanner;

    public BannerPagerAdapter(Context context) {
        this.mContext = context;
        loadListMenus();
    }

    public static void loadListMenus() {
        long menuId = GoSellApplication.getInstance().getStoreMenuId();
        long storeId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        ShopMenusProvider.loadProductMenuItems(menuId, storeId, new ShopMenusProvider.LoadDataListener() {
            @Override
            public void onSuccess(List<CollapsibleMenuItem> menuItemList) {
                // The list is replaced wholesale on success; onError leaves whatever an earlier
                // load stored, which is nothing at first.
                mListMenus.clear();
                mListMenus.addAll(menuItemList);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void setDataList(List<GSBannerModel> list) {
        // Rejecting empty input means that once data is set, getItemCount is above zero;
        // BannerView checks for emptiness before calling.
        if (list == null || list.size() == 0) {
            throw new IllegalArgumentException("list can not be null or has an empty size");
        }
        this.mListBanner = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        ViewHolder holder;

        int layoutResource = R.layout.item_banner;

        // A recycled view already carries the ViewHolder set at inflation, so only new views are
        // inflated and bound.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(layoutResource, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The position arrives already folded by InfinitePagerAdapter.getViewInternal, for example
        // 1 for pager page 7 of three banners.
        GSBannerModel banner = mListBanner.get(position);

        holder.position = position;
        // Setting the ratio on every bind keeps a recycled image sized like a new one; the value
        // matches BannerView.RATIO.
        float imgBannerRatio = 0.42578125f;
        holder.image.setAspectRatioEnabled(true);
        holder.image.setAspectRatio(imgBannerRatio);

        // Glide is tied to the application rather than the page, and shows the default placeholder
        // until the full image URL loads.
        Glide.with(GoSellApplication.getInstance())
                .load(banner.getAmazonImage().getFullUrl())
                .placeholder(R.drawable.place_holder_default_image)
                .into(holder.image);

        // A fresh listener replaces the previous one on every bind, so a recycled view opens the
        // banner at its current index.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bannerClicked(mListBanner.get(position));
            }
        });

        return convertView;
    }

    @Override
    public int getItemCount() {
        // Before setDataList runs, this reports zero items, which makes getCount zero too.
        return mListBanner == null ? 0 : mListBanner.size();
    }

    private void bannerClicked(GSBannerModel banner) {

        // Failures here, such as a non-numeric redirect value for CATEGORY, PRODUCT or STORE, or a
        // context that is not a BaseActivity, are caught and logged, so the tap simply does
        // nothing.
        try {
            // Types are compared case-insensitively; a type matching none of the four branches
            // does nothing.
            if (banner.getRedirectType().equalsIgnoreCase("CATEGORY")) {
                openMenuCollection(Long.parseLong(banner.getRedirectValue()));
            } else if (banner.getRedirectType().equalsIgnoreCase("PRODUCT")) {
                Intent intent = new Intent(mContext, ItemDetailsActivity.class);
                intent.putExtra("Detail_ItemId", Long.parseLong(banner.getRedirectValue()));
                intent.putExtra("From", mContext.getClass().toString());
                ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);
            } else if (banner.getRedirectType().equalsIgnoreCase("STORE")) {
                // The livestreammobile value opens a fixed stream id through the event bus instead
                // of a shop profile.
                if ("livestreammobile".equals(banner.getRedirectValue())) {
                    EventBus.getDefault().post(new OpenLiveStreamEvent("cmKuGxb23z0"));
                } else {
                    Intent intent = new Intent(mContext, ModulesShopProfileActivity.class);
                    intent.putExtra("Detail_ShopId", Long.parseLong(banner.getRedirectValue()));
                    ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);
                }
            } else if (banner.getRedirectType().equalsIgnoreCase("WEB")) {
                // Values containing the portal prefix stay in the in-app web view; others are
                // checked for a live path and otherwise handed to the system as a view intent.
                if (banner.getRedirectValue().contains("https://www.store-portal.example")) {
                    Intent intent = new Intent(mContext, WebViewLandingPageActivity.class);
                    intent.putExtra("WebviewUrl", banner.getRedirectValue());
                    ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);
                } else {
                    if (banner.getRedirectValue() != null && banner.getRedirectValue().contains("/live/")) {
                        // Only the /live/ segment is removed, so /live/abc123 posts abc123 as the
                        // stream id.
                        String liveStreamId = banner.getRedirectValue().replace("/live/", "");
                        EventBus.getDefault().post(new OpenLiveStreamEvent(liveStreamId));
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(banner.getRedirectValue()));
                        ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    private void openMenuCollection(long menuId) {
        // Stops at the first menu item whose id matches; when none matches, nothing is posted.
        for (CollapsibleMenuItem menuItem : mListMenus) {
            if (menuItem.getId() == menuId) {
                // Posts a switch request tagged MarketCategoryLV2 with product market and category
                // types, carrying the matched item.
                SwitchFragmentEvent event = new SwitchFragmentEvent("MarketCategoryLV2");
                event.setMenuItemSelected(menuItem);
                event.setMarketType(MainTabHomeFragment.MarketType.PRODUCT);
                event.setCategoryType(MainTabHomeFragment.CategoryType.PRODUCT);
                EventBus.getDefault().post(event);
                break;
            }
        }
    }

    /**
     * A missing cached user counts as logged out; otherwise the cached user's own flag decides.
     */
    public boolean isUserLogged() {
        GoSellUser loginUser = AppUtils.getGoSellUserCache();
        if (loginUser == null) return false;
        return loginUser.isLogged();
    }

    /**
     * Both login and create-account choices open LoginOrCreateAccountActivity for a result with
     * the given request code, differing only in screen_type 0 or 1; cancel and
     * continue-without-account do nothing.
     */
    private void showDialogAskToLogin(int requestCode) {
        AskForLoginOrCreateNewAccountDialogFragment dialog = AskForLoginOrCreateNewAccountDialogFragment.newInstance(AppUtils.getString(R.string.market_text_please_login_to_continue), new AskForLoginOrCreateNewAccountDialogFragment.AskForLoginOrCreateNewAccountDialogListener() {
            @Override
            public void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked() {
                Intent intent = new Intent(mContext, LoginOrCreateAccountActivity.class);
                intent.putExtra("screen_type", 0);
                intent.putExtra("default_tab", 0);
                ((BaseActivity) mContext).openOtherActivityForResult(intent, requestCode);
            }

            @Override
            public void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked() {
                Intent intent = new Intent(mContext, LoginOrCreateAccountActivity.class);
                intent.putExtra("screen_type", 1);
                intent.putExtra("default_tab", 0);
                ((BaseActivity) mContext).openOtherActivityForResult(intent, requestCode);
            }

            @Override
            public void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked() {

            }

            @Override
            public void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean isHide) {

            }
        });
        dialog.showDialog(((BaseActivity) mContext).getSupportFragmentManager());
    }

    /**
     * Stored as the page view's tag; holds the bound image and the list index last shown in that
     * view.
     */
    public class ViewHolder {

        @BindView(R.id.item_banner_img_banner)
        AspectRatioImageView image;

        public int position;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
