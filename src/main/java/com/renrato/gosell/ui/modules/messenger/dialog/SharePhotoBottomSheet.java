package com.renrato.gosell.ui.modules.messenger.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.LogUtils;

import java.io.File;

/**
 * Bottom sheet offering to save the photo at the URL passed under PHOTO_URL.
 */
public class SharePhotoBottomSheet extends BottomSheetDialogFragment {
    private String mUrl;

    public static final String PHOTO_URL = "photo_url";

    public static SharePhotoBottomSheet newInstance(Bundle args) {
        SharePhotoBottomSheet fragment = new SharePhotoBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments; newInstance must be given a
        // bundle. A missing key leaves mUrl null.
        mUrl = getArguments().getString(PHOTO_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_share_photo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.bottom_sheet_share_photo_save_photo)
    public void onSavePhoto() {
        // The toast shows before the download is queued, so it appears even when enqueueing fails.
        GoSellToast.shortMessage(R.string.beefriend_label_btn_saved);
        downloadFile(mUrl);
        dismiss();
    }

    /**
     * Queues the URL with the system DownloadManager. The file is named from the current time in
     * milliseconds, e.g. 1700000000000.jpg, so repeated saves don't collide.
     */
    public void downloadFile(String fileUrl) {
        // This folder is created but the request writes to the public "/images" directory, not
        // here.
        File folder = new File(Environment.getExternalStorageDirectory() +
                "/BeeCowDownload");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            DownloadManager downloadmanager = (DownloadManager) getActivity()
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(fileUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                    .setAllowedOverRoaming(false)
                    .setTitle("Downloading")
                    .setDescription("")
                    .setDestinationInExternalPublicDir("/images", System.currentTimeMillis() + ".jpg");
            downloadmanager.enqueue(request);
        } catch (IllegalArgumentException e) {
            LogUtils.d("Can not download local image: " + e.toString());
        } catch (Exception e) {
            LogUtils.d("downloadFile: " + fileUrl + " | Error: " + e.toString());
        }
    }

}
