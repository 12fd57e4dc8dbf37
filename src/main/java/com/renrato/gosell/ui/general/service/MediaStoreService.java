package com.renrato.gosell.ui.general.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.MediaFileInfo;
import com.renrato.gosell.ui.general.model.MediaFolderInfo;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Đây là class được sử dụng để quản lý danh sách thư viện ảnh
 */
public class MediaStoreService {
    public static final String TAG = "MediaStoreService";

    public static final String ALL_FOLDER_PATH = "All";

    /**
     * Process-wide singleton, created only through initialize(). It holds on to the context it was
     * first given.
     */
    private static MediaStoreService instance;

    /**
     * ExecutorService
     */
    private static ExecutorService serviceExecutor = Executors.newSingleThreadExecutor();


    /**
     * Danh sách file
     */
    private final ArrayList<MediaFileInfo> fileList = new ArrayList<>();

    /**
     * Danh sách thư mục
     */
    private final ArrayList<MediaFolderInfo> folderList = new ArrayList<>();

    /**
     * Map lưu trữ các file đã được chọn
     * Key: path
     * Value: index of selected file
     */
    private final ConcurrentHashMap<String, Integer> selectedFileMap = new ConcurrentHashMap<>();

    /**
     * Context dùng để query thư viện ảnh
     */
    private Context mContext;

    /**
     * Listener (for MediaStoreServiceScanListener)
     */
    private MediaStoreServiceScanListener listener;

    /**
     * Flag check đang subscribe dectect việc có mới chụp ảnh hay không để tự động chọn làm ảnh đầu tiên.
     */
    private boolean subscribeDetectTakePhoto = false;

    /**
     * Rescans the media store whenever it changes
     */
    private final ContentObserver mObserver = new ContentObserver(new Handler()) {
        // Every change to external images triggers a full rescan on the thread that owns this
        // Handler.
        @Override
        public void onChange(boolean selfChange) {
            startSyncMedia();
        }
    };

    /**
     * listen to event
     */
    public interface MediaStoreServiceScanListener {
        void onMediaStoreServiceScanStart();

        void onMediaStoreServiceScanCompleted();
    }

    public interface MediaStoreServiceListener {
        void onChangeFolder(String path);

        void onUpdateSelection(List<String> paths);

        void onMediaDeleted(List<String> list);

        void onMediaAdded(List<String> list);
    }

    public void setListener(MediaStoreServiceScanListener listener) {
        this.listener = listener;
    }

    private MediaStoreServiceListener mMediaStoreServiceListener;
    private int mMaxPhotoCanSelect;

    public MediaStoreService(Context context) {
        mContext = context;
    }

