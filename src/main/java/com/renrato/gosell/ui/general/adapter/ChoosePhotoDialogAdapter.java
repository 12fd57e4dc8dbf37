package com.renrato.gosell.ui.general.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.camera.BeecowCameraActivity;
import com.renrato.gosell.ui.general.fragment.ChoosePhotoDialogFragment;
import com.renrato.gosell.ui.general.model.MediaFileInfo;
import com.renrato.gosell.ui.general.service.MediaStoreService;
import com.renrato.gosell.ui.modules.messenger.chat.photo.PhotoViewerActivity;
import com.renrato.gosell.ui.modules.messenger.model.ImageInfo;
import com.renrato.gosell.ui.modules.messenger.model.NewsFeedImage;
import com.renrato.gosell.ui.modules.messenger.utils.MatrixUtils;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Grid adapter for the photo picker: position 0 is always a camera tile and every later position
 * is a media file from MediaStoreService. It registers itself as the service listener so selection
 * and folder changes repaint the grid.
 */
public class ChoosePhotoDialogAdapter extends RecyclerView.Adapter<ChoosePhotoDialogAdapter.ItemChoosePhotoViewHolder> implements MediaStoreService.MediaStoreServiceListener {
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_PHOTO = 1;


    private final List<MediaFileInfo> mItems = new ArrayList<>();
    /**
     * Keyed by absolute path so a selection change can repaint just the affected cell; a path with
     * no holder falls back to a full refresh in onUpdateSelection.
     */
    private final WeakHashMap<String, ItemChoosePhotoViewHolder> mapViewHolder = new WeakHashMap<String, ItemChoosePhotoViewHolder>();
    private BaseActivity mBaseActivity;
    private ChoosePhotoDialogFragment mChoosePhotoDialogFragment;
    private String mFolderPath;
    private int itemSize;
    private int maxPhotoCanSelect;
    private boolean isForceUsingBackCamera;

    public ChoosePhotoDialogAdapter(BaseActivity activity, ChoosePhotoDialogFragment mChoosePhotoDialogFragment, int itemSize, boolean isForceUsingBackCamera) {
        this.mChoosePhotoDialogFragment = mChoosePhotoDialogFragment;
        this.mBaseActivity = activity;
        this.itemSize = itemSize;
        this.isForceUsingBackCamera = isForceUsingBackCamera;
        // A zero itemSize means the caller left the size to the adapter, so the dimension resource
        // is used for both width and height of every cell.
        if (this.itemSize == 0) {
            this.itemSize = activity.getResources().getDimensionPixelSize(R.dimen.icon_choose_photo_dialog_item_height);
        }
        // Starts on the "All" folder, which matches loading the full file list below rather than
        // filtering by folder.
        mFolderPath = "All";

        mItems.addAll(MediaStoreService.getInstance().getFileList());
        insertFirstCameraItem();
    }

    /**
     * Rebuilds the list for whichever folder was last shown, so added or deleted media keep the
     * current filter.
     */
    public void updateAll() {
        mItems.clear();
        onChangeFolder(mFolderPath);
    }

    /**
     * Must run after every refill of mItems, since getItemViewType treats position 0 as the camera
     * tile whatever it holds.
     */
    private void insertFirstCameraItem() {
        MediaFileInfo m = new MediaFileInfo("Camera", "Camera");

        if (mItems.size() == 0) {
            mItems.add(m);
        } else {
            mItems.add(0, m);
        }
    }

