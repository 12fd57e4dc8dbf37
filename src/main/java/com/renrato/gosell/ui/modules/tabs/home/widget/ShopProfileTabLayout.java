/*
 * A TabLayout that gives each tab's title the "semibold" typeface and turns off all-caps as the
 * tab is added. The typeface is looked up once at construction. addTab then applies it by finding
 * the new tab's view inside the tab strip.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.utils.FontHelper;

public class ShopProfileTabLayout extends TabLayout{

    private Typeface mTypeface;

    public ShopProfileTabLayout(Context context) {
        super(context);
        init();
    }

    public ShopProfileTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopProfileTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTypeface = FontHelper.getInstance().getTypeface("semibold");
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);

        // Relies on the TabLayout's first child being the strip that holds one view per tab,
        // indexed by tab position.
        ViewGroup mainView = (ViewGroup) this.getChildAt(0);
        ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());

        int tabChildCount = tabView.getChildCount();
        // Only TextView children are restyled; every other child of the tab view is left as it is.
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(mTypeface, ShopProfileTabLayout.this.getSelectedTabPosition() == tab.getPosition() ? Typeface.NORMAL : Typeface.NORMAL);
                ((TextView) tabViewChild).setAllCaps(false);
            }
        }
    }
}
