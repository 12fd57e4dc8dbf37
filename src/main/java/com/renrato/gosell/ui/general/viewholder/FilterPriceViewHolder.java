/*
 * Shows one price option in a filter list by writing the BaseMarketModel's name into the text
 * view. It also mirrors the adapter's selection onto that view's selected state, so
 * state-dependent styling follows the selection.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.widget.FontTextView;

public class FilterPriceViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_sub_category_name)
    FontTextView tvSubName;

    public FilterPriceViewHolder(BaseActivity context, View view, MultipleTypesAdapter.ItemSelected itemSelected) {
        super(context, view, itemSelected);
    }

    @Override
    public void bindView(IBaseItem item) {
        // The cast is unchecked, so the adapter must pass a BaseMarketModel.
        BaseMarketModel price = (BaseMarketModel) item;
        tvSubName.setText(price.getName());
    }

    @Override
    public void itemSelected(boolean isSelected) {
        tvSubName.setSelected(isSelected);
    }
}
