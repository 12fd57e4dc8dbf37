/*
 * Lists upcoming service bookings in a RecyclerView, one fixed-width card per
 * ServiceBookingListModel, showing the service name, booking time and image. The width is computed
 * in the constructor and applied as each view holder is created. The list comes from setData, and
 * item clicks go to the listener set with setListener.
 */
package com.renrato.gosell.theme.home.header.booking.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

import java.util.List;

public class UpcomingBookingAdapter extends RecyclerView.Adapter<UpcomingBookingAdapter.BookingMenuViewHolder> {

    private List<ServiceBookingListModel> data;
    private int itemWidth = 0;

    public interface UpcomingBookingListener {
        void onUpcomingBookingItemClick(ServiceBookingListModel data);
    }

    private UpcomingBookingListener listener;

    public UpcomingBookingAdapter(int screenWidth) {
        // Items take 220/375 of the screen width with integer division; for example, 1080 * 220 /
        // 375 = 633 px.
        this.itemWidth = screenWidth * 220 / 375;
    }

    @NonNull
    @Override
    public BookingMenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_upcoming_booking, viewGroup, false);
        return new BookingMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BookingMenuViewHolder holder, int position) {
        holder.tvServiceName.setText(data.get(position).getServiceName());
        // Each space in the booking time becomes a bullet set between spaces, so "A B" shows as "A
        // • B".
        holder.tvDateTime.setText(data.get(position).getBookingTime().replace(" ", " \u2022 "));
        holder.ivImage.loadImage(data.get(position).getImage());
        // The position is stored as a tag and read back at click time, so a recycled holder
        // reports the position of its latest bind.
        holder.llContainer.setTag(position);
        holder.llContainer.setOnClickListener(v -> {
            if (null != listener) {
                int pos = (int) holder.llContainer.getTag();
                listener.onUpcomingBookingItemClick(data.get(pos));
            }
        });
    }

    class BookingMenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_upcoming_booking_ll_container) LinearLayout llContainer;
        @BindView(R.id.item_upcoming_booking_image_container) RelativeLayout imageContainer;
        @BindView(R.id.item_upcoming_booking_tv_date_time) FontTextView tvDateTime;
        @BindView(R.id.item_upcoming_booking_tv_service_name) FontTextView tvServiceName;
        @BindView(R.id.item_upcoming_booking_iv_image) RoundedImageViewPlus ivImage;
        @BindView(R.id.item_upcoming_booking_indicator) View indicator;

        public BookingMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewGroup.LayoutParams params = llContainer.getLayoutParams();
            // This reads the adapter's itemWidth, which the constructor has already set, so every
            // card gets the same width whatever the layout specifies.
            params.width = itemWidth;
            llContainer.setLayoutParams(params);

            // SRC_ATOP tints only where each background drawable is already drawn; the image
            // container gets the getColorPrimaryIntReduce(0.5f) variant.
            indicator.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
            imageContainer.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntReduce(0.5f), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        // Before setData, or after setData(null), the list counts as empty.
        if (null == data) return 0;
        return data.size();
    }

    /**
     * This only stores the reference and triggers no refresh by itself.
     */
    public void setData(List<ServiceBookingListModel> data) {
        this.data = data;
    }

    public void setListener(UpcomingBookingListener listener) {
        this.listener = listener;
    }
}
