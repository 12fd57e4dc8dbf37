package com.renrato.gosell.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeHeaderView;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.header.booking.BookingHomeThemeHeaderView;
import com.renrato.gosell.theme.home.header.cosmetic.CosmeticHomeThemeHeaderView;
import com.renrato.gosell.theme.home.header.jewelry.JewelryHomeThemeHeaderView;
import com.renrato.gosell.theme.home.viewholder.booking.collection_slider.HomeThemeItemsViewHolderBookingCollectionSlider;
import com.renrato.gosell.theme.home.viewholder.booking.menu.HomeThemeItemsViewHolderBookingMenu;
import com.renrato.gosell.theme.home.viewholder.booking.single_banner.HomeThemeItemsViewHolderBookingSingleBanner;
import com.renrato.gosell.theme.home.viewholder.cosmetic.banner_scroll.HomeThemeItemsViewHolderCosmeticBannerScroll;
import com.renrato.gosell.theme.home.viewholder.cosmetic.menu.HomeThemeItemsViewHolderCosmeticMenu;
import com.renrato.gosell.theme.home.viewholder.cosmetic.product_grid.HomeThemeItemsViewHolderCosmeticProductGrid;
import com.renrato.gosell.theme.home.viewholder.cosmetic.product_slider.HomeThemeItemsViewHolderCosmeticProductSlider;
import com.renrato.gosell.theme.home.viewholder.jewelry.collection_grid.HomeThemeItemsViewHolderJewelryCollectionGrid;
import com.renrato.gosell.theme.home.viewholder.jewelry.collection_list.HomeThemeItemsViewHolderJewelryCollectionList;
import com.renrato.gosell.theme.home.viewholder.jewelry.group_3_banner.HomeThemeItemsViewHolderJewelryGroup3Banner;
import com.renrato.gosell.theme.home.viewholder.jewelry.menu.HomeThemeItemsViewHolderJewelryMenu;
import com.renrato.gosell.theme.home.viewholder.jewelry.slide_with_title.HomeThemeItemsViewHolderJewelrySlideWithTitle;
import com.renrato.gosell.theme.home.viewholder.jewelry.slider_with_indicator.HomeThemeItemsViewHolderJewelrySliderWithIndicator;
import com.renrato.gosell.theme.home.viewholder.milktea.collection_grid.HomeThemeItemsViewHolderMilkTeaCollectionGrid;
import com.renrato.gosell.theme.home.viewholder.milktea.collection_slider.HomeThemeItemsViewHolderMilkTeaCollectionSlider;
import com.renrato.gosell.theme.home.viewholder.milktea.image_slider.HomeThemeItemsViewHolderMilkTeaImageSlider;
import com.renrato.gosell.theme.home.viewholder.milktea.image_slider_34.HomeThemeItemsViewHolderMilkTeaImageSlider34;
import com.renrato.gosell.theme.home.viewholder.milktea.menu.HomeThemeItemsViewHolderMilkTeaMenu;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.widget.CustomCoordinatorLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Turns a home-screen component id into a RecyclerView row descriptor and builds the view holder
 * or header view for each view type of the jewelry, cosmetic, milk tea and booking home layouts.
 */
public class ThemeComponent {
    /**
     * This map contain key (String: component id), value (int: presenting for type of item layout in RecyclerView)
     */
    protected static final Map<String, Integer> HOME_COMPONENT_AND_VIEW_TYPES;

