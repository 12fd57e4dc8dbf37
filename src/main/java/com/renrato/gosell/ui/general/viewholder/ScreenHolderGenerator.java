/*
 * Defines the screen-type codes used to pick list items, helpers that inflate an item layout
 * through a BaseActivity, and a reflective way to build a RecyclerView.ViewHolder from a layout
 * and a holder class. Subclasses implement createHolderByType to map a main and sub screen type to
 * a BaseViewMultipleHolder, passing along the adapter's ItemSelected callback.
 * createHolderByLayout does not report failure: if the class has no (View) constructor or building
 * the holder fails, it prints the error and wraps the view in a plain holder.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class ScreenHolderGenerator {

    /**
     * Codes passed as mainScreenType or subScreenType; each value is distinct, and the 9xx codes
     * run consecutively from 900 to 906.
     */
    public static final int SCREEN_SOCIAL_MAIN = 100;
    public static final int SCREEN_MARKET_MAIN = 200;
    public static final int SCREEN_MARKET_CATEGORY = 400;
    public static final int SCREEN_MARKET_DEAL_CATEGORY = 600;
    public static final int SCREEN_MARKET_PRODUCT_DETAIL = 500;
    public static final int SCREEN_MARKET_SHOP_PROFILE = 700;
    public static final int SCREEN_MARKET_USER_PROFILE = 800;
    public static final int SCREEN_MARKET_NOTIFICATION = 900;
    public static final int SCREEN_SOCIAL_CONVERSATION_SEARCH_LIST = 901;
    public static final int SCREEN_LIST_PHOTO_SELECTED = 902;
    public static final int SCREEN_MARKET_LIST_CATEGORY_FULL = 903;
    public static final int SCREEN_SOCIAL_CONTACT_LIST = 904;
    public static final int SCREEN_MARKET_LIST_CATEGORY_LV_1 = 905;
    public static final int SCREEN_MARKET_LIST_VARIATIONS_INPUT = 906;


    /**
     * With attatchToRoot false, parent only supplies layout parameters and the inflated root is
     * returned; with true, inflate returns parent itself.
     */
    protected View getView(BaseActivity baseActivity, ViewGroup parent, int layoutId, boolean attatchToRoot) {
        return LayoutInflater.from(baseActivity).inflate(layoutId, parent, attatchToRoot);
    }

    protected View getView(BaseActivity baseActivity, ViewGroup parent, int layoutId, boolean attatchToRoot, String contentDescription) {
        View view = LayoutInflater.from(baseActivity).inflate(layoutId, parent, attatchToRoot);
        // When attatchToRoot is true the description lands on parent, since that is what inflate
        // returned.
        view.setContentDescription(contentDescription);
        return view;
    }

    /**
     * Inflates the layout and creates the holder through its (View) constructor;
     * falls back to a plain holder when that fails.
     */
    public RecyclerView.ViewHolder createHolderByLayout(ViewGroup parent, int typeLayoutID, Class viewHolderClaxx) {
        View view = LayoutInflater.from(parent.getContext()).inflate(typeLayoutID, parent, false);
        // Only a constructor declared with exactly one View parameter matches; any other signature
        // ends in NoSuchMethodException and the fallback below.
        Class<?>[] param = new Class<?>[]{View.class};
        try {
            Constructor<?> constructor = viewHolderClaxx.getDeclaredConstructor(param);
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) constructor.newInstance(view);

            return viewHolder;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to still
        // return the inflated view, just without holder-specific binding.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
        };
        return viewHolder;
    }

    public abstract BaseViewMultipleHolder createHolderByType(BaseActivity baseActivity, ViewGroup parent, int mainScreenType, int subScreenType, MultipleTypesAdapter.ItemSelected itemSelected);
}
