/*
 * Binds a sub-category row: bindView shows the display name of the TermModel held by the row's
 * BaseMarketModel, and itemSelected switches the name's selected state.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * A sub-category (TermModel) row of a category list; selection marks the name.
 */
public class SubCategoryLv2ViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_sub_category_name)
    FontTextView tvSubName;

    /**
     * The selection callback is handed to the base holder; this class only reacts through
     * itemSelected.
     */
    public SubCategoryLv2ViewHolder(BaseActivity context, View view, MultipleTypesAdapter.ItemSelected itemSelected) {
        super(context, view, itemSelected);
    }

    @Override
    public void bindView(IBaseItem item) {
        // The item must be a BaseMarketModel whose single data is a TermModel, or a cast throws.
        TermModel term = (TermModel) ((BaseMarketModel) item).getSingleData();
        tvSubName.setText(term.getDisplayName());
    }

    @Override
    public void itemSelected(boolean isSelected) {
        // Selected state lets the label's drawables or colours switch with the selection.
        tvSubName.setSelected(isSelected);
    }
}
