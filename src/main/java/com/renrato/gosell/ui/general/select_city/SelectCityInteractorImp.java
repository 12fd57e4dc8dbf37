/*
 * Fetches a list of ISO3166Model regions from the market service and keeps it so later text
 * searches run locally against the same list. loadCity picks the endpoint from the select type,
 * stores the successful result in mainDatas and reports it through the listener. searchCity then
 * filters that stored list, so it only finds anything after a successful loadCity.
 */
package com.renrato.gosell.ui.general.select_city;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.model.ISO3166Model;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SelectCityInteractorImp implements SelectCityInteractor {

    /**
     * Cache shared by loadCity and the local search: it is null until the first successful load
     * and is replaced by each later successful load.
     */
    private List<ISO3166Model> mainDatas;
    private final SelectCityDialogFragment.SelectType selectType;

    public SelectCityInteractorImp(SelectCityDialogFragment.SelectType selectType) {
        this.selectType = selectType;
    }

    @SuppressWarnings("all")
    @Override
    public void loadMainData(ModulesBaseInteractor.OnResponseListener listener, int mainContentParam) {
    }

    @Override
    public void loadCity(ModulesBaseInteractor.OnResponseListener listener, String param) {
        // With SELECT_CITY, param is sent to getListCity; with SELECT_WARD, it goes to
        // getWadByDistrict; any other type asks getDistrictByCity. In every case param is
        // upper-cased first, so a null param throws here before any request is made.
        Single<Response<List<ISO3166Model>>> call = selectType.equals(SelectCityDialogFragment.SelectType.SELECT_CITY) ?
                GoSellApi.getMarketService().getListCity(param.toUpperCase()) :
                (
                        selectType.equals(SelectCityDialogFragment.SelectType.SELECT_WARD) ?
                                GoSellApi.getMarketService().getWadByDistrict(param.toUpperCase()) :
                                GoSellApi.getMarketService().getDistrictByCity(param.toUpperCase())
                );
        call.compose(RxFunctions.applyIOSchedulersSingle())
            .subscribe(new DisposableSingleObserver<Response<List<ISO3166Model>>>() {
                @Override
                public void onSuccess(Response<List<ISO3166Model>> response) {
                    // A missing listener only short-circuits the success path; onError below calls
                    // the listener without this check.
                    if (listener == null) return;
                    if (response != null && response.isSuccessful() && response.body() != null && !response.body().equals("")) {
                        mainDatas = response.body();
                        // Drops at most one entry, the first whose code contains "VN-OTHER". The
                        // break is required because removing inside a for-each and then continuing
                        // would throw ConcurrentModificationException.
                        for(ISO3166Model item : mainDatas){
                            if(item.getCode().contains("VN-OTHER")){
                                mainDatas.remove(item);
                                break;
                            }
                        }
                        // response.body() is the same list just filtered, so the listener gets it
                        // without the removed entry.
                        listener.onSuccess(response.body());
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

    @SuppressWarnings("all")
    @Override
    public void searchCity(final ModulesBaseInteractor.OnResponseListener listener, String param, final String query) {
        // param is not used; the search only filters the list already cached by loadCity.
        searchMainDataLocal(listener, query);
    }

    private void searchMainDataLocal(final ModulesBaseInteractor.OnResponseListener listener, final String query) {
        Observable.create((ObservableOnSubscribe<List<ISO3166Model>>) e -> {
            // No list has been loaded yet, so the search fails rather than returning nothing.
            if (mainDatas == null) {
                e.onError(new NullPointerException());
                return;
            }
            List<ISO3166Model> searchList = new ArrayList<>();
            for (ISO3166Model model : mainDatas) {
                // Case-insensitive substring match on either name field, for example the query
                // "ha" matches an outCountry of "Ha Noi".
                if (model.getOutCountry().toLowerCase().contains(query.toLowerCase()) || model.getInCountry().toLowerCase().contains(query.toLowerCase())) {
                    searchList.add(model);
                }
            }
            // An empty result is sent as an error, not as an empty list, so the caller sees a
            // failed search.
            if (searchList.size() > 0) {
                e.onNext(searchList);
            } else {
                e.onError(new NullPointerException());
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new DisposableObserver<List<ISO3166Model>>() {
              @Override
              public void onNext(List<ISO3166Model> list) {
                  listener.onSuccess(list);
              }

              @Override
              public void onError(Throwable e) {
                  listener.onError();
              }

              @Override
              public void onComplete() {

              }
          });
    }
}
