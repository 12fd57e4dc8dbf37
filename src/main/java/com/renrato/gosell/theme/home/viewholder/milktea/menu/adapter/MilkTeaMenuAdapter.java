/*
 * Lists collapsible menu items in a RecyclerView, showing each item's name and collection image in
 * a box sized from the screen width passed to the constructor. Holders set their container and
 * image size once, when created. Binding fills in the text, color and image, and stores the
 * position so a click can hand that item to the listener. setMenu supplies the list that both the
 * count and binding read.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.menu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

import java.util.List;

public class MilkTeaMenuAdapter extends RecyclerView.Adapter<MilkTeaMenuAdapter.MilkTeaMenuViewHolder> {

    /**
     * The misspelled name is used as is throughout the adapter.
     */
    private int imageWith = 0;
    private int imageHeight = 0;
    private List<CollapsibleMenuItem> data;
    private CosmeticMenuListener listener;

    public MilkTeaMenuAdapter(int screenWidth) {
        // A 1080 px screen gives 1080*128/375 = 368 px wide and 368*213/128 = 612 px high, both
        // truncated.
        imageWith = (screenWidth) * 128 / 375;
        imageHeight = imageWith * 213 / 128;
    }

    @NonNull
    @Override
    public MilkTeaMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_milktea_menu, parent, false);

        return new MilkTeaMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MilkTeaMenuViewHolder holder, int position) {
        // The text color is read from the app-wide theme config on every bind.
        holder.tvTitle.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        // Binding runs only after setMenu has supplied a list; while data is null, getItemCount
        // returns 0 and no row is bound.
        holder.tvTitle.setText(data.get(position).getName());
        holder.ivImage.loadImage(data.get(position).getCollectionImage());

        // The tag holds the position from the latest bind, so a reused holder's click reports its
        // current item.
        holder.llContainer.setTag(position);
        holder.llContainer.setOnClickListener((view) -> {
            if (listener != null) {
                int index = (int) holder.llContainer.getTag();
                listener.onMenuClick(data.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Replaces the list that getItemCount and onBindViewHolder read; null empties the menu.
     */
    public void setMenu(List<CollapsibleMenuItem> menu) {
        this.data = menu;
    }

    public void setListener(CosmeticMenuListener listener) {
        this.listener = listener;
    }

    class MilkTeaMenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_milktea_menu_ll_container)
        LinearLayout llContainer;
        @BindView(R.id.item_milktea_menu_tv_name)
        TextView tvTitle;
        @BindView(R.id.item_milktea_menu_iv_image)
        RoundedImageViewPlus ivImage;

        public MilkTeaMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes are applied once per holder, because recycled holders keep them across binds.
            llContainer.getLayoutParams().width = imageWith;
            ViewGroup.LayoutParams img_params = ivImage.getLayoutParams();
            img_params.width = imageWith;
            img_params.height = imageHeight;
            ivImage.setLayoutParams(img_params);
        }
    }

    /**
     * Receives the tapped menu item; clicks are ignored while no listener is set.
     */
    public interface CosmeticMenuListener {
        void onMenuClick(CollapsibleMenuItem menuItem);
    }
}
