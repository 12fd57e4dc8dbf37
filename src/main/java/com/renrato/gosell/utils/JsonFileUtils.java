/*
 * Saves and reads strings as files inside one folder under the app cache directory, for JSON data.
 * The folder name comes from the one-argument constructor, or falls back to "Cache" for the
 * no-argument constructor and for getInstance's shared instance. Both constructors take the
 * application context from GoSellApplication, so that instance must exist first. IOExceptions are
 * printed and swallowed, and reads return null on failure.
 */
package com.renrato.gosell.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renrato.gosell.GoSellApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

public class JsonFileUtils {

    private static final String DEFAULT_CACHE_FOLDER = "Cache";

    private String mFolderName;

    /**
     * A null or empty name falls back to the default, so new JsonFileUtils("") writes into
     * cacheDir/Cache.
     */
    private String getFolderName() {
        return TextUtils.isEmpty(mFolderName) ? DEFAULT_CACHE_FOLDER : mFolderName;
    }

    private Context mContext;

    private File getFolderCache() {
        return new File(mContext.getCacheDir(), getFolderName());
    }

    /**
     * The argument becomes the folder name, not the name of a file.
     */
    public JsonFileUtils(String fileName) {
        this.mFolderName = fileName;
        this.mContext = GoSellApplication.getInstance().getApplicationContext();
    }

    private static JsonFileUtils sInstance;

    public static JsonFileUtils getInstance() {
        if (sInstance == null) {
            sInstance = new JsonFileUtils();
        }
        return sInstance;
    }

    public JsonFileUtils() {
        this.mContext = GoSellApplication.getInstance().getApplicationContext();
    }

    public void createJsonFileData(String fileName, String jsonString) {
        try {
            File folderCache = getFolderCache();
            if (!folderCache.exists()) {
                // mkdir creates only this single folder level below the cache directory.
                folderCache.mkdir();
            }

            File jsonFile = new File(folderCache, fileName);
            // FileWriter replaces any earlier content of the file rather than appending to it.
            FileWriter writer = new FileWriter(jsonFile);
            writer.write(jsonString);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readJsonFileData(String fileName) {
        try {
            File jsonFile = new File(getFolderCache(), fileName);
            // A missing file returns null, which is the same result a read error gives.
            if (!jsonFile.exists())
                return null;

            FileInputStream stream = new FileInputStream(jsonFile);

            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();

            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Deletes each entry directly inside the folder and leaves the folder itself in place.
     */
    public void deleteFolder() {
        File folderCache = getFolderCache();
        if (folderCache.exists()) {
            File[] files = folderCache.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    public void deleteFile(String fileName){
        File jsonFile = new File(getFolderCache(), fileName);
        if(jsonFile.exists()){
            jsonFile.delete();
        }
    }
}
