/*
 * Attaches the name text and arrow image of a ListCategoryViewHolder by looking them up by id
 * under the source view, and unbind clears them. Each lookup throws if the view is missing or is
 * of another class.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ListCategoryViewHolder_ViewBinding implements Unbinder {
    private ListCategoryViewHolder target;

    @UiThread
    public ListCategoryViewHolder_ViewBinding(ListCategoryViewHolder target, View source) {
        this.target = target;

        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.item_list_category_name, "field 'mTxtName'", FontTextView.class);
        target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.item_list_category_arrow, "field 'mImgArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListCategoryViewHolder target = this.target;
        // Throws on a second unbind, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtName = null;
        target.mImgArrow = null;
    }
}
