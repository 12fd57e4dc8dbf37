/*
 * Implements ButterKnife's Unbinder for ItemDetail_Collection. The constructor finds the label and
 * name text views by id inside a source view, checks their types and assigns them to the target's
 * package-visible fields. unbind clears both fields.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ItemDetail_Collection_ViewBinding implements Unbinder {
    private ItemDetail_Collection target;

    @UiThread
    public ItemDetail_Collection_ViewBinding(ItemDetail_Collection target) {
        // With no separate source, the target view itself is searched for the ids.
        this(target, target);
    }

    @UiThread
    public ItemDetail_Collection_ViewBinding(ItemDetail_Collection target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name appears in that message.
        target.mTxtCategoriesLabel = Utils.findRequiredViewAsType(source, R.id.product_detail_content_include_collection_text_label, "field 'mTxtCategoriesLabel'", FontTextView.class);
        target.mTxtCollectionName = Utils.findRequiredViewAsType(source, R.id.product_detail_content_include_collection_text, "field 'mTxtCollectionName'", FontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemDetail_Collection target = this.target;
        // Nulling target before clearing the fields makes any second unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtCategoriesLabel = null;
        target.mTxtCollectionName = null;
    }
}
