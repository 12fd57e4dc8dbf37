/*
 * Shows one country entry in a filter list. bindView reads an ISO3166Model from the
 * BaseMarketModel item and writes its display country into the text view. itemSelected copies the
 * adapter's selection state onto that view's selected flag. On construction the holder also
 * compares the cached user country code with the cached language and sets a flag from the result.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.ISO3166Model;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;

public class FilterCityViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_sub_category_name)
    FontTextView tvSubName;
    /**
     * True only when the user's country prefix and cached language form one of four accepted
     * pairs. It is set once, in the constructor.
     */
    private boolean isInCountry;

    public FilterCityViewHolder(BaseActivity context, View view, MultipleTypesAdapter.ItemSelected itemSelected) {
        super(context, view, itemSelected);
        initCountry();
    }

    @Override
    public void bindView(IBaseItem item) {
        // Both casts are unchecked, so the item must be a BaseMarketModel whose single data is an
        // ISO3166Model, or a ClassCastException follows.
        BaseMarketModel data = (BaseMarketModel) item;
        ISO3166Model countryModel = (ISO3166Model) data.getSingleData();
        tvSubName.setText(countryModel.getDisplayCountry());
    }

    private void initCountry() {
        // Only the first two characters are compared, so VN and VN_VI both match VN. A code
        // shorter than two characters makes substring throw.
        String countryCode = AppUtils.getGoSellUserCache().getCountryCode();
        // Reset first, so each check below can only turn the flag on and none sets it back to
        // false.
        isInCountry = false;
        String language = GoSellCacheHelper.getSocialCache().getString("language");
        // VN_VI
        if ("VN".equalsIgnoreCase(countryCode.substring(0, 2)) && "vi".equalsIgnoreCase(language))
            isInCountry = true;
        // MM_MY
        if ("MM".equalsIgnoreCase(countryCode.substring(0, 2)) && ("my".equalsIgnoreCase(language) || "un".equalsIgnoreCase(language))) {
            isInCountry = true;

        }// TW
        if ("TW".equalsIgnoreCase(countryCode.substring(0, 2)) && "tw".equalsIgnoreCase(language))
            isInCountry = true;
        // CN
        if ("CN".equalsIgnoreCase(countryCode.substring(0, 2)) && "zh".equalsIgnoreCase(language))
            isInCountry = true;
    }

    @Override
    public void itemSelected(boolean isSelected) {
        tvSubName.setSelected(isSelected);
    }
}
