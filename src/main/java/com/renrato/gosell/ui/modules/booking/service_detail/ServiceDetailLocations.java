/*
 * Lists location strings in a vertical RecyclerView with 20 dp spacing between rows. bindView
 * ignores null or empty lists, so any list already shown stays on screen. The first non-empty list
 * creates the adapter, layout manager and spacing. Later lists are handed to the existing adapter,
 * which is then refreshed.
 */
package com.renrato.gosell.ui.modules.booking.service_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.booking.service_detail.adapter.ServiceDetailLocationAdapter;
import com.renrato.gosell.ui.widget.VerticalSpaceItemDecoration;
import com.renrato.gosell.utils.AppUtils;

import java.util.List;

public class ServiceDetailLocations extends RelativeLayout {
    @BindView(R.id.service_detail_content_locations_rlv_addresses)
    RecyclerView rlvLocations;

    public ServiceDetailLocations(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ServiceDetailLocations(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.service_detail_content_locations, this, false);
        ButterKnife.bind(this, view);

        addView(view);
    }

    public void bindView(List<String> locations) {
        // Null or empty input returns without touching the RecyclerView.
        if (locations != null && locations.size() > 0) {
            loadLocationsOnUI(locations);
        }
    }

    private void loadLocationsOnUI(List<String> locations) {
        // The adapter's presence marks whether setup has already run, so the spacing decoration is
        // added only once across repeated bindView calls.
        if (rlvLocations.getAdapter() == null) {
            ServiceDetailLocationAdapter adapter = new ServiceDetailLocationAdapter(locations);
            rlvLocations.setAdapter(adapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rlvLocations.setLayoutManager(layoutManager);
            // Declares that adapter content changes do not change the RecyclerView's own size,
            // letting it skip a full relayout on refresh.
            rlvLocations.setHasFixedSize(true);

            rlvLocations.addItemDecoration(new VerticalSpaceItemDecoration(AppUtils.dpToPixel(20, getContext()), false));

        } else {
            ((ServiceDetailLocationAdapter) rlvLocations.getAdapter()).setLocations(locations);
            rlvLocations.getAdapter().notifyDataSetChanged();
        }
    }
}
