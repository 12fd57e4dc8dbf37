/*
 * Feeds a row of menu items, each a name over a square image, to a RecyclerView. The constructor
 * derives the image side from the screen width, and each new holder applies it to the container
 * width and to the image. Each bind sets the text, loads the image and wires a click that looks
 * the item up again in the current list. The list and the listener are stored by their setters and
 * read at bind and click time.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.menu.adapter;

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

public class CosmeticMenuAdapter extends RecyclerView.Adapter<CosmeticMenuAdapter.CosmeticMenuViewHolder> {

    private List<CollapsibleMenuItem> data;

    private int imageWith = 0;
    private int imageHeight = 0;

    private CosmeticMenuListener listener;

    /**
     * For a 1080-wide screen the side is 1080*99/375 = 285 after integer division, and it is used
     * for both width and height.
     */
    public CosmeticMenuAdapter(int screenWidth) {
        // Square image scaled from a 375-wide design with 99-wide items
        this.imageWith = (screenWidth * 99) / 375;
        this.imageHeight = imageWith;
    }

    @NonNull
    @Override
    public CosmeticMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cosmetic_menu, parent, false);
        return new CosmeticMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CosmeticMenuViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getName());
        holder.ivImage.loadImage(data.get(position).getCollectionImage());
        // The tag holds the position at bind time. On click it indexes whatever list is held then,
        // so replacing the list without rebinding reports the item that now sits at that index.
        holder.llContainer.setTag(position);
        holder.llContainer.setOnClickListener(view -> {
            if (listener != null) {
                int position1 = (int) holder.llContainer.getTag();
                listener.onMenuClick(data.get(position1));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setMenu supplies one.
        if (this.data == null) {
            return 0;
        }
        return data.size();
    }

    public void setMenu(List<CollapsibleMenuItem> data) {
        this.data = data;
    }

    public void setListener(CosmeticMenuListener listener) {
        this.listener = listener;
    }

    class CosmeticMenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cosmetic_menu_ll_container)
        LinearLayout llContainer;
        @BindView(R.id.item_cosmetic_menu_tv_name)
        TextView tvTitle;
        @BindView(R.id.item_cosmetic_menu_iv_image)
        RoundedImageViewPlus ivImage;

        /**
         * Sizing happens once, when the holder is created, since every item shares the same size;
         * the inner class reads the adapter's size fields directly.
         */
        public CosmeticMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewGroup.LayoutParams params = llContainer.getLayoutParams();
            params.width = imageWith;

            params = ivImage.getLayoutParams();
            params.width = imageWith;
            params.height = imageHeight;
            ivImage.setLayoutParams(params);
        }

    }

    public interface CosmeticMenuListener {
        void onMenuClick(CollapsibleMenuItem data);
    }

}
