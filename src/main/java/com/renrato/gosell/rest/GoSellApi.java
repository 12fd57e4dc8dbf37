package com.renrato.gosell.rest;

import com.renrato.gosell.rest.services.GeneralService;
import com.renrato.gosell.rest.services.GoSellService;
import com.renrato.gosell.rest.services.LiveStreamService;
import com.renrato.gosell.rest.services.MarketService;
import com.renrato.gosell.rest.services.SocialService;
import com.renrato.gosell.rest.services.TestService;

/**
 * Entry point to the REST services. Each call builds the service anew, so it carries the token of
 * the user cached at that moment.
 */
public class GoSellApi {

    public static GoSellService getGoSellService() {
        return ServiceGenerator.createService(GoSellService.class);
    }

    public static MarketService getMarketService() {
        return ServiceGenerator.createService(MarketService.class);
    }

    public static GeneralService getGeneralService() {
        return ServiceGenerator.createService(GeneralService.class);
    }

    public static SocialService getSocialService() {
        return ServiceGenerator.createService(SocialService.class);
    }

    public static LiveStreamService getLiveService() {
        return ServiceGenerator.createService(LiveStreamService.class);
    }

    public static TestService getTestService() {
        return ServiceGenerator.createTestService(TestService.class);
    }
}
