/*
 * Shows one string entry in a multiple-types list and reflects the adapter's selection of that
 * entry on its name text view.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.widget.FontTextView;

class ProductOrderFilterViewHolder extends BaseViewMultipleHolder {

    @BindView(R.id.item_sub_category_name)
    FontTextView tvSubName;

    public ProductOrderFilterViewHolder(BaseActivity activity, View view, MultipleTypesAdapter.ItemSelected listener) {
        super(activity, view, listener);
    }

    @Override
    public void bindView(IBaseItem item) {
        // The item must be a BaseMarketModel whose single data is a String; any other type throws
        // ClassCastException here.
        String subCategoryModel = (String) ((BaseMarketModel) item).getSingleData();
        tvSubName.setText(subCategoryModel);
    }

    @Override
    public void itemSelected(boolean isSelected) {
        // Selection shows only as the view's selected state, which state-list colors or drawables
        // on the text view can use to change its look.
        tvSubName.setSelected(isSelected);
    }
}
