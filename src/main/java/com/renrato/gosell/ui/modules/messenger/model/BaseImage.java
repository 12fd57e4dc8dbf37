/*
 * Holds an image's pixel size as Gson reads it from JSON, and leaves the address to subclasses
 * through getUrl. A width or height that is unset or zero reads back as 700 wide or 350 high, so
 * callers get a fallback size instead of zero.
 */
package com.renrato.gosell.ui.modules.messenger.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract  class BaseImage {
    @SerializedName("width")
    @Expose
    protected int mWidth;

    @SerializedName("height")
    @Expose
    protected int mHeight;

    public int getWidth() {
        if (mWidth == 0) {
            return 700;
        } else {
            return mWidth;
        }
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        if (mHeight == 0) {
            return 350;
        } else {
            return mHeight;
        }
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public abstract String getUrl();
}