    static {
        HashMap<String, Integer> map = new HashMap<>();
        // Jewelry home
        map.put(ComponentId.JewelryHome.HEADER, ItemViewType.JewelryHome.HEADER);
        map.put(ComponentId.JewelryHome.SLIDER_WITH_TITLE, ItemViewType.JewelryHome.SLIDER_WITH_TITLE);
        map.put(ComponentId.JewelryHome.MENU, ItemViewType.JewelryHome.MENU);
        map.put(ComponentId.JewelryHome.GROUP_3_BANNER, ItemViewType.JewelryHome.GROUP_3_BANNER);
        map.put(ComponentId.JewelryHome.SLIDER_WITH_INDICATOR, ItemViewType.JewelryHome.SLIDER_WITH_INDICATOR);
        map.put(ComponentId.JewelryHome.COLLECTION_GRID, ItemViewType.JewelryHome.COLLECTION_GRID);
        map.put(ComponentId.JewelryHome.COLLECTION_LIST, ItemViewType.JewelryHome.COLLECTION_LIST);
        // Cosmetic home
        map.put(ComponentId.CosmeticHome.HEADER, ItemViewType.CosmeticHome.HEADER);
        map.put(ComponentId.CosmeticHome.PRODUCT_SLIDER, ItemViewType.CosmeticHome.PRODUCT_SLIDER);
        map.put(ComponentId.CosmeticHome.PRODUCT_GRID, ItemViewType.CosmeticHome.PRODUCT_GRID);
        map.put(ComponentId.CosmeticHome.BANNER_SCROLL, ItemViewType.CosmeticHome.BANNER_SCROLL);
        map.put(ComponentId.CosmeticHome.MENU, ItemViewType.CosmeticHome.MENU);
        // MilkTea home
        map.put(ComponentId.MilkTeaHome.HEADER, ItemViewType.MilkTeaHome.HEADER);
        map.put(ComponentId.MilkTeaHome.IMAGE_SLIDER_34, ItemViewType.MilkTeaHome.IMAGE_SLIDER_34);
        map.put(ComponentId.MilkTeaHome.IMAGE_SLIDER, ItemViewType.MilkTeaHome.IMAGE_SLIDER);
        map.put(ComponentId.MilkTeaHome.COLLECTION_GRID, ItemViewType.MilkTeaHome.COLLECTION_GRID);
        map.put(ComponentId.MilkTeaHome.MENU, ItemViewType.MilkTeaHome.MENU);
        map.put(ComponentId.MilkTeaHome.COLLECTION_SLIDER, ItemViewType.MilkTeaHome.COLLECTION_SLIDER);
        // Booking home
        map.put(ComponentId.BookingHome.HEADER, ItemViewType.BookingHome.HEADER);
        map.put(ComponentId.BookingHome.MENU, ItemViewType.BookingHome.MENU);
        map.put(ComponentId.BookingHome.COLLECTIONS_SLIDER, ItemViewType.BookingHome.COLLECTION_SLIDER);
        map.put(ComponentId.BookingHome.SINGLE_BANNER, ItemViewType.BookingHome.SINGLE_BANNER);
        // Two booking ids share view type 21, so "comp_booking_grid1" and
        // "comp_booking_collection" render through the same collection-slider holder.
        map.put(ComponentId.BookingHome.COLLECTION_PRODUCT, ItemViewType.BookingHome.COLLECTION_SLIDER);

        // The unmodifiable wrapper makes any later put throw, so the id-to-type table is fixed
        // once the class is loaded.
        HOME_COMPONENT_AND_VIEW_TYPES = Collections.unmodifiableMap(map);
    }

    private String componentId;
    private String componentName;
    private String componentTitle;
    private ThemeSchema[] data;
    private int itemViewType = 0;
    /**
     * Generated per instance, so two components with the same id and data still carry distinct
     * codes.
     */
    private final String componentCode = UUID.randomUUID().toString();

    /**
     * Returns null for any id missing from the table, so callers must skip null results. Data is
     * kept by reference, not copied.
     */
    public static ThemeComponent parseHomeTheme(String id, String name, String title, ThemeSchema[] data) {
        if (HOME_COMPONENT_AND_VIEW_TYPES.containsKey(id)) {
            ThemeComponent result = new ThemeComponent(HOME_COMPONENT_AND_VIEW_TYPES.get(id));
            result.setComponentId(id);
            result.setComponentName(name);
            result.setComponentTitle(title);
            result.provideData(data);
            return result;
        }
        return null;
    }

