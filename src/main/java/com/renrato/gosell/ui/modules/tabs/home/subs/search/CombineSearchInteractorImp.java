/*
 * Runs two network requests for the search screen and reports each outcome to a listener through
 * onSuccess or a no-argument onError. The first is a store-scoped, paged product search whose JSON
 * body carries the keyword, country code, optional sort and optional category. The second is a
 * keyword suggestion lookup. The country code is read once from the user cache at construction and
 * reused for every search.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.search;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SearchSuggestionModel;
import com.renrato.gosell.utils.AppEventHelper;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CombineSearchInteractorImp implements CombineSearchInteractor {

  /**
   * The constructor always overwrites this literal with whatever the cached user's country code
   * is.
   */
  private String locationCode = "VN";

  public CombineSearchInteractorImp() {
    locationCode = AppUtils.getGoSellUserCache().getCountryCode();
  }

  @Override
  public void searchPAD(long storeId,
                        int page,
                        final String keyword,
                        final TermModel category,
                        String sort,
                        final OnSearchPADFinishedListener listener) {
    // With keyword " shoes ", no sort and no category, the body is
    // {"keyword":"shoes","locationCode":"VN"}; keyword must be non-null because trim is called on
    // it.
    JSONObject queryJson = new JSONObject();
    try {
      queryJson.put("keyword", keyword.trim());
      queryJson.put("locationCode", locationCode.toUpperCase());
      if (!StringUtils.isEmpty(sort)) {
        queryJson.put("sort", sort);
      }

      // A null category or one with id 1 adds no category object; otherwise level is the term
      // level plus one, so term level 1 is sent as level 2.
      if (category != null && category.getId() != 1L) {
        JSONObject categoryJson = new JSONObject();
        categoryJson.put("cateId", category.getId());
        categoryJson.put("level", category.getTermLevel() + 1L);
        queryJson.put("category", categoryJson);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), queryJson.toString());
    GoSellApi.getGoSellService()
        .searchPSAD(storeId, page, body)
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(new DisposableSingleObserver<Response<List<GSProductModel>>>() {
          @Override
          public void onSuccess(Response<List<GSProductModel>> value) {
            // An empty result list is reported through onError, not onSuccess, so callers see
            // no-results and failure the same way.
            if (value != null && value.isSuccessful() && value.body() != null && !value.body().isEmpty()) {

              // Track the search results view event
              AppEventHelper.getInstance().viewSearchResults(keyword, category);

              listener.onSuccess(value.body());
              return;
            }
            listener.onError();
          }

          @Override
          public void onError(Throwable e) {
            listener.onError();
          }
        });
  }

  @Override
  public void suggestion(String keyword, final OnSuggestionSearchListener listener) {
    GoSellApi.getMarketService().suggestSearch(keyword)
        .compose(RxFunctions.applyIOSchedulersSingle())
        .subscribe(new DisposableSingleObserver<Response<SearchSuggestionModel>>() {
          @Override
          public void onSuccess(Response<SearchSuggestionModel> value) {
            // Unlike the product search, any non-null body counts as success here, even one with
            // no suggestions.
            if (value != null && value.isSuccessful() && value.body() != null) {
              listener.onSuccess(value.body());
              return;
            }

            listener.onError();
          }

          @Override
          public void onError(Throwable e) {
            listener.onError();
          }

        });
  }
}
