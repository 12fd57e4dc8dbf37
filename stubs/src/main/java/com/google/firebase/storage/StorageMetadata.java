// Stand-in for the unserved firebase-storage: files kept in this process's temp dir, with the members this app calls.
package com.google.firebase.storage;

public class StorageMetadata {
    private StorageMetadata() {
    }

    /** Takes the upload's content type; files carry none, so it is not kept. */
    public static class Builder {
        public Builder setContentType(String contentType) {
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata();
        }
    }
}
