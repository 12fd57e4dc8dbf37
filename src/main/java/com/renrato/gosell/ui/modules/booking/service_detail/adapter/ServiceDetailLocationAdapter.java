/*
 * Binds a list of location strings to single-text rows, one row per entry, reading whatever list
 * the adapter holds at bind time.
 */
package com.renrato.gosell.ui.modules.booking.service_detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;

import java.util.List;

/**
 * Lists the locations where a service can be booked, one name per row.
 */
public class ServiceDetailLocationAdapter extends RecyclerView.Adapter<ServiceDetailLocationAdapter.LocationHolder> {

    /**
     * May be null, which getItemCount treats as an empty list; the caller's list reference is
     * kept, so edits to it show once the adapter is notified.
     */
    private List<String> locations;

    public ServiceDetailLocationAdapter(List<String> locations) {
        this.locations = locations;
    }

    /**
     * The caller notifies the change.
     */
    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new LocationHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_detail_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder holder, int position) {
        // The position is always below getItemCount, so the list is non-null here whenever a row
        // is bound.
        holder.tvLocation.setText(locations.get(position));
    }

    @Override
    public int getItemCount() {
        return locations == null ? 0 : locations.size();
    }

    static class LocationHolder extends RecyclerView.ViewHolder {
        TextView tvLocation;

        LocationHolder(@NonNull View itemView) {
            super(itemView);
            tvLocation = itemView.findViewById(R.id.item_service_detail_location_tv_location);
        }
    }
}
