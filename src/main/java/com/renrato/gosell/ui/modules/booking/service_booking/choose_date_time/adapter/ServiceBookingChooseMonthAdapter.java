/*
 * Displays a list of month dates as tappable labels showing the full month name and year. The
 * selected label is tinted with the theme primary color and the rest are grey. Selection is
 * tracked by position only: tapping a label moves it, tells the listener which month and position
 * were chosen, and rebinds every label. getMonthPositionFromDay lets the host find the label for
 * any day so it can preselect it through setSelectedPosition.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.utils.DateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceBookingChooseMonthAdapter extends RecyclerView.Adapter<ServiceBookingChooseMonthAdapter.ServiceChooseMonthHolder> {

    private List<Date> monthList = new ArrayList<>();
    /**
     * Starts at 0, so the first month is highlighted until the host or a tap changes it.
     * setSelectedPosition does not refresh the list by itself.
     */
    private int selectedPosition = 0;
    private OnMonthSelectedListener listener;

    @NonNull
    @Override
    public ServiceChooseMonthHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View promotionBrandView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_choose_month, viewGroup, false);
        return new ServiceChooseMonthHolder(promotionBrandView);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceChooseMonthHolder holder, int position) {
        String day = new SimpleDateFormat("MMMM, yyyy").format(monthList.get(position));

        holder.tvDay.setText(day);

        if(selectedPosition == position) {
            holder.tvDay.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        } else {
            holder.tvDay.setTextColor(Color.parseColor("#AAAAAA"));
        }

        // The tag carries the bound position into the click handler, and the full rebind after
        // each tap keeps tags in line with positions.
        holder.rlContainer.setTag(position);
        holder.rlContainer.setOnClickListener(view -> {
            int pos = (int) view.getTag();
            selectedPosition = pos;
            if(listener != null) {
                listener.onMonthSelect(monthList.get(selectedPosition), selectedPosition);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return monthList.size();
    }

    public void setMonthList(List<Date> monthList) {
        // Stores the caller's list itself without notifying the list, and leaves selectedPosition
        // as it was.
        this.monthList = monthList;
    }

    public void setListener(OnMonthSelectedListener listener) {
        this.listener = listener;
    }

    class ServiceChooseMonthHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_service_choose_month_rl_container)
        RelativeLayout rlContainer;

        @BindView(R.id.item_service_choose_month_tv_day)
        TextView tvDay;

        public ServiceChooseMonthHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int getMonthPositionFromDay(Date date) {
        // Normalises the day to its month's first date via DateHelper and looks for an entry that
        // equals it exactly. It returns -1 when none does, so entries must be stored in that same
        // normalised form to be found.
        Date monthDate = DateHelper.getFirstDateOfMonth(date);
        for(int i = 0; i < getItemCount(); i ++) {
            if(monthList.get(i).compareTo(monthDate) == 0) {
                return i;
            }
        }
        return -1;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public  interface OnMonthSelectedListener {
        void onMonthSelect(Date date, int position);
    }
}
