/*
 * Pages through a product's images, inflating a new square image view for each position. The list
 * of AmazonImageModel entries is set by setDatas and read directly by both the pager and the click
 * listener. Tapping a loaded image builds a full-URL list of every image plus position and matrix
 * data taken from the tapped view. It then opens PhotoViewerActivity on those lists.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.chat.photo.PhotoViewerActivity;
import com.renrato.gosell.ui.modules.messenger.model.ImageInfo;
import com.renrato.gosell.ui.modules.messenger.model.NewsFeedImage;
import com.renrato.gosell.ui.modules.messenger.utils.MatrixUtils;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailImagePagerAdapter extends PagerAdapter {

    private final LayoutInflater mInflater;
    /**
     * Held by reference, not copied; null means zero pages.
     */
    private List<AmazonImageModel> datas;

    public ProductDetailImagePagerAdapter(BaseActivity activity) {
        // mActivity is declared at the bottom of the class but must be assigned first, because the
        // inflater lookup on the next line uses it.
        this.mActivity = activity;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setDatas(List<AmazonImageModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same View that instantiateItem returned as the page key, which
        // isViewFromObject matches by identity.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final ViewHolder holder;
        // Pages are not recycled; each call inflates a new layout, and the ViewHolder only wraps
        // the image lookup.
        View view = mInflater.inflate(R.layout.item_product_detail, container, false);
        holder = new ViewHolder(view);

        AmazonImageModel image = datas.get(position);

        // A null entry still yields a page, but it has no image, tag or click listener.
        if (image != null) {
            holder.imgView.setTag(new Integer(position));
            holder.imgView.loadImage(image);
            holder.imgView.setOnClickListener(mListener);
        }

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageView imageView = (ImageView) v;
            Drawable drawable = imageView.getDrawable();
            // Nothing to show while the placeholder is still displayed
            if (drawable.getConstantState() == mActivity.getResources().getDrawable(R.drawable.place_holder_default_image).getConstantState()) {
                return;
            }

            List<NewsFeedImage> listNewsFeedImages = new ArrayList<>();
            List<ImageInfo> imageInfoList = new ArrayList<>();

            // Builds one URL entry per image from its id and prefix. Every ImageInfo gets the
            // tapped view's window location and size, so for three images all three entries share
            // the same geometry.
            for (int i = 0; i < datas.size(); i++) {
                NewsFeedImage image = new NewsFeedImage();
                image.setUrl(new AmazonImageModel(datas.get(i).getId(), datas.get(i).getUrlPrefix()).getFullUrl());
                listNewsFeedImages.add(image);
                ImageInfo imageInfo = new ImageInfo();
                int[] loc = new int[2];
                // getLocationInWindow fills loc with x at index 0 and y at index 1.
                v.getLocationInWindow(loc);
                imageInfo.width = v.getWidth();
                imageInfo.height = v.getHeight();
                imageInfo.top = loc[1];
                imageInfo.left = loc[0];


                float[] matrixV = new float[9];
                Matrix matrix = MatrixUtils.getImageMatrix(imageView);
                // The same imageView is passed on every pass. When the matrix is null, that index
                // gets a URL but no ImageInfo.
                if (matrix != null) {
                    matrix.getValues(matrixV);
                    imageInfo.setInitMatrixData(matrixV);
                    imageInfoList.add(imageInfo);
                }
            }
            // The viewer opens only if at least one ImageInfo was collected.
            if (imageInfoList.size() > 0) {
                PhotoViewerActivity.showImage(mActivity, imageView, listNewsFeedImages, imageInfoList);
            }
        }
    };


/**
 * Holds the square image view looked up once in the inflated item_product_detail layout.
 */
private class ViewHolder {
    public SquareImageView imgView;

    public ViewHolder(View v) {
        imgView = (SquareImageView) v.findViewById(R.id.item_product_detail_image);
    }
}

    /**
     * Package-private. It is used to inflate pages, load the placeholder drawable for comparison,
     * and launch the photo viewer.
     */
    BaseActivity mActivity;
}
