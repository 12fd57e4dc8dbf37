// Stand-in for the unserved expandablerecycleradapter library: only the members this app calls.
package com.zaihuishou.expandablerecycleradapter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the given items with the children of every expanded ExpandableListItem listed under it.
 * Each row type (getItemViewType) gets its AbstractAdapterItem from getItemView.
 */
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Object> rows = new ArrayList<>();
    private final List<Object> types = new ArrayList<>();

    public BaseExpandableAdapter(List<?> data) {
        flatten(data, rows);
    }

    @NonNull
    public abstract AbstractAdapterItem<Object> getItemView(Object type);

    public abstract Object getItemViewType(Object t);

    public void updateData(List<?> data) {
        rows.clear();
        flatten(data, rows);
        notifyDataSetChanged();
    }

    /** Expands a collapsed item at the position or collapses an expanded one. */
    public void toggle(int position) {
        ExpandableListItem item = (ExpandableListItem) rows.get(position);
        List<Object> shown = new ArrayList<>();
        if (item.isExpanded()) {
            flatten(item.getChildItemList(), shown);
            item.setExpanded(false);
            rows.subList(position + 1, position + 1 + shown.size()).clear();
            notifyItemRangeRemoved(position + 1, shown.size());
        } else {
            item.setExpanded(true);
            flatten(item.getChildItemList(), shown);
            rows.addAll(position + 1, shown);
            notifyItemRangeInserted(position + 1, shown.size());
        }
    }

    private static void flatten(List<?> items, List<Object> out) {
        if (items == null) return;
        for (Object item : items) {
            out.add(item);
            if (item instanceof ExpandableListItem && ((ExpandableListItem) item).isExpanded()) {
                flatten(((ExpandableListItem) item).getChildItemList(), out);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemViewType(rows.get(position));
        if (!types.contains(type)) types.add(type);
        return types.indexOf(type);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractAdapterItem<Object> item = getItemView(types.get(viewType));
        View root = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        RecyclerView.ViewHolder holder = new ItemHolder(root, item);
        item.attach(holder);
        item.onBindViews(root);
        item.onSetViews();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).item.onUpdateViews(rows.get(position), position);
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final AbstractAdapterItem<Object> item;

        ItemHolder(View itemView, AbstractAdapterItem<Object> item) {
            super(itemView);
            this.item = item;
        }
    }
}
