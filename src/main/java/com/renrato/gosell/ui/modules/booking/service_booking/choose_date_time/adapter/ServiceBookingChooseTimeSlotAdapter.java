/*
 * Displays time-slot strings as tappable cards with an icon and lets the user pick one. The host
 * passes the slots, whether the chosen day is today, the current time as a string and an optional
 * preselected position through setters, none of which refreshes the list. When today is chosen,
 * each slot that DateHelper.compareTime does not place after currentTime is shown grey and ignores
 * taps. A tap on any other slot stores its position, hands its text to the listener and rebinds
 * all cards so the highlight moves.
 */
package com.renrato.gosell.ui.modules.booking.service_booking.choose_date_time.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.renrato.gosell.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class ServiceBookingChooseTimeSlotAdapter extends RecyclerView.Adapter<ServiceBookingChooseTimeSlotAdapter.ServiceChooseTimeSlotHolder> {

    private Context context;
    private List<String> timeSlots = new ArrayList<>();
    private OnTimeSlotSelectedListener listener;
    /**
     * -1 means no slot is selected, so every enabled slot starts in the plain white style.
     */
    private int selectedPosition = -1;
    /**
     * currentTime is consulted only while this is true; when it is false, every slot is enabled.
     */
    private boolean selectToDay = false;
    private String currentTime;

    @NonNull
    @Override
    public ServiceChooseTimeSlotHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Kept so bind can load colors and drawables; it is the parent list's context.
        context = viewGroup.getContext();
        View promotionBrandView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_choose_time_slot, viewGroup, false);
        return new ServiceChooseTimeSlotHolder(promotionBrandView);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceChooseTimeSlotHolder holder, int position) {
        String text = timeSlots.get(position);
        holder.tvTimeSlot.setText(text);
        // When today is selected, time slots not later than the current time are disabled
        if(selectToDay && DateHelper.compareTime(currentTime, text) >= 0) {
            holder.cvContainer.getBackground().setColorFilter(Color.parseColor("#FAFAFA"), PorterDuff.Mode.SRC_ATOP);
            holder.llContainer.getBackground().setColorFilter(Color.parseColor("#FAFAFA"), PorterDuff.Mode.SRC_ATOP);
            holder.tvTimeSlot.setTextColor(Color.parseColor("#AAAAAA"));
            holder.ivIcon.setBackground(context.getResources().getDrawable(R.drawable.background_circle_grey));
        } else {
            // Selected slot: the label, icon and card are tinted with the theme primary color, and
            // the inner row gets that color at 0.05 alpha as a light wash.
            if (selectedPosition == position) {
                holder.tvTimeSlot.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
                holder.ivIcon.setBackground(context.getResources().getDrawable(R.mipmap.ic_choose_location_selected));
                holder.ivIcon.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
                holder.cvContainer.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
                holder.llContainer.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntWithAlpha(0.05f), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.tvTimeSlot.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.llContainer.getBackground().setColorFilter(context.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
                holder.cvContainer.getBackground().setColorFilter(context.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
                // Resetting the icon background here matters because holders are recycled. Without
                // it, a cell that was selected earlier would keep the tinted selected icon.
                holder.ivIcon.setBackground(context.getResources().getDrawable(R.drawable.background_circle_grey));
            }
        }

        holder.rlContainer.setTag(position);
        // The lambda captures the slot text from this bind, while the position comes from the tag.
        // Both stay current because every selection rebinds all cards.
        holder.rlContainer.setOnClickListener(view -> {
            // Mirrors the disabled test in bind, so a greyed slot takes no tap.
            if(!selectToDay || DateHelper.compareTime(currentTime, text) < 0) {
                int pos = (int) view.getTag();
                selectedPosition = pos;
                if(listener != null) {
                    listener.onTimeSlotSelected(timeSlots.get(selectedPosition));
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeSlots.size();
    }

    public void setListener(OnTimeSlotSelectedListener listener) {
        this.listener = listener;
    }

    public void setTimeSlots(List<String> timeSlots) {
        // Copies into the adapter's own list, and a null argument leaves it empty.
        // selectedPosition is not reset here, so an old index carries over to the new slots.
        this.timeSlots.clear();
        if(timeSlots != null)   {
            this.timeSlots.addAll(timeSlots);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class ServiceChooseTimeSlotHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_service_choose_time_slot_rl_container)
        RelativeLayout rlContainer;

        @BindView(R.id.item_service_choose_time_slot_iv_icon)
        ImageView ivIcon;

        @BindView(R.id.item_service_choose_time_slot_tv_time_slot)
        TextView tvTimeSlot;

        @BindView(R.id.item_service_choose_time_slot_cv_container)
        CardView cvContainer;

        @BindView(R.id.item_service_choose_time_slot_ll_container)
        LinearLayout llContainer;

        public ServiceChooseTimeSlotHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public  interface OnTimeSlotSelectedListener {
        void onTimeSlotSelected(String time);
    }

    public void setSelectToDay(boolean selectToDay) {
        this.selectToDay = selectToDay;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
