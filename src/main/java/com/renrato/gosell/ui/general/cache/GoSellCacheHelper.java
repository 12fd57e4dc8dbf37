package com.renrato.gosell.ui.general.cache;

/**
 * The app's three preference caches: shop and theme (GoSell), user and session (Social), and
 * catalogue (Market).
 */
public class GoSellCacheHelper {

    private static final PreferenceCache GOSELL_CACHE = new PreferenceCache("GoSellCache");
    private static final PreferenceCache SOCIAL_CACHE = new PreferenceCache("SocialCache");
    private static final PreferenceCache MARKET_CACHE = new PreferenceCache("MarketCache");

    public static PreferenceCache getGoSellCache() {
        return GOSELL_CACHE;
    }

    public static PreferenceCache getSocialCache() {
        return SOCIAL_CACHE;
    }

    public static PreferenceCache getMarketCache() {
        return MARKET_CACHE;
    }
}
