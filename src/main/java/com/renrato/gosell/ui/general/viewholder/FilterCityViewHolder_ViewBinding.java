/*
 * Connects FilterCityViewHolder's tvSubName field to the item_sub_category_name view found under
 * the given root view, and clears it again on unbind.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class FilterCityViewHolder_ViewBinding implements Unbinder {
    private FilterCityViewHolder target;

    @UiThread
    public FilterCityViewHolder_ViewBinding(FilterCityViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a FontTextView, so the layout must
        // contain that view.
        target.tvSubName = Utils.findRequiredViewAsType(source, R.id.item_sub_category_name, "field 'tvSubName'", FontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterCityViewHolder target = this.target;
        // A second unbind fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubName = null;
    }
}
