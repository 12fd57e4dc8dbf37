/*
 * Fills and clears the three view fields of MenuCollectionProductActivity. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set; the two-argument form accepts any root holding the ids. unbind clears the fields and may
 * run only once.
 */
package com.renrato.gosell.ui.modules.product;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.FontTextView;

public class MenuCollectionProductActivity_ViewBinding implements Unbinder {
    private MenuCollectionProductActivity target;

    @UiThread
    public MenuCollectionProductActivity_ViewBinding(MenuCollectionProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MenuCollectionProductActivity_ViewBinding(MenuCollectionProductActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view has another type, so the layout
        // must contain all three views.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_menu_collection_product_action_bar, "field 'mActionBar'", ActionBarBasic.class);
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.activity_menu_collection_product_action_bar_basic_title, "field 'mTvActionBarTitle'", FontTextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.activity_menu_collection_product_action_bar_basic_back, "field 'btnBack'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MenuCollectionProductActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mTvActionBarTitle = null;
        target.btnBack = null;
    }
}
