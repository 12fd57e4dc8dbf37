/*
 * The static entry points first check the storage permission. When it is missing they request it
 * and repeat the same call once it is granted. The fragment builds its layout in code: a
 * four-column photo grid three tiles tall, then cancel and choose buttons sharing the width
 * equally. The selection lives in the MediaStoreService singleton, not in the fragment. This
 * fragment sets the selection limit, reads the selection on choose, and clears it on both choose
 * and cancel, so each dialog starts empty.
 */
package com.renrato.gosell.ui.general.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.ChoosePhotoDialogAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.service.MediaStoreService;
import com.renrato.gosell.utils.AppUtils;

import java.util.List;

/**
 * Bottom sheet with the camera tile and the device photos in a grid; up to maxPhoto photos are
 * picked and handed to the listener in the order they were selected. Asks for the storage
 * permission first when it is missing.
 */
public class ChoosePhotoDialogFragment extends BottomSheetDialogFragment {

    private static final String TAG = ChoosePhotoDialogFragment.class.getSimpleName();
    private static final int COLUMNS = 4;

    /**
     * showDialog writes these directly instead of through arguments, so a fragment the system
     * recreates has them null, zero or false.
     */
    private BaseActivity mActivity;
    private ChooseImageDialogListener mListener;
    private int mMaxPhoto;
    private boolean isForSend;
    private Button btnChoose;

    public static void showDialogForChoose(BaseActivity activity, FragmentManager fragmentManager, ChooseImageDialogListener listener, int maxPhoto) {
        showDialog(activity, fragmentManager, listener, maxPhoto, false);
    }

    public static void showDialogForSend(BaseActivity activity, FragmentManager fragmentManager, ChooseImageDialogListener listener, int maxPhoto) {
        showDialog(activity, fragmentManager, listener, maxPhoto, true);
    }

    /**
     * The permission callback calls showDialog again, and that call checks the permission afresh
     * before showing anything.
     */
    private static void showDialog(BaseActivity activity, FragmentManager fragmentManager, ChooseImageDialogListener listener, int maxPhoto, boolean forSend) {
        if (!MediaStoreService.isPermissionGranted(activity)) {
            MediaStoreService.requestAccessPermission(activity, new BaseActivity.BeecowRequestPermissionListener() {
                @Override
                public void onRequestChoosePhotoUploadPermissionGranted() {
                    MediaStoreService.refresh(activity, null);
                    showDialog(activity, fragmentManager, listener, maxPhoto, forSend);
                }
            });
            return;
        }
        ChoosePhotoDialogFragment dialog = new ChoosePhotoDialogFragment();
        dialog.mActivity = activity;
        dialog.mListener = listener;
        dialog.mMaxPhoto = maxPhoto;
        dialog.isForSend = forSend;
        dialog.show(fragmentManager, TAG);
        // show only schedules the fragment transaction, so the listener hears of the dialog before
        // its view exists.
        listener.showChoosePhotoDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        // Example: a screen 1080 px wide gives 270 px square tiles and a grid 810 px tall, three
        // rows on view.
        int itemSize = AppUtils.getScreenWidth(context) / COLUMNS;
        // The same limit goes to both the service and the adapter, so both enforce one maximum.
        MediaStoreService.getInstance().setMaxPhotoCanSelect(mMaxPhoto);
        ChoosePhotoDialogAdapter adapter = new ChoosePhotoDialogAdapter(mActivity, this, itemSize, false);
        adapter.setMaxPhotoCanSelect(mMaxPhoto);

        RecyclerView rvPhotos = new RecyclerView(context);
        rvPhotos.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        rvPhotos.setAdapter(adapter);

        Button btnCancel = new Button(context);
        btnCancel.setText(R.string.dialog_button_cancel);
        // cancel() runs onCancel just as back or a tap outside does, so every way out except
        // choose clears the selection and reports a cancel.
        btnCancel.setOnClickListener(v -> getDialog().cancel());
        btnChoose = new Button(context);
        btnChoose.setText(isForSend ? R.string.social_activity_chat_room_send : R.string.btn_ok);
        btnChoose.setOnClickListener(v -> {
            List<String> photos = MediaStoreService.getInstance().getSelectedPhotoList();
            // Cleared before the listener runs, so a dialog opened from inside
            // onChoosePhotoCompleted starts with nothing selected.
            MediaStoreService.getInstance().clearSelectedFileMap();
            mListener.onChoosePhotoCompleted(photos);
            // dismiss does not go through onCancel, so onChoosePhotoCanceled is not called after a
            // choose.
            dismiss();
        });
        // Sets the starting state from what the service already counts as selected.
        checkChooseButtonEnable();
        // A shot from the camera tile is selected by the media scan, which then repaints the grid.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                checkChooseButtonEnable();
            }
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnChoose, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(rvPhotos, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize * 3));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        MediaStoreService.getInstance().clearSelectedFileMap();
        mListener.onChoosePhotoCanceled();
    }

    /**
     * The choose button works only while at least one photo is selected.
     */
    public void checkChooseButtonEnable() {
        // btnChoose is created in onCreateView, so this must not be called before the view is
        // built.
        btnChoose.setEnabled(MediaStoreService.getInstance().getSelectedMediaCount() > 0);
    }

    public interface ChooseImageDialogListener {
        void showChoosePhotoDialog();

        void onChoosePhotoCompleted(List<String> photoList);

        void onChoosePhotoCanceled();
    }
}
