/*
 * Declares distinct integer codes from 1 to 31, one per kind of list row, on a subtype of
 * IBaseItem. Each value appears once, so a new kind of row needs the next unused number to stay
 * distinct.
 */
package com.renrato.gosell.ui.general.viewholder;

public interface IMarketItem extends IBaseItem {

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants.
     */
    int BANNER = 1;
    int CATEGORY_DEAL = 2;
    int DEALS = 3;
    int HOT_PROMOTION = 4;
    int SPOTLIGHT = 5;
    int NEW_OPENING = 6;
    int SUB_CATEGORY_LV2 = 7;
    int SUB_CATEGORY_LV3 = 8;
    int PRODUCT_DETAIL_IMAGE = 9;
    int PRODUCT_DETAIL_DESCRIPTION = 10;
    int PRODUCT_DETAIL_SHOP_INFO = 11;
    int PRODUCT_DETAIL_LIKE_CMT = 12;
    int PRODUCT_DETAIL_COUNT_DOWN = 13;
    int DEAL_PRODUCT_DETAIL_THE_SAME_SEGMENT = 14;
    int LIST_NEW_OPENING = 15;
    int LIST_SPOTLIGHT = 16;
    int LIST_FOLLOWER = 17;
    int LIST_FOLLOWING = 18;
    int LIST_REVIEW = 19;
    int DIAGRAM = 20;
    int RATING = 21;
    int PROFILE_PRODUCT_ORDER = 22;
    int PROFILE_FILTER = 23;
    int CATEGORY_PRODUCT = 24;
    int LIST_FILTER_PRICE = 25;
    int LIST_FILTER_CITY = 26;
    int LIST_ITEM_BY_CATEGORY_HOME = 27;
    int PRODUCT_DETAIL_DESCRIPTION_REDEEM = 28;
    int LIST_LIVE_STREAM = 29;
    int LEVEL1_CATEGORY_HOME = 30;
    int LIST_ITEM_BY_MENU_TAB_FEATURED = 31;
}
