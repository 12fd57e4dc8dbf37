/*
 * Shows a list of menu items, each as a row with a name and a square image, and passes a tapped
 * row's item to an optional listener. The image size is computed once from the screen width in the
 * constructor and applied to each view holder when it is created. onBindViewHolder fills in the
 * text and image and wires the click, which finds the item through the position stored as the
 * container's tag.
 */
package com.renrato.gosell.theme.home.viewholder.booking.menu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

import java.util.List;

public class BookingMenuAdapter extends RecyclerView.Adapter<BookingMenuAdapter.BookingMenuViewHolder> {
    private List<CollapsibleMenuItem> data;

    private int imageWith = 0;
    private int imageHeight = 0;

    private CosmeticMenuListener listener;

    public BookingMenuAdapter(int screenWidth) {
        // Scales 60 units of a 375-unit reference width using integer division, so a 1080-pixel
        // screen gives 60*1080/375 = 172 pixels; the same value is used for both sides, which
        // keeps the image square.
        imageWith = 60 * screenWidth / 375;
        imageHeight = imageWith;
    }

    @NonNull
    @Override
    public BookingMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookingMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_menu,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BookingMenuViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getName());
        holder.ivImage.loadImage(data.get(position).getCollectionImage());
        // The tag is rewritten on every bind, so the click handler reads the position this holder
        // shows now rather than a position captured when the listener was made.
        holder.llContainer.setTag(position);
        holder.llContainer.setOnClickListener(v -> {
            if (listener != null) {
                int position1 = (int) holder.llContainer.getTag();
                listener.onMenuClick(data.get(position1));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter before the rows refresh.
     */
    public void setMenu(List<CollapsibleMenuItem> data) {
        this.data = data;
    }

    public void setListener(CosmeticMenuListener listener) {
        this.listener = listener;
    }

    class BookingMenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_booking_menu_iv_image)
        RoundedImageViewPlus ivImage;
        @BindView(R.id.item_booking_menu_tv_name)
        TextView tvTitle;
        @BindView(R.id.item_booking_menu_ll_container)
        LinearLayout llContainer;

        public BookingMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // set image size
            llContainer.getLayoutParams().width = imageWith;
            ViewGroup.LayoutParams imageParams = ivImage.getLayoutParams();
            imageParams.width = imageWith;
            imageParams.height = imageHeight;
            ivImage.setLayoutParams(imageParams);
        }
    }

    public interface CosmeticMenuListener {
        void onMenuClick(CollapsibleMenuItem data);
    }
}
