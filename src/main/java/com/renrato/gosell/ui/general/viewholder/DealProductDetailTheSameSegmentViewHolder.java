package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.HorizontalDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DealProductDetailTheSameSegmentViewHolder extends BaseViewMultipleHolder {


    @BindView(R.id.item_market_deal_product_the_same_segment_btn_redirect)
    RelativeLayout btnRedirect;
    @BindView(R.id.item_market_deal_product_the_same_segment_tv_redirect_title)
    FontTextView tvRedirect;

    @BindView(R.id.item_market_deal_product_the_same_segment_rc_list)
    RecyclerView rcList;

    private BaseActivity activity;
    private List<GSProductModel> items = new ArrayList<>();
    private DealProductAdapter dealProductItemAdapter;

    public DealProductDetailTheSameSegmentViewHolder(BaseActivity context, View view) {
        super(context, view);
        this.activity = context;
    }

    @Override
    public void bindView(IBaseItem data) {
        // The adapter must send this holder BaseMarketModel items; any other type throws
        // ClassCastException.
        BaseMarketModel model = (BaseMarketModel) data;
        if(model.getTitleRes() != null)
            tvRedirect.setText(model.getTitleRes());

        items.clear();
        if(model.getBanner() != null){
            GSProductModel productModel = new GSProductModel();
            productModel.setBanner(model.getBanner());
            // The banner is placed first, as a product model that carries only the banner.
            items.add(productModel);
        }

        if(model.getDataList() != null)
            items.addAll(model.getDataList());

        dealProductItemAdapter = new DealProductAdapter();
        dealProductItemAdapter.setData(items);
        // This gives two items per screen width after 24 dp of spacing. For example, a 1080 px
        // screen with 72 px of spacing makes each item 504 px wide, and 504 * 259 / 174 gives a
        // height of 750 px.
        int dealProductItemWidth = (AppUtils.getScreenWidth(activity) - AppUtils.dpToPixel(24, activity))/2;
        dealProductItemAdapter.setItemSize(dealProductItemWidth, dealProductItemWidth * 259 / 174);
        rcList.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false));
        rcList.setAdapter(dealProductItemAdapter);
        rcList.setHasFixedSize(true);
        // A new decoration is added on every bind, so the item spacing grows each time the holder
        // is rebound.
        rcList.addItemDecoration(new HorizontalDividerItemDecoration(
                (int) AppUtils.dpToPixel(8, activity),
                (int) AppUtils.dpToPixel(8, activity)));
        dealProductItemAdapter.notifyDataSetChanged();
    }



}
