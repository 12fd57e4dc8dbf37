/*
 * Shows a paged list of service bookings in a RecyclerView, with a large card for the item at
 * position 0 and a compact row for every later item. getItemViewType gives position 0 type 100 and
 * all others 101; onCreateViewHolder inflates the matching layout and keeps the parent's Context,
 * and onBindViewHolder sends each holder to the render method for its class. Both render methods
 * fill texts, status icons and theme colors from the item and attach click handlers that look the
 * item up again at click time and pass it to the listener set through setServiceBookingListener.
 * The diff callback tells the paging adapter which items match and whether their contents changed.
 */
package com.renrato.gosell.ui.modules.booking.service_history.service_history_list.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.BCNumberFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class ServiceBookingHistoryPagedListAdapter extends PagedListAdapter<ServiceBookingListModel, RecyclerView.ViewHolder> {

    /**
     * Items count as the same booking when their booking ids compare equal with ==, and as
     * unchanged when Objects.equals on the two models returns true, so the model's equals decides
     * whether a row is redrawn.
     */
    private static DiffUtil.ItemCallback<ServiceBookingListModel> ServiceBookingHistoryDiffCallback =
            new DiffUtil.ItemCallback<ServiceBookingListModel>() {
                @Override
                public boolean areItemsTheSame(@NonNull ServiceBookingListModel oldItem, @NonNull ServiceBookingListModel newItem) {
                    return oldItem.getBookingId() == newItem.getBookingId();
                }
                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public boolean areContentsTheSame(@NonNull ServiceBookingListModel oldItem, @NonNull ServiceBookingListModel newItem) {
                    return Objects.equals(oldItem, newItem);
                }
            };

    public ServiceBookingHistoryPagedListAdapter() {
        // Handing the callback to PagedListAdapter lets it work out inserts, removals and changes
        // when a new paged list is submitted.
        super(ServiceBookingHistoryDiffCallback);
    }
    /**
     * Set by setServiceBookingListener and may be null; every click handler checks it before
     * calling.
     */
    private ServiceBookingListener listener;
    /**
     * Filled when a holder is created and read by both render methods for string lookups; a holder
     * is always created before it is bound, so the field is set by then.
     */
    private Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Type 100 gets the full card layout; any other value, in practice 101, gets the compact
        // row.
        if (viewType == 100) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_service_booking_history_list_1, parent, false);
            return new ServiceBookingHistoryHolder1(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_service_booking_history_list_2, parent, false);
            return new ServiceBookingHistoryHolder2(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row differs: for five items the types are 100, 101, 101, 101, 101.
        if (position == 0) {
            return 100;
        } else {
            return 101;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each view type maps to exactly one holder class, so checking the class picks the same
        // branch as the type.
        if (holder instanceof ServiceBookingHistoryHolder1) {
            renderUIForFirstServiceBooking(((ServiceBookingHistoryHolder1) holder), position);
        } else if (holder instanceof ServiceBookingHistoryHolder2) {
            renderUIForServiceBooking(((ServiceBookingHistoryHolder2) holder), position);
        }
    }

    private void renderUIForFirstServiceBooking(ServiceBookingHistoryHolder1 holder, int position) {
        ServiceBookingListModel model = getItem(position);
        // getItem returns null for a paged-list placeholder whose data has not loaded yet; the
        // holder then keeps whatever it last showed.
        if (model == null) {
            return;
        }

        //Service Info Container
        holder.llServiceInfoContainer.setTag(position);
        // The position is kept in the view's tag on every bind, so a recycled view reports its
        // current row, and the item is fetched with getItem when the click happens rather than
        // taken from this bind.
        holder.llServiceInfoContainer.setOnClickListener(view -> {
            int tag = (int) view.getTag();
            if (listener != null) {
                listener.onServiceClick(getItem(tag));
            }
        });

        //Cancel Zone
        holder.rlCancel.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
        holder.tvCancel.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryIntReduce(0.05f), PorterDuff.Mode.SRC_ATOP);
        holder.tvCancel.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        holder.rlCancel.setTag(position);
        holder.rlCancel.setOnClickListener(view -> {
            int tag = (int) view.getTag();
            if (listener != null) {
                listener.onServiceCancel(getItem(tag));
            }
        });

        //Call Zone
        holder.rlCall.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
        holder.rlCall.setTag(position);
        holder.rlCall.setOnClickListener(view -> {
            int tag = (int) view.getTag();
            if (listener != null) {
                listener.onServiceCall(getItem(tag));
            }
        });

        //Service Image
        if (model.getImage() != null) {
            // Without an image the view is not touched, so a recycled card keeps its previous
            // picture.
            holder.ivServiceImage.loadImage(model.getImage().getFullUrl());
        }
        //Service Name
        holder.tvServiceName.setText(model.getServiceName());
        //Service price
        holder.tvServicePrice.setText(BCNumberFormat.formatPrice(model.getTotalPrice()) + model.getCurrency());

        // Confirmed and waiting bookings show the cancel and call buttons, while completed and
        // cancelled ones hide them; any other status leaves the icon and button visibility from
        // the previous bind.
        if ("confirmed".equals(model.getStatus())) {
            holder.ivStatus.setImageResource(R.mipmap.ic_service_booking_status_confirmed);
            holder.clButtonContainer.setVisibility(View.VISIBLE);
        } else if ("waiting".equals(model.getStatus())) {
            holder.ivStatus.setImageResource(R.mipmap.ic_service_booking_status_to_confirm);
            holder.clButtonContainer.setVisibility(View.VISIBLE);
        } else if ("completed".equals(model.getStatus())) {
            holder.ivStatus.setImageResource(R.mipmap.ic_service_booking_status_completed);
            holder.clButtonContainer.setVisibility(View.GONE);
        } else if ("cancelled".equals(model.getStatus())) {
            holder.ivStatus.setImageResource(R.mipmap.ic_service_booking_status_cancel);
            holder.clButtonContainer.setVisibility(View.GONE);
        }

        holder.tvLocation.setText(model.getLocation());
        // The booking time is split on spaces into a date part and a time part; a string of only
        // spaces splits to an empty array, which the length checks skip.
        String[] split = model.getBookingTime().split(" ");
        if (split.length > 0) {
            String s = split[0];
            // The date part is read year-month-day and shown day-month-year, using the default
            // locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = simpleDateFormat.parse(s);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy");
                String dateText = simpleDateFormat2.format(date);
                holder.tvDay.setText(dateText);
            } catch (ParseException e) {
                // On a date that does not parse, the stack trace is printed and the day text keeps
                // its previous value.
                e.printStackTrace();
            }
        }
        if (split.length > 1) {
            // The second token is shown as the time exactly as stored; any further tokens are
            // ignored.
            String time = split[1];
            holder.tvTime.setText(time);
        }
        // The quantity is inserted into a string resource, which is why the Context saved in
        // onCreateViewHolder is needed here.
        holder.tvQuantity.setText(context.getString(R.string.service_booking_confirmation_quantity, String.valueOf(model.getQuantity())));
    }

    private void renderUIForServiceBooking(ServiceBookingHistoryHolder2 holder, int position) {
        ServiceBookingListModel model = getItem(position);
        if (model == null) {
            return;
        }
        //Container
        holder.llContainer.setTag(position);
        holder.llContainer.setOnClickListener(view -> {
            int tag = (int) view.getTag();
            if (listener != null) {
                listener.onServiceClick(getItem(tag));
            }
        });

        holder.tvServiceName.setText(model.getServiceName());

        // In the compact row, both the day number and the month name take the theme's primary
        // color.
        holder.tvDay.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        holder.tvMonth.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        //mapping day and month
        String[] split = model.getBookingTime().split(" ");
        if (split.length > 0) {
            try {
                String s = split[0];
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = simpleDateFormat.parse(s);
                // One parsed date feeds two formats: "dd" gives the two-digit day, and "MMM" below
                // gives the short month name in the default locale.
                SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("dd");
                String day = simpleDateFormatDay.format(date);
                holder.tvDay.setText(day);

                SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MMM");
                String month = simpleDateFormatMonth.format(date);
                holder.tvMonth.setText(month);
            } catch (ParseException e) {
                // A parse failure leaves both the day and month texts as they were.
                e.printStackTrace();
            }
        }

        //mapping time
        if (split.length > 1) {
            holder.tvTime.setText(split[1]);
        }

        holder.tvQuantity.setText(context.getString(R.string.service_booking_confirmation_quantity, String.valueOf(model.getQuantity())));

        // The compact row only changes the status icon; it has no buttons to show or hide, and an
        // unknown status keeps the old icon.
        if ("confirmed".equals(model.getStatus())) {
            holder.ivStatus.setImageResource(R.mipmap.ic_service_booking_status_confirmed);
        } else if ("waiting".equals(model.getStatus())) {
            holder.ivStatus.setImageResource(R.mipmap.ic_service_booking_status_to_confirm);
        } else if ("completed".equals(model.getStatus())) {
            holder.ivStatus.setImageResource(R.mipmap.ic_service_booking_status_completed);
        } else if ("cancelled".equals(model.getStatus())) {
            holder.ivStatus.setImageResource(R.mipmap.ic_service_booking_status_cancel);
        }
    }

    /**
     * The click handlers read this field when a click happens, so a listener set later also
     * applies to rows already on screen.
     */
    public void setServiceBookingListener(ServiceBookingListener listener) {
        this.listener = listener;
    }

    /**
     * Large card for position 0; ButterKnife.bind fills each field from the id in its BindView
     * annotation when the holder is created.
     */
    class ServiceBookingHistoryHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.item_service_booking_history_list_1_ll_service_info_container) LinearLayout llServiceInfoContainer;
        @BindView(R.id.item_service_booking_history_list_1_iv_service_image) RoundedImageViewPlus ivServiceImage;
        @BindView(R.id.item_service_booking_history_list_1_tv_service_name) TextView tvServiceName;
        @BindView(R.id.item_service_booking_history_list_1_tv_service_price) TextView tvServicePrice;
        @BindView(R.id.item_service_booking_history_list_1_iv_status) ImageView ivStatus;
        @BindView(R.id.item_service_booking_history_list_1_tv_location) TextView tvLocation;
        @BindView(R.id.item_service_booking_history_list_1_tv_day) TextView tvDay;
        @BindView(R.id.item_service_booking_history_list_1_tv_time) TextView tvTime;
        @BindView(R.id.item_service_booking_history_list_1_tv_quantity) TextView tvQuantity;
        @BindView(R.id.item_service_booking_history_list_1_cl_button_container) ConstraintLayout clButtonContainer;
        @BindView(R.id.item_service_booking_history_list_1_rl_cancel) RelativeLayout rlCancel;
        @BindView(R.id.item_service_booking_history_list_1_tv_cancel) TextView tvCancel;
        @BindView(R.id.item_service_booking_history_list_1_rl_call) RelativeLayout rlCall;

        public ServiceBookingHistoryHolder1(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Compact row for every position after the first, filled the same way from its own layout's
     * ids.
     */
    class ServiceBookingHistoryHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.item_service_booking_history_list_2_ll_container) LinearLayout llContainer;
        @BindView(R.id.item_service_booking_history_list_2_tv_day) TextView tvDay;
        @BindView(R.id.item_service_booking_history_list_2_tv_month) TextView tvMonth;
        @BindView(R.id.item_service_booking_history_list_2_iv_icon_status) ImageView ivStatus;
        @BindView(R.id.item_service_booking_history_list_2_tv_service_name) TextView tvServiceName;
        @BindView(R.id.item_service_booking_history_list_2_tv_time_slot) TextView tvTime;
        @BindView(R.id.item_service_booking_history_list_2_tv_quantity) TextView tvQuantity;
        public ServiceBookingHistoryHolder2(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the item looked up by position when its view was clicked: the
     * container click for both row types, and the call and cancel buttons only on the first card.
     */
    public interface ServiceBookingListener {
        void onServiceClick(ServiceBookingListModel model);
        void onServiceCall(ServiceBookingListModel model);
        void onServiceCancel(ServiceBookingListModel model);
    }

}
