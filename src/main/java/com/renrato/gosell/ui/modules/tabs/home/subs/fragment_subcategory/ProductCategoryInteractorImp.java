/*
 * Loads sub-categories and paged product lists for the category-level-2 screen.
 * loadProductCategoryMainData sends no request itself. It only records the category, level, type
 * and market that loadMainData then reads, so it must be called first. loadCategorySub returns the
 * children of a category, taken from a per-category cache entry or fetched from the server and
 * then cached. loadMainData picks an endpoint from the category type, falling back to the market
 * type. It posts a JSON body built from the stored category, and it reports an empty first page as
 * an error.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_subcategory;

import android.content.Context;

import com.google.gson.Gson;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ProductCategoryInteractorImp implements ProductCategoryInteractor {

    private final Context mContext;

    private MainTabHomeFragment.CategoryType categoryType;
    private MainTabHomeFragment.MarketType marketType;
    /**
     * Id and level of the category whose products are listed. Both are set by
     * loadProductCategoryMainData and read by loadMainData.
     */
    private long idCategoryLoadProduct;
    private long levelCategoryLoadProduct;
    private String sortBy;
    private int page;

    public ProductCategoryInteractorImp(Context context) {
        this.mContext = context;
    }

    @Override
    public void loadProductCategoryMainData(long idCategoryMainLoad, long levelCategoryLoadProduct, String sortBy, MainTabHomeFragment.CategoryType categoryType, MainTabHomeFragment.MarketType marketType) {
        this.idCategoryLoadProduct = idCategoryMainLoad;
        this.levelCategoryLoadProduct = levelCategoryLoadProduct;
        this.sortBy = sortBy;
        this.categoryType = categoryType;
        this.marketType = marketType;
    }

    @Override
    public void loadCategorySub(final long idCategory, final OnProductSubCategoryResponseListener listener) {
        // There is one cache entry per category. For example, id 42 gives the key
        // "MarketCategoryLV242".
        if (!GoSellCacheHelper.getMarketCache().isCachedOnSP("MarketCategoryLV2" + idCategory)) {
            loadSubCategoryFromServer(idCategory, listener);
            return;
        }
        // The cached value is the whole parent TermModel, and only its children are passed to the
        // listener.
        GoSellCacheHelper.getMarketCache().getObjectFromSharePreference("MarketCategoryLV2" + idCategory, TermModel.class)
                .subscribe(new Consumer<TermModel>() {
                    @Override
                    public void accept(TermModel termModel) throws Exception {
                        List<TermModel> terms;
                        terms = termModel.getChildren();
                        listener.onSuccess(terms);
                    }
                });
    }

    private void loadSubCategoryFromServer(final long idCategory, final OnProductSubCategoryResponseListener listener) {
        GoSellApi.getMarketService().getSubCategory(idCategory)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> stringResponse) {
                        if (stringResponse != null && stringResponse.isSuccessful() && stringResponse.body() != null) {
                            List<TermModel> terms;
                            // The server returns the parent category object, and only its children
                            // list goes on.
                            terms = (new Gson()).fromJson(stringResponse.body(), TermModel.class).getChildren();

                            // cache the sub category data
                            GoSellCacheHelper.getMarketCache().putString("MarketCategoryLV2" + idCategory, stringResponse.body());

                            listener.onSuccess(terms);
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

    @Override
    public void loadMainData(final ModulesBaseInteractor.OnResponseListener listener, final int page) {
        // The body is built for every type, even though the LAST_MINUTE and LAST_VOUCHER branches
        // do not send it.
        String body = getBodyLoadProduct(idCategoryLoadProduct, levelCategoryLoadProduct);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        Single<Response<List<GSProductModel>>> responseSingle;
        // categoryType is tested first. Any other value, including null (equals of a null argument
        // gives false), falls to the marketType test, where PRODUCT takes one endpoint and
        // anything else takes the deal one.
        if (MainTabHomeFragment.CategoryType.DEAL.equals(categoryType)) {
            responseSingle = GoSellApi.getMarketService().getProductDeal(page, requestBody);
        } else if (MainTabHomeFragment.CategoryType.PROMOTION.equals(categoryType)) {
            responseSingle = GoSellApi.getMarketService().getProductPromotion(page, requestBody);
        } else if (MainTabHomeFragment.CategoryType.LAST_MINUTE.equals(categoryType)) {
            // These last-minute and last-voucher requests send the current country code in place
            // of the JSON body.
            responseSingle = GoSellApi.getMarketService().getDealLastMinute(page, AppUtils.getCurrentCountryCode());
        } else if (MainTabHomeFragment.CategoryType.LAST_VOUCHER.equals(categoryType)) {
            responseSingle = GoSellApi.getMarketService().getDealLastVoucher(page, AppUtils.getCurrentCountryCode());
        } else {
            if (marketType.equals(MainTabHomeFragment.MarketType.PRODUCT)) {
                responseSingle = GoSellApi.getMarketService().getProductCategory(page, requestBody);
            } else {
                responseSingle = GoSellApi.getMarketService().getDealCategory(page, requestBody);
            }
        }

        responseSingle.compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<List<GSProductModel>>>() {
                    @Override
                    public void onSuccess(Response<List<GSProductModel>> listResponse) {
                        if (listResponse != null && listResponse.isSuccessful() && listResponse.body() != null) {
                            // An empty list on page 0 goes to onError, so the screen sees no
                            // results as a failure. An empty list on a later page goes to
                            // onSuccess. For example, page 0 with size 0 gives an error, and page
                            // 3 with size 0 gives success with an empty list.
                            if (listResponse.body().size() > 0 || page != 0) {
                                listener.onSuccess(listResponse.body());
                            } else {
                                listener.onError();
                            }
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

    /**
     * For example, idCategory 12 and levelCategory 1 produce
     * {"category":{"cateId":12,"level":2},"locationCode":<user country code>}. The level sent is
     * always one above the stored level.
     */
    private String getBodyLoadProduct(long idCategory, long levelCategory) {
        String body = "";
        try {
            JSONObject catObj = new JSONObject();
            catObj.put("cateId", idCategory);
            catObj.put("level", levelCategory + 1L);

            JSONObject bodyObj = new JSONObject();
            bodyObj.put("category", catObj);

            // The location comes from the user cache's country code, not from the city cache that
            // the list-store interactor uses.
            String countryCode = AppUtils.getGoSellUserCache().getCountryCode();
            bodyObj.put("locationCode", countryCode);

            body = bodyObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
