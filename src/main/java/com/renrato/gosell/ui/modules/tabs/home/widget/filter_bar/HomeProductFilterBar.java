package com.renrato.gosell.ui.modules.tabs.home.widget.filter_bar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.adapter.HomeFilterMenuAdapter;
import com.renrato.gosell.ui.modules.tabs.home.adapter.HomeSortPriceAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.widget.MaxHeightRecyclerView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter bar with a category dropdown, a price-sort dropdown and grid/list toggles. The two
 * dropdowns share one container and overlay, and at most one of them is open at a time.
 */
public class HomeProductFilterBar extends RelativeLayout implements HomeFilterMenuAdapter.OnItemSelectedListener, HomeSortPriceAdapter.OnSortPriceSelectedListener {
    @BindView(R.id.home_product_filter_bar_btn_list)
    RelativeLayout mLayoutBtnList;
    @BindView(R.id.home_product_filter_bar_btn_grid)
    RelativeLayout mLayoutBtnGrid;
    @BindView(R.id.home_product_filter_bar_menu)
    RelativeLayout mViewMenu;

    @BindView(R.id.home_product_filter_bar_menu_dropdown_menus)
    MaxHeightRecyclerView rcMenusTree;
    @BindView(R.id.home_product_filter_bar_menu_dropdown_group)
    RelativeLayout menuDropDownGroup;
    @BindView(R.id.home_product_filter_bar_bg_overlay)
    View bgOverlay;
    @BindView(R.id.home_product_filter_bar_ic_arrow)
    ImageView mImgArrowCategory;
    @BindView(R.id.home_product_filter_bar_ic_arrow_filter_price)
    ImageView mImgFilterPrice;
    @BindView(R.id.home_product_filter_bar_tv_sellected_menu_item_name)
    FontTextView tvSelectedMenuItemName;
    @BindView(R.id.home_product_filter_bar_group_menu_item)
    RelativeLayout mGroupMenuItem;

    @BindView(R.id.home_product_filter_bar_group_price)
    RelativeLayout mGroupPrice;
    @BindView(R.id.home_product_filter_bar_menu_dropdown_price)
    MaxHeightRecyclerView mRlvSortPrice;
    @BindView(R.id.home_product_filter_bar_filter_price_name)
    TextView mTvPrice;

    private HomeFilterMenuAdapter mAdapterMenuItems;
    private Context mContext;

    private boolean isMenuTreeShowing = false;
    private boolean isSortPriceShowing = false;

    private List<CollapsibleMenuItem> lstDataMenuTree = new ArrayList<>();

    private EventListener eventListener;

    enum PRICE_FILTER_TYPE {
        NONE, ASC, DESC
    }

    private String mSortPriceSelected;

    public void hideMenuChooserView() {
        mGroupMenuItem.setVisibility(INVISIBLE);
    }

    public void showMenuChooserView() {
        mGroupMenuItem.setVisibility(VISIBLE);
    }

    private CollapsibleMenuItem mCurrentSelectedMenuItem;

    public HomeProductFilterBar(Context context) {
        super(context);
    }

