/*
 * Supplies shop product menus as a tree that is cached in one static list shared by all callers.
 * The first load while the cache is empty fetches a flat item list from the API, links children to
 * parents by id, sorts each level and stores the roots. Later loads skip the network, clear every
 * item's selection and hand back the same cached list. The cache ignores the shopId and menuId of
 * later calls, so resetProductMenuItems must run before loading a different shop or menu.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_menus_provider;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class ShopMenusProvider {
    /**
     * Holds only root items, and children hang off their parents. Callers receive this exact list,
     * not a copy, so changes they make to it change the cache.
     */
    private static List<CollapsibleMenuItem> mProductMenuItemsList = new ArrayList<>();

    /**
     * Empties the cache so that the next loadProductMenuItems call fetches from the network again.
     */
    public static void resetProductMenuItems() {
        mProductMenuItemsList.clear();
    }

    public static void loadProductMenuItems(final long shopId, final long menuId,
                                            final LoadDataListener listener) {
        // An empty cache means either nothing was loaded yet or the last fetch gave no usable
        // items, so either case triggers a new request.
        if (mProductMenuItemsList.isEmpty()) {
            GoSellApi.getGoSellService().getCollapsibleMenuItems(shopId, menuId)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new DisposableSingleObserver<Response<List<CollapsibleMenuItem>>>() {
                        @Override
                        public void onSuccess(Response<List<CollapsibleMenuItem>> response) {
                            if (response != null && response.isSuccessful()
                                    && response.body() != null && !response.body().isEmpty()) {
                                // Checked again because two loads may both start while the cache
                                // is empty; the later response then reuses the tree instead of
                                // adding its roots a second time.
                                if (mProductMenuItemsList.isEmpty()) {
                                    // buildMenuItemTree removes entries from its input, so it
                                    // works on a copy and the response body is left intact.
                                    List<CollapsibleMenuItem> cloneList = new ArrayList<>();
                                    cloneList.addAll(response.body());
                                    mProductMenuItemsList.addAll(buildMenuItemTree(cloneList));
                                }
                                if (listener != null) {
                                    listener.onSuccess(mProductMenuItemsList);
                                }
                                return;
                            }
                            // A failed or empty response gives the listener a fresh empty list and
                            // leaves the cache empty, so the next call retries.
                            if (listener != null) {
                                listener.onSuccess(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    });
        } else {
            //set all "isSelected" property to false
            unSelectedAllProductMenuItems();
            if (listener != null) {
                listener.onSuccess(mProductMenuItemsList);
            }
        }
    }

    /**
     * Builds the tree in three passes: take out the roots, attach descendants, then sort each
     * level. Items above level 0 whose parent is never found stay in inputList and are dropped.
     */
    private static List<CollapsibleMenuItem> buildMenuItemTree(List<CollapsibleMenuItem> inputList) {
        List<CollapsibleMenuItem> treeList = new ArrayList<CollapsibleMenuItem>();
        CollapsibleMenuItem currentMenuItem;
        //Loads root menu items (level = 0) into a list
        for (int i = inputList.size() - 1; i >= 0; i--) {
            currentMenuItem = inputList.get(i);
            if (currentMenuItem.getLevel().longValue() == 0) {
                currentMenuItem.setParent(null);
                treeList.add(0, currentMenuItem);
                inputList.remove(i);
            }
        }
        for (int i = 0; i < treeList.size(); i++) {
            collectChildrenForTree(treeList.get(i), inputList);
        }
        //Sort the root items
        Collections.sort(treeList);
        for (int i = 0; i < treeList.size(); i++) {
            if (treeList.get(i).hasChildren()) {
                sortTree(treeList.get(i));
            }
        }
        return treeList;
    }

    /**
     * Moves every remaining item whose parentId equals this parent's id under it, then repeats for
     * each child, depth first. Items with a null parentId, or any item when the parent's id is
     * null, are never matched.
     */
    private static void collectChildrenForTree(CollapsibleMenuItem parentMenuItem, List<CollapsibleMenuItem> inputList) {
        CollapsibleMenuItem currentMenuItem;
        for (int i = inputList.size() - 1; i >= 0; i--) {
            currentMenuItem = inputList.get(i);
            if (currentMenuItem.getParentId() != null && parentMenuItem.getId() != null
                    && currentMenuItem.getParentId().longValue() - parentMenuItem.getId().longValue() == 0) {
                currentMenuItem.setParent(parentMenuItem);
                parentMenuItem.getChildren().add(0, currentMenuItem);
                inputList.remove(i);
            }
        }
        // Recursion stops as soon as every item has been placed.
        if (inputList.size() > 0) {
            for (CollapsibleMenuItem collapsibleMenuItem : parentMenuItem.getChildren()) {
                collectChildrenForTree(collapsibleMenuItem, inputList);
            }
        }
    }

    /**
     * Sorts children by CollapsibleMenuItem's own ordering, then recurses into each child that has
     * children of its own.
     */
    private static void sortTree(CollapsibleMenuItem menuItem) {
        Collections.sort(menuItem.getChildren());
        for (int i = 0; i < menuItem.getChildren().size(); i++) {
            if (menuItem.getChildren().get(i).hasChildren()) {
                sortTree(menuItem.getChildren().get(i));
            }
        }
    }

    private static void unSelectedAllProductMenuItems() {
        for (CollapsibleMenuItem menuItem : mProductMenuItemsList) {
            menuItem.unSelectedAllSubMenuItems();
        }
    }

    public interface LoadDataListener {
        void onSuccess(List<CollapsibleMenuItem> list);

        void onError();
    }
}
