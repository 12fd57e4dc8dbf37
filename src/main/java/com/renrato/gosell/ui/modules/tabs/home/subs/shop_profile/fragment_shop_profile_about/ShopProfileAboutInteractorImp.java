/*
 * Loads a shop's about data on IO schedulers. When the company address comes back empty, it builds
 * one from a second, district lookup before reporting. The listener gets exactly one callback per
 * load: onError only when the first request fails, otherwise onSuccess. The app language is read
 * once at construction.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_about;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.ISO3166Model;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopProfileAboutModel;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import retrofit2.Response;

public class ShopProfileAboutInteractorImp implements ModulesBaseInteractor {
    private long shopId;
    /**
     * Read from the social cache once. A later language change is not seen by this instance.
     */
    private String currentLang;

    public ShopProfileAboutInteractorImp(long shopId) {
        this.shopId = shopId;
        currentLang = GoSellCacheHelper.getSocialCache().getString("language");
    }

    @Override
    public void loadMainData(final OnResponseListener listener, int page) {
        GoSellApi.getMarketService().getShopProfileAbout(shopId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<ShopProfileAboutModel>>() {
                    @Override
                    public void onSuccess(Response<ShopProfileAboutModel> res) {
                        // A null response, a non-success status or an empty body all count as an
                        // error.
                        if (res != null && res.isSuccessful() && res.body() != null) {
                            // With no company address, success is reported only after the district
                            // lookup finishes.
                            if (StringUtils.isEmpty(res.body().getCompanyAddress())) {
                                loadCompanyAddress(res.body(), listener);
                            } else
                                listener.onSuccess(res.body());
                        } else
                            listener.onError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }

    /**
     * Looks up the district by the shop's ward. Both a failed request and an unusable response
     * still report success with the shop info, so the address is optional.
     */
    private void loadCompanyAddress(final ShopProfileAboutModel shopInfo, final OnResponseListener listener) {
        GoSellApi.getMarketService().getDistricByCode(shopInfo.getWard())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<ISO3166Model>>() {
                    @Override
                    public void onSuccess(Response<ISO3166Model> res) {
                        if (res != null && res.isSuccessful() && res.body() != null) {
                            // For example, address "12 Main St", district "District 1" and city
                            // "Saigon, VN" give "12 Main St, District 1, Saigon, VN".
                            String str = shopInfo.getAddress() + ", "
                                    + getDisplayDistric(shopInfo.getCityCode(), currentLang, res.body()) + ", " + shopInfo.getCityAndCountryName();
                            shopInfo.setCompanyAddress(str);
                        }

                        listener.onSuccess(shopInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onSuccess(shopInfo);
                    }
                });
    }

    // Local district name when the app language matches the city's country, otherwise the international one
    private String getDisplayDistric(String cityCode, String currentLang, ISO3166Model body) {
        // The first two characters of the city code are taken as the country code, so a city code
        // starting with "VN" and language "vi" selects the in-country name.
        String countryCode = cityCode.substring(0, 2);
        if (("VN".equalsIgnoreCase(countryCode) && "vi".equalsIgnoreCase(currentLang))
                || ("MM".equalsIgnoreCase(countryCode) && ("my".equalsIgnoreCase(currentLang) || "un".equalsIgnoreCase(currentLang)))
                || ("TW".equalsIgnoreCase(countryCode) && "tw".equalsIgnoreCase(currentLang))
                || ("CN".equalsIgnoreCase(countryCode) && "zh".equalsIgnoreCase(currentLang))) {
            return body.getInCountry();
        }

        // Any other pairing, including countries not listed, uses the out-of-country name.
        return body.getOutCountry();
    }
}