    public HomeProductFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout inflation and binding are skipped in the editor preview. The one-argument
        // constructor never calls init, so the bound views stay null and any later call on them
        // throws.
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public HomeProductFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }


    private void init(AttributeSet attrs) {
        // The layout is inflated unattached and added afterwards. Binding runs against the
        // inflated root, so every @BindView id must exist inside that layout.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.home_product_filter_bar, this, false);
        ButterKnife.bind(this, layout);
        addView(layout);
        mContext = getContext();

        initView();
    }

    private void initView() {
        initSubMenuList();
    }

    private void initSubMenuList() {
        mAdapterMenuItems = new HomeFilterMenuAdapter(mContext);
        rcMenusTree.setAdapter(mAdapterMenuItems);
        rcMenusTree.setLayoutManager(new LinearLayoutManager(mContext));
        rcMenusTree.setTotalLinesVisible(10);

        // List mode is the starting state. Only the list button gets the highlight background.
        mLayoutBtnGrid.setBackground(null);
        mLayoutBtnList.setBackground(AppUtils.getResource().getDrawable(R.drawable.background_corner_3dp));
    }

    /**
     * An empty sub-menu list hides the whole menu view, and a later list with items shows it
     * again. The previous tree and label are left unchanged rather than cleared.
     */
    public void updateMenuItemList(List<CollapsibleMenuItem> subMenuItems, CollapsibleMenuItem rootMenuItem) {
        if (subMenuItems.size() > 0) {
            lstDataMenuTree.clear();
            lstDataMenuTree.addAll(subMenuItems);
            // Selection flags from a previous load are cleared before the adapter sees the items.
            // Otherwise stale highlights would show on the new tree.
            unSelectedAllMenus();
            mAdapterMenuItems.setData(lstDataMenuTree);
            mAdapterMenuItems.setOnItemSelectedListener(this);
            mAdapterMenuItems.notifyDataSetChanged();
            tvSelectedMenuItemName.setText(rootMenuItem.getName());
            mViewMenu.setVisibility(VISIBLE);
        } else {
            mViewMenu.setVisibility(GONE);
        }
    }

    @Override
    public void onItemSelected(CollapsibleMenuItem item) {
        if (item == null) return;

        // Items that carry a page URL are handed off for navigation. They never become the current
        // filter and they do not close the dropdown.
        if (item.getPageUrl() != null) {
            eventListener.onShowPageUrl(item);
            return;
        }

        // The previous selection is cleared and its root row refreshed before the new one is
        // marked. When both items share a root, that row is simply redrawn twice.
        if (mCurrentSelectedMenuItem != null) {
            setUnselectedMenuItem(mCurrentSelectedMenuItem);
            mAdapterMenuItems.notifyItemChanged(mCurrentSelectedMenuItem.getRootMenuItem().getPositionInTree());
        }

        mCurrentSelectedMenuItem = item;
        tvSelectedMenuItemName.setText(mCurrentSelectedMenuItem.getName());
        setSelectedMenuItem(mCurrentSelectedMenuItem);
        // Only the root row is refreshed, because the selection and expansion flags being changed
        // live on the root items.
        mAdapterMenuItems.notifyItemChanged(item.getRootMenuItem().getPositionInTree());

        // Hiding is posted about 10 ms later so the row redraw can start first. The filter
        // callback below runs before the hide.
        new Handler().postDelayed(this::hideListMenusTree, 10);
        eventListener.onFilterChanged(mCurrentSelectedMenuItem, mSortPriceSelected);
    }


    /**
     * Marks as selected and expanded the root whose id equals the item's root id, and collapses
     * every other root. Roots with a null id keep their flags. The argument is returned, or null
     * when there is nothing to match.
     */
    public CollapsibleMenuItem setSelectedMenuItem(CollapsibleMenuItem selectedMenuItem) {
        if (!(rcMenusTree.getAdapter() instanceof HomeFilterMenuAdapter) || selectedMenuItem == null || ((HomeFilterMenuAdapter) rcMenusTree.getAdapter()).getData() == null || ((HomeFilterMenuAdapter) rcMenusTree.getAdapter()).getData().size() == 0)
            return null;
        for (CollapsibleMenuItem menuItem : ((HomeFilterMenuAdapter) rcMenusTree.getAdapter()).getData()) {
            if (menuItem.getId() != null && selectedMenuItem.getRootMenuItem().getId() != null) {
                // Subtraction unboxes both ids, so equal values compare equal even when they are
                // distinct boxed objects.
                if (menuItem.getId() - selectedMenuItem.getRootMenuItem().getId() == 0) {
                    menuItem.setSelected(true);
                    menuItem.setExpanded(true);
                } else {
                    menuItem.setSelected(false);
                    menuItem.setExpanded(false);
                }
            }
        }
        return selectedMenuItem;
    }

    /**
     * Clears the selection flag on the whole subtree of the root that matches the item's root id.
     */
    private void setUnselectedMenuItem(CollapsibleMenuItem selectedMenuItem) {
        if (!(rcMenusTree.getAdapter() instanceof HomeFilterMenuAdapter) || selectedMenuItem == null || ((HomeFilterMenuAdapter) rcMenusTree.getAdapter()).getData() == null || ((HomeFilterMenuAdapter) rcMenusTree.getAdapter()).getData().size() == 0)
            return;
        for (CollapsibleMenuItem menuItem : ((HomeFilterMenuAdapter) rcMenusTree.getAdapter()).getData()) {
            if (menuItem.getId() != null && selectedMenuItem.getRootMenuItem().getId() != null) {
                if (menuItem.getId() - selectedMenuItem.getRootMenuItem().getId() == 0) {
                    unSelectTree(menuItem);
                }
            }
        }
    }

    /**
     * If menuItem is null, the getChildren call after the null check still dereferences it.
     */
    private void unSelectTree(CollapsibleMenuItem menuItem) {
        if (menuItem != null) {
            menuItem.setSelected(false);
        }
        if (menuItem.getChildren() != null) {
            for (CollapsibleMenuItem subMenuItem : menuItem.getChildren()) {
                unSelectTree(subMenuItem);
            }
        }
    }

    /**
     * A tap on the dimmed background closes whichever dropdown is open.
     */
    @OnClick(R.id.home_product_filter_bar_bg_overlay)
    public void overlayClicked() {
        // Each header tap first closes any open dropdown. Only a tap while both are closed opens a
        // new one, so two dropdowns are never opened in a single step.
        if (isMenuTreeShowing) {
            hideListMenusTree();
        } else if (isSortPriceShowing) {
            hideSortPriceFilter();
        }
    }

    @OnClick(R.id.home_product_filter_bar_group_menu_item)
    public void allCategoryClicked() {
        if (isMenuTreeShowing) {
            hideListMenusTree();
        } else if (isSortPriceShowing) {
            hideSortPriceFilter();
        } else {
            // Opening is posted about 10 ms later, so a close in progress can settle first.
            new Handler().postDelayed(this::showListCategory, 10);
        }
    }

    @OnClick(R.id.home_product_filter_bar_group_price)
    public void filterPriceNameClicked() {
        if (isMenuTreeShowing) {
            hideListMenusTree();
        } else if (isSortPriceShowing) {
            hideSortPriceFilter();
        } else {
            showSortPriceFilter();
        }
    }

    private void showSortPriceFilter() {
        // The price adapter is created lazily on the first open and reused after that.
        if (mRlvSortPrice.getAdapter() == null) {
            HomeSortPriceAdapter mAdapter = new HomeSortPriceAdapter(mContext);
            mAdapter.setOnSortPriceSelectedListener(this);
            mRlvSortPrice.setAdapter(mAdapter);
            mRlvSortPrice.setLayoutManager(new LinearLayoutManager(mContext));
            mRlvSortPrice.setTotalLinesVisible(10);
        }

        isSortPriceShowing = true;
        mRlvSortPrice.setVisibility(VISIBLE);
        // The price list and the category tree share menuDropDownGroup, so the tree is hidden
        // here.
        rcMenusTree.setVisibility(GONE);
        Animation animShow = AnimationUtils.loadAnimation(mContext, R.anim.menu_drop_down);
        Animation animBg = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        menuDropDownGroup.setVisibility(VISIBLE);
        bgOverlay.setVisibility(VISIBLE);
        bgOverlay.startAnimation(animBg);
        menuDropDownGroup.startAnimation(animShow);

        mGroupPrice.setBackgroundResource(R.drawable.background_corner_3dp_white_color_stroke_orange_1dp);
        mTvPrice.setTextColor(Color.parseColor("#FC776E"));

        // Unlike the grid/list handlers, the event callbacks here and below are called without a
        // null check. setEventListener must be called before any dropdown is used.
        eventListener.onFilterShowed();

    }

    private void hideSortPriceFilter() {
        // The flag is cleared immediately, while views are hidden only when the animation ends.
        // The overlay stays if the other dropdown was opened in the meantime.
        isSortPriceShowing = false;
        Animation animShow = AnimationUtils.loadAnimation(mContext, R.anim.menu_drop_up);
        animShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                menuDropDownGroup.setVisibility(GONE);
                mRlvSortPrice.setVisibility(GONE);
                if (!isMenuTreeShowing && !isSortPriceShowing) {
                    bgOverlay.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        Animation animBg = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);

        bgOverlay.startAnimation(animBg);
        menuDropDownGroup.startAnimation(animShow);

        // Restores the idle header style, the counterpart of the orange style used while the
        // dropdown is open.
        mGroupPrice.setBackgroundResource(R.drawable.background_corner_3dp_white_color_stroke_grey_1dp);
        mTvPrice.setTextColor(Color.parseColor("#4A4A4A"));

        eventListener.onFilterClosed();
    }


    /**
     * This opener does not check isSortPriceShowing. A direct call while the price list is open
     * leaves both flags true.
     */
    public void showListCategory() {
        eventListener.onFilterShowed();
        isMenuTreeShowing = true;
        rcMenusTree.setVisibility(VISIBLE);
        Animation animShow = AnimationUtils.loadAnimation(mContext, R.anim.menu_drop_down);
        Animation animBg = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        Animation animArrow = AnimationUtils.loadAnimation(mContext, R.anim.anim_arrow_expand);

        bgOverlay.setVisibility(VISIBLE);
        bgOverlay.startAnimation(animBg);
        menuDropDownGroup.setVisibility(VISIBLE);
        menuDropDownGroup.startAnimation(animShow);
        mImgArrowCategory.startAnimation(animArrow);
    }

    public void hideListMenusTree() {
        isMenuTreeShowing = false;
        Animation animShow = AnimationUtils.loadAnimation(mContext, R.anim.menu_drop_up);
        animShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                menuDropDownGroup.setVisibility(GONE);
                rcMenusTree.setVisibility(GONE);
                if (!isMenuTreeShowing && !isSortPriceShowing) {
                    bgOverlay.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        Animation animBg = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        Animation animArrow = AnimationUtils.loadAnimation(mContext, R.anim.anim_arrow_collapse);

        bgOverlay.startAnimation(animBg);
        menuDropDownGroup.startAnimation(animShow);
        mImgArrowCategory.startAnimation(animArrow);
        // The same animation object is started on the group and on the tree. The end listener can
        // therefore fire from either of them, and it sets the same views to GONE either way.
        rcMenusTree.startAnimation(animShow);

        eventListener.onFilterClosed();
    }

    @OnClick(R.id.home_product_filter_bar_btn_grid)
    public void btnGridClicked() {
        // While a dropdown is open, the first tap only closes it. The layout mode changes on a tap
        // made while both are closed.
        if (isSortPriceShowing || isMenuTreeShowing) {
            if (isSortPriceShowing) {
                hideSortPriceFilter();
            } else {
                hideListMenusTree();
            }
        } else {
            mLayoutBtnGrid.setBackground(AppUtils.getResource().getDrawable(R.drawable.background_corner_3dp));
            mLayoutBtnList.setBackground(null);
            if (eventListener != null) {
                eventListener.onButtonGridClicked();
            }
        }
    }

    @OnClick(R.id.home_product_filter_bar_btn_list)
    public void btnListClicked() {
        if (isSortPriceShowing || isMenuTreeShowing) {
            if (isSortPriceShowing) {
                hideSortPriceFilter();
            } else {
                hideListMenusTree();
            }
        } else {
            mLayoutBtnGrid.setBackground(null);
            mLayoutBtnList.setBackground(AppUtils.getResource().getDrawable(R.drawable.background_corner_3dp));
            if (eventListener != null) {
                eventListener.onButtonListClicked();
            }
        }
    }

    @Override
    public void onPriceSelected(String priceType) {
        // Any value that is neither ASC nor DESC, compared case-insensitively and including null,
        // shows the neutral icon.
        hideSortPriceFilter();
        mSortPriceSelected = priceType;

        if ("ASC".equalsIgnoreCase(mSortPriceSelected)) {
            mImgFilterPrice.setImageResource(R.drawable.ic_price_sort_orange_up);
        } else if ("DESC".equalsIgnoreCase(mSortPriceSelected)) {
            mImgFilterPrice.setImageResource(R.drawable.ic_price_sort_orange_down);
        } else {
            mImgFilterPrice.setImageResource(R.drawable.ic_price_normal);
        }

        if (mRlvSortPrice.getAdapter() != null) {
            mRlvSortPrice.getAdapter().notifyDataSetChanged();
        }

        // The callback reports the current category together with the new sort. The category may
        // still be null if no item has been chosen.
        eventListener.onFilterChanged(mCurrentSelectedMenuItem, mSortPriceSelected);
    }

    /**
     * Closes the open dropdown, checking the price list first. It does nothing if neither is open.
     */
    public void hideFilter() {
        if (isSortPriceShowing) {
            hideSortPriceFilter();
        } else if (isMenuTreeShowing) {
            hideListMenusTree();
        }
    }

    private void unSelectedAllMenus() {
        if (lstDataMenuTree == null || lstDataMenuTree.isEmpty()) return;
        for (CollapsibleMenuItem menuItem : lstDataMenuTree) {
            menuItem.unSelectedAllSubMenuItems();
        }
    }

    /**
     * Subtracts from the current maximum height, so repeated calls keep shrinking it. The result
     * can reach zero or go negative.
     */
    public void setMaxHeightForRlvMenus(int heightOffset) {
        int defaultHeight = rcMenusTree.getMaxHeight();
        rcMenusTree.setMaxHeight(defaultHeight - heightOffset);
    }

    /**
     * Reports only the category tree. An open price list is not reflected here.
     */
    public boolean isMenuShow() {
        return isMenuTreeShowing;
    }

    public void hidePriceFilter() {
        mGroupPrice.setVisibility(GONE);
    }

    public void showPriceFilter() {
        mGroupPrice.setVisibility(VISIBLE);
    }

    public interface EventListener {
        void onFilterShowed();

        void onFilterClosed();

        void onFilterChanged(CollapsibleMenuItem menuItem, String sortPriceSelected);

        void onButtonGridClicked();

        void onButtonListClicked();

        void onShowPageUrl(CollapsibleMenuItem menu);
    }
}
