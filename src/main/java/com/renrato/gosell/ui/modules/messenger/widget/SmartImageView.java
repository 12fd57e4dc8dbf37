/*
 * Loads remote images into this view with Glide and remembers its own last laid-out size. init
 * registers a layout listener that copies width and height into fields read by getImageWidth and
 * getImageHeight. The loaders differ only in how the URL is built: as given, with a suffix
 * appended, or from a NewsFeedImage's prefix and id.
 */
package com.renrato.gosell.ui.modules.messenger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.model.NewsFeedImage;
import com.renrato.gosell.utils.StringUtils;

public class SmartImageView extends AppCompatImageView {

    /**
     * Both stay 0 until the first layout pass and are refreshed on every layout change afterwards.
     */
    private int mWidth;
    private int mHeight;
    private ScaleType scaleType;

    public SmartImageView(Context context) {
        super(context);
        init();
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View imageView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mWidth = imageView.getWidth();
                mHeight = imageView.getHeight();
            }
        });
    }

    public void loadImage(String url) {
        if (StringUtils.isEmpty(url)) return;

        // Glide gets the application context, so the request is tied to the application rather
        // than to this view's activity.
        Glide.with(GoSellApplication.getInstance())
                .load(url)
                .into(this);
    }

    /**
     * Empty or null input loads nothing and leaves the current drawable in place.
     */
    public void loadImageHotFix(String url) {
        if (StringUtils.isEmpty(url)) return;
        // Appends "_m.jpg" to the raw url; a '%' inside it stays as it is.
        String fullImgUrl = url + "_m.jpg";

        Glide.with(GoSellApplication.getInstance())
                .load(fullImgUrl)
                .into(this);
    }

    /**
     * model must be non-null, since getUrlPrefix is called on it first.
     */
    public void loadImageHotFix(NewsFeedImage model){
        String imagePrefix = model.getUrlPrefix();
        // With a prefix the URL comes from AmazonImageModel with width argument 640; without one
        // it falls back to getUrl plus "_m.jpg", so "img/42" becomes "img/42_m.jpg".
        if (! StringUtils.isEmpty(imagePrefix)){
            String url = new AmazonImageModel(model.getImageId(), imagePrefix).getFullUrl(640);

            Glide.with(GoSellApplication.getInstance())
                    .load(url)
                    .into(this);
        }
        else {
            // With neither a prefix nor a URL, nothing is loaded.
            if (StringUtils.isEmpty(model.getUrl())) return;
            String urlString = model.getUrl() + "_m.jpg";

            Glide.with(GoSellApplication.getInstance())
                    .load(urlString)
                    .into(this);
        }
    }

    public int getImageWidth(){
        return mWidth;
    }

    public int getImageHeight(){
        return mHeight;
    }
}
