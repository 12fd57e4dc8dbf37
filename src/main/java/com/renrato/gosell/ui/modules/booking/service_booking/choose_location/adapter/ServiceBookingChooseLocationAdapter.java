/*
 * Adapts a map from location name to time slots into a single-choice RecyclerView list.
 * setLocationsTimeSlots copies the map's keys into an index list that drives the item count and
 * binding, while the map itself is read per row for its slot count. One row, selectedPosition,
 * starting at 0, is drawn highlighted in the theme colour. Tapping a row moves the selection,
 * reports the location to the listener and redraws every row.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_location.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceBookingChooseLocationAdapter extends RecyclerView.Adapter<ServiceBookingChooseLocationAdapter.ServiceLocationHolder> {
    private Map<String, List<String>> serviceLocationsTimeSlots; // location, time slot
    /**
     * Holds the keys in the map's order at the last setLocationsTimeSlots call; row positions
     * index into this list.
     */
    private List<String> locations;

    private int selectedPosition;
    /**
     * Refreshed whenever the selected row is bound, so after a tap it lags until the rebind that
     * notifyDataSetChanged triggers.
     */
    private String selectedLocation;

    private OnLocationSelectedListener listener;
    /**
     * Captured from the parent when a holder is created and used by onBindViewHolder for strings
     * and resources. RecyclerView always creates a holder before binding it.
     */
    private Context context;

    public ServiceBookingChooseLocationAdapter() {
        locations = new ArrayList<>();
        selectedPosition = 0;
    }

    @NonNull
    @Override
    public ServiceLocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_service_detail_location,
                parent, false);
        return new ServiceBookingChooseLocationAdapter.ServiceLocationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceLocationHolder holder, int position) {
        String location = locations.get(position);
        holder.tvLocation.setText(location);

        // A key with a null or empty list hides the count. For example, three slots use the
        // service_detail_time_slots_number string with "3", while one or two slots use
        // service_detail_time_slot_number.
        List<String> timeSlot = serviceLocationsTimeSlots.get(location);
        if (timeSlot != null && timeSlot.size() > 0) {
            holder.tvTimeSlotNumber.setVisibility(View.VISIBLE);
            if (timeSlot.size() > 2) {
                holder.tvTimeSlotNumber.setText(context.getString(R.string.service_detail_time_slots_number, String.valueOf(timeSlot.size())));
            } else {
                holder.tvTimeSlotNumber.setText(context.getString(R.string.service_detail_time_slot_number, String.valueOf(timeSlot.size())));
            }
        } else {
            holder.tvTimeSlotNumber.setVisibility(View.GONE);
        }

        // Selected rows get the theme primary colour on the icon and card and a 5% alpha of it on
        // the inner layout. Unselected rows reset all of these, because a recycled holder keeps
        // the filters of its last binding.
        if (selectedPosition == position) {
            selectedLocation = locations.get(selectedPosition);
            holder.ivSelectedIcon.setBackground(context.getResources().getDrawable(R.mipmap.ic_choose_location_selected));
            if (holder.ivSelectedIcon.getBackground() != null) {
                holder.ivSelectedIcon.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs()
                        .getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
            }
            holder.cvContainer.getBackground().setColorFilter(
                    GoSellApplication
                            .getInstance()
                            .getMobileThemeConfigs()
                            .getColorPrimaryInt(),
                    PorterDuff.Mode.SRC_ATOP);
            holder.llContainer.getBackground().setColorFilter(
                    GoSellApplication
                            .getInstance()
                            .getMobileThemeConfigs()
                            .getColorPrimaryIntWithAlpha(0.05f),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.ivSelectedIcon.setBackground(context.getResources().getDrawable(R.mipmap.ic_choose_location_unselected));
            holder.llContainer.getBackground().setColorFilter(context.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            holder.cvContainer.getBackground().setColorFilter(context.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        }

        // The position is stored in the tag and read back on click, so the listener, rebuilt on
        // every bind, reports the row's position at its latest binding.
        holder.llContainer.setTag(position);
        holder.llContainer.setOnClickListener(v -> {
            selectedPosition = (int) v.getTag();
            if (listener != null) {
                listener.onLocationSelected(locations.get(selectedPosition));
            }
            // Redraws all rows so the old highlight is cleared and the new one drawn. The listener
            // has already been told by this point.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    class ServiceLocationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_service_choose_location_cv_container)
        CardView cvContainer;
        @BindView(R.id.item_service_choose_location_rl_container)
        RelativeLayout rlContainer;
        @BindView(R.id.item_service_choose_location_ll_container)
        LinearLayout llContainer;
        @BindView(R.id.item_service_detail_iv_icon)
        ImageView ivSelectedIcon;
        @BindView(R.id.item_service_choose_location_tv_location)
        TextView tvLocation;
        @BindView(R.id.item_service_choose_location_tv_time_slot_number)
        TextView tvTimeSlotNumber;

        public ServiceLocationHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null map is stored but returns before the key list is touched. Otherwise the list is
     * replaced by the new keys, and an empty map leaves it empty. Observers are not notified here,
     * so the caller must refresh the list.
     */
    public void setLocationsTimeSlots(Map<String, List<String>> locations) {
        this.serviceLocationsTimeSlots = locations;
        if (locations == null) return;
        List<String> keys = new ArrayList<>(locations.keySet());
        this.locations.clear();
        if (keys.size() > 0) {
            this.locations.addAll(keys);
        }
    }

    public void setOnLocationSelectedListener(OnLocationSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The fragment implements this to pass the tapped location on to the booking activity.
     */
    public interface OnLocationSelectedListener {
        void onLocationSelected(String location);
    }
}