    /**
     * Khởi tạo của MediaStoreService, đây phải là hàm đầu tiên được gọi
     *
     * @param context ActivityContext
     */
    public static void initialize(Context context) {
        // The null check runs outside the lock, so two threads calling initialize at the same
        // moment could each create an instance. The observer is registered once, for the instance
        // that is created first.
        if (instance == null) {
            instance = new MediaStoreService(context);
            synchronized (MediaStoreService.class) {
                instance.getContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, instance.mObserver);
                if (isPermissionGranted(context)) {
                    instance.printAllFolderAndImageCount();
                } else {
                    LogUtils.d(TAG + " | ACCESS PHOTO PERMISSION DENIED!");
                }
            }
        }
    }

    public static void refresh(Context context, MediaStoreServiceScanListener listener) {
        if (instance != null) {
            synchronized (MediaStoreService.class) {
                instance.setListener(listener);
                // Registers the same observer again each time refresh is called.
                instance.getContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, instance.mObserver);
                if (isPermissionGranted(context)) {
                    instance.printAllFolderAndImageCount();
                } else {
                    LogUtils.d(TAG + " | ACCESS PHOTO PERMISSION DENIED!");
                }
            }
        }
    }

    /**
     * Kiểm tra phiên bản Android phải 6.0 trở lên và đã có quyền truy cập thư viện ảnh chưa?
     *
     * @return true: đã có quyền truy cập thư viện ảnh, false: nếu chưa có
     */
    public static boolean isPermissionGranted(Context context) {
        // Below API 23 permissions are granted at install time, so no runtime check is needed.
        // From API 23 on, both read and write permission are required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Yêu cầu quyền truy cập vào thư viện ảnh
     */
    public static void requestAccessPermission(BaseActivity baseFragmentActivity, BaseActivity.BeecowRequestPermissionListener listener) {
        if (baseFragmentActivity == null) {
            return;
        }

        if (baseFragmentActivity != null) {
            baseFragmentActivity.setRequestPermissionListener(listener);
            baseFragmentActivity.callRequestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
        }
    }

    /**
     * MediaStoreService là một Singleton, nên có hàm này để trả về instance.
     *
     * @return instance của MediaStoreService
     */
    public static MediaStoreService getInstance() {
        if (instance == null) {
            throw new RuntimeException("You must be initial MediaStoreService() at Application.java before use!");
        }
        return instance;
    }

    /* ----------------------------------------------------------------------------- */

    /**
     * Set flag subscribeDetectTakePhoto
     *
     * @param subscribe true: nếu muốn hiện auto tick vào mới chụp, false: nếu ngược lại.
     */
    public void setSubscribeDetectTakePhoto(boolean subscribe) {
        subscribeDetectTakePhoto = subscribe;
    }

    /**
     * Check subscribeDetectTakePhoto flag
     *
     * @return true: nếu đang hiện auto tick vào mới chụp, false: nếu ngược lại.
     */
    public boolean isSubscribeDetectTakePhoto() {
        return subscribeDetectTakePhoto;
    }

    /**
     * Bắt đầu sync Media
     */
    public void startSyncMedia() {
        printAllFolderAndImageCount();
    }

    /**
     * Quét lại thư viện ảnh rồi in tất cả các folder hiện có để debug.
     */
    private void printAllFolderAndImageCount() {
        // Serialises rescans so that observer callbacks and refresh calls never rebuild fileList
        // and folderList at the same time.
        synchronized (this) {
            LogUtils.d(TAG + " | PRINT ALL FOLDER PATH");
            long t = System.currentTimeMillis();
            scanAllShownImagesPath(mContext);
            LogUtils.d(TAG + " | " + String.format("PRINT ALL FOLDER PATH -> All Photos(%d) | Folder total: (%d) | Query in: %d ms", fileList.size(), folderList.size(), System.currentTimeMillis() - t));

            for (MediaFolderInfo folder : folderList) {
                LogUtils.d(TAG + " | " + String.format("%40s | Thumb: %s", String.format("%s(%d)", folder.getFolderName(), folder.getFileCount()), folder.getThumbPath()));
            }
        }
    }

    private int oldAllFileCount = 0;

    /**
     * Lấy danh sách toàn bộ ảnh trong bộ nhớ.
     *
     * @param context ActivityContext
     */
    private void scanAllShownImagesPath(Context context) {
        // Without permission nothing is scanned and neither scan-listener callback fires. The
        // previous lists stay in place.
        if (!MediaStoreService.isPermissionGranted(context)) {
            return;
        }

        if (listener != null) listener.onMediaStoreServiceScanStart();

        // The previous total is kept so that newly added photos can be detected after the rescan.
        oldAllFileCount = fileList.size();
        fileList.clear();
        folderList.clear();

        Map<String, MediaFolderInfo> tempImageList = new HashMap<>();

        final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        // Exclude GIF images
        String selection = MediaStore.Images.Media.DATA + " NOT LIKE '%.gif' AND "
                + MediaStore.Images.Media.DATA + " NOT LIKE '%.GIF'";

        // Sorted newest first. The "new photo" logic further down depends on this, because it
        // treats the first entries as the ones just added.
        final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");

        if (cursor != null) {
            // Create tracker to navigate data in cursor
            int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            // Scroll through the cursor
            while (cursor.moveToNext()) {
                // Get the image path and its folder
                final String path = cursor.getString(dataColumnIndex);
                final String folderName = cursor.getString(bucketDisplayNameIndex);
                final String folderPath = getFolderPath(path);
                MediaFileInfo imageInfo = new MediaFileInfo(path, folderPath);
                fileList.add(imageInfo);

                // Group image by folder paths and count items.
                if (tempImageList.containsKey(folderPath)) {
                    MediaFolderInfo folderImageInfo = tempImageList.get(folderPath);

                    // Increase image count
                    int newCount = folderImageInfo.getFileCount() + 1;

                    // update to list
                    folderImageInfo.setFileCount(newCount);

                    // Put to map
                    tempImageList.put(folderPath, folderImageInfo);
                } else {
                    // Create new folder record
                    MediaFolderInfo folderImageInfo = new MediaFolderInfo(folderName, folderPath, path, 1);

                    // Put into map
                    tempImageList.put(folderPath, folderImageInfo);
                }
            }

            // Move values to item list
            Set<Map.Entry<String, MediaFolderInfo>> entrySet = tempImageList.entrySet();
            for (Map.Entry<String, MediaFolderInfo> entry : entrySet) {
                folderList.add(entry.getValue());
            }

            // Add default folder - ALL IMAGE
            if (fileList != null && fileList.size() > 0) {
                String thumbPath = fileList.get(0).getAbsolutePath();
                int imageCount = fileList.size();
                String name = mContext.getString(R.string.general_choose_photo_title_all_folder);
                folderAll = new MediaFolderInfo(name, ALL_FOLDER_PATH, thumbPath, imageCount);
                // Folders are sorted before the "All" entry is inserted at index 0, so "All"
                // always comes first. When the scan finds no files, folderAll keeps its previous
                // value.
                Collections.sort(folderList);
                if (folderList.size() == 0) folderList.add(folderAll);
                else folderList.add(0, folderAll);
            }

            /* ************************************************************************* */
            SelectedFileComparator bvc = new SelectedFileComparator(selectedFileMap);
            // Ordered by selection index, highest first. The comparator never returns 0, so each
            // selected path is kept as its own entry.
            TreeMap<String, Integer> sorted_map = new TreeMap<>(bvc);
            sorted_map.putAll(selectedFileMap);

            // Deselect selected local files that no longer exist
            for (Map.Entry<String, Integer> entry : sorted_map.entrySet()) {
                int index = 0;
                // A path that is still in the list, or any http/https path, stops the loop before
                // the end. Only local paths that have disappeared get deselected and reported.
                while (index < fileList.size()
                        && !fileList.get(index).getAbsolutePath().equals(entry.getKey())
                        && !entry.getKey().startsWith("http:")
                        && !entry.getKey().startsWith("https:")) { ++index; }
                if (index >= fileList.size()) {
                    toggleFileSelectState(entry.getKey());
                    List<String> ls = new ArrayList<>();
                    ls.add(entry.getKey());
                    if (mMediaStoreServiceListener != null) {
                        mMediaStoreServiceListener.onMediaDeleted(ls);
                    }
                }
            }

            /* *********** đối với chọn ảnh sau khi chụp ******************************************* */
            if ((oldAllFileCount < fileList.size()) && fileList.size() > 0) {
                if (subscribeDetectTakePhoto) {
                    // With a single-photo limit the new photo replaces the current selection.
                    // Otherwise it is selected only while there is still room under the limit.
                    if (selectedFileMap.size() < mMaxPhotoCanSelect || mMaxPhotoCanSelect == 1) {
                        toggleFileSelectState(fileList.get(0).getAbsolutePath());
                    }
                }
                if (mMediaStoreServiceListener != null) {
                    List<String> ls = new ArrayList<>();
                    for (int i = 0; i < (fileList.size() - oldAllFileCount); i++) {
                        ls.add(fileList.get(i).getAbsolutePath());
                    }
                    mMediaStoreServiceListener.onMediaAdded(ls);
                }
            }
        }

        if (listener != null) {
            this.listener.onMediaStoreServiceScanCompleted();
        }
    }

    /**
     * Sorts keys by their map value, largest first. Both keys must be in the base map, because a
     * missing key makes unboxing throw.
     */
    class SelectedFileComparator implements Comparator<String> {
        Map<String, Integer> base;

        public SelectedFileComparator(Map<String, Integer> base) {
            this.base = base;
        }

        public int compare(String a, String b) {
            if (base.get(a) >= base.get(b)) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    /**
     * Get folder path for a image path
     *
     * @param path image path
     * @return path which contains image
     */
    private String getFolderPath(String path) {
        // Cuts the path at its last '/'. For example, "/a/b/c.jpg" gives "/a/b". A path with no
        // '/' is returned as it is.
        if (path != null) {
            int pos = path.lastIndexOf("/");
            if (pos != -1) {
                return path.substring(0, pos);
            }
        }
        return path;
    }

    /**
     * Lấy danh sách file
     *
     * @return danh sách file
     */
    public ArrayList<MediaFileInfo> getFileList() {
        // Returns the live list, which the next scan clears and refills.
        return fileList;
    }

    /**
     * Lấy danh sách folder
     *
     * @return danh sách folder
     */
    public ArrayList<MediaFolderInfo> getFolderList() {
        return folderList;
    }

    /**
     * Trả về số lượng phần tử được chọn.
     *
     * @return số lượng phần tử được chọn.
     */
    public int getSelectedMediaCount() {
        return selectedFileMap.size();
    }

    /**
     * Kiểm tra xem 1 file có trong danh sách được chọn chưa
     *
     * @param path absolute path to file
     * @return true: đã ở trong danh sách, false ngược lại
     */
    public boolean isSelected(String path) {
        return selectedFileMap.containsKey(path);
    }

    /**
     * Trả về thứ tự chọn của 1 phần tử.
     *
     * @param path path của ảnh cần trả về thứ tự
     * @return index of selected file
     */
    public int getSelectedIndex(String path) {
        if (!isSelected(path)) {
            return -1;
        }
        return selectedFileMap.get(path);
    }

    /**
     * Selected folder
     *
     * @param path selected folder path.
     */
    public void selectFolder(String path) {
        if (mMediaStoreServiceListener != null) {
            mMediaStoreServiceListener.onChangeFolder(path);
        }
    }

    /**
     * Đảo trạng thái chọn 1 file bỏ vào danh sách chọn nếu chưa có.
     *
     * @param path đường dẫn file
     */
    public void toggleFileSelectState(String path) {
        // updatePaths collects every path whose badge number changed, so the listener can refresh
        // just those paths.
        List<String> updatePaths = new ArrayList<>();
        updatePaths.add(path);

        if (!isSelected(path)) {
            // In single-select mode any existing selection is cleared and reported, so at most one
            // path is ever selected.
            if (mMaxPhotoCanSelect == 1) {
                if (selectedFileMap.size() > 0) {
                    for (Map.Entry<String, Integer> entry : selectedFileMap.entrySet()) {
                        updatePaths.add(entry.getKey());
                    }

                    selectedFileMap.clear();
                }
            }
            // A new selection gets the next number. For example, with 2 selected the new path gets
            // 3.
            selectedFileMap.put(path, selectedFileMap.size() + 1);
        } else {
            // Get order of this item in selected map
            int currentPosition = selectedFileMap.get(path);

            // Remove this item from selected map
            selectedFileMap.remove(path);

            // Check if any item which has order larger than current order
            for (Map.Entry<String, Integer> entry : selectedFileMap.entrySet()) {

                // Closes the gap left by the removed item. For example, removing #2 out of {1,2,3}
                // makes #3 become #2.
                if (entry.getValue() > currentPosition) {
                    updatePaths.add(entry.getKey());

                    // Re-calculate order of all items currently in list.
                    selectedFileMap.put(entry.getKey(), entry.getValue() - 1);
                }
            }
        }

        if (mMediaStoreServiceListener != null) {
            mMediaStoreServiceListener.onUpdateSelection(updatePaths);
        }
    }

    /**
     * Lưu thư mục chứa tất cả ảnh
     */
    private MediaFolderInfo folderAll;

    /**
     * Lấy thư mục chứa tất cả ảnh
     *
     * @return MediaFolderInfo()
     */
    public MediaFolderInfo getFolderAll() {
        return folderAll;
    }

    public void clearSelectedFileMap() {
        selectedFileMap.clear();
    }

    public List<String> getSelectedPhotoList() {
        String[] result = new String[selectedFileMap.size()];

        // Assign selected position + map file
        for (Map.Entry<String, Integer> entry : selectedFileMap.entrySet()) {
            // Places each path by its order number. A gap in the numbering would leave a null in
            // the result.
            result[entry.getValue() - 1] = entry.getKey();
        }

        List<String> list = new ArrayList<>();

        for (int i = 0; i < result.length; i++) {
            list.add(result[i]);
        }

        return list;
    }

    public void setMediaStoreServiceListener(MediaStoreServiceListener listener) {
        this.mMediaStoreServiceListener = listener;
    }

    /**
     * Renumbers the selection from 1 in the order of the given list. A null list clears the
     * selection.
     */
    public void updateSelectedPhotoOrder(List<String> pathList) {
        selectedFileMap.clear();

        if (pathList != null) {
            for (int i = 0; i < pathList.size(); i++) {
                selectedFileMap.put(pathList.get(i), i + 1);
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setMaxPhotoCanSelect(int mMaxPhotoCanSelect) {
        this.mMaxPhotoCanSelect = mMaxPhotoCanSelect;
    }
}
