/*
 * Shows similar services as a two-column grid, and opening one launches a new
 * ServiceDetailActivity for it. Each bindView call builds a fresh adapter from the screen width
 * and the given list. It also sets the click handler, the grid layout manager and 12 dp spacing.
 * When the list is null or empty, the whole view is hidden. The hosting Context must be a
 * BaseActivity, because initView casts it for launching screens.
 */
package com.renrato.gosell.ui.modules.booking.service_detail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.home.viewholder.jewelry.collection_grid.adapter.DividerItemDecoration;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.booking.service_detail.adapter.ServiceDetailSimilarServiceAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailSimilarItems extends RelativeLayout {
    @BindView(R.id.service_detail_content_similar_rlv_similar_services)
    RecyclerView rcList;

    private ServiceDetailSimilarServiceAdapter adapter;

    private List<GSProductModel> items = new ArrayList<>();

    private BaseActivity activity;

    public ServiceDetailSimilarItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ServiceDetailSimilarItems(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.service_detail_content_similar_services, this, false);
        ButterKnife.bind(this, view);

        addView(view);

        // A Context that is not a BaseActivity, such as a wrapped Context, throws
        // ClassCastException during inflation.
        activity = (BaseActivity) context;
    }

    public void bindView(List<GSProductModel> services) {

        adapter = new ServiceDetailSimilarServiceAdapter(AppUtils.getScreenWidth(getContext()));
        adapter.setServices(services);

        adapter.setServiceListener(productModel -> {
            Intent intent = new Intent(activity, ServiceDetailActivity.class);
            // The tapped product's id travels under the "Detail_ItemId" extra, so the opened
            // screen loads that service.
            intent.putExtra("Detail_ItemId", productModel.getId());
            activity.openOtherActivityWithAnimation(intent);
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        rcList.setLayoutManager(gridLayoutManager);

        rcList.setAdapter(adapter);
        rcList.setHasFixedSize(true);
        rcList.setNestedScrollingEnabled(true);

        // A 12 dp gap with span count 2, matching the two-column GridLayoutManager above.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(AppUtils.dpToPixel(12, getContext()), 2, false);
        rcList.addItemDecoration(dividerItemDecoration);

        // An empty or null list sets GONE, so the section takes no space; one or more services
        // make it visible.
        if (services != null && services.size() >= 1) {
            setVisibility(VISIBLE);
        } else setVisibility(GONE);
    }
}
