/*
 * Shows the locations of a service booking as a tappable vertical list and reports the chosen
 * location to the hosting ServiceBookingActivity. The host must pass the location-to-time-slots
 * map through setServiceLocationTimeSlot before initView runs. initView then preselects the map's
 * first key on the activity and hands the map to ServiceBookingChooseLocationAdapter, whose own
 * default selection is index 0 of a list built from the same key set. Later taps in the adapter
 * update the activity through a listener, and the book-now button asks the activity to move on to
 * the time-slot step.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_location;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.booking.service_booking.ServiceBookingActivity;
import com.renrato.gosell.ui.modules.booking.service_booking.choose_location.adapter.ServiceBookingChooseLocationAdapter;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.VerticalSpaceItemDecoration;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceBookingChooseLocationFragment extends BaseFragment {
    @BindView(R.id.fragment_choose_service_location_action_bar)
    ActionBarBasic actionBarBasic;
    @BindView(R.id.fragment_choose_service_location_rlv_locations)
    RecyclerView rlvLocations;
    @BindView(R.id.fragment_choose_service_location_tv_next)
    TextView tvNext;

    /**
     * Keys are location names and values their time slots. If it is null or empty when initView
     * runs, no list is built and no location is preselected.
     */
    private Map<String, List<String>> serviceLocationTimeSlot; // location name, time slot

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_service_booking_choose_location;
    }

    @Override
    protected void initView(View view) {
        actionBarBasic.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        // Back finishes the whole booking activity rather than popping this fragment. The null
        // check covers a click that arrives after the fragment has been detached.
        actionBarBasic.setBackBtnClicked(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        actionBarBasic.setTitle(getString(R.string.service_choose_location_title));

        if (serviceLocationTimeSlot != null && serviceLocationTimeSlot.keySet().size() > 0) {
            if (getActivity() instanceof ServiceBookingActivity) {
                // Copying the key set gives index access. Index 0 matches the adapter's default
                // selectedPosition because both lists come from iterating the same map's keys, so
                // the activity and the highlighted row agree before any tap.
                List<String> locations = new ArrayList<>(serviceLocationTimeSlot.keySet());
                String selectedLocation = locations.get(0);
                ((ServiceBookingActivity) getActivity()).setSelectedLocation(selectedLocation);
            }
            loadLocationsOnUI();
        }

        // Tints the button background with the theme primary colour. SRC_ATOP keeps the drawable's
        // shape and alpha while replacing its colour.
        tvNext.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs()
                .getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
    }

    private void loadLocationsOnUI() {
        // The first call builds the adapter, layout manager and spacing. Later calls only swap the
        // data and refresh, so the 4dp item decoration is never added twice.
        if (rlvLocations.getAdapter() == null) {
            ServiceBookingChooseLocationAdapter serviceBookingChooseLocationAdapter = new ServiceBookingChooseLocationAdapter();
            serviceBookingChooseLocationAdapter.setLocationsTimeSlots(serviceLocationTimeSlot);
            serviceBookingChooseLocationAdapter.setOnLocationSelectedListener(location -> {
                if (getActivity() instanceof ServiceBookingActivity) {
                    ((ServiceBookingActivity) getActivity()).setSelectedLocation(location);
                }
            });
            rlvLocations.setAdapter(serviceBookingChooseLocationAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                    RecyclerView.VERTICAL, false);
            rlvLocations.setLayoutManager(linearLayoutManager);
            rlvLocations.setHasFixedSize(true);
            rlvLocations.addItemDecoration(new VerticalSpaceItemDecoration(AppUtils.dpToPixel(4f, getContext()),
                    true));
        } else {
            ((ServiceBookingChooseLocationAdapter) rlvLocations.getAdapter()).setLocationsTimeSlots(serviceLocationTimeSlot);
            rlvLocations.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    /**
     * Only stores the map. An already built list changes only when loadLocationsOnUI runs again,
     * which here happens only from initView.
     */
    public void setServiceLocationTimeSlot(Map<String, List<String>> serviceLocationTimeSlot) {
        this.serviceLocationTimeSlot = serviceLocationTimeSlot;
    }

    /**
     * Bound to the book-now container view, not to tvNext itself. It does nothing when the host is
     * not a ServiceBookingActivity.
     */
    @OnClick(R.id.fragment_choose_service_location_rl_book_now)
    public void onNextClick() {
        if (getActivity() instanceof ServiceBookingActivity) {
            ((ServiceBookingActivity) getActivity()).loadChooseTimeSlotFragment();
        }
    }
}
