/*
 * Picks and builds the row holder for a multi-type list from two integer codes: viewType selects a
 * screen family and screenType selects the row kind inside that family. createHolderByType is the
 * only public entry point, and it hands each family to one private helper. Each helper pairs a
 * holder class with a layout resource obtained through getView from the parent generator. A single
 * shared instance comes from getInstance, and this class declares no other fields. Unknown codes
 * in several families yield null, so callers must handle a missing holder.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.ViewGroup;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.messenger.viewholder.ContactListViewHolder;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_follow.ShopProfileFollowViewImp;

public class MarketScreenHolderGenerator extends ScreenHolderGenerator {

    /**
     * Declared volatile so that, under double-checked locking, a thread that reads a non-null
     * value also sees the fully constructed object.
     */
    private static volatile MarketScreenHolderGenerator INSTANCE;

    /**
     * Creates the instance lazily on the first call; later calls return the same object without
     * taking the lock.
     */
    public static MarketScreenHolderGenerator getInstance() {
        // This unsynchronized check keeps the common path lock-free once the instance exists.
        if (INSTANCE == null) {
            synchronized (MarketScreenHolderGenerator.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (INSTANCE == null)
                    INSTANCE = new MarketScreenHolderGenerator();
            }
        }
        return INSTANCE;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private MarketScreenHolderGenerator() {}

    /**
     * Example: viewType 500 with screenType 13 goes to getViewHolderForProductDetail and returns a
     * ProductDetailCountDownViewHolder. viewTypes 903 and 905 both build a ListCategoryViewHolder
     * on the same layout and differ only in isMultiple, which is true for 903 and false for 905.
     * Families 902 to 906 ignore screenType, and the market main family (200) never receives the
     * selection listener.
     */
    @Override
    public BaseViewMultipleHolder createHolderByType(BaseActivity activity, ViewGroup parent, int screenType, int viewType, MultipleTypesAdapter.ItemSelected selectedListener) {
        switch (viewType) {
            case 200: // market main
                return getViewHolderForMarketMain(activity, parent, screenType);
            case 400: // market category
                return getViewHolderForMarketCategory(activity, parent, screenType, selectedListener);
            case 500: // product detail
                return getViewHolderForProductDetail(activity, parent, screenType, selectedListener);
            case 700: // shop profile
                return getViewHolderForShopProfile(activity, parent, screenType, selectedListener);
            case 600: // deal category
                return getViewHolderForDealCategory(activity, parent, screenType, selectedListener);
            case 800: // user profile
                return getViewHolderForUserProfile(activity, parent, screenType, selectedListener);
            case 902: // choose multiple photos
                return getViewHolderListPhotoSelected(activity, parent, selectedListener);
            case 903: // choose sub category
                return getViewHolderListCategory(activity, parent, selectedListener, true);
            case 904: // contact list
                return getViewHolderContactList(activity, parent, selectedListener);
            case 905: // choose color category
                return getViewHolderListCategory(activity, parent, selectedListener, false);
            case 906: // variations input list
                return getViewHolderVariationsInputList(activity, parent, selectedListener);
        }
        // Any viewType not listed, for example 300, returns null rather than throwing.
        return null;
    }

    private BaseViewMultipleHolder getViewHolderVariationsInputList(BaseActivity activity, ViewGroup parent, MultipleTypesAdapter.ItemSelected selectedListener) {
        return new ListVariationsInputViewHolder(activity, getView(activity, parent, R.layout.item_variation_input_post_product, false), selectedListener);
    }

    private BaseViewMultipleHolder getViewHolderContactList(BaseActivity activity, ViewGroup parent, MultipleTypesAdapter.ItemSelected selectedListener) {
        return new ContactListViewHolder(activity, getView(activity, parent, R.layout.item_contact_list, false), selectedListener);
    }

    private BaseViewMultipleHolder getViewHolderListCategory(BaseActivity activity, ViewGroup parent, MultipleTypesAdapter.ItemSelected selectedListener, boolean isMultiple) {
        return new ListCategoryViewHolder(activity, getView(activity, parent, R.layout.item_list_category, false), selectedListener, isMultiple);
    }

    private BaseViewMultipleHolder getViewHolderListPhotoSelected(BaseActivity activity, ViewGroup parent, MultipleTypesAdapter.ItemSelected selectedListener) {
        return new ListPhotoSelectedViewHolder(activity, getView(activity, parent, R.layout.item_list_photo_selected, false), selectedListener);
    }

    /**
     * Only screenType 23 gets the order-filter holder. Every other screenType, unknown ones
     * included, falls back to the product order holder, so this family never returns null.
     */
    private BaseViewMultipleHolder getViewHolderForUserProfile(BaseActivity activity, ViewGroup parent, int screenType, MultipleTypesAdapter.ItemSelected selectedListener) {
        switch (screenType) {
            case 23: // filter orders
                return new ProductOrderFilterViewHolder(activity, getView(activity, parent, R.layout.item_sub_category_lv2, false), selectedListener);
        }
        return new ProductOrderViewHolder(activity, getView(activity, parent, R.layout.item_list_product_order, false), selectedListener);
    }

    /**
     * Four screenTypes map to dedicated rows. Screen type 17 and the fallback both use
     * FollowViewHolder on the user-list layout and differ only in the FollowType passed in, so any
     * unlisted screenType is treated as a following list. The rating, diagram and review holders
     * get no selection listener.
     */
    private BaseViewMultipleHolder getViewHolderForShopProfile(BaseActivity activity, ViewGroup parent, int screenType, MultipleTypesAdapter.ItemSelected selectedListener) {
        switch (screenType) {
            case 21: // ratings
                return new ShopProfileRatingViewHolder(activity, getView(activity, parent, R.layout.item_market_shop_rating, false));
            case 20: // review diagram
                return new ShopProfileDiagramViewHolder(activity, getView(activity, parent, R.layout.item_market_shop_diagram, false));
            case 19: // people review
                return new ShopProfilePeopelReviewViewHolder(activity, getView(activity, parent, R.layout.item_market_shop_people_review, false));
            case 17: // followers
                return new FollowViewHolder(activity, getView(activity, parent, R.layout.item_list_user, false), ShopProfileFollowViewImp.FollowType.Follower);
        }
        return new FollowViewHolder(activity, getView(activity, parent, R.layout.item_list_user, false), ShopProfileFollowViewImp.FollowType.Following);
    }

    /**
     * Unlike the other helpers, this one passes a string tag as a fifth argument to getView and
     * gives no holder a selection listener. Any screenType outside the nine listed returns null.
     */
    private BaseViewMultipleHolder getViewHolderForMarketMain(BaseActivity activity, ViewGroup parent, int screenType) {
        switch (screenType) {
            case 1: // banner slide
                return new BannerViewHolder(activity, getView(activity, parent, R.layout.item_market_banner, false, "BANNER_SCROLL"));
            case 5: // spotlight shop
                return new ShopViewHolder(activity, getView(activity, parent, R.layout.item_market_shop, false, "SPOTLIGHT"));
            case 6: // new opening store
                return new ShopViewHolder(activity, getView(activity, parent, R.layout.item_market_shop, false, "NEW_OPENING"));
            // Screen types 2 and 24 share the same layout and tag, and differ only in the
            // MarketType given to CategoryViewHolder.
            case 2: // deal category
                return new CategoryViewHolder(activity, getView(activity, parent, R.layout.item_market_category, false, "CATEGORY_DEAL"), MainTabHomeFragment.MarketType.DEAL);
            case 24: // product category
                return new CategoryViewHolder(activity, getView(activity, parent, R.layout.item_market_category, false, "CATEGORY_DEAL"), MainTabHomeFragment.MarketType.PRODUCT);
            case 27: // items by category
                return new ItemByCategoryHomeViewHolder(activity, getView(activity, parent, R.layout.item_market_deals, false, "ITEM_BY_CATEGORY"), null);
            case 30: // level 1 categories
                return new ItemLevel1CategoryHomeViewHolder(activity, getView(activity, parent, R.layout.item_level1_category_home, false, "LEVEL1_CATEGORY"), null);
            case 31: // featured menu tab
                return new ItemByMenuTabFeatured(activity, getView(activity, parent, R.layout.item_menu_tab_featured, false, "ITEM_BY_MENU_TAB_FEATURED"), null);
            case 29: // live streams
                return new ListLiveStreamHomeViewHolder(activity, getView(activity, parent, R.layout.list_live_stream, false, "ITEM_BY_CATEGORY"), null);
        }

        return null;
    }

    /**
     * Screen types 7, 25 and 26 use the level-2 sub-category layout with different holder classes.
     * Type 15 is the only one here with a tag, and it also passes its own screenType to the
     * holder. Unknown screenTypes return null.
     */
    private BaseViewMultipleHolder getViewHolderForMarketCategory(BaseActivity activity, ViewGroup parent, int screenType, MultipleTypesAdapter.ItemSelected selectedListener) {
        switch (screenType) {
            case 7: // sub category level 2
                return new SubCategoryLv2ViewHolder(activity, getView(activity, parent, R.layout.item_sub_category_lv2, false), selectedListener);
            case 8: // sub category level 3
                return new SubCategoryLv3ViewHolder(activity, getView(activity, parent, R.layout.item_sub_category_lv3, false), selectedListener);
            case 25: // price filter
                return new FilterPriceViewHolder(activity, getView(activity, parent, R.layout.item_sub_category_lv2, false), selectedListener);
            case 26: // city filter
                return new FilterCityViewHolder(activity, getView(activity, parent, R.layout.item_sub_category_lv2, false), selectedListener);
            case 15: // shop list
                return new ShopListViewHolder(activity, getView(activity, parent, R.layout.item_shop_category, false, "LIST_SHOP"), selectedListener, screenType);
        }
        return null;
    }

    /**
     * Of these rows, only the shop-info holder receives the selection listener. Screen types 10
     * and 28 share the description layout but bind through different holders. Unknown screenTypes
     * return null.
     */
    private BaseViewMultipleHolder getViewHolderForProductDetail(BaseActivity activity, ViewGroup parent, int screenType, MultipleTypesAdapter.ItemSelected selectedListener) {
        switch (screenType) {
            case 9: // images
                return new ProductDetailImageViewHolder(activity, getView(activity, parent, R.layout.item_market_product_detail_image, false));
            case 10: // description
                return new ProductDetailDescViewHolder(activity, getView(activity, parent, R.layout.item_market_product_detail_desciption, false));
            case 13: // count down
                return new ProductDetailCountDownViewHolder(activity, getView(activity, parent, R.layout.item_market_product_detail_count_down, false));
            case 11: // shop info
                return new ProductDetailShopViewHolder(activity, getView(activity, parent, R.layout.item_market_product_detail_shop_info, false), selectedListener);
            case 12: // comment
                return new ProductDetailCommentViewHolder(activity, getView(activity, parent, R.layout.item_market_product_detail_comment, false));
            case 14: // products of the same segment
                return new DealProductDetailTheSameSegmentViewHolder(activity, getView(activity, parent, R.layout.item_market_deal_product_the_same_segment, false));
            case 28: // redeem description
                return new ProductDetailDescRedeemViewHolder(activity, getView(activity, parent, R.layout.item_market_product_detail_desciption, false));
        }

        return null;
    }

    /**
     * Every screenType, listed or not, yields a ShopListViewHolder on the shop-category layout
     * with the screenType passed through. Unlike case 15 of the market category family, no tag is
     * given to getView here.
     */
    private BaseViewMultipleHolder getViewHolderForDealCategory(BaseActivity activity, ViewGroup parent, int screenType, MultipleTypesAdapter.ItemSelected selectedListener) {
        switch (screenType) {
            case 15:
            case 16:
                return new ShopListViewHolder(activity, getView(activity, parent, R.layout.item_shop_category, false), selectedListener, screenType);
        }
        return new ShopListViewHolder(activity, getView(activity, parent, R.layout.item_shop_category, false), selectedListener, screenType);
    }
}
