/*
 * Supplies menu rows to a RecyclerView. Each row is inflated from one layout, shows the name of
 * the item at its position, and on a tap hands that item to the registered listener. The list and
 * listener are set from outside. No notify method is called here, so callers must refresh the
 * adapter after setMenus.
 */
package com.renrato.gosell.theme.home.viewholder.jewelry.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;

import java.util.List;

public class JewelryMenuAdapter extends RecyclerView.Adapter<JewelryMenuAdapter.JewelryMenuViewHolder> {


    private List<CollapsibleMenuItem> menus;
    private OnJewelryMenuListener listener;

    public JewelryMenuAdapter() {
    }

    @NonNull
    @Override
    public JewelryMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false leaves attaching the row to the RecyclerView, which adds and lays out
        // children itself.
        View itemView = inflater.inflate(R.layout.item_jewelry_menu, parent, false);
        return new JewelryMenuAdapter.JewelryMenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull JewelryMenuViewHolder holder, int position) {
        holder.tvMenu.setText(menus.get(position).getName());
        // The click handler reads the index back from this tag, so a tap uses the position from
        // this holder's most recent bind.
        holder.tvMenu.setTag(position);
        holder.tvMenu.setOnClickListener(v -> {
            // Taps before setListener is called are ignored.
            if (listener != null) {
                int position1 = (int) holder.tvMenu.getTag();
                listener.OnMenuClick(menus.get(position1));
            }

        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setMenus is first called, shows no rows.
        if (menus == null) {
            return 0;
        } else {
            return menus.size();
        }
    }

    public void setMenus(List<CollapsibleMenuItem> menus) {
        this.menus = menus;
    }

    public void setListener(OnJewelryMenuListener listener) {
        this.listener = listener;
    }

    class JewelryMenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_jewelry_menu_tv_name)
        TextView tvMenu;

        public JewelryMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnJewelryMenuListener {
        void OnMenuClick(CollapsibleMenuItem menuItem);
    }

}