    @Override
    public ItemChoosePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view;
        if (viewType == TYPE_CAMERA) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_photo_dialog_camera, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_photo_dialog, parent, false);
        }
        ItemChoosePhotoViewHolder holder = new ItemChoosePhotoViewHolder(mBaseActivity, view);
        // Re-registers on each new holder so this adapter stays the service listener while its
        // views are being created.
        MediaStoreService.getInstance().setMediaStoreServiceListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemChoosePhotoViewHolder holder, final int position) {

        // Only the photo layout has a select button; a null btnSelect marks the camera tile, which
        // gets the else branch.
        if (holder.btnSelect != null) {
            holder.imagePath = mItems.get(position).getAbsolutePath();
            Glide.with(mBaseActivity)
                    .load(holder.imagePath)
                    .centerCrop()
                    .override(itemSize, itemSize)
                    .into(holder.imgView);

            // Selected cells show the theme's primary color and their 1-based order in the
            // selection; the unselected branch must reset all of this because recycled holders
            // keep the previous state.
            if (MediaStoreService.getInstance().isSelected(mItems.get(position).getAbsolutePath())) {
                holder.btnSelect.setBackgroundResource(R.drawable.choosed_photo_item_border_selected);
                Drawable drawable = holder.btnSelect.getBackground();
                int color = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                holder.filmLayer.setVisibility(View.VISIBLE);
                holder.btnSelect.setText("" + MediaStoreService.getInstance().getSelectedIndex(mItems.get(position).getAbsolutePath()));
            } else {
                holder.btnSelect.setBackgroundResource(R.drawable.choosed_photo_item_border);
                Drawable drawable = holder.btnSelect.getBackground();
                drawable.clearColorFilter();
                holder.filmLayer.setVisibility(View.INVISIBLE);
                holder.btnSelect.setText("");
            }
            // The position is read back from the tag on click because the listener outlives this
            // bind call.
            holder.rlSelect.setTag(position);
            holder.rlSelect.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    int pos = (int) v.getTag();
                    String filePath = mItems.get(pos).getAbsolutePath();
                    LogUtils.d("TAG_TAKE_PHOTO | Click Choose: pos = " + pos + " | filePath = " + filePath + " | Total selected: " + MediaStoreService.getInstance().getSelectedMediaCount() + " | Select Index = " + MediaStoreService.getInstance().getSelectedIndex(filePath));

                    // The limit only applies when more than one photo may be chosen and the tapped
                    // file is not already selected. A max of 1 lets a tap toggle freely, and
                    // deselecting is always allowed.
                    if (MediaStoreService.getInstance().getSelectedMediaCount() >= maxPhotoCanSelect && maxPhotoCanSelect > 1 && !MediaStoreService.getInstance().isSelected(filePath)) {
                        GoSellToast.shortMessage(GoSellApplication.getInstance().getString(R.string.general_choose_photo_warn_max_photo_selected_alert, maxPhotoCanSelect));
                    } else {
                        MediaStoreService.getInstance().toggleFileSelectState(filePath);
                        mChoosePhotoDialogFragment.checkChooseButtonEnable();
                    }
                }
            });

            // The image tag holds the index without the camera tile, so position 1 maps to photo
            // 0.
            holder.imgView.setTag(position - 1);
            holder.itemView.setTag(holder);

            holder.itemView.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    ItemChoosePhotoViewHolder item = (ItemChoosePhotoViewHolder) v.getTag();
                    if (item != null && item.imgView != null) {
                        showImage(item.imgView);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The camera is blocked under the same multi-select limit as picking, because
                    // a captured photo adds to the selection.
                    if (MediaStoreService.getInstance().getSelectedMediaCount() >= maxPhotoCanSelect && maxPhotoCanSelect > 1) {
                        GoSellToast.shortMessage(GoSellApplication.getInstance().getString(R.string.general_choose_photo_warn_max_photo_selected_alert, maxPhotoCanSelect));
                    } else {
                        if (mBaseActivity != null) {
                            openCamera();
                        }
                    }
                }
            });
        }

        // Layout params are set on every bind so each cell stays a fixed itemSize square,
        // whichever layout was inflated.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemSize, itemSize);
        holder.itemView.setLayoutParams(lp);

        // A holder recycled to a new path stays mapped under its old path as well;
        // onUpdateSelection checks imagePath before repainting so a stale entry cannot repaint the
        // wrong cell.
        mapViewHolder.put(mItems.get(position).getAbsolutePath(), holder);
    }


    /**
     * Starts from index 1 to skip the camera tile. Every entry takes the tapped view's window
     * position and matrix, so the viewer opens from that one cell.
     */
    private void showImage(View view) {
        List<NewsFeedImage> imageList = new ArrayList<>();
        List<ImageInfo> infoList = new ArrayList<>();

        for (int i = 1; i < mItems.size(); ++i) {
            NewsFeedImage img = new NewsFeedImage();
            img.setUrl(mItems.get(i).getAbsolutePath());
            imageList.add(img);
            ImageInfo info = new ImageInfo();

            int[] location = new int[2];
            // The status bar height is added to the top so the offset counts from the screen top
            // rather than the window content.
            view.getLocationInWindow(location);
            info.width = view.getWidth();
            info.height = view.getHeight();
            info.top = location[1] + AppUtils.getStatusBarHeight(mBaseActivity);
            info.left = location[0];

            float[] matrix = new float[9];
            Matrix m = MatrixUtils.getImageMatrix((ImageView) view);
            if (m != null) {
                m.getValues(matrix);
                info.setInitMatrixData(matrix);
                infoList.add(info);
            }
        }

        // The viewer only opens if the tapped view has an image matrix.
        if (infoList.size() > 0) {
            PhotoViewerActivity.showImage(mBaseActivity, (ImageView) view, imageList, infoList);
        }
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position > 0) {
            return TYPE_PHOTO;
        }
        return TYPE_CAMERA;
    }

    @Override
    public void onUpdateSelection(List<String> list) {
        for (String s : list) {
            ItemChoosePhotoViewHolder holder = mapViewHolder.get(s);
            // Checking imagePath skips holders that were recycled to another file after the map
            // entry was written; those rows are redrawn from the data below.
            if (holder != null && holder.imagePath.equals(s)) {
                if (MediaStoreService.getInstance().isSelected(s)) {
                    holder.btnSelect.setBackgroundResource(R.drawable.choosed_photo_item_border_selected);
                    Drawable drawable = holder.btnSelect.getBackground();
                    int color = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    holder.filmLayer.setVisibility(View.VISIBLE);
                    holder.btnSelect.setText("" + MediaStoreService.getInstance().getSelectedIndex(s));
                } else {
                    holder.btnSelect.setBackgroundResource(R.drawable.choosed_photo_item_border);
                    Drawable drawable = holder.btnSelect.getBackground();
                    drawable.clearColorFilter();
                    holder.filmLayer.setVisibility(View.INVISIBLE);
                    holder.btnSelect.setText("");
                }
            } else {
                // A changed path with no bound holder, or one recycled to another file, triggers a
                // full redraw; a list of several such paths redraws once per path.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onChangeFolder(String folderPath) {
        mFolderPath = folderPath;
        mItems.clear();
        // With no "All" folder loaded, the grid shows only the camera tile.
        if (MediaStoreService.getInstance().getFolderAll() != null) {
            if (MediaStoreService.getInstance().getFolderAll().getFolderPath().equals(folderPath)) {
                mItems.addAll(MediaStoreService.getInstance().getFileList());
            } else {
                for (MediaFileInfo m : MediaStoreService.getInstance().getFileList()) {
                    if (m.getFolderPath().equals(folderPath)) {
                        mItems.add(m);
                    }
                }
            }
        }
        insertFirstCameraItem();
        notifyDataSetChanged();
    }

    @Override
    public void onMediaAdded(List<String> list) {
        updateAll();
    }

    @Override
    public void onMediaDeleted(List<String> list) {
        updateAll();
    }

    public void setMaxPhotoCanSelect(int max) {
        this.maxPhotoCanSelect = max;
    }


    private void openCamera() {
        if (isPermissionGranted(GoSellApplication.getInstance())) {
            Intent intent = new Intent(mBaseActivity, BeecowCameraActivity.class);
            if (!isForceUsingBackCamera) {
                // With no forced back camera, a single-photo pick opens on the front camera and a
                // multi-photo pick on the back.
                boolean isDefaultFrontCamera = maxPhotoCanSelect == 1;
                intent.putExtra(BeecowCameraActivity.PARAMS_KEY_DEFAULT_FONT_CAMERA, isDefaultFrontCamera);
            } else {
                intent.putExtra(BeecowCameraActivity.PARAMS_KEY_DEFAULT_FONT_CAMERA, false);
            }

            mBaseActivity.openOtherActivityWithAnimation(intent);
        } else {
            // After permission is granted the listener calls openCamera again, which re-checks the
            // permission before launching.
            requestAccessPermission(mBaseActivity, new BaseActivity.BeecowRequestPermissionListener() {
                @Override
                public void onRequestAccessCameraPermissionGranted() {
                    super.onRequestChoosePhotoUploadPermissionGranted();
                    openCamera();
                }

                @Override
                public void onRequestAccessCameraPermissionDenied() {
                    super.onRequestChoosePhotoUploadPermissionDenied();
                    GoSellToast.shortMessage(R.string.dialog_request_access_camera_button_denied_toast);
                }
            });
        }
    }

    public static boolean isPermissionGranted(Context mContext) {
        // Before Android M the camera permission is granted at install time, so there is no
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }


    public static void requestAccessPermission(BaseActivity baseActivity, BaseActivity.BeecowRequestPermissionListener beecowRequestPermissionListener) {
        if (baseActivity != null) {
            if (baseActivity != null) {
                baseActivity.setRequestPermissionListener(beecowRequestPermissionListener);
                baseActivity.callRequestPermissions(new String[]{Manifest.permission.CAMERA});
            }
        }
    }

    /**
     * Holds both the camera and the photo layouts. Every bound view is nullable because the camera
     * layout does not contain them.
     */
    public static class ItemChoosePhotoViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        @BindView(R.id.item_choose_photo_dialog_iv_image)
        @Nullable
        ImageView imgView;

        @BindView(R.id.item_choose_photo_dialog_btn_select)
        @Nullable
        Button btnSelect;

        @BindView(R.id.item_choose_photo_dialog_rl_select)
        @Nullable
        RelativeLayout rlSelect;

        @BindView(R.id.item_choose_photo_dialog_film_layer)
        @Nullable
        View filmLayer;

        public boolean isHold = false;
        public Context mContext;
        public String imagePath;

        public ItemChoosePhotoViewHolder(Context context, View itemView) {
            super(itemView);
            this.mContext = context;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public boolean onLongClick(View view) {
            isHold = true;

            return true;
        }
    }

}
