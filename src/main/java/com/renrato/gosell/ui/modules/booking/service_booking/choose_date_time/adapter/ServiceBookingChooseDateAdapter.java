/*
 * Displays a list of dates as selectable day cells, each showing the short weekday name and the
 * day of month. The host supplies the dates, a cut-off date toDate, an optional preselected date
 * and a listener through the setters. None of these setters refreshes the list, so new values
 * appear on the next bind. Tapping an enabled cell stores it as selectedDate, reports it with its
 * position to the listener and rebinds every cell so only the new choice is highlighted.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceBookingChooseDateAdapter extends RecyclerView.Adapter<ServiceBookingChooseDateAdapter.ServiceChooseDateHolder> {

    private List<Date> dateList = new ArrayList<>();
    private Context context;
    /**
     * Cut-off date: cells whose date compares below it are disabled. It must be set before the
     * first bind, since Date.compareTo throws NullPointerException on null.
     */
    private Date toDate;
    /**
     * Matched against list entries by exact compareTo equality, so a date that differs by even one
     * millisecond highlights nothing.
     */
    private Date selectedDate;

    private OnDateSelectedListener listener;

    @NonNull
    @Override
    public ServiceChooseDateHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Kept so bind can resolve color resources; it is the context of the parent list.
        context = viewGroup.getContext();
        View promotionBrandView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_choose_day, viewGroup, false);
        return new ServiceChooseDateHolder(promotionBrandView);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceChooseDateHolder holder, int position) {
        Date date = dateList.get(position);
        // Dates before toDate are shown greyed out and cannot be selected
        if(date.compareTo(toDate) < 0) {
            holder.tvWeekDay.setTextColor(Color.parseColor("#AAAAAA"));
            holder.tvDay.setTextColor(Color.parseColor("#AAAAAA"));
            holder.cvContainer.getBackground().setColorFilter(Color.parseColor("#FAFAFA"), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Enabled cells split in two. The selected one gets white text on the theme primary
            // color, and the rest get a grey weekday, a black day and a white card.
            if(selectedDate != null && selectedDate.compareTo(date) == 0) {
                holder.tvWeekDay.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tvDay.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.cvContainer.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.cvContainer.getBackground().setColorFilter(context.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
                holder.tvWeekDay.setTextColor(Color.parseColor("#AAAAAA"));
                holder.tvDay.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }
        }
        // Both formats use the default locale; for example, a Wednesday the 5th shows as Wed and 5
        // in English.
        holder.tvWeekDay.setText(new SimpleDateFormat("EEE").format(date));
        holder.tvDay.setText(new SimpleDateFormat("d").format(date));

        // The position travels in the tag, so the click handler reads the position the cell was
        // last bound at. notifyDataSetChanged rebinds all cells and refreshes every tag.
        holder.rlContainer.setTag(position);
        holder.rlContainer.setOnClickListener(view -> {
            int pos = (int) view.getTag();
            // Repeats the cut-off check, so taps on greyed cells do nothing.
            if(dateList.get(pos).compareTo(toDate) >= 0) {
                selectedDate = dateList.get(pos);
                if(listener != null) {
                    listener.onDateSelected(selectedDate, pos);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }

    /**
     * Linear scan for the first entry equal to the given date, returning -1 if none matches. For a
     * list of two days where the second equals the argument, it returns 1.
     */
    public int getSelectedDatePosition(Date dateSelected) {
        for(int i = 0; i < getItemCount(); i ++) {
            if(dateList.get(i).compareTo(dateSelected) == 0) {
                return i;
            }
        }
        return -1;
    }

    public Date getDateAtPosition(int position) {
        // Positions at or past the end yield null instead of throwing.
        if(position < dateList.size()) {
            return dateList.get(position);
        }
        return null;
    }

    public void setDateList(List<Date> dateList) {
        // Keeps the caller's list itself, so later changes the caller makes to that list show up
        // in this adapter.
        this.dateList = dateList;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    class ServiceChooseDateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_service_choose_day_rl_container)
        LinearLayout rlContainer;

        @BindView(R.id.item_service_choose_day_cv_container)
        CardView cvContainer;

        @BindView(R.id.item_service_choose_day_tv_weekday)
        TextView tvWeekDay;

        @BindView(R.id.item_service_choose_day_tv_day)
        TextView tvDay;

        public ServiceChooseDateHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public  interface OnDateSelectedListener {
        void onDateSelected(Date date, int position);
    }
}
