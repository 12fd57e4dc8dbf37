package com.renrato.gosell.firebase.model;

/**
 * A photo of a message on its way to storage: the local path, then the download url. Status 0 is
 * uploaded, 1 is not.
 */
public class Photo {

    private String url;
    private int status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
