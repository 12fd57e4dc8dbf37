/*
 * Looks up the root layout, name text and arrow image of a ListCategoryLV3ViewHolder by id under
 * the source view and stores them in its fields. unbind clears the three fields and can be called
 * only once.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ListCategoryLV3ViewHolder_ViewBinding implements Unbinder {
    private ListCategoryLV3ViewHolder target;

    @UiThread
    public ListCategoryLV3ViewHolder_ViewBinding(ListCategoryLV3ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws IllegalStateException naming the field,
        // so the layout must contain all three ids with these types.
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.item_list_category_name, "field 'mTxtName'", FontTextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.item_list_category_root, "field 'mRootView'", LinearLayout.class);
        target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.item_list_category_arrow, "field 'mImgArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListCategoryLV3ViewHolder target = this.target;
        // Nulling this.target before clearing makes a second unbind fail fast instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtName = null;
        target.mRootView = null;
        target.mImgArrow = null;
    }
}
