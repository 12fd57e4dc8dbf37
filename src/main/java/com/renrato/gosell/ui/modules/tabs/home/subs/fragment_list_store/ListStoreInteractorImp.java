/*
 * Supplies the list-store screen with sub-category terms and pages of shops. getSubCategory serves
 * terms from the market cache under a key that depends on the market type. If nothing is cached
 * there, it falls back to loadTerms, which fetches the catalog terms, parses them and hands them
 * to the listener, then stores the raw JSON for next time. loadMainData fetches one page of shops.
 * Its sort order and category filter come from shopType and categoryId, so the setters must run
 * before it for them to apply. Each shop is wrapped in a BaseMarketModel before the list goes to
 * the listener.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_list_store;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ListStoreInteractorImp implements ListStoreInteractor {

    /**
     * Term group name sent to the general service when the terms are not cached.
     */
    private static final String PRODUCT_CATALOG = "product-catalog";
    private final Context mContext;
    private final MainTabHomeFragment.MarketType mMarketType;
    /**
     * PRODUCT markets use one key and every other market type uses the other, so product and deal
     * terms are cached apart.
     */
    private final String keyCache;

    //attribute variables
    private MainTabHomeFragment.ShopType shopType;
    /**
     * Zero means no category filter. loadMainData then calls the getListSpotlight overload that
     * takes no category id.
     */
    private long categoryId = 0;
    private final String locationCode;

    public ListStoreInteractorImp(Context context, MainTabHomeFragment.MarketType marketType) {
        this.mContext = context;
        this.mMarketType = marketType;
        if (marketType == MainTabHomeFragment.MarketType.PRODUCT) {
            keyCache = "MarketCategoryLV2_Product";
        } else {
            keyCache = "MarketCategoryLV2_Deal";
        }

        // Read once per instance, so a city changed later in the social cache is not seen until a
        // new interactor is built.
        locationCode = GoSellCacheHelper.getSocialCache().getString("city");
    }

    @Override
    public void getSubCategory(OnSubCategoryResponseListener listener) {
        // The first call with nothing cached goes to the network. Later calls read the stored
        // JSON, and no expiry is applied here.
        if (!GoSellCacheHelper.getMarketCache().isCachedOnSP(keyCache)) {
            loadTerms(listener);
            return;
        }
        // The cache is read on the io scheduler and the result is delivered on the main thread, so
        // the listener may touch views.
        GoSellCacheHelper.getMarketCache().getArrayFromSharePreference(keyCache, TermModel.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<TermModel>>() {
            @Override
            public void accept(List<TermModel> data) throws Exception {
                listener.onSuccess(data);
            }
        });
    }

    public void loadTerms(OnSubCategoryResponseListener listener) {
        GoSellApi.getGeneralService().getTerms(PRODUCT_CATALOG)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> stringResponse) {
                        // A null response, a non-2xx status and a null body are all reported
                        // through onError.
                        if (stringResponse != null && stringResponse.isSuccessful() && stringResponse.body() != null) {
                            Type type = new TypeToken<List<TermModel>>() {
                            }.getType();
                            // A TypeToken is needed because a plain List.class would lose the
                            // TermModel element type to erasure.
                            List<TermModel> terms = new Gson().fromJson(stringResponse.body(), type);
                            listener.onSuccess(terms);
                            //save cache
                            saveSubCategoryToCache(stringResponse.body());
                        } else {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }

    private void saveSubCategoryToCache(String data) {
        GoSellCacheHelper.getMarketCache().putString(keyCache, data);
    }

    @Override
    public void loadMainData(ModulesBaseInteractor.OnResponseListener listener, int page) {
        String sortBy;
        // An unset (null) shopType falls through to newest.
        if (shopType == MainTabHomeFragment.ShopType.SPOTLIGHT) {
            sortBy = "spotlight";
        } else {
            sortBy = "newest";
        }
        Single<Response<List<ShopModel>>> responseSingle;
        if (categoryId == 0) {
            // The location code is sent upper-cased whatever case the cache holds.
            responseSingle = GoSellApi.getMarketService().getListSpotlight(page, sortBy, mMarketType.toString(), locationCode.toUpperCase());
        } else {
            responseSingle = GoSellApi.getMarketService().getListSpotlight(page, sortBy, categoryId, mMarketType.toString(), locationCode.toUpperCase());
        }
        responseSingle.compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<List<ShopModel>>>() {
                    @Override
                    public void onSuccess(Response<List<ShopModel>> listResponse) {
                        if (listResponse != null && listResponse.isSuccessful() && listResponse.body() != null) {
                            List<BaseMarketModel> lst = new ArrayList<>();
                            // Every shop becomes a row with type 16 under SPOTLIGHT and 15
                            // otherwise. The same shopType test drives both the sort order and
                            // this type value.
                            for (ShopModel gsPlaceModel : listResponse.body()) {
                                //convert to BaseMarketModel and set type to display
                                BaseMarketModel item = new BaseMarketModel();
                                if (shopType == MainTabHomeFragment.ShopType.SPOTLIGHT) {
                                    item.setType(16);
                                } else {
                                    item.setType(15);
                                }

                                item.setSingleData(gsPlaceModel);
                                lst.add(item);
                            }
                            // An empty body reaches onSuccess as an empty list and is not treated
                            // as an error.
                            listener.onSuccess(lst);
                        } else {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }

    //attribute methods
    public void setShopType(MainTabHomeFragment.ShopType shopType) {
        this.shopType = shopType;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }


}
