/*
 * Loads product collections for home-screen sections and exposes each result through a LiveData
 * kept per key. A caller first registers a key with addCollectionLiveData or
 * addCollectionDetailLiveData, then requests data with getCollectionGridData,
 * getCollectionGridDataWithSeeMoreButton or getCollectionDetail, and observes the LiveData
 * returned by the matching getter. A request is answered from an in-memory map when a result for
 * that key is already stored; otherwise it calls GoSellApi and, on success, stores and posts the
 * result. Results are posted only to keys registered beforehand, so requesting before registering
 * leaves observers without a value.
 */
package com.renrato.gosell.theme.home.viewmodel;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.theme.home.model.HomeCollectionGridData;
import com.renrato.gosell.ui.modules.tabs.home.model.CollectionDetail;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class HomeCollectionViewModel extends ViewModel {

    /**
     * Grid LiveData per section key, created only by addCollectionLiveData; both grid request
     * methods post nothing for a key missing here.
     */
    private Map<String, MutableLiveData<HomeCollectionGridData>> collectionLiveDatas = new HashMap<>();
    /**
     * Detail LiveData per tab key, created only by addCollectionDetailLiveData and checked the
     * same way before any post.
     */
    private Map<String, MutableLiveData<CollectionDetail>> collectionDetailLiveDatas = new HashMap<>();

    /**
     * Successful grid results per section key. A key present here makes both grid methods skip the
     * network and repost the stored value; failures are never put here, so a later call for that
     * key retries.
     */
    @SuppressLint("UseSparseArrays")
    private Map<String, HomeCollectionGridData> mapData = new HashMap<>();

    /**
     * Collection details per tab key, filled only after a successful HTTP response for a key that
     * was registered at that moment.
     */
    private Map<String, CollectionDetail> collectionDetailMapData = new HashMap<>();

    /**
     * Requests up to numOfItem products of the collection, page 0 sorted by lastModifiedDate
     * descending, together with the collection detail, and merges both into one
     * HomeCollectionGridData.
     */
    public void getCollectionGridData(final String classKey, final Long collectionId, int numOfItem) {

        if (!mapData.containsKey(classKey)) {
            GSMobileThemeConfigModel model = GoSellApplication.getInstance().getMobileThemeConfigs();

            Single<Response<List<GSProductModel>>> getItemsInsideCollection
                    = GoSellApi.getGoSellService().getItemsInsideCollection(
                    model.getShopId(),
                    collectionId,
                    "lastModifiedDate,desc", 0, numOfItem);

            Single<Response<CollectionDetail>> getCollectionDetail
                    = GoSellApi.getGoSellService().getCollectionDetail(collectionId);

            // zip waits for both requests; if either one errors the combiner never runs and
            // onError gets that error, so a failed detail call also discards the products.
            Single<HomeCollectionGridData> singleZip
                    = Single.zip(getItemsInsideCollection, getCollectionDetail, (response, collectionDetailResponse) -> {

                HomeCollectionGridData homeCollectionGridData = new HomeCollectionGridData();
                // Retrofit returns a null body for a non-2xx response, so the grid can carry null
                // data even on the success path.
                List<GSProductModel> responseListData = response.body();

                homeCollectionGridData.setCollectionId(collectionId);
                homeCollectionGridData.setData(responseListData);

                // instanceof also rejects a null body, leaving the title unset instead of
                // throwing.
                if (collectionDetailResponse.body() instanceof CollectionDetail) {
                    CollectionDetail detail = collectionDetailResponse.body();
                    homeCollectionGridData.setCollectionTitle(detail.getName());
                }

                return homeCollectionGridData;
            });

            singleZip.compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<HomeCollectionGridData>() {
                        @Override
                        public void onSuccess(@NonNull HomeCollectionGridData responseData) {
                            // Stored before posting so a later call for the same key replays this
                            // value without another request.
                            mapData.put(classKey, responseData);

                            if (collectionLiveDatas.containsKey(classKey) && collectionLiveDatas.get(classKey) != null) {
                                collectionLiveDatas.get(classKey).postValue(responseData);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On failure observers still receive an object holding only the
                            // collection id, with no products or title; nothing is stored, so the
                            // next call fetches again.
                            HomeCollectionGridData homeCollectionGridData = new HomeCollectionGridData();
                            homeCollectionGridData.setCollectionId(collectionId);

                            if (collectionLiveDatas.containsKey(classKey) && collectionLiveDatas.get(classKey) != null) {
                                collectionLiveDatas.get(classKey).postValue(homeCollectionGridData);
                            }
                            LogUtils.d("ERROR: " + e.getMessage());
                        }
                    });

        } else {

            // Stored result: it is posted again under the same key, which notifies active
            // observers even though the object is unchanged.
            if (collectionLiveDatas.containsKey(classKey) && collectionLiveDatas.get(classKey) != null) {
                collectionLiveDatas.get(classKey).postValue(mapData.get(classKey));
            }
        }

    }

    /**
     * Same products request as getCollectionGridData but without the detail call; collectionTitle
     * is used only as the name of the appended see-more entry.
     */
    public void getCollectionGridDataWithSeeMoreButton(final String classKey, final Long collectionId, String collectionTitle, int numOfItem) {
        if (!mapData.containsKey(classKey)) {
            GSMobileThemeConfigModel model = GoSellApplication.getInstance().getMobileThemeConfigs();

            GoSellApi.getGoSellService().getItemsInsideCollection(
                    model.getShopId(),
                    collectionId,
                    "lastModifiedDate,desc", 0, numOfItem)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<List<GSProductModel>>>() {

                        @Override
                        public void onSuccess(@NonNull Response<List<GSProductModel>> response) {
                            HomeCollectionGridData homeCollectionGridData = new HomeCollectionGridData();
                            List<GSProductModel> responseListData = response.body();
                            // With at least six products an extra product is appended whose id is
                            // the collection id, description SEE_MORE and name the given title.
                            // For example 6 products become 7 with the marker at index 6, while 5
                            // products stay 5 with no marker.
                            if (responseListData != null && responseListData.size() >= 6) {
                                GSProductModel seeMoreItem = new GSProductModel();
                                seeMoreItem.setId(collectionId);
                                seeMoreItem.setDescription("SEE_MORE");
                                seeMoreItem.setName(collectionTitle);
                                responseListData.add(responseListData.size(), seeMoreItem);
                            }

                            homeCollectionGridData.setCollectionId(collectionId);
                            homeCollectionGridData.setData(responseListData);

                            // The stored list already includes the marker, so a replay from
                            // mapData shows it too.
                            mapData.put(classKey, homeCollectionGridData);

                            if (collectionLiveDatas.containsKey(classKey) && collectionLiveDatas.get(classKey) != null) {
                                collectionLiveDatas.get(classKey).postValue(homeCollectionGridData);
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            HomeCollectionGridData homeCollectionGridData = new HomeCollectionGridData();
                            homeCollectionGridData.setCollectionId(collectionId);

                            if (collectionLiveDatas.containsKey(classKey) && collectionLiveDatas.get(classKey) != null) {
                                collectionLiveDatas.get(classKey).postValue(homeCollectionGridData);
                            }
                            LogUtils.d("ERROR: " + e.getMessage());
                        }
                    });

        } else {

            if (collectionLiveDatas.containsKey(classKey) && collectionLiveDatas.get(classKey) != null) {
                collectionLiveDatas.get(classKey).postValue(mapData.get(classKey));
            }
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribeWith is not kept, so
     * this request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void getCollectionDetail(String tabKey, long collectionId) {
        if (!collectionDetailMapData.containsKey(tabKey)) {

            GoSellApi.getGoSellService()
                    .getCollectionDetail(collectionId)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribeWith(new DisposableSingleObserver<Response<CollectionDetail>>() {
                        @Override
                        public void onSuccess(@NonNull Response<CollectionDetail> response) {

                            // The registration check wraps the storing as well, so a response that
                            // arrives for an unregistered key is dropped and not stored.
                            if (collectionDetailLiveDatas.containsKey(tabKey) && collectionDetailLiveDatas.get(tabKey) != null) {
                                if (response.isSuccessful()) {
                                    collectionDetailMapData.put(tabKey, response.body());
                                    collectionDetailLiveDatas.get(tabKey).postValue(response.body());
                                } else {
                                    // A non-2xx response posts null and is not stored, so
                                    // observers must accept null and the next call for this key
                                    // retries.
                                    collectionDetailLiveDatas.get(tabKey).postValue(null);
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Network or parsing errors are also reported as null,
                            // indistinguishable from a non-2xx response.
                            if (collectionDetailLiveDatas.containsKey(tabKey) && collectionDetailLiveDatas.get(tabKey) != null) {
                                collectionDetailLiveDatas.get(tabKey).postValue(null);
                            }
                        }
                    });

        } else {

            if (collectionDetailLiveDatas.containsKey(tabKey) && collectionDetailLiveDatas.get(tabKey) != null) {
                collectionDetailLiveDatas.get(tabKey).postValue(collectionDetailMapData.get(tabKey));
            }
        }
    }

    /**
     * Returns null for a key never registered, so addCollectionLiveData must run before observing.
     */
    public MutableLiveData<HomeCollectionGridData> getCollectionLiveData(String tabKey) {
        if (collectionLiveDatas.containsKey(tabKey) && collectionLiveDatas.get(tabKey) != null) {
            return collectionLiveDatas.get(tabKey);
        }
        return null;
    }

    public MutableLiveData<CollectionDetail> getCollectionDetailLiveData(String tabKey) {
        if (collectionDetailLiveDatas.containsKey(tabKey) && collectionDetailLiveDatas.get(tabKey) != null) {
            return collectionDetailLiveDatas.get(tabKey);
        }
        return null;
    }

    /**
     * Does nothing when a LiveData already exists, so observers attached earlier keep receiving
     * values on repeated registration.
     */
    public void addCollectionLiveData(String tabKey) {

        if (!collectionLiveDatas.containsKey(tabKey) || collectionLiveDatas.get(tabKey) == null) {
            MutableLiveData<HomeCollectionGridData> mutableLiveData = new MutableLiveData<>();
            collectionLiveDatas.put(tabKey, mutableLiveData);
        }
    }

    /**
     * Same rule as addCollectionLiveData, for the detail LiveData map.
     */
    public void addCollectionDetailLiveData(String tabKey) {

        if (!collectionDetailLiveDatas.containsKey(tabKey) || collectionDetailLiveDatas.get(tabKey) == null) {
            MutableLiveData<CollectionDetail> mutableLiveData = new MutableLiveData<>();
            collectionDetailLiveDatas.put(tabKey, mutableLiveData);
        }
    }

    /**
     * Runs when the ViewModel is destroyed; it empties the stored results and the grid LiveData
     * map, so nothing is reused by a new instance.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        collectionDetailMapData.clear();
        collectionDetailMapData.clear();
        collectionLiveDatas.clear();
        mapData.clear();
    }
}
