/*
 * Wraps BottomNavigationView's label, icon, animation and shifting settings in boolean setters and
 * links the bar both ways to a ViewPager through setupWithViewPager. A page change selects the
 * matching menu item. Selecting an item tints its icon and moves the pager without smooth
 * scrolling, and reselecting the current item goes to the OnNavigationCurrentItemSelected
 * listener. Menu positions and pager positions are taken to match throughout.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrato.gosell.R;

/**
 * Bottom navigation bar tied to a ViewPager: selecting a tab shows its page and paging selects its
 * tab; selecting the current tab again is reported as currentItemSelected. Once a primary color is
 * configured, the selected tab's icon is drawn in it.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    /**
     * Set by setupWithViewPager; null until then, which unregisterOnPageChangeListener checks.
     */
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private OnNavigationCurrentItemSelected mCurrentItemSelected;
    /**
     * Tint for the selected icon, shared by setColorPrimaryConfig and tintSelectedIcon; 0, the
     * default, turns tinting off, so a fully transparent black cannot be used as a tint.
     */
    private int mColorPrimaryConfig;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast holds because BottomNavigationView builds its menu view as a
     * BottomNavigationMenuView.
     */
    private BottomNavigationMenuView getBottomNavigationMenuView() {
        return (BottomNavigationMenuView) getMenuView();
    }

    /**
     * position is a child index of the menu view, which follows menu order; an index past the end
     * gives null from getChildAt and later calls on it throw.
     */
    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) getBottomNavigationMenuView().getChildAt(position);
    }

    /**
     * Removes the view left at index by a menu item that is gone; the bar rebuilds its views when
     * the menu changes, and then there is nothing left to remove.
     */
    public void removeBottomNavigationItemView(int index) {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        // Example: a menu of 4 items with 5 child views removes the view at index; with 4 and 4
        // nothing happens.
        if (menuView.getChildCount() > getMenu().size()) {
            menuView.removeViewAt(index);
        }
    }

    public void setIconVisibility(boolean visible) {
        for (int i = 0; i < getMenu().size(); i++) {
            // Expects every item view to contain navigation_bar_item_icon_view and covers each
            // item now in the menu.
            getBottomNavigationItemView(i).findViewById(R.id.navigation_bar_item_icon_view).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTextVisibility(boolean visible) {
        // LABELED shows every label; UNLABELED hides them all.
        setLabelVisibilityMode(visible ? LABEL_VISIBILITY_LABELED : LABEL_VISIBILITY_UNLABELED);
    }

    /**
     * Without animation the selected label keeps the size of the others.
     */
    public void enableAnimation(boolean enable) {
        // Passing true changes nothing: the text appearances set before stay in place.
        if (!enable) {
            setItemTextAppearanceInactive(R.style.TextAppearance_AppCompat_Caption);
            setItemTextAppearanceActive(R.style.TextAppearance_AppCompat_Caption);
        }
    }

    /**
     * Shifting mode shows the label of the selected tab only.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_AUTO : LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setCurrentItemSelected(OnNavigationCurrentItemSelected listener) {
        // Called only when the already selected item is tapped again; null turns that off.
        mCurrentItemSelected = listener;
    }

    public void setColorPrimaryConfig(int color) {
        mColorPrimaryConfig = color;
        // Retints at once: findItem gives the item with the selected id, and indexOf maps it to
        // its position.
        tintSelectedIcon(indexOf(getMenu().findItem(getSelectedItemId())));
    }

    public void setCurrentItem(int index) {
        // index must be a valid menu position; selecting it also runs the item-selected listener.
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Kept in a field so unregisterOnPageChangeListener can remove this exact instance later.
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This fires the item-selected listener, which sets the pager to the same
                // position; ViewPager does nothing when already on that item, so the two listeners
                // do not loop.
                setSelectedItemId(getMenu().getItem(position).getItemId());
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // Returning true lets the bar show the item as selected; the pager jumps without smooth
        // scrolling.
        setOnItemSelectedListener(item -> {
            int position = indexOf(item);
            tintSelectedIcon(position);
            mViewPager.setCurrentItem(position, false);
            return true;
        });
        // Reselecting the current item does not run the selected listener; it comes only here.
        setOnItemReselectedListener(item -> {
            if (mCurrentItemSelected != null) {
                mCurrentItemSelected.currentItemSelected(indexOf(item));
            }
        });
    }

    public void unregisterOnPageChangeListener() {
        // Does nothing before setupWithViewPager; the bar's own item listeners stay set either
        // way.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
    }

    /**
     * Matches by identity against the menu's items and returns -1 when the item is absent, in
     * which case tintSelectedIcon clears every icon.
     */
    private int indexOf(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private void tintSelectedIcon(int selectedPosition) {
        if (mColorPrimaryConfig == 0) {
            return;
        }
        for (int i = 0; i < getMenu().size(); i++) {
            ImageView icon = getBottomNavigationItemView(i).findViewById(R.id.navigation_bar_item_icon_view);
            // All other icons lose their filter, so exactly one icon is tinted after each change.
            if (i == selectedPosition) {
                icon.setColorFilter(mColorPrimaryConfig);
            } else {
                icon.clearColorFilter();
            }
        }
    }

    public interface OnNavigationCurrentItemSelected {
        void currentItemSelected(int position);
    }
}
