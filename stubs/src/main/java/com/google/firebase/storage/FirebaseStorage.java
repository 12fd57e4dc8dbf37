// Stand-in for the unserved firebase-storage: files kept in this process's temp dir, with the members this app calls.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

/** Keeps each bucket as a folder under java.io.tmpdir, which Android points at the app's cache dir. */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** Takes a gs://bucket/path address. */
    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        File bucket = new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"), uri.getAuthority());
        String path = uri.getPath() == null ? "" : uri.getPath();
        return new StorageReference(path.isEmpty() || path.equals("/") ? bucket : new File(bucket, path));
    }
}
