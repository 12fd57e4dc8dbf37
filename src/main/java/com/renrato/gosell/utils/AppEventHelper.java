package com.renrato.gosell.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoOrder;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoOrderItem;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class AppEventHelper {

    private static AppEventHelper mInstance;
    private FirebaseAnalytics mFirebaseAnalytics;

    //param key
    private final String PARAM_GRAND_TOTAL = "grand_total";
    private final String PARAM_SUBTOTAL = "subtotal";
    private final String PARAM_TOTAL_ITEM = "total_items";
    private final String PARAM_ORDER_GROUP_ID = "order_group_id";
    private final String PARAM_CATEGORY_NAME = "category_name";
    private final String PARAM_CATEGORY_ID = "category_id";
    private final String PARAM_CATEGORY_LEVEL = "category_level";
    private final String PARAM_USER_ID = "user_id";
    private final String PARAM_LOCATION_ID = "location_id";

    public static AppEventHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AppEventHelper();
        }
        return mInstance;
    }

    public static final HashMap<String, String> liveStreamMapData = new HashMap<>();

    public AppEventHelper() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(GoSellApplication.getInstance());
        liveStreamMapData.putAll(loadMap("liveStreamMapData"));
    }
    public void saveMap(String keyMap, HashMap<String,String> inputMap){
        if (inputMap != null){
            Gson gson = new Gson();
            String jsonString = gson.toJson(inputMap);
            GoSellCacheHelper.getMarketCache().putString(keyMap,jsonString);
        }
    }

    public HashMap<String,String> loadMap(String keyMap){
        HashMap<String,String> outputMap = new HashMap<>();
        try{
            String jsonString = GoSellCacheHelper.getMarketCache().getString(keyMap);
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keysItr = jsonObject.keys();
            while(keysItr.hasNext()) {
                String key = keysItr.next();
                String value = (String) jsonObject.get(key);
                outputMap.put(key,value);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return outputMap;
    }

    public void addToCart(GSProductModel productModel, long user_islive, String liveStream_id) {
        Bundle bundle = new Bundle();
        int quality = 1;
        if (productModel.getMinQuantity() > 0) {
            quality = productModel.getMinQuantity();
        }
        bundle.putString(FirebaseAnalytics.Param.QUANTITY, String.valueOf(quality));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productModel.getName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(productModel.getId()));
        bundle.putString(FirebaseAnalytics.Param.PRICE, String.valueOf(productModel.getNewPrice()));
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, productModel.getCurrency());
        if(liveStream_id != null)    {
            bundle.putBoolean("is_from_livestream", true);
            bundle.putString("livestream_id",liveStream_id);
            if(user_islive > 0){
                liveStreamMapData.put(productModel.getId()+"_"+user_islive,liveStream_id);
            }else{
                liveStreamMapData.put(""+productModel.getId(),liveStream_id);
            }
        }else   {
            bundle.putBoolean("isFromLiveStream", false);
            bundle.putString("liveStreamId", "");
        }
        saveMap("liveStreamMapData",liveStreamMapData);
        long beecow_user_id = getBeecowUserId();
        if (beecow_user_id != 0) {
            bundle.putString(PARAM_USER_ID, String.valueOf(beecow_user_id));
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    public void viewItem(GSProductModel productModel) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productModel.getName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(productModel.getId()));
        long beecow_user_id = getBeecowUserId();
        if (beecow_user_id != 0) {
            bundle.putString(PARAM_USER_ID, String.valueOf(beecow_user_id));
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public void beginCheckOut(CheckoutResponseModel checkoutResponseModel) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, checkoutResponseModel.getCurrency());
        bundle.putString(PARAM_SUBTOTAL, String.valueOf(checkoutResponseModel.getTotalPrice()));
        bundle.putString(PARAM_TOTAL_ITEM, String.valueOf(checkoutResponseModel.getItemCount()));
        bundle.putString(PARAM_ORDER_GROUP_ID, String.valueOf(checkoutResponseModel.getId()));
        long beecow_user_id = getBeecowUserId();
        if (beecow_user_id != 0) {
            bundle.putString(PARAM_USER_ID, String.valueOf(beecow_user_id));
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }

    public void viewItemList(TermModel termModel, long level) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_CATEGORY_NAME, String.valueOf(termModel.getName()));
        bundle.putString(PARAM_CATEGORY_ID, String.valueOf(termModel.getId()));
        bundle.putString(PARAM_CATEGORY_LEVEL, String.valueOf(level + 1));
        long beecow_user_id = getBeecowUserId();
        if (beecow_user_id != 0) {
            bundle.putString(PARAM_USER_ID, String.valueOf(beecow_user_id));
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }

    public void viewSearchResults(String searchTerm, TermModel termModel) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
        long beecow_user_id = getBeecowUserId();
        if (beecow_user_id != 0) {
            bundle.putString(PARAM_USER_ID, String.valueOf(beecow_user_id));
        }
        if (termModel != null){
            bundle.putString(PARAM_CATEGORY_ID, String.valueOf(termModel.getId()));
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundle);
    }

    public void eCommercePurchase(UpdateDeliveryInfoResponseModel updateDeliveryInfoResponseModel,
                                  long shippingTotal) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, updateDeliveryInfoResponseModel.getCurrency());
        int total_items = 0;
        if (updateDeliveryInfoResponseModel.getOrders() != null && updateDeliveryInfoResponseModel.getOrders().size() > 0) {
            bundle.putString(FirebaseAnalytics.Param.SHIPPING, String.valueOf(shippingTotal));
        }
        boolean hasLiveStream = false;
        if(updateDeliveryInfoResponseModel.getOrders() != null)  {
            for (UpdateDeliveryInfoOrder deliveryInfoOrder : updateDeliveryInfoResponseModel.getOrders()) {
                if(deliveryInfoOrder.getOrderItems() != null)   {
                    for(UpdateDeliveryInfoOrderItem order_item : deliveryInfoOrder.getOrderItems())   {
                        total_items ++;
                        Long itemID = order_item.getItemId();
                        Long modelId = order_item.getModelId();
                        String liveStream_key = itemID+"_"+modelId;
                        if((modelId == null) || (modelId != null && modelId <= 0)){
                            liveStream_key = ""+itemID;
                        }

                        if(liveStreamMapData.get(liveStream_key) != null){
                            String livestream = liveStreamMapData.get(liveStream_key);
                            bundle.putBoolean("live_"+livestream + "_" + liveStream_key, true);
                            hasLiveStream = true;
                        }
                    }
                }
            }
        }
        bundle.putInt(PARAM_TOTAL_ITEM,total_items);
        bundle.putBoolean("is_from_livestream",hasLiveStream);
        bundle.putString(PARAM_GRAND_TOTAL, String.valueOf(updateDeliveryInfoResponseModel.getTotalPrice()));
        bundle.putString(PARAM_ORDER_GROUP_ID, String.valueOf(updateDeliveryInfoResponseModel.getId()));
        long beecow_user_id = getBeecowUserId();
        if (beecow_user_id != 0) {
            bundle.putString(PARAM_USER_ID, String.valueOf(beecow_user_id));
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
        liveStreamMapData.clear();
    }

    public long getBeecowUserId() {
        long beecow_user_id = 0;
        GoSellUser goSellUser = AppUtils.getGoSellUserCache();
        if (goSellUser != null && goSellUser.getLoginType() != 1) {
            beecow_user_id = goSellUser.getId();
        }
        return beecow_user_id;
    }

    //Special events
    public void viewSpinnerScreen() {
        Bundle bundle = new Bundle();
        long beecow_user_id = getBeecowUserId();
        if (beecow_user_id != 0) {
            bundle.putString(PARAM_USER_ID, String.valueOf(beecow_user_id));
        }
        mFirebaseAnalytics.logEvent("view_spinner_screen", bundle);
    }

    public void playSpinner() {
        Bundle bundle = new Bundle();
        long beecow_user_id = getBeecowUserId();
        if (beecow_user_id != 0) {
            bundle.putString(PARAM_USER_ID, String.valueOf(beecow_user_id));
        }
        mFirebaseAnalytics.logEvent("play_spinner", bundle);
    }

    public void viewRewardItem(GSProductModel productModel) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(productModel.getId()));
        long beecow_user_id = getBeecowUserId();
        if (beecow_user_id != 0) {
            bundle.putString(PARAM_USER_ID, String.valueOf(beecow_user_id));
        }
        mFirebaseAnalytics.logEvent("view_reward_item", bundle);
    }

    public void setUserId(String userId) {
        mFirebaseAnalytics.setUserId(userId);
    }
}
