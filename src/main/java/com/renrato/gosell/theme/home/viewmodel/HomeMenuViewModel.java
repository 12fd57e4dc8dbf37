package com.renrato.gosell.theme.home.viewmodel;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches top-level menu items per tabKey and posts them to a registered LiveData. addMenuLiveData
 * must run before getAllChildMenus, or the callbacks throw NullPointerException.
 */
public class HomeMenuViewModel extends ViewModel {

    private Map<String, MutableLiveData<List<CollapsibleMenuItem>>> collectionLiveDatas = new HashMap<>();
    private Map<String, List<CollapsibleMenuItem>> mapData = new HashMap<>();

    @SuppressLint("CheckResult")
    public void getAllChildMenus(final String tabKey, final long selectedMenuId) {
        if (!mapData.containsKey(tabKey)) {
            GSMobileThemeConfigModel model = GoSellApplication.getInstance().getMobileThemeConfigs();

            GoSellApi.getGoSellService()
                    .getCollapsibleMenuItems(selectedMenuId, model.getShopId())
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .map(response -> filterParentCollection(response.body()))
                    .subscribe(new DisposableSingleObserver<List<CollapsibleMenuItem>>() {
                        @Override
                        public void onSuccess(@NonNull List<CollapsibleMenuItem> responseData) {
                            // An empty or missing response maps to null, and a null onSuccess
                            // value ends in onError under RxJava 2, so such a result posts an
                            // empty list and is not cached.
                            mapData.put(tabKey, responseData);
                            if (collectionLiveDatas.containsKey(tabKey) && collectionLiveDatas.get(tabKey) != null) {
                                collectionLiveDatas.get(tabKey).postValue(responseData);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (collectionLiveDatas.containsKey(tabKey) && collectionLiveDatas.get(tabKey) != null) {
                                collectionLiveDatas.get(tabKey).postValue(new ArrayList<>());
                            }
                        }
                    });

        } else {

            if (collectionLiveDatas.containsKey(tabKey) && collectionLiveDatas.get(tabKey) != null) {
                collectionLiveDatas.get(tabKey).postValue(mapData.get(tabKey));
            }
        }
    }

    /**
     * Keeps only level-0 items, sorted by ascending order. Returns null for a null or empty input.
     */
    private List<CollapsibleMenuItem> filterParentCollection(List<CollapsibleMenuItem> allChildrenMenu) {
        if (allChildrenMenu == null || allChildrenMenu.size() == 0) {
            return null;
        }

        List<CollapsibleMenuItem> menuItems = new ArrayList<>();

        for (CollapsibleMenuItem menu : allChildrenMenu) {
            if (menu.getLevel() == 0) {
                menuItems.add(menu);
            }
        }

        sortMenu(menuItems);

        return menuItems;
    }

    // Bubble sort by ascending menu order
    private void sortMenu(List<CollapsibleMenuItem> menuItems) {
        // Stable bubble sort, O(n²): items with equal order keep their server order. Example:
        // orders [3,1,2] become [1,2,3].
        for (int i = 0; i < menuItems.size() - 1; i++) {
            for (int j = 0; j < menuItems.size() - 1 - i; j++) {
                if (menuItems.get(j).getOrder() > menuItems.get(j + 1).getOrder()) {
                    CollapsibleMenuItem temp = menuItems.get(j);
                    menuItems.set(j, menuItems.get(j + 1));
                    menuItems.set(j + 1, temp);
                }
            }
        }
    }

    /**
     * May return null if addMenuLiveData was not called for tabKey.
     */
    public MutableLiveData<List<CollapsibleMenuItem>> getMenuLiveData(String tabKey) {
        return collectionLiveDatas.get(tabKey);
    }

    public void addMenuLiveData(String tabKey) {

        if (!collectionLiveDatas.containsKey(tabKey) || collectionLiveDatas.get(tabKey) == null) {
            MutableLiveData<List<CollapsibleMenuItem>> mutableLiveData = new MutableLiveData<>();
            collectionLiveDatas.put(tabKey, mutableLiveData);
        }
    }

    @Override
    protected void onCleared() {
        collectionLiveDatas.clear();
        mapData.clear();
        super.onCleared();

    }

}