    /**
     * Header types 1, 8, 13 and 19 have no case here and reach the default branch.
     */
    public static HomeThemeItemsViewHolder createItemViewHolder(BaseActivity activity, HomeThemeAdapter adapter, ViewGroup parent, int itemViewType) {
        HomeThemeItemsViewHolder itemViewHolder;
        View view;
        switch (itemViewType) {
            // jewelry home
            case ItemViewType.JewelryHome.SLIDER_WITH_TITLE:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_jewelry_slider_with_title, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderJewelrySlideWithTitle(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.JewelryHome.MENU:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_jewelry_menu, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderJewelryMenu(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.JewelryHome.GROUP_3_BANNER:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_jewelry_group_3_banner, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderJewelryGroup3Banner(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.JewelryHome.SLIDER_WITH_INDICATOR:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_jewelry_slider_with_indicator, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderJewelrySliderWithIndicator(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.JewelryHome.COLLECTION_GRID:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_jewelry_collection_grid, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderJewelryCollectionGrid(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.JewelryHome.COLLECTION_LIST:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_jewelry_collection_list, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderJewelryCollectionList(activity, view, adapter, itemViewType);
                break;
            // cosmetic home
            case ItemViewType.CosmeticHome.PRODUCT_SLIDER:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_cosmetic_product_slider, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderCosmeticProductSlider(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.CosmeticHome.PRODUCT_GRID:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_cosmetic_product_grid, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderCosmeticProductGrid(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.CosmeticHome.BANNER_SCROLL:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_cosmetic_banner_scroll, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderCosmeticBannerScroll(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.CosmeticHome.MENU:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_cosmetic_menu, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderCosmeticMenu(activity, view, adapter, itemViewType);
                break;
            // MilkTea home
            case ItemViewType.MilkTeaHome.IMAGE_SLIDER:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_milktea_image_slider, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderMilkTeaImageSlider(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.MilkTeaHome.IMAGE_SLIDER_34:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_milktea_image_slider_34, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderMilkTeaImageSlider34(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.MilkTeaHome.COLLECTION_GRID:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_milktea_collection_grid, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderMilkTeaCollectionGrid(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.MilkTeaHome.COLLECTION_SLIDER:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_milktea_collection_slider, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderMilkTeaCollectionSlider(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.MilkTeaHome.MENU:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_milktea_menu, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderMilkTeaMenu(activity, view, adapter, itemViewType);
                break;
            // Booking home
            case ItemViewType.BookingHome.MENU:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_booking_menu, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderBookingMenu(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.BookingHome.COLLECTION_SLIDER:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_booking_collection_slider, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderBookingCollectionSlider(activity, view, adapter, itemViewType);
                break;
            case ItemViewType.BookingHome.SINGLE_BANNER:
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_booking_single_banner, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderBookingSingleBanner(activity, view, adapter, itemViewType);
                break;

            // Any type without a case, headers included, gets a collection-grid row instead of an
            // exception.
            default:
                // Unknown types fall back to the jewelry collection grid layout
                view = LayoutInflater.from(activity).inflate(R.layout.item_theme_home_jewelry_collection_grid, parent, false);
                itemViewHolder = new HomeThemeItemsViewHolderJewelryCollectionGrid(activity, view, adapter, itemViewType) {
                };
                break;
        }
        return itemViewHolder;
    }

    /**
     * The header component is read from ThemeCenter on each check. When it is null or its type has
     * no case, the jewelry header view is built with that same component, which may be null.
     */
    public static HomeThemeHeaderView createHomeThemeHeaderView(BaseActivity activity, CustomCoordinatorLayout mCoordinatorLayout) {
        if (ThemeCenter.getInstance().getHomeHeaderComponent() != null) {
            switch (ThemeCenter.getInstance().getHomeHeaderComponent().getItemViewType()) {
                case ThemeComponent.ItemViewType.CosmeticHome.HEADER:
                    return new CosmeticHomeThemeHeaderView(activity, mCoordinatorLayout, ThemeCenter.getInstance().getHomeHeaderComponent());
                case ThemeComponent.ItemViewType.JewelryHome.HEADER:
                case ThemeComponent.ItemViewType.MilkTeaHome.HEADER:
                    return new JewelryHomeThemeHeaderView(activity, mCoordinatorLayout, ThemeCenter.getInstance().getHomeHeaderComponent());
                case ThemeComponent.ItemViewType.BookingHome.HEADER:
                    return new BookingHomeThemeHeaderView(activity, mCoordinatorLayout, ThemeCenter.getInstance().getHomeHeaderComponent());
            }
        }
        return new JewelryHomeThemeHeaderView(activity, mCoordinatorLayout, ThemeCenter.getInstance().getHomeHeaderComponent());
    }

    /**
     * The view type is fixed here and has no setter, so it cannot drift from the id's table entry.
     */
    public ThemeComponent(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    private void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getComponentName() {
        return componentName;
    }

    private void setComponentTitle(String title) {
        this.componentTitle = title;
    }

    public String getComponentTitle() {
        return componentTitle;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    private void provideData(ThemeSchema[] data) {
        this.data = data;
    }

    public ThemeSchema[] getData() {
        return data;
    }

    public String getComponentCode() {
        return componentCode;
    }

    /**
     * These string ids are the lookup keys for HOME_COMPONENT_AND_VIEW_TYPES. A new id renders
     * only after it is added to that table.
     */
    protected static class ComponentId {
        public static class JewelryHome {
            public static final String HEADER = "comp_jewelry_header1";
            public static final String SLIDER_WITH_TITLE = "comp_jewelry_slider1";
            public static final String MENU = "comp_jewelry_menu1";
            public static final String GROUP_3_BANNER = "comp_jewelry_3banners";
            public static final String SLIDER_WITH_INDICATOR = "comp_jewelry_slider2";
            public static final String COLLECTION_GRID = "comp_jewelry_collection_grid1";
            public static final String COLLECTION_LIST = "comp_jewelry_collection_list1";
        }

        public static class CosmeticHome {
            public static final String HEADER = "comp_cosmetic_app_header1";
            public static final String PRODUCT_SLIDER = "comp_cosmetic_product_slider1";
            public static final String PRODUCT_GRID = "comp_cosmetic_product_grid1";
            public static final String BANNER_SCROLL = "comp_cosmetic_banner_scroll1";
            public static final String MENU = "comp_cosmetic_app_menu1";
        }

        public static class MilkTeaHome {
            public static final String HEADER = "comp_milktea_header1";
            public static final String IMAGE_SLIDER = "comp_milktea_slider1";
            public static final String IMAGE_SLIDER_34 = "comp_milktea_slider2";
            public static final String COLLECTION_GRID = "comp_milktea_collection_grid1";
            public static final String COLLECTION_SLIDER = "comp_milktea_collection_slider1";
            public static final String MENU = "comp_milktea_app_high_menu";
        }

        public static class BookingHome {
            public static final String HEADER = "comp_booking_header2";
            public static final String MENU = "comp_booking_app_menu1";
            public static final String COLLECTIONS_SLIDER = "comp_booking_grid1";
            public static final String SINGLE_BANNER = "comp_booking_single_banner";
            public static final String COLLECTION_PRODUCT = "comp_booking_collection";
        }
    }

    /**
     * Each value must be unique within a switch, or compilation fails. Type 0 is not assigned.
     */
    protected static class ItemViewType {

        public static class JewelryHome {
            public static final int HEADER = 1;
            public static final int SLIDER_WITH_TITLE = 2;
            public static final int MENU = 3;
            public static final int GROUP_3_BANNER = 4;
            public static final int SLIDER_WITH_INDICATOR = 5;
            public static final int COLLECTION_GRID = 6;
            public static final int COLLECTION_LIST = 7;
        }

        public static class CosmeticHome {
            public static final int HEADER = 8;
            public static final int PRODUCT_SLIDER = 9;
            public static final int PRODUCT_GRID = 12;
            public static final int BANNER_SCROLL = 10;
            public static final int MENU = 11;
        }

        public static class MilkTeaHome {
            /**
             * Declaration order here differs from numeric order. Only the values matter.
             */
            public static final int IMAGE_SLIDER_34 = 15;
            public static final int IMAGE_SLIDER = 14;
            public static final int HEADER = 13;
            public static final int COLLECTION_GRID = 16;
            public static final int COLLECTION_SLIDER = 18;
            public static final int MENU = 17;

        }

        public static class BookingHome {
            public static final int HEADER = 19;
            public static final int MENU = 20;
            public static final int COLLECTION_SLIDER = 21;
            public static final int SINGLE_BANNER = 22;

        }
    }
}
