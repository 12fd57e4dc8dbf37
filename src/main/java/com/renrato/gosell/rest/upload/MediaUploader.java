/*
 * Shrinks local images and uploads them as multipart files. uploadImage starts a background task
 * whose doInBackground decodes each path with EXIF rotation applied, limits the width to 1080
 * pixels and the bitmap memory to a fixed budget, and writes a quality-75 JPEG into a folder under
 * the app cache named by the MD5 of the source path. onPostExecute then builds one "files" part
 * per processed file and enqueues the general upload call with the caller's callback. Paths that
 * fail processing are dropped without notice. clearUploadCache empties the cache folder.
 */
package com.renrato.gosell.rest.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.RestCallBack;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MediaUploader {

    /**
     * This is the media type given to every file part built in prepareFilePart.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-datas";


    /**
     * The whole path list is passed as the task's single varargs element. A new task is created on
     * each call because an AsyncTask instance can run only once.
     */
    public static void uploadImage(List<String> paths, String uploadDomain, RestCallBack<ArrayList<ImageUploadResponse>> callBack) {
        new ProcessImageBeforeUpload(callBack, uploadDomain).execute(paths);
    }

    public static class ProcessImageBeforeUpload extends AsyncTask<List<String>, Integer, List<String>> {

        /**
         * This is the memory budget for the decoded bitmap in bytes, counted at 4 bytes per pixel.
         */
        public static final int MAX_BITMAP_SIZE = 9 * 1024 * 1024; // 9MB
        public static final int MAX_ACCEPT_FILE_SIZE = 2048 * 1024; // 2MB
        public static final int MAX_IMAGE_WIDTH = 1080;
        public static final int COMPRESS_QUALITY = 75;
        private RestCallBack<ArrayList<ImageUploadResponse>> callBack;
        private String uploadDomain;

        /**
         * The folder name is placed under the application cache directory by getUploadCacheFolder.
         */
        public static final String FOLDER_NAME = "beefriend_upload";

        public ProcessImageBeforeUpload(RestCallBack<ArrayList<ImageUploadResponse>> callBack, String uploadDomain) {
            this.callBack = callBack;
            this.uploadDomain = uploadDomain;

        }

        @Override
        protected List<String> doInBackground(List<String>... lists) {
            ArrayList<String> resultPaths = new ArrayList<>();
            // Only the first list is processed.
            if (lists != null && lists.length > 0) {
                List<String> paths = lists[0];
                for (int i = 0; i < paths.size(); i++) {
                    // A null result is skipped, so the output can be shorter than the input while
                    // keeping its order.
                    String outPath = processImageBeforeUpload(paths.get(i));
                    if (outPath != null) {
                        resultPaths.add(outPath);
                    }
                }
            }
            return resultPaths;
        }

        /**
         * For 90 or 270 degrees the raw width and height are swapped, so the comparison happens in
         * displayed orientation. The sample size is the largest power of two that keeps both
         * halves at or above the request. For example, raw 4000x3000 at orientation 0 with a
         * 1080x810 request gives halves 2000x1500. Size 2 still fits (1500>=810, 2000>=1080), but
         * 4 gives 750<810, so the result is 2.
         */
        public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, int orientation) {
            // Raw height and width of image
            final int height = 90 == orientation || 270 == orientation ? options.outWidth : options.outHeight;
            final int width = 90 == orientation || 270 == orientation ? options.outHeight : options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= reqHeight
                        && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }

            return inSampleSize;
        }

        private Bitmap loadImage(String realPath) {

            // Load bitmap and get orientation
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(realPath, options);
            int realWidth = options.outWidth;
            int realHeight = options.outHeight;
            // Orientation stays 0 when EXIF is missing, unreadable, or any value other than the
            // three rotations. The caught exception lets the image still be processed without
            // rotation.
            int orientation = 0;
            try {
                ExifInterface exif = new ExifInterface(realPath);
                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    orientation = 90;
                }

                if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    orientation = 180;
                }

                if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    orientation = 270;
                }
            } catch (Exception ignored) {
            }

            // Check orientation to calculate image size. If Orientation = 90 || 270, the width and height will be turning over.
            realHeight = 90 == orientation || 270 == orientation ? options.outWidth : options.outHeight;
            realWidth = 90 == orientation || 270 == orientation ? options.outHeight : options.outWidth;

            // Calculate to thumbnail target width and height.
            int targetWidth;
            int targetHeight;
            // Only the width is capped, with the height scaled in integer arithmetic. For example,
            // a displayed 4000x3000 image becomes a 1080x810 target.
            if (realWidth > MAX_IMAGE_WIDTH) {
                targetWidth = MAX_IMAGE_WIDTH;
                targetHeight = MAX_IMAGE_WIDTH * realHeight / realWidth;
            } else {
                targetWidth = realWidth;
                targetHeight = realHeight;
            }

            LogUtils.d("TAG_UPLOAD | TAG_CONVERT_IMAGE | Max Width    = " + MAX_IMAGE_WIDTH + "       | " + realPath + " | From: " + realWidth + "x" + realHeight + " --> to: " + targetWidth + "x" + targetHeight);

            // Calculate to ths image size = Thumbnail Width x Thumbnail Height x 4 -> If this is larger Max bitmap size. Prevent OutOfMemory Error
            int imageSize = targetWidth * targetHeight * 4;
            if (imageSize > MAX_BITMAP_SIZE) {
                double realMpRatio = Math.sqrt((float) MAX_BITMAP_SIZE / (imageSize));     // Find the correct ratio from MaxBitmapSize / realMimageSize
                double newWidth = targetWidth * realMpRatio;                               // Scale down the image size
                double newHeight = targetHeight * realMpRatio;

                targetWidth = (int) newWidth;
                targetHeight = (int) newHeight;
            }

            LogUtils.d("TAG_UPLOAD | TAG_CONVERT_IMAGE | Max size     = " + MAX_ACCEPT_FILE_SIZE + " KB | " + realPath + " | From: " + realWidth + "x" + realHeight + " --> to: " + targetWidth + "x" + targetHeight);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight, orientation);

            LogUtils.d("TAG_UPLOAD | TAG_CONVERT_IMAGE | inSampleSize = " + options.inSampleSize + "          | " + realPath + " | From: " + realWidth + "x" + realHeight + " --> to: " + (realWidth / options.inSampleSize) + "x" + (realHeight / options.inSampleSize));

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(realPath, options);
            // Rotating the pixels makes the JPEG written later display upright, because the
            // compress step does not copy the EXIF orientation.
            bitmap = rotateImage(bitmap, orientation);
            return bitmap;
        }

        private static Bitmap rotateImage(Bitmap source, int angle) {
            Matrix matrix = new Matrix();
            // The angle is in degrees. The true filter argument smooths the result when it is
            // transformed.
            matrix.postRotate(angle);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                    true);
        }


        /**
         * Returns the path of the compressed cache file, or null when the path is null, the file
         * does not exist, or any step throws.
         */
        private String processImageBeforeUpload(String filePath) {
            if (filePath != null) {
                File file = new File(filePath);
                if (file.exists()) {
                    String folderPathString = getUploadCacheFolder();
                    File outFolder = new File(folderPathString);
                    if (!outFolder.exists()) {
                        outFolder.mkdirs();
                    }
                    // The output name comes from the MD5 of the source path, so processing the
                    // same source again overwrites the same cache file.
                    String outputUrl = folderPathString + "/" + StringUtils.md5(filePath) + ".jpg";
                    try {
                        FileOutputStream out = new FileOutputStream(outputUrl);
                        Bitmap bitmap = loadImage(filePath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
                        out.close();
                        // Recycling frees the pixel memory once the JPEG is written, which matters
                        // when many images run in one task.
                        bitmap.recycle();

                        File outFile = new File(outputUrl);
                        LogUtils.d("TAG_UPLOAD | TAG_CONVERT_IMAGE | SUCCESS: COMPRESS_QUALITY = " + COMPRESS_QUALITY + " | original = " + file.length() / 1024 + " KB --> " + (float) outFile.length() / 1024 + " KB | " + filePath + " --> Out = " + outputUrl);
                        return outputUrl;
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.d("TAG_UPLOAD | TAG_CONVERT_IMAGE | FAIL: " + filePath + " | Err: " + e.toString());
                    }
                }
            }
            // Callers treat null as "skip this image".
            return null;
        }

        /**
         * Done process all the path and prepare to upload
         */
        @Override
        protected void onPostExecute(List<String> paths) {
            // This runs on the main thread after doInBackground. An empty list gives a zero-length
            // parts array, and the upload is still enqueued.
            super.onPostExecute(paths);
            MultipartBody.Part[] parts = new MultipartBody.Part[paths.size()];
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                LogUtils.d("TAG_UPLOAD | Reduce size --> Upload File = " + paths.get(i) + "File size = " + file.length() / 1024 + " KB");
                // The first cache file found missing reports a failure to the callback with a null
                // call, and nothing is uploaded.
                if (file.exists()) {
                    parts[i] = prepareFilePart("files", paths.get(i));
                } else {
                    callBack.onFailure(null, new Throwable(String.format("File: %s does not exists!", paths.get(i))));
                    return;
                }
            }

            // The caller's RestCallBack is passed to enqueue, so it receives the upload's response
            // or error directly. uploadDomain is forwarded unchanged.
            GoSellApi.getGeneralService().uploadFiles(parts, uploadDomain).enqueue(callBack);
        }
    }

    @NonNull
    private static MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        File file = new File(fileUri);
        if (file.exists()) {
            RequestBody requestFile
                    = RequestBody.create(
                    MediaType.parse(MULTIPART_FORM_DATA), file);

            return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        } else {
            return null;
        }
    }

    /**
     * This depends on the GoSellApplication instance already existing.
     */
    public static String getUploadCacheFolder() {
        return GoSellApplication.getInstance().getCacheDir() + "/" + ProcessImageBeforeUpload.FOLDER_NAME;
    }

    /**
     * Only the folder's direct children are deleted. The folder itself is kept, and each delete
     * result is ignored.
     */
    public static void clearUploadCache() {
        File outFolder = new File(getUploadCacheFolder());
        if (outFolder.exists() && outFolder.isDirectory()) {
            String[] children = outFolder.list();
            for (int i = 0; i < children.length; i++) {
                new File(outFolder, children[i]).delete();
            }
        }
    }
}
