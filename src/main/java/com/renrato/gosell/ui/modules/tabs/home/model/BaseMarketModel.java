package com.renrato.gosell.ui.modules.tabs.home.model;

import com.google.gson.Gson;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;

import java.lang.reflect.Type;
import java.util.List;

/**
 * One adapter row: type selects the view holder, and the row carries either one object
 * (singleData) or a list (dataList), optionally with a title, a banner and an order.
 */
public class BaseMarketModel<T> implements IBaseItem {
    private int type;
    private String name;
    private Integer titleRes;
    private GSBannerModel banner;
    private List<Object> dataList;
    private T singleData;
    private int order;

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Integer getTitleRes() {
        return titleRes;
    }

    public GSBannerModel getBanner() {
        return banner;
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = (List<Object>) dataList;
    }

    /**
     * The data list converted to the given list type, e.g. when it was read from JSON as maps.
     */
    public <E> List<E> getDataListParse(Type listType) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(dataList), listType);
    }

    public T getSingleData() {
        return singleData;
    }

    public void setSingleData(T singleData) {
        this.singleData = singleData;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
