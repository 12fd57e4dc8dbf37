/*
 * Displays a market banner row: the base constructor binds the BannerView field, then bindView
 * turns a market model's data list into banner entries and hands them to that view.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSBannerModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.BannerView;

import java.util.List;

public class BannerViewHolder extends BaseViewMultipleHolder {


    @BindView(R.id.fragment_market_banner_view)
    BannerView bannerView;

    public BannerViewHolder(BaseActivity context, View view) {
        super(context, view);

    }

    @Override
    public void bindView(IBaseItem data) {
        // The cast throws ClassCastException if an item of any other type is routed to this
        // holder, so the adapter must send only BaseMarketModel items here.
        BaseMarketModel model = (BaseMarketModel) data;
        List<GSBannerModel> mData = model.getDataListParse(new TypeToken<List<GSBannerModel>>() {
        }.getType());
        showBanner(mData);
    }

    private void showBanner(List<GSBannerModel> mData) {
        bannerView.setData(mData);
    }


}
