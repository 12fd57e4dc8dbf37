/*
 * Lists the media folders that MediaStoreService reports and tracks which one is selected,
 * matching folders by path. The constructor and updateAll() copy the service's folder list into
 * mItems. Binding a row loads its thumbnail with Glide, writes "name (count)" and shows a
 * checkmark on the selected folder. Tapping a row records the folder as selected, tells the
 * service with selectFolder(), redraws every row and passes the folder to the listener.
 */
package com.renrato.gosell.ui.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.MediaFolderInfo;
import com.renrato.gosell.ui.general.service.MediaStoreService;
import com.renrato.gosell.ui.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoFolderAdapter extends RecyclerView.Adapter<ChoosePhotoFolderAdapter.ItemChoosePhotoCategoryViewHolder> {

    private final List<MediaFolderInfo> mItems = new ArrayList<>();
    private Context mContext;
    private ChoosePhotoDialogChangCategoryListener listener;
    /**
     * Null only while mItems is empty. Otherwise it is a folder from the list or the last one
     * tapped.
     */
    private MediaFolderInfo currentFolder;
    /**
     * Square thumbnail size in pixels, read once from resources and used for both sides of the
     * Glide override.
     */
    private int itemSize;
    public ChoosePhotoFolderAdapter(Context context, ChoosePhotoDialogChangCategoryListener l) {
        mContext = context;
        mItems.addAll(MediaStoreService.getInstance().getFolderList());
        if (mItems.size() > 0) {
            currentFolder = mItems.get(0);
        }
        listener = l;
        itemSize = mContext.getResources().getDimensionPixelSize(R.dimen.icon_choose_photo_folder_item_height);
    }


    /**
     * Reloads the folder list but keeps the selection if its path is still present. If the
     * selection is "/a" and the new list is ["/b","/c"], the loop ends with i=2, which is not less
     * than the size, so "/b" becomes selected. An empty list sets the selection to null.
     */
    public void updateAll() {
        mItems.clear();
        mItems.addAll(MediaStoreService.getInstance().getFolderList());
        int i;
        if (currentFolder != null) {
            for (i = 0; i < mItems.size(); ++i) {
                if (currentFolder.getFolderPath().equals(mItems.get(i).getFolderPath())) {
                    break;
                }
            }
        } else {
            // With no previous selection, i=0 makes the check below reset the selection only when
            // the list is empty.
            i = 0;
            if (mItems.size() > 0) {
                currentFolder = mItems.get(0);
            }
        }
        if (i >= mItems.size()) {
            if (mItems.size() > 0) {
                currentFolder = mItems.get(0);
            } else {
                currentFolder = null;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemChoosePhotoCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_photo_folder, parent, false);
        ItemChoosePhotoCategoryViewHolder holder = new ItemChoosePhotoCategoryViewHolder(mContext, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemChoosePhotoCategoryViewHolder holder, int position) {
        // A null selection means the list was empty when loaded, so no row is filled in.
        if (currentFolder != null) {
            Glide.with(mContext)
                    .load(mItems.get(position).getThumbPath())
                    .centerCrop().override(itemSize, itemSize)
                    .into(holder.imgView);

            if (currentFolder.getFolderPath().equals(mItems.get(position).getFolderPath()))
                holder.ivChecked.setVisibility(View.VISIBLE);
            else {
                // INVISIBLE rather than GONE, so the checkmark keeps its space and rows stay
                // aligned.
                holder.ivChecked.setVisibility(View.INVISIBLE);
            }

            // The click handler reads the folder from this tag, not from a captured position, so
            // it always gets the item last bound to the view.
            holder.itemView.setTag(mItems.get(position));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: the selection changes first, so the redraw and the listener
                    // both see the new folder.
                    currentFolder = (MediaFolderInfo) v.getTag();
                    MediaStoreService.getInstance().selectFolder(currentFolder.getFolderPath());
                    updateSelectFolder();
                }
            });
            // A folder named Camera holding 12 files shows as "Camera (12)".
            holder.tvTitle.setText(String.format("%s (%d)", mItems.get(position).getFolderName(), mItems.get(position).getFileCount()));
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ItemChoosePhotoCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public ImageView imgView;
        public ImageView ivChecked;
        public FontTextView tvTitle;

        public boolean isHold = false;
        public Context mContext;

        public ItemChoosePhotoCategoryViewHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;

            imgView = itemView.findViewById(R.id.item_choose_photo_folder_iv_image);
            ivChecked = itemView.findViewById(R.id.item_choose_photo_folder_iv_checked);
            tvTitle = itemView.findViewById(R.id.item_choose_photo_folder_tv_title);
        }

        /**
         * Sets isHold and returns true, so the long press is consumed.
         */
        @Override
        public boolean onLongClick(View view) {
            isHold = true;

            return true;
        }
    }

    /**
     * Redraws every row so the checkmark moves from the old row to the new one.
     */
    private void updateSelectFolder() {
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChoosePhotoDialogChangeFolder(currentFolder);
        }
    }

    public interface ChoosePhotoDialogChangCategoryListener {
        void onChoosePhotoDialogChangeFolder(MediaFolderInfo folderInfo);
    }

    /**
     * Replaces the listener from the constructor. Null is allowed, because updateSelectFolder()
     * checks for it.
     */
    public void setListener(ChoosePhotoDialogChangCategoryListener listener) {
        this.listener = listener;
    }
}
