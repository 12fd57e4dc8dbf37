package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;

/**
 * A third-level sub-category row: the level-2 row in the level-3 layout.
 */
public class SubCategoryLv3ViewHolder extends SubCategoryLv2ViewHolder {
    public SubCategoryLv3ViewHolder(BaseActivity context, View view, MultipleTypesAdapter.ItemSelected itemSelected) {
        super(context, view, itemSelected);
    }
}
