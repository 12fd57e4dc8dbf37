/*
 * Wires the four views of a featured menu-tab item into an ItemByMenuTabFeatured: the constructor
 * looks each one up by id under the given source view and stores it in the target's field, and
 * unbind later clears those fields. The constructor must run before unbind, and unbind works only
 * once.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ItemByMenuTabFeatured_ViewBinding implements Unbinder {
    private ItemByMenuTabFeatured target;

    @UiThread
    public ItemByMenuTabFeatured_ViewBinding(ItemByMenuTabFeatured target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // or, for typed lookups, the view is of another class, so a layout mismatch shows up at
        // bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_menu_tab_featured_list_view, "field 'recyclerView'", RecyclerView.class);
        target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.item_menu_tab_featured_menu_name, "field 'tvMenuName'", FontTextView.class);
        target.vBottomLineDivider = Utils.findRequiredView(source, R.id.item_menu_tab_featured_v_bottom_line_divider, "field 'vBottomLineDivider'");
        target.llSeeAll = Utils.findRequiredViewAsType(source, R.id.item_menu_tab_featured_see_all, "field 'llSeeAll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemByMenuTabFeatured target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means a repeated unbind fails at the check above.
        this.target = null;

        target.recyclerView = null;
        target.tvMenuName = null;
        target.vBottomLineDivider = null;
        target.llSeeAll = null;
    }
}
