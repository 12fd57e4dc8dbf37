/*
 * Looks up the four views of ItemByCategoryHomeViewHolder under the source view and assigns them
 * to its package-visible fields, then nulls those fields on unbind. The holder's constructor uses
 * recyclerView, tvCategoryName and llSeeAll, so these assignments must happen before that code
 * runs.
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

public class ItemByCategoryHomeViewHolder_ViewBinding implements Unbinder {
    private ItemByCategoryHomeViewHolder target;

    @UiThread
    public ItemByCategoryHomeViewHolder_ViewBinding(ItemByCategoryHomeViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_market_deals_list_view, "field 'recyclerView'", RecyclerView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.item_market_deals_category_name, "field 'tvCategoryName'", FontTextView.class);
        // Plain findRequiredView with no type check, because the holder only changes this view's
        // visibility.
        target.vBottomLineDivider = Utils.findRequiredView(source, R.id.item_market_deals_v_bottom_line_divider, "field 'vBottomLineDivider'");
        target.llSeeAll = Utils.findRequiredViewAsType(source, R.id.item_market_deals_see_all, "field 'llSeeAll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemByCategoryHomeViewHolder target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvCategoryName = null;
        target.vBottomLineDivider = null;
        target.llSeeAll = null;
    }
}
