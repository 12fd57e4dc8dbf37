/*
 * Keeps two category lists in static fields, one for products and one for promotions, both loaded
 * from the same category filter endpoint. The first load of a list fetches it, puts an "all" entry
 * parsed from a raw JSON resource in front, and passes the list to the listener. Later loads skip
 * the network, clear sub-category selections on the cached entries and pass the same list instance
 * again. The branchId only matters for the fetch that first fills a list.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_categories_provider;

import com.google.gson.Gson;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ShopCategoriesProvider {

  /**
   * Shared process-wide and not keyed by branch, so once filled, calls with another branchId still
   * get these entries.
   */
  private static List<TermModel> mProductCategoryList = new ArrayList<>();
  private static List<TermModel> mPromotionCategoryList = new ArrayList<>();

  public static void loadProductCategories(long branchId, LoadDataListener listener) {
    // Emptiness is the only cache test: a failed or empty fetch leaves the list empty, so the next
    // call tries the network again.
    if (mProductCategoryList.isEmpty()) {

      GoSellApi.getGoSellService()
          .getSearchCategoryFilter(branchId)
          .compose(RxFunctions.applyIOSchedulersSingle())
          .subscribe(new DisposableSingleObserver<Response<List<TermModel>>>() {
            @Override
            public void onSuccess(Response<List<TermModel>> value) {
              if (value != null && value.isSuccessful() && value.body() != null && !value.body().isEmpty()) {
                // Clearing first keeps entries from doubling if two calls both started a fetch
                // before either finished.
                mProductCategoryList.clear();
                // The "all" entry always sits at index 0, so five server categories give a list of
                // six.
                mProductCategoryList.add(0, generateAllCategory());
                mProductCategoryList.addAll(value.body());
                listener.onSuccess(mProductCategoryList);
              } else {
                listener.onError();
              }
            }

            @Override
            public void onError(Throwable e) {
              listener.onError();
            }
          });
    } else {
      // Callers get the same mutable TermModel objects each time, so selections from a previous
      // use are reset before handing them out.
      unSelectedAllProductCategories();
      listener.onSuccess(mProductCategoryList);
    }
  }

  public static void loadPromotionCategories(long branchId, LoadDataListener listener) {
    if (mPromotionCategoryList.isEmpty()) {

      GoSellApi.getGoSellService()
          .getSearchCategoryFilter(branchId)
          .compose(RxFunctions.applyIOSchedulersSingle())
          .subscribe(new DisposableSingleObserver<Response<List<TermModel>>>() {
            @Override
            public void onSuccess(Response<List<TermModel>> value) {
              if (value != null && value.isSuccessful() && value.body() != null && !value.body().isEmpty()) {
                mPromotionCategoryList.clear();
                mPromotionCategoryList.add(0, generateAllCategory());
                mPromotionCategoryList.addAll(value.body());
                listener.onSuccess(mPromotionCategoryList);
              } else {
                listener.onError();
              }
            }

            @Override
            public void onError(Throwable e) {
              listener.onError();
            }
          });
    } else {
      // Same reset as for products, applied to the separate promotion list.
      unSelectedAllPromotionCategories();
      listener.onSuccess(mPromotionCategoryList);
    }
  }

  private static void unSelectedAllProductCategories() {
    for (TermModel termModel : mProductCategoryList) {
      termModel.unSelectedAllSubCategories();
    }
  }

  private static void unSelectedAllPromotionCategories() {
    for (TermModel termModel : mPromotionCategoryList) {
      termModel.unSelectedAllSubCategories();
    }
  }

  /**
   * Parses a new TermModel from the bundled resource on every call instead of reusing one
   * instance.
   */
  private static TermModel generateAllCategory() {
    String jsonData = AppUtils.loadDataLocal(GoSellApplication.getInstance(), R.raw.sub_category_lv2_all);
    return new Gson().fromJson(jsonData, TermModel.class);
  }

  public interface LoadDataListener {

    /**
     * Receives the live cached list, so changes a caller makes to it alter what later loads
     * return.
     */
    void onSuccess(List<?> categories);

    void onError();
  }
}
